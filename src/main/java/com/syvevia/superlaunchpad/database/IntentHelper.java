/*
 * Static helpers for Android intents. One copies two known extras from one intent to another. The
 * other opens a URL in a viewer; if no app can handle it, it opens a help video link from the
 * default kit, chosen by device locale.
 */
package com.syvevia.superlaunchpad.database;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.Locale;

/**
 * Helper class to easier work with Intent.
 *
 */
public class IntentHelper {
    /**
     * Only the "kitid" and "url" extras are copied, each converted to a String with toString, so
     * an Integer kit id arrives as text. Null values and all other keys are skipped. A null source
     * does nothing.
     */
    public static void copyIntentExtras(Intent sourceIntent, Intent destIntent) {
        if (sourceIntent == null) return;

        Bundle bundle = sourceIntent.getExtras();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if(key.equals("kitid") && value != null)
                    destIntent.putExtra("kitid", value.toString());
                if(key.equals("url") && value != null)
                    destIntent.putExtra("url", value.toString());
            }
        }
    }


    public static void openUrl(String url, Context context) {
        Locale current = Locale.getDefault();

        if(url!=null) {
                try {
                    Uri uri = Uri.parse(url);
                    context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException anfe) {
                    // Matches any default locale whose text contains "zh", such as "zh_CN" or
                    // "zh_TW", and opens the kit's Bilibili link. Every other locale gets the
                    // YouTube link. A null url skips all of this.
                    if (current.toString().toLowerCase().contains("zh")) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(LocalDataStore.getInstance().getDefaultKit().getBilibiliUrl())));
                    } else
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(LocalDataStore.getInstance().getDefaultKit().getYoutubeUrl())));
                }
        }
    }
}
