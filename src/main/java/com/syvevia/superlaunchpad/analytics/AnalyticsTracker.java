/*
 * Sends app events to YandexMetrica and Firebase Analytics through one shared singleton. Each
 * public track or log method builds a map of string parameters from a Kit, a Skin or numbers and
 * passes it to sendEvent. sendEvent reports to YandexMetrica only while enabled is true, and to
 * Firebase only while a context is held. trackInterstitialShown and trackKitSelected return early
 * when disabled, so they skip Firebase as well. trackInterstitialShown also keeps a running show
 * total in SharedPreferences.
 */
package com.syvevia.superlaunchpad.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.syvevia.superlaunchpad.inapppurchase.Skin;
import com.syvevia.superlaunchpad.kitcreation.KitFiles;
import com.syvevia.superlaunchpad.model.Category;
import com.syvevia.superlaunchpad.model.Kit;
import com.yandex.metrica.YandexMetrica;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsTracker {
    /**
     * Built eagerly, and the private constructor leaves getInstance as the only way to reach it.
     */
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    /**
     * Gates the YandexMetrica half of sendEvent and the early returns in two track methods; starts
     * false.
     */
    private boolean enabled = false;
    /**
     * Firebase logging and the SharedPreferences counter both need it, and both are skipped while
     * it is null.
     */
    private Context context;

    private AnalyticsTracker() {
    }

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    /**
     * The two backends are checked independently. A null map goes to YandexMetrica as a bare name.
     * Firebase gets a null Bundle for a null map and for an empty one, so toBundle only sees
     * non-empty maps.
     */
    private void sendEvent(String name, HashMap<String, Object> params) {
        if (enabled) {
            if (params == null) {
                YandexMetrica.reportEvent(name);
            } else {
                YandexMetrica.reportEvent(name, params);
            }
        }

        if (context != null) {
            if (params != null && params.size() != 0) {
                FirebaseAnalytics.getInstance(context)

                        .logEvent(name,
                                toBundle(params));
            } else {
                FirebaseAnalytics.getInstance(context)
                        .logEvent(name,
                                null);
            }
        }
    }

    public void onAdLoaded() {
    }

    public void onKitLoaded(Kit kit) {
    }

    public void onKitChanged(Category category, String method) {
    }

    public void onAdClosed() {
    }

    public void onAdFailed() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }

    /**
     * Has no enabled check, so the event still reaches Firebase when a context is set; a duration
     * of 4500 is sent as "4500".
     */
    public void trackKitEngagement(Kit kit, long duration) {
        HashMap<String, Object> params = new HashMap<>();

        params.put("kit_name", kit.getName());
        params.put("engagement_duration", duration + "");
        params.put("user_kit", kit.isUserKit() ? "true" : "false");

        sendEvent("kit_engagement", params);
    }

    public void trackInterstitialShown(String origin) {
        if (!enabled) return;
        // Without a current kit nothing is sent and the counter stays unchanged.
        Kit kit = KitFiles.getInstance().getCurrentKit();

        if (kit == null) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();

        params.put("kit_name", kit.getName());
        params.put("event_origin", origin);

        sendEvent("ads_interstitial_showed", params);

        if (context == null) return;
        SharedPreferences preferences = context.getSharedPreferences("superpadslights", Context.MODE_PRIVATE);
        // Reads the total, adds one and writes it back. A stored 9 becomes 10, and 10 % 10 == 0
        // also fires the milestone event, as 20 and 30 will.
        final int count = preferences.getInt("totalInterstitialShow", 0) + 1;

        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("totalInterstitialShow", count);
        editor.apply();

        if (count % 10 == 0) {
            sendEvent("ads_interstitial_showed_ten_times", null);
        }
    }

    /**
     * Expects KitFiles to already have a current kit, because its name is read directly.
     */
    public void trackRewardedShown(String origin) {
        HashMap<String, Object> params = new HashMap<>();

        params.put("kit_name", KitFiles.getInstance().getCurrentKit().getName());
        params.put("event_origin", origin);

        sendEvent("ads_rewarded_showed", params);
    }

    public void trackRewardedCompleted() {
        HashMap<String, Object> params = new HashMap<>();

        params.put("kit_name", KitFiles.getInstance().getCurrentKit().getName());
        // The origin is fixed here, while trackRewardedShown takes it from the caller.
        params.put("event_origin", "kit_tutorial_unlocked");

        sendEvent("ads_rewarded_completed", params);
    }

    public void trackKitSelected(Kit kit, String location, String origin) {
        if (!enabled) return;
        HashMap<String, Object> params = new HashMap<>();

        params.put("kit_name", kit.getName());
        params.put("user_kit", kit.isUserKit() ? "true" : "false");
        params.put("location", location);

        // category_name is added only when an origin is given; otherwise the key is absent.
        if (origin != null) {
            params.put("category_name", origin);
        }

        // Sends the inverse of isDownloadRequired, so a kit that still needs a download reports
        // "false".
        params.put("kit_is_downloaded", kit.isDownloadRequired() ? "false" : "true");
        sendEvent("kit_selected", params);
    }

    public void trackLightAdded(String lightType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", lightType);

        logEvent("kit_creation_light_added", params);
    }

    public void trackLightDeleted() {
        logEvent("kit_creation_light_deleted");
    }

    /**
     * Public route to sendEvent for any event name and parameter map.
     */
    public void logEvent(String name, HashMap<String, Object> params) {
        sendEvent(name, params);
    }

    public void logEvent(String name) {
        sendEvent(name, null);
    }

    public void logUnlockTutorialOpened() {
        logEvent("kit_tutorial_unlock_opened");
    }

    public void logTutorialStarted(Kit kit) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("kit_name", kit.getName());
        logEvent("kit_tutorial_opened", params);
    }

    public void logEditKit() {
        logEvent("kit_edit_opened");
    }

    /**
     * Stores each value as its toString text, so an Integer 5 becomes "5"; every value must be
     * non-null.
     */
    Bundle toBundle(Map<String, Object> map) {
        Bundle bundle = new Bundle();

        for (Map.Entry<String, Object> objectEntry : map.entrySet()) {
            bundle.putString(objectEntry.getKey(), objectEntry.getValue().toString());
        }
        return bundle;
    }

    public void trackSkinChanged(Skin skin) {
        HashMap<String, Object> params = new HashMap<>();

        params.put("skin_name", skin.skinId);
        logEvent("skin_changed", params);
    }

    public void trackLightCreated(int size) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("size", size + "");
        logEvent("kit_creation_light_created", params);
    }

    /**
     * Both sizes are sent as strings, so 3 and 5 become "3" and "5".
     */
    public void trackLightEdited(int oldSize, int newSize) {
        HashMap<String, Object> params = new HashMap<>();

        params.put("old_size", oldSize + "");
        params.put("new_size", newSize + "");

        logEvent("kit_creation_light_edited", params);
    }

}
