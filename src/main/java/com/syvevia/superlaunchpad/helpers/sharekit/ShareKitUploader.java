/*
 * Shares a user kit as a link, uploading the kit first if it has no short id yet. upload sets the
 * kit directory and writes .aupreset files from the launchpad's loaded pads when info.aupreset is
 * missing. It then either shares the existing link or runs the upload: it zips the kit's sounds
 * and the animations named in info.json, fetches a credential, uploads the zip, saves the kit
 * record and stores the returned short id in Realm before sharing. The network steps run as nested
 * Retrofit callbacks, and each failure path calls onUploadFinished and logs a finalized status.
 * buildPreset reads kitDirectory, which only upload sets.
 */
package com.syvevia.superlaunchpad.helpers.sharekit;

import android.content.Intent;
import android.widget.Toast;

import com.syvevia.superlaunchpad.analytics.AnalyticsTracker;
import com.syvevia.superlaunchpad.database.ApiClient;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.kitcreation.KitFiles;
import com.syvevia.superlaunchpad.launchpad.Launchpad;
import com.syvevia.superlaunchpad.managers.AdsHuawei.AdManagerHuawei;
import com.syvevia.superlaunchpad.model.Kit;
import com.samskivert.mustache.Mustache;
import com.samskivert.mustache.Template;

