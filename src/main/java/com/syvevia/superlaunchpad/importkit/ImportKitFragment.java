/*
 * Shows a screen that fetches a kit by code from the server and then saves it on request. The code
 * comes either from the link that opened the activity or from the last path segment of the typed
 * URL. A successful reply fills the preview card and builds an in-memory Kit in currentKit. The
 * next press of the import card writes that Kit to Realm, stores its id as the last kit and brings
 * Launchpad forward. Import is therefore two steps: fetch, then save. View fields are set by the
 * ButterKnife binding in onCreateView and cleared in onDestroyView, so the fetch callbacks check
 * getView() before touching them.
 */
package com.syvevia.superlaunchpad.importkit;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syvevia.superlaunchpad.database.ApiClient;
import com.syvevia.superlaunchpad.helpers.sharekit.KitResponse;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.launchpad.Launchpad;
import com.syvevia.superlaunchpad.launchpad.LaunchpadPrefs;
import com.syvevia.superlaunchpad.launchpad.ThemeManager;
import com.syvevia.superlaunchpad.model.Kit;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImportKitFragment extends Fragment {
    /**
     * View fields like this one are set by ImportKitFragment_ViewBinding during ButterKnife.bind
     * and nulled by unbind; they are package-private so that class can assign them.
     */
    EditText urlEditText;

    TextView kitName;

    TextView kitTitle;

    TextView kitSubtitle;

    ImageView kitBackground;

    RelativeLayout relativeLayoutKitImport;

    /**
     * Kit built from the last successful fetch; while it is non-null, importKit saves it instead
     * of fetching again.
     */
    Kit currentKit;
    private Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, and a second unbind throws, so this must pair
        // with the single bind in onCreateView.
        unbinder.unbind();
    }

    void onBack() {
        getActivity().onBackPressed();
    }

    void importKit(){
        // The typed text is parsed only to take its last path segment, e.g. a URL ending in
        // /api/userKits/abc12 yields the code abc12.
        Uri url = Uri.parse(urlEditText.getText().toString());

        if(currentKit != null){
            // Realm writes must happen inside a transaction; copyToRealmOrUpdate matches on the
            // primary key, so importing the same kit twice updates the stored row instead of
            // adding another.
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(currentKit);
            realm.commitTransaction();
            realm.close();

            LaunchpadPrefs.getInstance().saveLastKitName(getContext(), currentKit.getId());

            Launchpad.currentKitId = null;

            Intent intent = new Intent(getContext(), Launchpad.class);
            // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing Launchpad in the
            // task and brings it forward, rather than stacking a new Launchpad on this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        else {
            fetchKit(url.getLastPathSegment());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_import_kit, container, false);
        unbinder = ButterKnife.bind(this, view);

        LaunchpadPrefs.getInstance().getSkin(getContext());
        view.findViewById(R.id.gradient_bg).setBackgroundResource(ThemeManager.getInstance().getBackground());

        Intent intent = getActivity().getIntent();
        Uri data = intent.getData();

        // When opened from a link, the field shows the URL built by ApiClient.serverUrl plus the
        // code, and the fetch starts at once, so one press of import can then save the kit.
        if(data != null){
            String kitCode = data.getLastPathSegment();
            urlEditText.setText(ApiClient.serverUrl("http://kitlink.example/", "api/userKits/") + kitCode);
            fetchKit(kitCode);
        }

        // The preview card starts hidden and becomes visible only when a fetch succeeds.
        relativeLayoutKitImport.setVisibility(View.GONE);

        return view;
    }

    /**
     * Retrofit reports an HTTP reply, which may be an error status, through onResponse, and a
     * transport failure, such as no network, through onFailure.
     */
    private void fetchKit(String kitCode){
        ApiClient.getInstance().fetchSuperKit(kitCode, new Callback<KitResponse>() {
            @Override
            public void onResponse(Call<KitResponse> call, Response<KitResponse> response) {
                // The screen was left before the reply came, so there is nothing to show it on.
                if (getView() == null) return;

                KitResponse kitResponse = response.body();

                // Retrofit gives a null body for non-2xx replies, and a 2xx reply can still have
                // an empty body, so both checks are needed before reading fields.
                if (response.isSuccessful() && kitResponse != null){
                    relativeLayoutKitImport.setVisibility(View.VISIBLE);

                    if(kitResponse.getName() != null){
                        kitName.setText(kitResponse.getName());
                    }
                    if(kitTitle.getText() != null){
                        kitTitle.setText(kitResponse.getTitle());
                    }
                    if(kitSubtitle.getText() != null){
                        kitSubtitle.setText(kitResponse.getSubtitle());
                    }

                    // Both colors must be strings Color.parseColor accepts, such as #RRGGBB; a
                    // null or malformed value throws here, before currentKit is built.
                    applyGradientBackground(kitBackground, kitResponse.getStartColor(), kitResponse.getEndColor());

                    // The kit is marked as a user kit that is neither downloaded nor deleted, and
                    // it lives only in memory until importKit saves it.
                    currentKit = new Kit();
                    currentKit.setUserKit(true);
                    currentKit.setDownloaded(false);
                    currentKit.setName(kitResponse.getName());
                    currentKit.setTitle(kitResponse.getTitle());
                    currentKit.setSubtitle(kitResponse.getSubtitle());
                    currentKit.setId(kitResponse.getId());
                    currentKit.setShortId(kitResponse.getShortId());
                    currentKit.setStartColor(kitResponse.getStartColor());
                    currentKit.setEndColor(kitResponse.getEndColor());
                    currentKit.setDeleted(false);
                } else {
                    relativeLayoutKitImport.setVisibility(View.GONE);
                    Toast.makeText(getContext(), "Kit not found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<KitResponse> call, Throwable t) {
                if (getView() == null) return;
                relativeLayoutKitImport.setVisibility(View.GONE);
                // The exception's localized message is shown as is, so its wording comes from the
                // network layer.
                Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void applyGradientBackground(View view, String startColor, String endColor) {
        // Builds a two-stop gradient running from the start color at the top to the end color at
        // the bottom; the 8dp corner radius is converted to pixels for the screen density, e.g.
        // 16px at density 2.0.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
        drawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        drawable.setGradientCenter(0, 0);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        view.setBackground(drawable);
    }
}
