/*
 * Shows the subscription screen and its three offers: week, month and year. It installs a
 * PurchasePresenter hosted by this activity as BillingManager's subscriptionQuery, so product
 * prices and owned subscriptions arrive here and are forwarded to BillingManager before labels
 * update. Buttons buy a period through that presenter, restore reloads owned subscriptions, and
 * onActivityResult handles the purchase screen's return. A Handler-driven carousel of three
 * animations runs between onStart and onStop, and a null unbinder marks views as released after
 * onDestroy.
 */
package com.syvevia.superlaunchpad.inapppurchase;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.syvevia.superlaunchpad.billing.callback2.IapHost;
import com.syvevia.superlaunchpad.billing.callback2.PurchasePresenter;
import com.syvevia.superlaunchpad.billing.callback2.IapHelper;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.launchpad.ThemeManager;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubscriptionActivity extends AppCompatActivity implements IapHost
{

    /**
     * Filled in by SubscriptionActivity_ViewBinding when ButterKnife.bind runs, and nulled by its
     * unbind.
     */
    LottieAnimationView sub_lottie_preview;
    TextView sub_unlockable_text;
    TextView subsPriceWeek;
    TextView subsPriceMonth;
    TextView subsPriceYear;
    CardView sub_bt_free;
    ConstraintLayout sub_bt_week;
    ConstraintLayout sub_bt_year;
    Unbinder unbinder;
    RelativeLayout bt_restore;
    /**
     * Slot 0 is filler so the carousel indices 1 to 3 line up with titles.
     */
    private final String[] animationFiles = {"0", "animation_1.json", "animation_2.json", "animation_3.json"};
    private String[] titles;
    /**
     * All carousel posts go through this handler so onStop can cancel them in one call.
     */
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_activty);
        // Must come before any use of the bound view fields below.
        unbinder = ButterKnife.bind(this);
        // Needs the @Subscribe method onMessageEvent; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        handler = new Handler();

        titles = new String[]{"0", getString(R.string.app_screen_subscribe_remove_all_ads), getString(R.string.app_screen_subscribe_unlimited_animations), getString(R.string.app_screen_subscribe_unlock_all_skins)};

        // Rechecks only after an earlier check marked IAP unsupported; the result arrives
        // asynchronously.
        if (!BillingManager.getInstance().iapSupported) {
            BillingManager.getInstance().checkIapEnvironment(this);
        }

        // Shows the last known prices, which are "0" until products have loaded; onProductsLoaded
        // refreshes them.
        subsPriceWeek.setText(BillingManager.getInstance().weekPrice);
        subsPriceMonth.setText(BillingManager.getInstance().monthPrice);
        subsPriceYear.setText(BillingManager.getInstance().yearPrice);

        ThemeManager manager = ThemeManager.getInstance();
        LinearLayout bg = findViewById(R.id.bg_subscription);
        bg.setBackground(getResources().getDrawable(manager.getBackground()));

        List<String> listProductIds = Arrays.asList(BillingManager.getInstance().subscriptionIds);

        // Replaces the manager's presenter so product and owned-purchase results reach this
        // activity.
        BillingManager.getInstance().subscriptionQuery = new PurchasePresenter(this);
        BillingManager.getInstance().subscriptionQuery.loadProducts(listProductIds);
        // restore: reload the owned subscriptions (onOwnedPurchases)
        bt_restore.setOnClickListener(v -> BillingManager.getInstance().subscriptionQuery.refreshSubscriptions());
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        // A null unbinder tells cycleSlides, slideRunnable and onProductsLoaded that views are
        // gone.
        unbinder = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts the carousel from the current index, so returning to the screen resumes where it
        // stopped.
        cycleSlides();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A null token removes every pending callback and message on this handler, including
        // slideRunnable.
        handler.removeCallbacksAndMessages(null);
    }

    private void loadPreview(String animationName) {

        // The composition loads asynchronously and may arrive after unbind has cleared the view,
        // hence the null check.
        LottieComposition.Factory.fromAssetFileName(this, animationName, new OnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition lottieComposition) {
                if (null == sub_lottie_preview) {
                    return;
                }
                sub_lottie_preview.setProgress(0f);
                sub_lottie_preview.setComposition(lottieComposition);
                sub_lottie_preview.loop(false);
                sub_lottie_preview.playAnimation();
            }
        });
    }

    /**
     * Current slide, wrapped to 1 after 3 in cycleSlides.
     */
    int animationIndex = 1;
    Runnable slideRunnable = new Runnable() {
        @Override
        public void run() {
            // Skips the exit animation once views are unbound.
            if (unbinder == null) return;
            YoYo.with(Techniques.SlideOutLeft)
                    .duration(500)
                    .withListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            animationIndex++;
                            cycleSlides();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    })
                    .playOn(sub_lottie_preview);
        }
    };

    /**
     * Each slide shows for 4500 ms, then slideRunnable plays a 500 ms exit whose end advances the
     * index and calls this again.
     */
    private void cycleSlides() {
        if (unbinder == null) return;
        if (animationIndex > 3) animationIndex = 1;

        loadPreview(animationFiles[animationIndex]);

        sub_unlockable_text.setText(titles[animationIndex]);

        YoYo.with(Techniques.SlideInRight)
                .duration(500)
                .playOn(sub_lottie_preview);

        handler.postDelayed(slideRunnable, 4500);
    }

    public void clickClose() {
        finish();
    }

    /**
     * Buys the month subscription id.
     */
    public void clickSubFreeMonth() {
        BillingManager.getInstance().subscriptionQuery.buy(BillingManager.getInstance().skuIdForPeriod("month"));
    }

    public void clickSubWeek() {
        BillingManager.getInstance().subscriptionQuery.buy(BillingManager.getInstance().skuIdForPeriod("week"));
    }

    public void clickSubYear() {
        BillingManager.getInstance().subscriptionQuery.buy(BillingManager.getInstance().skuIdForPeriod("year"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BillingEvent event)
    {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            // Matches the request code BillingManager.launchPurchase passes to resolveStatus; a
            // return code of 0 means success, and refreshing subscriptions then updates premium
            // through onOwnedPurchases before the screen closes.
            case 4002:
                if (resultCode == RESULT_OK) {
                    int returnCode = IapHelper.parsePurchaseResult(this, intent);

                    if (0 == returnCode) {
                        Toast.makeText(this, R.string.pay_success, Toast.LENGTH_SHORT).show();
                        BillingManager.getInstance().subscriptionQuery.refreshSubscriptions();
                        this.finish();
                    } else if (OrderStatusCode.ORDER_STATE_CANCEL == returnCode) {
                        Toast.makeText(this, R.string.app_general_cancel, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "cancel subscribe", Toast.LENGTH_SHORT).show();
                }
            // Case 4002 has no break and falls through to here, which only breaks.
            default:
                break;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onOwnedPurchases(OwnedPurchasesResult result) {
        // Forwarded so the manager updates premium, ads and skins even though this activity hosts
        // the presenter.
        BillingManager.getInstance().onOwnedPurchases(result);
    }

    @Override
    public void onProductsLoaded(List<ProductInfo> productInfos)
    {
        // Prices are stored in the manager first, so they are kept even when the views are already
        // unbound.
        BillingManager.getInstance().onProductsLoaded(productInfos);
        if (unbinder == null) return;
        subsPriceWeek.setText(BillingManager.getInstance().weekPrice);
        subsPriceMonth.setText(BillingManager.getInstance().monthPrice);
        subsPriceYear.setText(BillingManager.getInstance().yearPrice);
    }
}