import io.realm.Realm;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.zeroturnaround.zip.FileSource;
import org.zeroturnaround.zip.ZipEntrySource;
import org.zeroturnaround.zip.ZipUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareKitUploader {

    /**
     * onUploadStarted fires before any network work and onUploadFinished fires on each exit of the
     * upload chain; a kit that already has a short id triggers only onShared.
     */
    public interface UploadListener {
        void onShared();
        void onUploadStarted();
        void onUploadFinished();
    }

    private final UploadListener listener;

    public ShareKitUploader (Launchpad launchpad, Kit kit, UploadListener listener) {
        this.launchpad = launchpad;
        this.kit = kit;
        this.listener = listener;
    }

    private final Launchpad launchpad;
    /**
     * Set by upload from KitFiles.soundsPath and the kit id; buildPreset uses it for the preset
     * output path.
     */
    private String kitDirectory;
    private final Kit kit;

    /**
     * Builds the link by appending the short id to the server URL, so kit.getShortId must already
     * be set; it logs the share event, starts a plain-text ACTION_SEND intent, then calls
     * onShared.
     */
    private void shareLink () {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        String link = ApiClient.serverUrl("http://kit-links.example/", "api/userKits/") + kit.getShortId();
        sendIntent.putExtra(Intent.EXTRA_TEXT, link);
        AnalyticsTracker.getInstance().logEvent("user_kit_shared");
        sendIntent.setType("text/plain");
        launchpad.startActivity(sendIntent);
        listener.onShared();
    }

    public void upload () {

        // Without a kit there is nothing to share, and the listener is not notified.
        if (kit == null) return;
        kitDirectory = KitFiles.soundsPath + "/" + kit.getId();

        // The presence of info.aupreset is taken as the sign that presets exist; otherwise all
        // eight groups are written before anything is zipped.
        if (!new File(kitDirectory + "/info.aupreset").exists()) {
            buildAllPresets();
        }

        // A kit with a short id was uploaded before, so its link is shared directly, with no ad,
        // no upload and no started callback.
        if (kit.getShortId() != null) {
            shareLink();
            return;
        }

        AdManagerHuawei.getInstance().showInterstitial("share_kit");

        listener.onUploadStarted();
        AnalyticsTracker.getInstance().logEvent("user_kit_upload_started");

        try {

            // Reads info.json; a missing or unreadable file jumps to the catch below, which
            // reports an error.
            PadFileList fileList = new PadFileList(kit);

            File destinationFile = new File(KitFiles.resourcesPath + "/Resources.zip");

            HashSet<ZipEntrySource> files = new HashSet<>();

            File soundFolder = new File(kitDirectory);

            // Every file in the kit directory, including the presets built above, goes into the
            // zip under /Sounds/<kit id>/.
            for (File soundFile : soundFolder.listFiles()) {
                files.add(new FileSource("/Sounds/" + kit.getId() + "/" + soundFile.getName(), soundFile));
            }

            // Copying padFiles into a set zips an animation shared by several pads only once; null
            // marks a pad without an animation and is skipped.
            HashSet<String> filteredFileList = new HashSet<>(fileList.padFiles);
            for (String s : filteredFileList) {
                if (s == null) continue;
                File file = new File(KitFiles.userAnimsPath + "/" + s);
                File premium = new File(KitFiles.premiumAnimsPath + "/" + s);
                File publicFile = new File(KitFiles.publicAnimsPath + "/" + s);
                File downloaded = new File(KitFiles.downloadedAnimsPath + "/" + s);
                // Lookup order is public, user, premium, then downloaded. The first copy that
                // exists is stored, always under /Animations/Downloaded/, and a name found in none
                // of them is left out.
                if (publicFile.exists()) {
                    files.add(new FileSource("/Animations/Downloaded/" + publicFile.getName(), publicFile));
                } else if (file.exists()) {
                    files.add(new FileSource("/Animations/Downloaded/" + file.getName(), file));
                } else if (premium.exists()) {
                    files.add(new FileSource("/Animations/Downloaded/" + premium.getName(), premium));
                } else if (downloaded.exists()) {
                    files.add(new FileSource("/Animations/Downloaded/" + downloaded.getName(), downloaded));
                }
            }

            // Packs all collected entries into Resources.zip under KitFiles.resourcesPath before
            // any network call is made.
            ZipUtil.pack(files.toArray(new ZipEntrySource[files.size ()]), destinationFile);

            // First step of the chain: fetch an upload credential keyed by the kit id; every later
            // step runs inside this callback.
            ApiClient.getInstance().fetchCredential(kit.getId(), new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // For an error response the body is null; the check after the callback
                    // definition handles that case.
                    String credential = response.body();
                    Callback<String> callback = new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            // The zip was not stored: saving the kit would share a link to nothing.
                            if (!response.isSuccessful()) {
                                // A non-2xx upload answer goes through the same failure handling
                                // as a network error: a 403 becomes IOException HTTP 403, and
                                // since the call was not canceled it logs error and shows that
                                // message.
                                onFailure(call, new IOException("HTTP " + response.code()));
                                return;
                            }

                            // Third step: register the kit on the server only after the zip has
                            // been stored.
                            ApiClient.getInstance().saveKit(kit, new Callback<KitResponse>() {
                                @Override
                                public void onResponse(Call<KitResponse> call, Response<KitResponse> response) {
                                    KitResponse body = response.body();

                                    // Called before the body check, so the listener is released
                                    // whether or not a short id came back.
                                    listener.onUploadFinished();

                                    // Without a body or a short id the kit cannot be linked; only
                                    // a network hint is shown and no finalized status is logged.
                                    if (body == null || body.getShortId() == null) {
                                        showToast(R.string.app_general_check_network);
                                        return;
                                    }

                                    // The short id is saved inside a Realm transaction, so the
                                    // next call to upload takes the direct share path.
                                    Realm realm = Realm.getDefaultInstance();
                                    realm.beginTransaction();
                                    kit.setShortId(body.getShortId());
                                    realm.copyToRealmOrUpdate(kit);
                                    realm.commitTransaction();

                                    logStatus("complete");
                                    shareLink();
                                }

                                @Override
                                public void onFailure(Call<KitResponse> call, Throwable t) {
                                    showToast(t.getLocalizedMessage());
                                    listener.onUploadFinished();
                                    logStatus("error");
                                }
                            });

                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            listener.onUploadFinished();

                            // A canceled call shows a short Cancelled notice and logs canceled;
                            // any other failure logs error and shows the throwable's message.
                            if (call.isCanceled()) {
                                Toast.makeText(launchpad, "Cancelled", Toast.LENGTH_SHORT).show();
                                logStatus("canceled");
                            } else {
                                logStatus("error");
                                showToast(t.getLocalizedMessage());
                            }
                        }
                    };

                    // An error answer has no credential to upload to.
                    if (credential == null) {
                        // Reuses the outer onFailure, so a missing credential ends like a failed
                        // request: it logs error and shows HTTP followed by the status code.
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    // Second step: upload the zip with the credential, and let the callback above
                    // handle the result.
                    ApiClient.getInstance().uploadKit(destinationFile, credential, callback);
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    listener.onUploadFinished();

                    if (call.isCanceled()) {
                        Toast.makeText(launchpad, "Cancelled", Toast.LENGTH_SHORT).show();
                        logStatus("canceled");
                    } else {
                        logStatus("error");
                        showToast(t.getLocalizedMessage());
                    }
                }
            });

        } catch (Exception e) {
            // Covers synchronous failures before the network chain starts, such as reading
            // info.json or packing the zip.
            showToast(R.string.app_messages_error);
            listener.onUploadFinished();
            logStatus("error");
        }



    }

    /**
     * Writes one preset for each of groups 0 to 7.
     */
    public void buildAllPresets () {
        for (int i = 0; i < 8; i++) {
            buildPreset(i);
        }
    }

    /**
     * Each group covers pad ids 1 to 64, mapped through KitFiles.toGlobalPadIndex; only pads
     * marked ready in the launchpad become zones and files.
     */
    public void buildPreset (int group) {
        Map<String, Object> map = new HashMap<>();
        List<Map<String, Object>> zones = new ArrayList<>();
        List<Map<String, Object>> files = new ArrayList<>();
        // Wave ids stay unique across groups: group 0 starts at 100000000 and group 2 at
        // 300000000, so pad 5 of group 2 gets 300000004, and group 7 tops out at 800000063, inside
        // int range.
        int indexBase = (group + 1) * 100000000;
        for (int padId = 1; padId < 65; padId++) {
            int globalPad = KitFiles.toGlobalPadIndex(group, padId);
            if (launchpad.padReady[globalPad]) {
                Map<String, Object> zone = new HashMap<>();
                // Play mode 100 is the one written as looping; any other mode writes
                // zoneLoopEnable as false.
                boolean loop = launchpad.padTracks[globalPad].getPlayMode() == 100;
                // Zone id and the min, max and root keys all use the zero-based pad position in
                // the group, so each pad maps to exactly one key.
                zone.put("zoneId", padId - 1);
                zone.put("zoneLoopEnable", loop ? "true" : "false");
                zone.put("zoneMaxKey", padId - 1);
                zone.put("zoneMinKey", padId - 1);
                zone.put("zoneRootKey", padId - 1);
                zone.put("zoneWaveId", indexBase + padId - 1);
                zones.add(zone);
            }
        }
        // A second pass over the same ready pads, so files lists the same pads in the same order
        // as zones, linked by the shared wave id.
        for (int padId = 1; padId < 65; padId++) {
            int globalPad = KitFiles.toGlobalPadIndex(group, padId);
            if (launchpad.padReady[globalPad]) {
                Map<String, Object> file = new HashMap<>();
                // The file name uses globalPad - 1, so a global index of 10 gives pad9.wav inside
                // the kit folder.
                file.put("fileName", kit.getId() + "/pad" + (globalPad - 1) + ".wav");
                file.put("waveId", padId - 1 + indexBase);
                files.add(file);
            }
        }

        map.put("zones", zones);
        map.put("files", files);

        // The map's zones and files lists fill the raw preset Mustache template.
        writePresetFile(R.raw.preset, new File(KitFiles.getAupresetPath(kitDirectory, group)), map);
    }

    /**
     * Renders the raw-resource template with map and writes the result to destination; I/O errors
     * while writing or closing are printed rather than thrown.
     */
    private void writePresetFile (int mustache, File destination, Map<String, Object> map) {
        // Read the mustache file
        InputStream is = launchpad.getResources().openRawResource(mustache);
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        Template tmpl = Mustache.compiler().compile(br);

        // Destination file
        destination.mkdirs();
        // The mkdirs above created destination itself as a directory along with its parents.
        // Deleting it here clears that empty directory, or an older preset file, so FileWriter can
        // create the file fresh.
        if (destination.exists()) destination.delete();

        // Transform process
        try {
            FileWriter fw = new FileWriter(destination);
            tmpl.execute(map, fw);
            fw.flush();
            fw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs user_kit_upload_finalized with a status of complete, error or canceled.
     */
    private void logStatus(String status) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("status", status);
        AnalyticsTracker.getInstance().logEvent("user_kit_upload_finalized", params);
    }

    /**
     * Both toast helpers use the launchpad as context and a short display duration.
     */
    private void showToast(int stringId) {
        Toast.makeText(launchpad, stringId, Toast.LENGTH_SHORT).show();
    }

    private void showToast(String message) {
        Toast.makeText(launchpad, message, Toast.LENGTH_SHORT).show();
    }

}
