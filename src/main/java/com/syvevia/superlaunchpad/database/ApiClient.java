/*
 * Holds one Retrofit instance whose base address comes from serverUrl, so setting the server
 * property before initialize sends every endpoint to another server. The feed result is written
 * into LocalDataStore, while the community, shared-kit and upload calls hand their answers to the
 * caller's Callback. The three upload steps share uploadCall, so cancelUpload stops whichever step
 * was started last.
 */
package com.syvevia.superlaunchpad.database;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.syvevia.superlaunchpad.api.CommunityKitsEndPoint;
import com.syvevia.superlaunchpad.api.CommunityKitsResponse;
import com.syvevia.superlaunchpad.api.SequenceUploadBody;
import com.syvevia.superlaunchpad.api.UploadSequenceEndpoint;
import com.syvevia.superlaunchpad.api.feed.KitFeedEndPoint;
import com.syvevia.superlaunchpad.api.feed.KitFeedResponse;
import com.syvevia.superlaunchpad.helpers.sharekit.KitResponse;
import com.syvevia.superlaunchpad.helpers.sharekit.ProgressRequestBody;
import com.syvevia.superlaunchpad.helpers.sharekit.UserKitsEndpoint;
import com.syvevia.superlaunchpad.model.Kit;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The app's client for its kit server: feed, community kits, shared user kits and sequence upload.
 * Callbacks run on the main thread.
 */
public class ApiClient {

    /** Java system property that points every server address at another server, e.g. http://127.0.0.1:8089/ */
    public static final String SERVER_PROPERTY = "superlaunchpad.server";
    /**
     * The address ends with a slash, as Retrofit requires of a base URL.
     */
    static final String DEFAULT_BASE_URL = "https://api.launchpad.example/";

    /**
     * This is null until initialize runs. getInstance returns whatever initialize last built.
     */
    private static ApiClient instance;

    /** True while the search screen is shown (SearchKitFragment); CommunityFragment then hides its own app bar. */
    public boolean searchShown;

    private final KitFeedEndPoint feedEndPoint;
    private final CommunityKitsEndPoint communityEndPoint;
    private final UploadSequenceEndpoint sequenceEndpoint;
    private final UserKitsEndpoint userKitsEndpoint;
    /** The step of a kit upload in flight (credential, PUT or save), for cancelUpload. */
    private Call<?> uploadCall;

    /**
     * defaultUrl when the server property is unset, else the server address followed by localPath
     * (the same resource on the kit server stand-in).
     */
    public static String serverUrl(String defaultUrl, String localPath) {
        // The property is read on every call, not cached. Example: a server value without a
        // trailing slash gets one added before localPath, so "host" and "kits/1" give
        // "host/kits/1".
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) return defaultUrl;
        return (server.endsWith("/") ? server : server + "/") + localPath;
    }

    public static void initialize(Application application) {
        // An empty localPath leaves just the server address with its trailing slash, which
        // Retrofit accepts as a base URL.
        instance = new ApiClient(serverUrl(DEFAULT_BASE_URL, ""));
    }

    public static ApiClient getInstance() {
        return instance;
    }

    private ApiClient(String baseUrl) {
        // Posting every callback to the main looper lets callbacks touch views directly.
        Handler mainThread = new Handler(Looper.getMainLooper());
        // Scalars first: the credential and the upload answer plain text, which Gson would reject.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(mainThread::post)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // All four endpoint interfaces share the base URL, the converters and the main-thread
        // executor.
        feedEndPoint = retrofit.create(KitFeedEndPoint.class);
        communityEndPoint = retrofit.create(CommunityKitsEndPoint.class);
        sequenceEndpoint = retrofit.create(UploadSequenceEndpoint.class);
        userKitsEndpoint = retrofit.create(UserKitsEndpoint.class);
    }

    /** Fetches the feed newer than the saved timestamp and hands it to the database. */
    public void refreshKits() {
        // Sending the saved timestamp asks only for newer entries. A response without a body, such
        // as an HTTP error, is logged with its status code and nothing is applied.
        feedEndPoint.fetchFeed(LocalDataStore.getInstance().getLocalTimestamp()).enqueue(new Callback<KitFeedResponse>() {
            @Override
            public void onResponse(Call<KitFeedResponse> call, Response<KitFeedResponse> response) {
                if (response.body() != null) {
                    LocalDataStore.getInstance().applyFeed(response.body());
                } else {
                    Logger.INSTANCE.log(ApiClient.this, "refreshKits: HTTP " + response.code());
                }
            }

            @Override
            public void onFailure(Call<KitFeedResponse> call, Throwable t) {
                Logger.INSTANCE.logError(t);
            }
        });
    }

    /**
     * skip is the number of kits already shown, used as the paging offset. The Call is returned so
     * the caller can cancel it, for example when the query changes.
     */
    public Call<CommunityKitsResponse> fetchCommunityKits(Callback<CommunityKitsResponse> callback, int skip, String query) {
        Call<CommunityKitsResponse> call = communityEndPoint.fetchCommunityKits(skip, query);
        call.enqueue(callback);
        return call;
    }

    public void fetchSuperKit(String shortId, Callback<KitResponse> callback) {
        userKitsEndpoint.fetchSuperKit(shortId).enqueue(callback);
    }

    /** Asks for the address the kit's zip is to be PUT to (plain text). */
    public void fetchCredential(String kitId, Callback<String> callback) {
        enqueueUpload(userKitsEndpoint.getCredential(kitId), callback);
    }

    /** PUTs the zip to the credential's address; its progress is posted as FloatHolder events. */
    public void uploadKit(File file, String url, Callback<String> callback) {
        enqueueUpload(userKitsEndpoint.upload(url, new ProgressRequestBody(file)), callback);
    }

    /** Stores the kit's details on the server, which answers with its short id. */
    public void saveKit(Kit kit, Callback<KitResponse> callback) {
        // The kit's six fields go as separate parameters. Its sequence is sent on its own by
        // updateKitReference.
        enqueueUpload(userKitsEndpoint.saveKit(kit.getName(), kit.getId(), kit.getTitle(),
                kit.getSubtitle(), kit.getStartColor(), kit.getEndColor()), callback);
    }

    private <T> void enqueueUpload(Call<T> call, Callback<T> callback) {
        // Only the latest call is kept. Each step replaces the previous one's reference, so
        // cancelUpload reaches only the step now running.
        uploadCall = call;
        call.enqueue(callback);
    }

    /** The running upload step fails with call.isCanceled() true. */
    public void cancelUpload() {
        // Before any upload step, uploadCall is null and this does nothing.
        if (uploadCall != null) uploadCall.cancel();
    }

    /** Sends the kit's sequence to the server (PATCH api/Kits/kitId). */
    public void updateKitReference(String kitId, String accessToken) {
        Kit kit = LocalDataStore.getInstance().getKitById(kitId);
        // A kit unknown to the local store sends nothing and reports nothing.
        if (kit == null) return;
        sequenceEndpoint.uploadSequence(kitId, accessToken, new SequenceUploadBody(kit.getSequence()))
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        // The outcome is only logged; the caller gets no callback.
                        Logger.INSTANCE.log(ApiClient.this, "updateKitReference " + kitId + ": HTTP " + response.code());
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        Logger.INSTANCE.logError(t);
                    }
                });
    }

    public Kit getKitInfo(String id) {
        // This reads only the local database and makes no request.
        return LocalDataStore.getInstance().getKitById(id);
    }
}
