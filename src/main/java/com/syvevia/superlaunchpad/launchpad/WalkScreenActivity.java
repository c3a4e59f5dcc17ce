/*
 * Shows a subscription pitch over a looping background video, with a close button that fades in
 * after a delay. The free-trial button buys the monthly subscription through the presenter this
 * activity installs on the shared BillingManager in onCreate; the close and limited-version
 * buttons just finish. The purchase result returns through onActivityResult, where success
 * refreshes subscriptions and closes the screen. Views are looked up once through a HashMap cache
 * keyed by id, and the activity is registered on the EventBus for BillingEvent from onCreate to
 * onDestroy.
 */
package com.syvevia.superlaunchpad.launchpad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.syvevia.superlaunchpad.ResourceIds;
import com.syvevia.superlaunchpad.billing.callback2.IapHelper;
import com.syvevia.superlaunchpad.billing.callback2.IapHost;
import com.syvevia.superlaunchpad.billing.callback2.PurchasePresenter;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.inapppurchase.BillingEvent;
import com.syvevia.superlaunchpad.inapppurchase.BillingManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class WalkScreenActivity extends AppCompatActivity implements View.OnClickListener,IapHost {

    /**
     * Set once the player is prepared; onStart restarts playback only after that.
     */
    private boolean videoReady;
    /**
     * Created on first lookup; maps a view id to the view found for it.
     */
    private HashMap _$_findViewCache;

    public final void setVideoReady(boolean ready) {
        videoReady = ready;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        StringBuilder sb = new StringBuilder();
        sb.append("requestCode = [");
        sb.append(requestCode);
        sb.append("], resultCode = [");
        sb.append(resultCode);
        sb.append("], data = [");
        sb.append(data);
        sb.append("]");
        System.out.println(sb.toString());
        if (requestCode == 4002) {
            // -1 is Activity.RESULT_OK; only then is the purchase result parsed.
            if (resultCode == -1) {
                int parsePurchaseResult = IapHelper.parsePurchaseResult(this, data);
                // A parsed result of 0 shows the success toast, refreshes subscriptions through
                // the shared presenter and closes.
                if (parsePurchaseResult == 0) {
                    Toast.makeText(this, R.string.pay_success, 0).show();
                    BillingManager.getInstance().subscriptionQuery.refreshSubscriptions();
                    finish();
                    return;
                }
                // A result of 60000 shows the general cancel text and keeps the screen open; any
                // other parsed code does nothing.
                if (60000 == parsePurchaseResult) {
                    Toast.makeText(this, R.string.app_general_cancel, 0).show();
                    return;
                }
            }
            else {
                // Any result other than OK for this request code shows the cancel toast.
                Toast.makeText(this, "cancel subscribe", 0).show();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the free-trial button takes the purchase path; the close and limited-version
        // buttons, also registered in onCreate, fall through to finish.
        if (Intrinsics.areEqual(view, (RelativeLayout) _$_findCachedViewById(ResourceIds.rl_btn_start_free_trail))) {
            // The environment check runs only when IAP is not marked supported, and the buy call
            // below runs either way.
            if (!BillingManager.getInstance().iapSupported)
                BillingManager.getInstance().checkIapEnvironment(this);
            // Relies on the presenter set in onCreate; it buys the product id BillingManager maps
            // to "month".
            BillingManager.getInstance().subscriptionQuery.buy(BillingManager.getInstance().skuIdForPeriod("month"));
        }
        else
            finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walk);
        EventBus.getDefault().register(this);
        _$_findCachedViewById(ResourceIds.ib__close_walkscreen).setOnClickListener(this);
        _$_findCachedViewById(ResourceIds.rl_btn_limited_version).setOnClickListener(this);
        _$_findCachedViewById(ResourceIds.rl_btn_start_free_trail).setOnClickListener(this);
        StringBuilder sb = new StringBuilder();
        sb.append("android.resource://");
        sb.append(getPackageName());
        sb.append("/");
        // Builds an android.resource URI of the form package name followed by the raw resource id,
        // which VideoView can play.
        sb.append(R.raw.sl_walkscreen_background);
        ((VideoView) _$_findCachedViewById(ResourceIds.video_view_walkscreen)).setVideoPath(sb.toString());
        ((VideoView) _$_findCachedViewById(ResourceIds.video_view_walkscreen)).setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                // Looping keeps the background running; setVideoReady lets onStart restart it when
                // the screen comes back.
                player.setLooping(true);
                player.start();
                setVideoReady(true);
            }
        });
        startFadeInAnimation();
        String[] strArr = BillingManager.getInstance().subscriptionIds;
        // The ids are copied before wrapping, so the list is not backed by BillingManager's shared
        // array.
        List list = Arrays.asList((String[]) Arrays.copyOf(strArr, strArr.length));
        // Replaces the shared presenter, with this activity as host; onClick's buy depends on this
        // having run.
        BillingManager.getInstance().subscriptionQuery = new PurchasePresenter(this);
        BillingManager.getInstance().subscriptionQuery.loadProducts(list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On the first start the video is not prepared yet, so playback begins from onPrepared
        // instead.
        if (videoReady)
            ((VideoView) _$_findCachedViewById(ResourceIds.video_view_walkscreen)).start();
    }

    public final void startFadeInAnimation() {
        // Alpha goes from 0 to 0.6, starting after 4 s and lasting 10 s, so the close button
        // reaches 0.6 at 14 s. No fill-after is set, so after that the view draws with its own
        // alpha.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 0.6f);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        alphaAnimation.setStartOffset(4000);
        alphaAnimation.setDuration(10000);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alphaAnimation);
        _$_findCachedViewById(ResourceIds.ib__close_walkscreen).setAnimation(animationSet);
    }

    @Override
    public void onOwnedPurchases(OwnedPurchasesResult p0) {
        BillingManager.getInstance().onOwnedPurchases(p0);
    }

    @Override
    public void onProductsLoaded(List<ProductInfo> p0) {
        BillingManager.getInstance().onProductsLoaded(p0);
    }

    /**
     * On a miss the result of findViewById is stored, even null; a stored null reads as a miss, so
     * that id is looked up again next time.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null)
            this._$_findViewCache = new HashMap();
        View view = (View) this._$_findViewCache.get(i);
        if (view == null) {
            View findViewById = findViewById(i);
            this._$_findViewCache.put(i, findViewById);
            return findViewById;
        }
        return view;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Receives BillingEvent posts on the main thread while registered and takes no action; it
     * gives the class the subscriber method that the EventBus registration in onCreate expects.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(BillingEvent event) {
    }

}
