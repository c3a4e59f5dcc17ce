/*
 * Drives the record-button Lottie animation and hides launchpad editing controls while recording.
 * The constructor registers one repeat listener on the animation view. startRecordTransition then
 * resets loopCount and plays the transition animation in a loop. On the first repeat, the listener
 * swaps in the recording animation and restarts it 100 ms later. Because loopCount is shared
 * between the listener and startRecordTransition, each new transition run re-arms that single
 * swap. hideEditControls works directly on the launchpad's public button fields.
 */
package com.syvevia.superlaunchpad.event.recording;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.syvevia.superlaunchpad.launchpad.Launchpad;

public class RecordAnimationController {

    Launchpad launchpad;
    LottieAnimationView animationView;
    /**
     * Repeats counted since the last startRecordTransition; only the value 1 triggers the swap, so
     * later repeats of the recording animation just keep incrementing it.
     */
    public int loopCount=0;

    public RecordAnimationController (Launchpad launchpad, LottieAnimationView animationView) {
        this.launchpad = launchpad;
        this.animationView = animationView;
        // The listener is attached once per controller here, and startRecordTransition depends on
        // it being present to move on to the recording animation.
        addLoopListener();
    }

    private void addLoopListener () {
        AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
            @Override public void onAnimationRepeat(Animator animation) {
                loopCount++;
                if (loopCount == 1) {
                    // The running transition is cancelled before its composition is replaced.
                    animationView.cancelAnimation();
                    animationView.setAnimation("bt_rec_animation.json");
                    // setProgress(0) and playAnimation() run 100 ms after setAnimation, not in the same pass.
                    animationView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animationView.setProgress(.0f);
                            animationView.playAnimation();
                        }
                    }, 100);
                }
            }
        };

        animationView.addAnimatorListener(animatorListener);
    }

    /**
     * Hides the edit, share, skin and how-to buttons, and halves the menu's alpha while making it
     * unclickable; RecordAnimationPlayer.showEditControls restores them.
     */
    public void hideEditControls () {
        launchpad.editKitbtn.setVisibility(View.GONE);
        launchpad.shareKitButton.setVisibility(View.GONE);
        launchpad.changeSkinBtn.setVisibility(View.GONE);
        launchpad.btnMenu.setAlpha(.5f);
        launchpad.btnMenu.setClickable(false);
        launchpad.btnHowToPlay.setVisibility(View.GONE);
    }

    public void startRecordTransition () {
        // Reset first, so the listener treats the next repeat as the first one again and swaps
        // animations.
        loopCount = 0;
        // Looping is needed so that onAnimationRepeat fires at the end of the transition; the full
        // 0 to 1 range clears any earlier min and max clipping.
        animationView.loop(true);
        animationView.setMinAndMaxProgress(.0f, 1.f);
        animationView.setAnimation("bt_rec_transition.json");
        animationView.playAnimation();
    }
}
