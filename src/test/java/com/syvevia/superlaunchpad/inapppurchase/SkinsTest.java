/*
 * Checks skin choice from end to end. startLaunchpad builds Launchpad and forgets the activities
 * it started on its own, and openSkins taps the skin button and returns the intent for the
 * carousel. The test builds SkinSelectionActivity from that intent, pick taps an entry, and the
 * carousel's result is handed back to Launchpad with receiveResult. Whether a skin took effect is
 * read from the resource Launchpad's background was loaded from, and restarting the app shows
 * whether the choice was kept. Owned skins come from Iap, which is cleared after each test.
 */
package com.syvevia.superlaunchpad.inapppurchase;

import static com.syvevia.superlaunchpad.AppTestSupport.askedProduct;
import static com.syvevia.superlaunchpad.AppTestSupport.restartApp;
import static com.syvevia.superlaunchpad.AppTestSupport.server;
import static com.syvevia.superlaunchpad.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.iap.Iap;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.launchpad.Launchpad;
import com.syvevia.superlaunchpad.launchpad.SkinSelectionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The skin button opens the carousel; a free skin is applied to Launchpad and kept, a locked one asks the store. */
@RunWith(RobolectricTestRunner.class)
public class SkinsTest {

    @After
    public void ownNothing() {
        // Clears the skin bought in anOwnedSkinIsAppliedWithoutTheStore, so it cannot unlock the
        // Launchpad skin in the other tests.
        Iap.clearOwnedPurchases();
    }

    @Test
    public void freeSkinChangesLaunchpadAndIsKept() throws Exception {
        server();
        restartApp();
        Launchpad launchpad = startLaunchpad().get();
        // The background before any choice, kept to compare with the one after.
        int darkBackground = backgroundOf(launchpad);

        Intent toSkins = openSkins(launchpad);
        SkinSelectionActivity skins = Robolectric.buildActivity(SkinSelectionActivity.class, toSkins).setup().get();
        settle(300);
        pick(skins, 0); // light, free
        // A free skin is chosen at once: the carousel sets RESULT_OK and puts the choice in its
        // result intent.
        assertEquals(Activity.RESULT_OK, shadowOf(skins).getResultCode());
        shadowOf(launchpad).receiveResult(toSkins, Activity.RESULT_OK, shadowOf(skins).getResultIntent());
        settle(300);
        int lightBackground = backgroundOf(launchpad);
        assertNotEquals(darkBackground, lightBackground);
        // The light skin's background is the bg_gradient drawable.
        assertEquals(R.drawable.bg_gradient, lightBackground);

        // A new app with a new Launchpad still shows the light background, so the choice was
        // stored and not just held by the old instance.
        restartApp();
        assertEquals(lightBackground, backgroundOf(startLaunchpad().get()));
    }

    @Test
    public void lockedSkinAsksTheStoreAndStaysLocked() throws Exception {
        server();
        restartApp();
        Launchpad launchpad = startLaunchpad().get();
        int before = backgroundOf(launchpad);
        Intent toSkins = openSkins(launchpad);
        SkinSelectionActivity skins = Robolectric.buildActivity(SkinSelectionActivity.class, toSkins).setup().get();
        settle(300);

        pick(skins, 2); // the Launchpad skin, paid
        Skin launchpadSkin = SkinManager.getInstance().launchpadSkin;
        // Tapping a paid skin asks the store for that skin's product id before anything is
        // applied.
        assertEquals(launchpadSkin.productId, askedProduct());
        settle(200);

        // The purchase never completes, so the carousel stays open, the skin stays locked and
        // Launchpad's background is unchanged.
        assertFalse(skins.isFinishing());
        assertFalse(launchpadSkin.isUnlocked());
        assertEquals(before, backgroundOf(launchpad));
    }

    @Test
    public void anOwnedSkinIsAppliedWithoutTheStore() throws Exception {
        // Owned before the app restarts, so the purchase is already there at startup.
        Iap.addOwnedPurchase("id_launchpad_skin_launchpad");
        server();
        restartApp();
        Launchpad launchpad = startLaunchpad().get();
        SkinSelectionActivity skins = Robolectric.buildActivity(SkinSelectionActivity.class, openSkins(launchpad)).setup().get();
        settle(300);
        pick(skins, 2);
        // No product is asked for when the skin is already owned.
        assertNull(askedProduct());
        assertEquals(Activity.RESULT_OK, shadowOf(skins).getResultCode());
        // The result carries the skin number, which is not the carousel position: position 2 comes
        // back as 3. The default of 0 makes a missing extra fail too.
        assertEquals(3, shadowOf(skins).getResultIntent().getIntExtra("skin", 0));
    }

    private static ActivityController<Launchpad> startLaunchpad() throws Exception {
        ActivityController<Launchpad> controller = Robolectric.buildActivity(Launchpad.class).setup();
        settle(1500);
        // Forgets what Launchpad started during startup, so the getNextStartedActivity call in
        // openSkins sees only the skin screen.
        shadowOf(controller.get()).clearNextStartedActivities();
        return controller;
    }

    private static Intent openSkins(Launchpad launchpad) throws Exception {
        launchpad.findViewById(R.id.id_change_skin).performClick();
        settle(50); // ButterKnife takes clicks again once the looper has run
        Intent intent = shadowOf(launchpad).getNextStartedActivity();
        // Checks that the click opened the skin screen and not some other activity.
        assertEquals(SkinSelectionActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Scrolls the carousel to the skin at this place and taps it. */
    private static void pick(SkinSelectionActivity skins, int position) throws Exception {
        RecyclerView picker = skins.findViewById(R.id.picker);
        picker.scrollToPosition(position);
        // An explicit measure and layout at 1080 by 600 pixels makes the carousel bind a holder
        // for the scrolled-to position. For an unbound position the holder is null and the click
        // throws.
        picker.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        picker.layout(0, 0, 1080, 600);
        picker.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle(200);
    }

    private static int backgroundOf(Launchpad launchpad) {
        // Backgrounds are compared by the resource id Robolectric records for the drawable, not by
        // their pixels.
        return shadowOf(launchpad.findViewById(R.id.parent_main_launchpad).getBackground()).getCreatedFromResId();
    }
}
