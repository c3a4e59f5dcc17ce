/*
 * Restores the launchpad controls and rewinds the record-button animation after recording.
 * showEditControls undoes RecordAnimationController.hideEditControls and reads the current kit
 * from KitFiles to choose between the share and how-to buttons. playReverseTransition reloads the
 * transition animation and, 100 ms later, turns looping off and sets progress to 0; it does not
 * start playback itself.
 */
package com.syvevia.superlaunchpad.event.recording;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.syvevia.superlaunchpad.kitcreation.KitFiles;
import com.syvevia.superlaunchpad.launchpad.Launchpad;
import com.syvevia.superlaunchpad.model.Kit;

public class RecordAnimationPlayer {

    Launchpad launchpad;
    LottieAnimationView animationView;

    public RecordAnimationPlayer (Launchpad launchpad, LottieAnimationView animationView) {
        this.launchpad = launchpad;
        this.animationView = animationView;
    }

    public void showEditControls () {
        // getCurrentKit has to return a kit here, because isUserKit is called on it without a null
        // check.
        Kit kit = KitFiles.getInstance().getCurrentKit();
        launchpad.btnMenu.setAlpha(1.f);
        launchpad.btnMenu.setClickable(true);
        launchpad.editKitbtn.setVisibility(View.VISIBLE);
        launchpad.changeSkinBtn.setVisibility(View.VISIBLE);
        // User kits get the share button and no how-to button; other kits get the reverse, so a
        // built-in kit shows how-to and hides share.
        launchpad.shareKitButton.setVisibility(kit.isUserKit() ? View.VISIBLE : View.GONE);
        launchpad.btnHowToPlay.setVisibility(kit.isUserKit() ? View.GONE : View.VISIBLE);
    }

    public void playReverseTransition () {
        animationView.setAnimation("bt_rec_transition.json");
        // loop(false) and the progress reset wait 100 ms after the transition file is set.
        animationView.postDelayed(new Runnable() {
            @Override
            public void run() {
                animationView.loop(false);
                animationView.setProgress(.0f);
            }
        }, 100);
    }

}
