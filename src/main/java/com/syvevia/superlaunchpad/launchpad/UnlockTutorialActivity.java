/*
 * Offers three ways out of the tutorial screen: watch a rewarded ad, open SubscriptionActivity, or
 * close. ButterKnife binds the views and click methods after the layout is set. A callback
 * registered on the shared AdManagerHuawei makes the watch button usable once an ad loads while
 * the screen is started. It records a finished reward, and when the ad closes it finishes with
 * RESULT_OK only if the reward was earned. onDestroy unbinds the views and clears the callback.
 */
package com.syvevia.superlaunchpad.launchpad;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syvevia.superlaunchpad.analytics.AnalyticsTracker;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.inapppurchase.SubscriptionActivity;
import com.syvevia.superlaunchpad.managers.AdsHuawei.AdManagerHuawei;
import com.syvevia.superlaunchpad.managers.AdsHuawei.RewardCallback;

public class UnlockTutorialActivity  extends AppCompatActivity {

    Unbinder unbinder;
    /**
     * Set by onRewarded and read when the ad closes to choose the result.
     */
    boolean rewardCompleted;
    /**
     * True only between onStart and onStop; it starts as false, so unboxing it in the callback
     * cannot hit null.
     */
    Boolean isStarted = false;
    LinearLayout btnWatchReward;
    ConstraintLayout rootparent;

    public void clickBecomePro(){
        Intent i = new Intent(this, SubscriptionActivity.class);
        startActivity(i);
    }

    public void close(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_unlock_tutorial);
        // Must follow setContentView, because it fills btnWatchReward and rootparent, and the next
        // line already uses rootparent.
        unbinder = ButterKnife.bind(this);
        rootparent.setBackground(getResources().getDrawable(ThemeManager.getInstance().getBackground()));
        AdManagerHuawei.getInstance().setCallback(new RewardCallback() {
            @Override
            public void onRewardLoaded() {
                // A load reported while the screen is stopped does not make the button usable.
                if(isStarted){
                    btnWatchReward.setClickable(true);
                    btnWatchReward.setAlpha(1);
                }
            }

            @Override
            public void onRewarded() {
                String message = "onRewardedCompleted() called " + rewardCompleted;
                rewardCompleted = true;
            }

            @Override
            public void onRewardFailed(int errorCode) {
                String message = "onRewardedLoadFail() called with: i = [" + errorCode + "]";
            }

            @Override
            public void onRewardClosed() {
                String message = "onRewardedClosed() called" + rewardCompleted;
                // Closing the ad without a reward still finishes, leaving the default canceled
                // result.
                if (rewardCompleted) {
                    AnalyticsTracker.getInstance().trackRewardedCompleted();
                    setResult(RESULT_OK);
                }
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unbinding clears the bound fields and click listeners; a second unbind would throw.
        unbinder.unbind();
        super.onDestroy();
        AdManagerHuawei.getInstance().clearCallback();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;

    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;

    }

    /**
     * Reached from the watch button's listener set up by the binding class.
     */
    public void watchRewardVideoClick() {
        AdManagerHuawei.getInstance().showRewardAd();
    }
}
