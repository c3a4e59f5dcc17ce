/*
 * Starts Launchpad as the launcher would and checks first-start behaviour: the terms screen is
 * opened, and the default kit's names, pad tags and lights appear. It also checks that the terms
 * choice is saved in the "superlaunchpad" preferences and that the update checks leave no dialog.
 * Each test restarts the app and zeroes the static launch count, so no test depends on what an
 * earlier one left.
 */
package com.syvevia.superlaunchpad.launchpad;

import static com.syvevia.superlaunchpad.launchpad.LaunchpadScreen.started;
import static com.syvevia.superlaunchpad.launchpad.LaunchpadScreen.tag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.huawei.hms.jos.JosApps;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.syvevia.superlaunchpad.AppTestSupport;
import com.syvevia.superlaunchpad.billing.iap.UpdateCallback;
import com.syvevia.superlaunchpad.database.LocalDataStore;
import com.syvevia.superlaunchpad.huawei.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** First start, terms and update checks: Launchpad as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class LaunchpadStartTest {

    @Before
    public void freshApp() throws Exception {
        AppTestSupport.restartApp();
        Launchpad.appLaunchCount = 0;
    }

    @Test
    public void firstStartShowsTermsAndLoadsTheDefaultKitOntoThePads() throws Exception {
        Launchpad launchpad = LaunchpadScreen.start();

        // started drains the started intents, so this check must come before anything else reads
        // them.
        assertNotNull(started(launchpad, AcceptTermsActivity.class));
        assertEquals("Ahead", ((TextView) launchpad.findViewById(R.id.lp_kitname)).getText().toString());
        assertEquals("MARSHMELLO - MOVING ON", ((TextView) launchpad.findViewById(R.id.lp_songname)).getText().toString());
        // seeded from raw lights_initial_db
        assertEquals("Night Drive", LocalDataStore.getInstance().getKitById(LaunchpadScreen.NIGHT_DRIVE).getName());
        // the default kit's eight pads: pink, pink, orange, orange, green, green, blue, blue
        LaunchpadState theme = ThemeManager.getInstance().theme;
        // colours[pad] is the theme index expected on each pad. Entries 0 and 9 are 0 because pad
        // 0 is unused and pad 9 has no sound, so pad 9 is not ready and shows no tag.
        int[] colours = {0, 1, 1, 2, 2, 3, 3, 4, 4, 0};
        for (int pad = 1; pad <= 9; pad++) {
            assertEquals("pad " + pad, pad < 9, launchpad.padReady[pad]);
            assertEquals("pad " + pad, pad < 9 ? theme.getTagColorAt(colours[pad]) : 0, tag(launchpad.pads[pad]));
        }
        // pad 1 runs public_flash (two steps), pad 4's light is "0"
        assertEquals(2, launchpad.padTracks[1].frames.size());
        assertFalse(launchpad.padTracks[4].hasLights());
    }

    @Test
    public void acceptingTheTermsSavesItAndTheyAreNotShownAgain() throws Exception {
        Launchpad launchpad = LaunchpadScreen.start();
        // The terms screen is built from the very intent Launchpad started it with.
        AcceptTermsActivity terms = Robolectric.buildActivity(AcceptTermsActivity.class,
                started(launchpad, AcceptTermsActivity.class)).setup().get();

        terms.findViewById(R.id.tv_read_terms).performClick();
        Intent link = shadowOf(terms).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://web.example/terms.html", link.getDataString());

        terms.findViewById(R.id.rl_accept_gdpr).performClick();
        // Accepting finishes with RESULT_OK and stores user_has_consent as true. A second
        // Launchpad started afterwards starts no terms screen.
        assertTrue(terms.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(terms).getResultCode());
        assertTrue(prefs().getBoolean("user_has_consent", false));

        Launchpad again = Robolectric.buildActivity(Launchpad.class).setup().get();
        assertNull(started(again, AcceptTermsActivity.class));
    }

    @Test
    public void decliningTheTermsSavesItAndReturns() throws Exception {
        // Consent is set to true first, so the check below shows that declining turns it false
        // rather than reading a missing key.
        prefs().edit().putBoolean("user_has_consent", true).apply();
        AcceptTermsActivity terms = Robolectric.buildActivity(AcceptTermsActivity.class).setup().get();

        terms.findViewById(R.id.rl_not_accept_gdpr).performClick();

        assertTrue(terms.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(terms).getResultCode());
        assertFalse(prefs().getBoolean("user_has_consent", true));
        // Declining also sets should_show_accept_terms to false. The default of true in getBoolean
        // makes a missing key fail this check.
        assertFalse(prefs().getBoolean("should_show_accept_terms", true));
    }

    @Test
    public void bothUpdateChecksRunAtStartFindNothingAndDoNotBlock() throws Exception {
        Launchpad launchpad = LaunchpadScreen.start();

        // After start there is no dialog, and the AppUpdater tag has logged exactly once.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, ShadowLog.getLogsForTag("AppUpdater").size());

        // an update the store offered would be shown
        new UpdateCallback(launchpad, JosApps.getAppUpdateClient(launchpad))
                .onUpdateInfo(new Intent().putExtra("updatesdk_update_info", new ApkUpgradeInfo()));
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    private static SharedPreferences prefs() {
        // This reads the preferences file named superlaunchpad, where the consent keys are
        // checked.
        return RuntimeEnvironment.getApplication().getSharedPreferences("superlaunchpad", Context.MODE_PRIVATE);
    }
}
