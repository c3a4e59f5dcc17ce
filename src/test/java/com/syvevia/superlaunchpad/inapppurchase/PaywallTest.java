/*
 * Checks, under Robolectric, that a locked kit's tutorial leads to the unlock screen and from
 * there to the paywall, and that neither grants anything while the store reports no purchase.
 * openUnlockScreen brings up Launchpad, gives the default kit tutorial steps so it counts as
 * locked, reopens Launchpad and follows the tutorial button; openPaywall goes on through the
 * subscribe button. Each started activity is built by hand from the intent its caller started, and
 * results are handed back with receiveResult or callOnActivityResult. Premium state is read from
 * the BillingManager singleton, and owned purchases stay on Iap until the After method clears
 * them.
 */
package com.syvevia.superlaunchpad.inapppurchase;

import static com.syvevia.superlaunchpad.AppTestSupport.askedProduct;
import static com.syvevia.superlaunchpad.AppTestSupport.restartApp;
import static com.syvevia.superlaunchpad.AppTestSupport.server;
import static com.syvevia.superlaunchpad.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.huawei.hms.iap.Iap;
import com.syvevia.superlaunchpad.database.LocalDataStore;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.launchpad.Launchpad;
import com.syvevia.superlaunchpad.launchpad.UnlockTutorialActivity;
import com.syvevia.superlaunchpad.model.Kit;
import com.syvevia.superlaunchpad.stubserver.KitServer;

