/*
 * Shows the skins in a scrolling picker and returns the chosen skin to the caller, or starts a
 * purchase for a paid skin that is still locked. The picker shows unlockedSkins, a copy of the
 * shared skin list without paid skins that have no price. Each change of the centred item
 * recolours the background, the image and the status bar for that skin. A tap on a skin that can
 * be used posts a ProductQuantity event, which this activity receives itself on the main thread;
 * it answers with RESULT_OK and the skin's order as "skin". Purchase results come back through
 * onActivityResult, and loaded products and owned purchases come back through the IapHost
 * callbacks; all of them are passed on to the shared BillingManager.
 */
package com.syvevia.superlaunchpad.launchpad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.syvevia.superlaunchpad.analytics.AnalyticsTracker;
import com.syvevia.superlaunchpad.billing.callback2.IapHost;
import com.syvevia.superlaunchpad.billing.callback2.PurchasePresenter;
import com.syvevia.superlaunchpad.billing.iap.AppUtils;
import com.syvevia.superlaunchpad.event.ProductQuantity;
import com.syvevia.superlaunchpad.inapppurchase.BillingManager;
import com.syvevia.superlaunchpad.inapppurchase.Skin;
import com.syvevia.superlaunchpad.inapppurchase.SkinManager;
import com.syvevia.superlaunchpad.huawei.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.Pivot;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SkinSelectionActivity extends AppCompatActivity implements SkinAdapter.OnSkinClickListener,View.OnClickListener, IapHost {


    /**
     * Refers to the same list object that SkinManager holds, so it is read here but never changed.
     */
    private List<Skin> skins = SkinManager.getInstance().skins;
    private List<Skin> unlockedSkins;
    /**
     * position is a skin index (order minus one) into ThemeManager.statusBarColors.
     * setStatusBarColor exists only from Lollipop on, and the bar colour is drawn only with
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
     */
    private void applyStatusBarColor(int position) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(ThemeManager.statusBarColors[position]));
        }
    }


    public SkinSelectionActivity() {
        // A separate ArrayList, so the filtering in onCreate removes entries without touching
        // SkinManager's list.
        unlockedSkins = new ArrayList(SkinManager.getInstance().skins);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 4002 is the purchase flow. A null Intent returns before parsing,
            // because parsePurchaseResultInfoFromIntent needs the result data.
            case 4002:
                if (data == null) {
                    return;
                }
                PurchaseResultInfo result = Iap.getIapClient(this).parsePurchaseResultInfoFromIntent(data);
            switch (result.getReturnCode()) {
                case OrderStatusCode.ORDER_STATE_SUCCESS:
                    // pay success
                    BillingManager.getInstance().refreshOwnedPurchases();
                    break;
                case OrderStatusCode.ORDER_PRODUCT_OWNED:
                    // the product is owned, check deliver
                    BillingManager.getInstance().checkOwnedPurchases();
                    break;
                // A cancelled order only shows a toast; any other return code is ignored.
                case OrderStatusCode.ORDER_STATE_CANCEL:
                    AppUtils.showToast(this, "Order has been canceled!");
                    break;
                default:
                    break;
            }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // overridePendingTransition right after finish sets the animation for this screen's exit;
        // onClick uses the same pair.
        finish();
        overridePendingTransition(R.anim.activity_animation_enter, R.anim.activity_animation_exit);
    }

    @Override
    public void onClick(View view) {
        // In this class the listener is set only on the back button, so any click reaching here
        // closes the picker.
        finish();
        overridePendingTransition(R.anim.activity_animation_enter, R.anim.activity_animation_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before the layout is built means onMessageEvent is live by the time the user
        // can tap a skin; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Called before setContentView so that the inflated layout uses the current theme's style.
        setTheme(ThemeManager.getInstance().getThemeStyle());
        setContentView(R.layout.activity_skin_selection);

        final DiscreteScrollView itemPicker = findViewById(R.id.picker);
        // The loop walks the shared list but removes from the separate unlockedSkins, so removing
        // while iterating never touches the iterator's own list.
        Iterator<Skin> it = skins.iterator();
        // hide skins that require a purchase but have no price
        while (it.hasNext()) {
            Skin s = it.next();
            boolean isChecked = s.requiresPurchase & s.price == null;
            if (isChecked)
                unlockedSkins.remove(s);
        }
        // The adapter is given the filtered list, so every position it reports indexes
        // unlockedSkins, not skins.
        SkinAdapter customSkinPickerAdapter = new SkinAdapter(this, unlockedSkins);
        final RelativeLayout backgroundLayout = findViewById(R.id.bg_skin_selection);

        // The starting background comes from the current theme; later changes come from the
        // item-changed listener.
        backgroundLayout.setBackground(getResources().getDrawable(ThemeManager.getInstance().getBackground()));
        final ImageView backgroundImage = findViewById(R.id.v1);
        backgroundImage.setImageResource(ThemeManager.getInstance().getBackground());
        itemPicker.setAdapter(customSkinPickerAdapter);
        customSkinPickerAdapter.setOnSkinClickListener(this);


        // scales the centered item to 105% and the side items to 80%,
        // pivoting at the bottom center
        ScaleTransformer.Builder options = new ScaleTransformer.Builder();
        options.setMaxScale(1.05f);
        options.setMinScale(0.8f);
        options.setPivotX(Pivot.X.CENTER);
        options.setPivotY(Pivot.Y.BOTTOM);
        itemPicker.setItemTransformer(options.build());
        itemPicker.setSlideOnFling(true);
        // themeIndex is one-based, like Skin.order and the "skin" result; the picker shows only
        // unlockedSkins, so it scrolls to the current skin's place there (the first if hidden).
        itemPicker.scrollToPosition(Math.max(0, unlockedSkins.indexOf(skins.get(ThemeManager.themeIndex-1))));
        itemPicker.addOnItemChangedListener(new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
            @Override
            public void onCurrentItemChanged(RecyclerView.ViewHolder currentItemHolder, int newCurrent) {
                // bgGradientIds and statusBarColors are indexed by the skin's order - 1, not by
                // the position in the filtered picker.
                int skinIndex = Integer.parseInt(unlockedSkins.get(newCurrent).order) - 1;
                // Example: if one earlier skin was hidden, the skin with order "3" sits at picker
                // position 1, so skinIndex is 2. A non-numeric order makes parseInt throw.
                backgroundLayout.setBackground(getResources().getDrawable(ThemeManager.bgGradientIds[skinIndex]));
                applyStatusBarColor(skinIndex);

                // The layout background switches at once, while the image fades out and back in to
                // the same gradient.
                setImageWithFade(SkinSelectionActivity.this, backgroundImage, ThemeManager.bgGradientIds[skinIndex]);
            }
        });

        ImageButton backButton = findViewById(R.id.skin_back);
        backButton.setOnClickListener(this);
        // The new presenter replaces whatever presenter the shared BillingManager held, with this
        // activity as its host, so loaded products arrive in onProductsLoaded below.
        List<String> list = Arrays.asList(BillingManager.getInstance().subscriptionIds);
        BillingManager.getInstance().subscriptionQuery = new PurchasePresenter(this);
        BillingManager.getInstance().subscriptionQuery.loadProducts(list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fires for any ProductQuantity posted on the default bus while registered, including the one
     * onItemClick posts. It returns the skin's one-based order as "skin" and finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProductQuantity em) {
        AnalyticsTracker.getInstance().trackSkinChanged(em.product);
        Intent data = new Intent();
        data.putExtra("skin", em.skinOrder);
        // RESULT_OK with the "skin" extra is what the caller gets back; back and close paths
        // finish without setting a result.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // position is in the filtered list the adapter shows
        Skin s = unlockedSkins.get(position);
        // selectedSkin changes only for skins SkinManager reports as accessible; the branch below
        // is decided on its own.
        if(SkinManager.getInstance().isSkinAccessible(s)){
            SkinManager.getInstance().selectedSkin = s;
        }
        // A paid skin that is still locked starts the purchase and leaves the picker open.
        // Otherwise the posted event reaches onMessageEvent, e.g. order "4" returns skin 4 and
        // closes.
        if (s.requiresPurchase & !s.isUnlocked()) {
            BillingManager.getInstance().launchPurchase(s,this);
        } else {
            EventBus.getDefault().post(new ProductQuantity(s, Integer.parseInt(s.order)));
        }
    }


    /**
     * Fades the view out, swaps in resId only when the fade-out ends, then fades it back in, so
     * the image never changes in the middle of a visible frame.
     */
    public static void setImageWithFade(Context context, final ImageView imageView, final int resId) {

        Animation fadeOut = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
        final Animation fadeIn = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);

        fadeOut.setAnimationListener(new Animation.AnimationListener() {

            @Override public void onAnimationStart(Animation arg0) {}
            @Override public void onAnimationRepeat(Animation animation) {}

            @Override public void onAnimationEnd(Animation arg0) {
                imageView.setImageResource(resId);
                fadeIn.setAnimationListener(new Animation.AnimationListener() {

                    @Override public void onAnimationStart(Animation arg0) {}
                    @Override public void onAnimationRepeat(Animation arg0) {}
                    @Override public void onAnimationEnd(Animation arg0) {}
                });
                imageView.startAnimation(fadeIn);
            }
        });
        imageView.startAnimation(fadeOut);
    }

    @Override
    public void onProductsLoaded(List<ProductInfo> productList) {
        // The presenter reports to this host, and the host passes the results straight on to the
        // shared BillingManager, which does the handling.
        BillingManager.getInstance().onProductsLoaded(productList);
    }

    @Override
    public void onOwnedPurchases(OwnedPurchasesResult result) {
        BillingManager.getInstance().onOwnedPurchases(result);
    }

    @Override
    public Activity getActivity() {
        // The IapHost accessors return this activity both as Activity and as Context, so the
        // presenter can start flows from it.
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
