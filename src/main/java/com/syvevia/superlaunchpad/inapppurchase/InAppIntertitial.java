/*
 * Shows a full-screen promotion on the theme's background that loops three Lottie animations, each
 * paired with a matching headline. Every slide slides in, stays for about seven seconds, then
 * slides out, and the end of that exit animation starts the next slide. The pro button opens
 * SubscriptionActivity and closes this screen; the close button only closes it.
 */
package com.syvevia.superlaunchpad.inapppurchase;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.launchpad.ThemeManager;

public class InAppIntertitial extends AppCompatActivity implements View.OnClickListener
{

    LottieAnimationView lottieAnimation;
    /**
     * Slot 0 is filler so slides are numbered 1 to 3, the same indices used for titles.
     */
    private final String[] animationFiles = {"0", "animation_1.json", "animation_2.json", "animation_3.json"};
    TextView titleText;
    ImageButton closeButton;
    private LinearLayout proButton;

    private String[] titles;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app_intertitial);

        // Parallel to animationFiles: the headline at index i belongs to the animation at index i.
        titles = new String[]{"0", getString(R.string.app_screen_subscribe_remove_all_ads), getString(R.string.app_screen_subscribe_unlimited_animations), getString(R.string.app_screen_subscribe_unlock_all_skins)};

        bindViews();
        cycleAnimations();
    }


    private void bindViews() {

        lottieAnimation = findViewById(R.id.inter_ad_lottie);
        LottieAnimationView textLottie = findViewById(R.id.inter_ad_text_lootie);
        titleText = findViewById(R.id.inter_ad_title);
        closeButton = findViewById(R.id.inter_ad_close);
        closeButton.setOnClickListener(this);

        ThemeManager manager = ThemeManager.getInstance();
        LinearLayout bg = findViewById(R.id.bg_intertitials);
        bg.setBackground(getResources().getDrawable(manager.getBackground()));

        proButton = findViewById(R.id.bt_go_pro);
        proButton.setOnClickListener(this);

    }


    /**
     * Current slide, kept in 1..3 by the wrap check in cycleAnimations.
     */
    private int animationIndex = 1;

    private void loadAnimation(String animationName) {
        // Stops the running animation before swapping files so the new one starts from its
        // beginning.
        lottieAnimation.cancelAnimation();
        lottieAnimation.setAnimation(animationName);
        lottieAnimation.playAnimation();
    }

    private void cycleAnimations() {

        // E.g. after slide 3 the exit handler raises the index to 4, which wraps back to 1.
        if (animationIndex > 3) animationIndex = 1;

        loadAnimation(animationFiles[animationIndex]);

        titleText.setText(titles[animationIndex]);

        YoYo.with(Techniques.SlideInRight)
                .duration(500)
                .playOn(lottieAnimation);

        // Posted on the view itself; the exit animation's end callback advances the index and
        // recurses, so the loop keeps going as long as animations complete.
        lottieAnimation.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            YoYo.with(Techniques.SlideOutLeft)
                                                    .duration(500)
                                                    .withListener(new Animator.AnimatorListener() {
                                                        @Override
                                                        public void onAnimationStart(Animator animation) {

                                                        }

                                                        @Override
                                                        public void onAnimationEnd(Animator animation) {
                                                            animationIndex++;
                                                            cycleAnimations();
                                                        }

                                                        @Override
                                                        public void onAnimationCancel(Animator animation) {

                                                        }

                                                        @Override
                                                        public void onAnimationRepeat(Animator animation) {

                                                        }
                                                    })
                                                    .playOn(lottieAnimation);
                                        }
                                    }
                , 7000);
    }


    @Override
    public void onClick(View v) {

        int id = v.getId();

        // Finishing after starting the subscription screen means Back from there skips this
        // screen.
        if (id == proButton.getId()) {

            startActivity(new Intent(InAppIntertitial.this, SubscriptionActivity.class));
            finish();

        }

        if (id == closeButton.getId()) {
            finish();
        }
    }

}
