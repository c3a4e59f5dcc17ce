/*
 * Holds the fixed catalogue of eight skins and the currently selected one as a process-wide
 * singleton, saving the selection in shared preferences. initialize must run before getInstance
 * returns anything but null. The constructor fills the list in display order and defaults to the
 * light skin, then switches to any saved id. Price and access checks defer to each skin's unlock
 * state, which also consults the billing manager's premium flag. saveSelectedSkin writes whatever
 * selectedSkin holds, so callers assign the field first and then save.
 */
package com.syvevia.superlaunchpad.inapppurchase;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvevia.superlaunchpad.huawei.R;

import java.util.ArrayList;
import java.util.List;

public class SkinManager {

    private static SkinManager instance;

    public List<Skin> skins = new ArrayList<>();

    public Skin lightSkin = new Skin("light", "1", R.drawable.skin_preview_light_theme, R.drawable.title_light_theme, false, null);
    public Skin darkSkin = new Skin("dark", "2", R.drawable.skin_preview_dark_theme, R.drawable.title_dark_theme, false, null);
    public Skin launchpadSkin = new Skin("launchpad", "3", R.drawable.skin_preview_launchpad_theme, R.drawable.title_launchpad_theme, true, "id_launchpad_skin_launchpad");
    public Skin coverSkin = new Skin("cover", "4", R.drawable.skin_preview_cover_theme, R.drawable.title_cover_theme, true, "id_launchpad_skin_cover_huawei");
    public Skin pixelSkin = new Skin("pixel", "5", R.drawable.skin_preview_pixel_theme, R.drawable.title_pixel_theme, true, "id_launchpad_skin_cover_pixel_huawei");
    public Skin polishedSkin = new Skin("polished", "6", R.drawable.skin_preview_polished_theme, R.drawable.title_polished_theme, true, "id_launchpad_skin_polished");
    public Skin skin3dSkin = new Skin("skin3d","7" ,R.drawable.skin_preview_3_d_theme, R.drawable.title_3_d_theme, true, "id_launchpad_skin_3d");
    public Skin paperSkin = new Skin("skin_paper","8" ,R.drawable.skin_preview_paper_theme, R.drawable.title_paper_theme, true, "id_launchpad_skin_paper");

    public Skin selectedSkin;

    private Context context;

    public static void initialize(Context context){
        // Only the first call builds the instance; later calls, and their contexts, are ignored.
        if(instance == null) {
            instance = new SkinManager(context);
        }
    }

    public static SkinManager getInstance(){
        // Returns null until initialize has been called.
        return instance;
    }

    private SkinManager(Context context){
        this.context = context;
        // Light is the fallback kept when the saved id matches no skin in the list.
        selectedSkin = lightSkin;

        skins.add(lightSkin);
        skins.add(darkSkin);
        skins.add(launchpadSkin);
        skins.add(coverSkin);
        skins.add(pixelSkin);
        skins.add(polishedSkin);
        skins.add(skin3dSkin);
        skins.add(paperSkin);

        loadSelectedSkin();
    }

    private void loadSelectedSkin(){
        SharedPreferences prefs = context.getSharedPreferences("superlauchpad", Context.MODE_PRIVATE);
        // With nothing saved yet, the default id "dark" selects the dark skin on first start, not
        // light.
        String savedSkinId = prefs.getString("lastSkinSelected_v1_5", "dark");
        for(Skin s : skins){
            // The loop does not stop at a match, so the last skin with that id wins; the shown ids
            // are all distinct.
            if(s.skinId.equals(savedSkinId))
                selectedSkin = s;
        }
    }

    public String getSkinPrice(Skin skin, Context c) {
        // Unlocked and free skins show an empty price, as does a paid skin whose price has not
        // been filled in yet.
        if (skin.isUnlocked()) {
           return "";
        } else if (!skin.requiresPurchase) {
            return "";
        }
        if (skin.price != null) {
            return skin.price;
        }
        return "";
    }

    public boolean isSkinAccessible(Skin s){
        // A skin is usable if it is free or unlocked; for example, the dark skin is accessible
        // even when not purchased, since it requires no purchase.
        return s.isUnlocked() || !s.requiresPurchase;
    }

    public void saveSelectedSkin(){
        SharedPreferences prefs = context.getSharedPreferences("superlauchpad", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("lastSkinSelected_v1_5", selectedSkin.skinId);
        // apply writes in the background, so the new id is in memory at once but may reach disk
        // later.
        editor.apply();
    }
}