import io.realm.RealmList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The gates of the tutorial unlock (a locked kit's tutorial -> UnlockTutorialActivity) and of the paywall, against the unpaid store. */
@RunWith(RobolectricTestRunner.class)
public class PaywallTest {

    /**
     * Set by openUnlockScreen together with the two fields below, and used again by openPaywall.
     */
    private Launchpad launchpad;
    /**
     * Launchpad's for-result start; its intent is what receiveResult matches when the unlock
     * screen's result is handed back.
     */
    private IntentForResult toUnlock;
    private UnlockTutorialActivity unlock;

    @After
    public void ownNothing() {
        // Owned purchases are kept on the Iap class between tests, so the purchase one test adds
        // would otherwise make the next test start premium.
        Iap.clearOwnedPurchases();
    }

    @Test
    public void lockedTutorialOpensTheUnlockScreenAndStaysLocked() throws Exception {
        openUnlockScreen();
        unlock.findViewById(R.id.rl_btn_watch).performClick(); // the rewarded ad never fills
        settle(200);
        // Watching does not finish the unlock screen, so it unlocked nothing.
        assertFalse(unlock.isFinishing());
        unlock.findViewById(R.id.ib_quit__unlock_tutorial).performClick();
        settle(50);
        assertTrue(unlock.isFinishing());
        // Robolectric does not route a finished activity's result to its caller, so it is
        // delivered by hand: the original intent identifies the request, the code is whatever the
        // quit button set, and there is no data.
        shadowOf(launchpad).receiveResult(toUnlock.intent, shadowOf(unlock).getResultCode(), null);
        settle(200);

        // The kit is still locked: the lock shows and the seekbar stays hidden.
        assertEquals(View.VISIBLE, launchpad.findViewById(R.id.ib_lock).getVisibility());
        assertEquals(View.GONE, launchpad.findViewById(R.id.rl_seekbar_parent).getVisibility());
    }

    @Test
    public void paywallShowsTheStorePricesAndEachPlanAsksTheStore() throws Exception {
        // The prices come from the store's product answers, and the month plan's price sits in
        // sub_price1_info.
        SubscriptionActivity paywall = openPaywall();
        assertEquals("1.99", text(paywall, R.id.sub_price_week));
        assertEquals("4.99", text(paywall, R.id.sub_price1_info));
        assertEquals("29.99", text(paywall, R.id.sub_price_year));
        assertEquals(paywall.getString(R.string.app_screen_subscribe_remove_all_ads), text(paywall, R.id.sub_unlockable_titles));
        ShadowLooper.idleMainLooper(5500, TimeUnit.MILLISECONDS); // the next slide comes after 4.5 s
        // After the timer, the slideshow has moved on to its second title.
        assertEquals(paywall.getString(R.string.app_screen_subscribe_unlimited_animations), text(paywall, R.id.sub_unlockable_titles));

        // The two arrays pair by index: button i must ask for the product built from plan i. So
        // sub_bt_free, the middle button, asks for id_superpadslights_subs_month_init.
        int[] buttons = {R.id.sub_bt_week, R.id.sub_bt_free, R.id.sub_bt_year};
        String[] plans = {"week", "month", "year"};
        for (int i = 0; i < buttons.length; i++) {
            paywall.findViewById(buttons[i]).performClick();
            settle(200);
            assertEquals("id_superpadslights_subs_" + plans[i] + "_init", askedProduct());
        }
        // Restoring with nothing owned leaves the user unpaid, so ads stay on.
        paywall.findViewById(R.id.sub_bt_restore).performClick();
        settle(200);
        assertFalse(BillingManager.getInstance().isPremium());
        assertTrue(BillingManager.getInstance().shouldShowAds());
        // The close button finishes the paywall.
        paywall.findViewById(R.id.sub_close).performClick();
        settle(50);
        assertTrue(paywall.isFinishing());
    }

    @Test
    public void aPayScreenAnswerWithoutTheStoreSignatureGrantsNothing() throws Exception {
        SubscriptionActivity paywall = openPaywall();
        paywall.findViewById(R.id.sub_bt_year).performClick();
        settle(200);
        // A pay-screen answer that claims success for the year plan but carries a signature the
        // store did not make. It goes straight to onActivityResult with request code 4002 and
        // RESULT_OK.
        Intent forged = new Intent().putExtra("returnCode", 0).putExtra("inAppDataSignature", "AAAA")
                .putExtra("inAppPurchaseData", "{\"productId\":\"id_superpadslights_subs_year_init\",\"subIsvalid\":true}");
        shadowOf(paywall).callOnActivityResult(4002, Activity.RESULT_OK, forged);
        settle(200);
        // The answer is ignored: the paywall stays open and premium is not granted.
        assertFalse(paywall.isFinishing());
        assertFalse(BillingManager.getInstance().isPremium());
    }

    @Test
    public void restoreFindsAnOwnedSubscriptionAndUnlocks() throws Exception {
        SubscriptionActivity paywall = openPaywall();
        // The month subscription becomes owned only after the paywall has opened, so it is the
        // restore query that finds it.
        Iap.addOwnedPurchase("id_superpadslights_subs_month_init");
        paywall.findViewById(R.id.sub_bt_restore).performClick();
        settle(200);
        assertTrue(BillingManager.getInstance().isPremium());
        assertFalse(BillingManager.getInstance().shouldShowAds());
        // Premium also unlocks the paid paper skin.
        assertTrue(SkinManager.getInstance().paperSkin.isUnlocked());
    }

    private void openUnlockScreen() throws Exception {
        server();
        restartApp();
        ActivityController<Launchpad> controller = Robolectric.buildActivity(Launchpad.class).setup();
        settle(1500); // the kit feed is in
        // The user comes back to Launchpad on a locked kit: the default kit with tutorial steps (realmSet$sequence(...) sets them)
        Kit kit = LocalDataStore.getInstance().getKitById(KitServer.DEFAULT_KIT_ID);
        // A single tutorial step is enough to make the kit count as locked.
        RealmList<byte[]> steps = new RealmList<>();
        steps.add(new byte[] {1, 0});
        kit.realmSet$sequence(steps);
        LocalDataStore.getInstance().saveKit(kit);
        // Cycling the same controller back to resumed runs Launchpad's return path on the existing
        // instance, and the assertion below checks that it now sees the kit saved with steps.
        launchpad = controller.pause().stop().restart().start().resume().get();
        settle(300);
        assertEquals(View.VISIBLE, launchpad.findViewById(R.id.ib_lock).getVisibility());
        launchpad.findViewById(R.id.ib_tutorial).performClick();
        settle(50);
        // The start is taken together with its request, so its intent can later route the unlock
        // screen's result back to Launchpad.
        toUnlock = shadowOf(launchpad).getNextStartedActivityForResult();
        assertEquals(UnlockTutorialActivity.class.getName(), toUnlock.intent.getComponent().getClassName());
        // The unlock screen is built from that exact intent, so it gets whatever extras Launchpad
        // put on it.
        unlock = Robolectric.buildActivity(UnlockTutorialActivity.class, toUnlock.intent).setup().get();
        settle(300);
    }

    private SubscriptionActivity openPaywall() throws Exception {
        openUnlockScreen();
        // Subscribe on the unlock screen starts the paywall, which the assertion below confirms by
        // class name.
        unlock.findViewById(R.id.ll_btn_subscribe).performClick();
        settle(50);
        Intent toPaywall = shadowOf(unlock).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), toPaywall.getComponent().getClassName());
        SubscriptionActivity paywall = Robolectric.buildActivity(SubscriptionActivity.class, toPaywall).setup().get();
        settle(300);
        return paywall;
    }

    private static String text(Activity activity, int id) {
        // The view must be a TextView; otherwise the cast throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
