/*
 * Consent screen: accept and decline each store user_has_consent in the private superlaunchpad
 * preferences. saveConsent then stores should_show_accept_terms, returns RESULT_OK with a consent
 * extra and closes the activity. A text view opens the terms page in an outside viewer, and views
 * are looked up through a small lazy cache.
 */
package com.syvevia.superlaunchpad.launchpad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.syvevia.superlaunchpad.ResourceIds;
import com.syvevia.superlaunchpad.huawei.R;

import java.util.HashMap;

public final class AcceptTermsActivity extends AppCompatActivity {

    private static final String TAG = "AcceptTermsActivity";
    private final String termsUrl = "http://web.example/terms.html";
    private SharedPreferences prefs;


    /**
     * Writes are skipped while prefs is null, which is the case before onCreate; the result and
     * finish still happen, so every call returns RESULT_OK to the caller.
     */
    public final void saveConsent(boolean consent) {
        if (prefs != null) {
            SharedPreferences.Editor consentEditor = prefs.edit();
            if (consentEditor != null) {
                consentEditor.putBoolean("should_show_accept_terms", consent).apply();
            }
        }

        Intent intent = new Intent().putExtra("consent", consent);
        setResult(Activity.RESULT_OK, intent);
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gdpr);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        findViewCached(ResourceIds.rl_accept_gdpr).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                onAcceptClicked();
            }
        });
        findViewCached(ResourceIds.rl_not_accept_gdpr).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                onDeclineClicked();
            }
        });
        findViewCached(ResourceIds.tv_read_terms).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                openTerms();
            }
        });

        // Assigned after the listeners are set; the methods null-check it, so calls made before
        // this point skip the writes.
        prefs = getApplication().getSharedPreferences("superlaunchpad", Context.MODE_PRIVATE);


    }

    /**
     * Clears the three click listeners through the cache, so the anonymous listeners, which hold
     * the activity, are dropped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        findViewCached(ResourceIds.rl_accept_gdpr).setOnClickListener(null);
        findViewCached(ResourceIds.rl_not_accept_gdpr).setOnClickListener(null);
        findViewCached(ResourceIds.tv_read_terms).setOnClickListener(null);
    }

    /**
     * Stores the consent flag first, then saveConsent writes its own key and closes the screen.
     */
    public final void onAcceptClicked() {
        if (prefs != null) {
            SharedPreferences.Editor consentEditor = prefs.edit();
            if (consentEditor != null) {
                consentEditor.putBoolean("user_has_consent", true).apply();
            }
        }

        saveConsent(false);

    }

    public final void onDeclineClicked() {
        if (prefs != null) {
            SharedPreferences.Editor consentEditor = prefs.edit();
            if (consentEditor != null) {
                consentEditor.putBoolean("user_has_consent", false).apply();
            }
        }

        saveConsent(false);

    }

    public final void openTerms() {
        // Opens the terms link with ACTION_VIEW in whichever app handles it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.termsUrl)));
    }

    /**
     * Created lazily. A missing id caches null, and since a null hit falls through to
     * findViewById, such ids are looked up again each time.
     */
    private HashMap<Integer, View> viewCache;
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
