/*
 * Stores four startup settings in SharedPreferences, and each pair of save and get methods uses
 * its own preferences file and key. The class keeps no state of its own, so the single instance
 * only groups the calls and every method needs a Context. Saves use apply, which writes in the
 * background. Each getter returns a fixed default when nothing was saved: 1 for the menu state, 2
 * for the skin, "FIRSTTIME" for the last kit name and true for color tag visibility.
 */
package com.syvevia.superlaunchpad.launchpad;

import android.content.Context;
import android.content.SharedPreferences;

public class LaunchpadPrefs {

    private static final LaunchpadPrefs INSTANCE = new LaunchpadPrefs();

    private LaunchpadPrefs() {

    }

    public static LaunchpadPrefs getInstance() {
        return INSTANCE;
    }

    /**
     * openCount is stored as given, with no range check.
     */
    public void saveMenuState(Context context, int openCount) {
        SharedPreferences.Editor editor = context.getSharedPreferences ("KEY_OPEN_MENU",
                Context.MODE_PRIVATE).edit ();
        editor.putInt ("KEY_OPEN_MENU", openCount);
        editor.apply ();
    }

    public int getMenuState(Context context) {
        return context.getSharedPreferences ("KEY_OPEN_MENU",
                Context.MODE_PRIVATE).getInt ("KEY_OPEN_MENU", 1);
    }

    public void saveSkin(Context context, int id) {
        SharedPreferences.Editor editor = context.getSharedPreferences ("START_UP_SKIN",
                Context.MODE_PRIVATE).edit ();
        editor.putInt ("SKIN", id);
        editor.apply ();
    }

    public int getSkin(Context context) {
        return context.getSharedPreferences ("START_UP_SKIN", Context.MODE_PRIVATE).getInt ("SKIN", 2);
    }

    /**
     * The name is stored as given; getLastKitName returns "FIRSTTIME" until this has run.
     */
    public void saveLastKitName(Context context, String name) {
        SharedPreferences.Editor editor = context.getSharedPreferences ("START_UP_KIT",
                Context.MODE_PRIVATE).edit ();
        editor.putString ("LAST_KITNAME_V2", name);
        editor.apply ();
    }

    public String getLastKitName(Context context) {
        return context.getSharedPreferences ("START_UP_KIT",
                Context.MODE_PRIVATE).getString ("LAST_KITNAME_V2", "FIRSTTIME");
    }

    public void saveColorTagVisibility(Context context, boolean isShown) {
        SharedPreferences.Editor editor = context.getSharedPreferences ("STARTUP_COLORTAG",
                Context.MODE_PRIVATE).edit ();
        editor.putBoolean ("SHOW_COLOR_TAG", isShown);
        editor.apply ();
    }

    public boolean isColorTagShown(Context context) {
        return context.getSharedPreferences ("STARTUP_COLORTAG", Context.MODE_PRIVATE)
                .getBoolean ("SHOW_COLOR_TAG", true);
    }
}
