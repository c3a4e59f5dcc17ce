// Stand-in for AppUpdater (com.github.javiersantos.appupdater.AppUpdater): keeps its settings; start() finds no update, so nothing is shown.
package com.github.javiersantos.appupdater;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.github.javiersantos.appupdater.enums.Display;
import com.github.javiersantos.appupdater.enums.Duration;
import com.github.javiersantos.appupdater.enums.UpdateFrom;

public class AppUpdater {

    private final Context context;
    private Display display = Display.DIALOG;
    private Duration duration = Duration.NORMAL;
    private UpdateFrom updateFrom = UpdateFrom.GOOGLE_PLAY;
    private String updateJson;
    private String buttonDoNotShowAgain = "Don't show again";

    public AppUpdater(Context context) {
        this.context = context;
    }

    public AppUpdater setDisplay(Display display) {
        this.display = display;
        return this;
    }

    public AppUpdater setDuration(Duration duration) {
        this.duration = duration;
        return this;
    }

    public AppUpdater setUpdateFrom(UpdateFrom updateFrom) {
        this.updateFrom = updateFrom;
        return this;
    }

    public AppUpdater setUpdateJSON(String url) {
        this.updateJson = url;
        return this;
    }

    public AppUpdater setButtonDoNotShowAgain(String text) {
        this.buttonDoNotShowAgain = text;
        return this;
    }

    /**
     * This start() only reads the installed version and logs it, whatever the settings.
     * AppUpdater's start() looks up the latest version from the chosen source and shows it when it
     * is newer.
     */
    public void start() {
        String installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            installed = "unknown";
        }
        // No update source can be reached, so the installed version counts as the latest and,
        // as for any "up to date" result, nothing is displayed.
        Log.i("AppUpdater", "no update found for version " + installed + " (from " + updateFrom
                + (updateFrom == UpdateFrom.JSON ? " " + updateJson : "") + ", " + display + "/" + duration + ")");
    }
}
