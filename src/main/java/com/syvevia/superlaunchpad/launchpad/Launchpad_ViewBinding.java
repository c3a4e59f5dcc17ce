/*
 * Butter Knife binding for Launchpad: the constructor finds each view in source and assigns it to
 * a field of target. For clickable views it also attaches a debouncing listener that calls a
 * target method. These views are kept in fields here so unbind can detach their listeners after
 * clearing every target field. Required lookups fail with an exception quoting their description
 * string when a view is absent or of the wrong type, so the layout must contain every id used.
 */
package com.syvevia.superlaunchpad.launchpad;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.syvevia.superlaunchpad.huawei.R;

public class Launchpad_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind nulls it, which is how a second unbind call is
     * detected.
     */
    private Launchpad target;

    /**
     * Clickable views are kept apart from the target fields because unbind clears those fields
     * first and still needs these views to remove their listeners.
     */
    private View howToPlayView;
    private View shareKitView;
    private View changeSkinView;
    private View editKitView;
    private View menuView;
    private View recordView;

    /**
     * One view per page button, ib_page0 to ib_page7, each wired to its own setter.
     */
    private View page0View;
    private View page1View;
    private View page2View;
    private View page3View;
    private View page4View;
    private View page5View;
    private View page6View;
    private View page7View;

    /**
     * tutorialView has no matching field on target; this is the only reference kept to the
     * clickTutorial button.
     */
    private View exitTutorialView;
    private View cancelDownloadView;
    private View tutorialView;

    /**
     * source is the root searched for the ids. Every lookup runs in this constructor, so target's
     * fields are set before it returns.
     */
    public Launchpad_ViewBinding(Launchpad target, View source) {
        this.target = target;

        // Views without click handlers are bound by findRequiredViewAsType, which looks the view
        // up and checks its class in one call.
        target.parentRootView = Utils.findRequiredViewAsType(source, R.id.parent_main_launchpad, "field 'parentRootView'", RelativeLayout.class);
        target.parentLaunchpad = Utils.findRequiredViewAsType(source, R.id.ll_bg_launchpad, "field 'parentLaunchpad'", LinearLayout.class);
        target.kitName = Utils.findRequiredViewAsType(source, R.id.lp_kitname, "field 'kitName'",
                TextView.class);
        target.kitTitle = Utils.findRequiredViewAsType(source, R.id.lp_songname, "field 'kitTitle'", TextView.class);
        target.kitSubtitle = Utils.findRequiredViewAsType(source, R.id.ins, "field 'kitSubtitle'", TextView.class);
        target.parentLottieView = Utils.findRequiredViewAsType(source, R.id.launchpad_loadingConstrain, "field 'parentLottieView'", ConstraintLayout.class);
        target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottieAnimationView, "field 'lottieAnimationView'", LottieAnimationView.class);


        // Reused for each clickable view: it is found once, cast into the field, stored here, then
        // given its listener.
        View view;
        // The description string appears only in the error raised when the id is missing; it names
        // both the field and the click method.
        view = Utils.findRequiredView(source, R.id.id_how_to_play, "field 'btnHowToPlay' and method 'openHowToPlay'");
        // castView checks the found view against ImageButton before the assignment.
        target.btnHowToPlay = Utils.castView(view, R.id.id_how_to_play, "field 'btnHowToPlay'", ImageButton.class);
        howToPlayView = view;
        // DebouncingOnClickListener lets one click through and ignores the rest until it is
        // re-enabled on a later main-thread pass, so a quick double tap calls openHowToPlay once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.openHowToPlay();
            }
        });

        // The share, skin, edit, menu and record buttons follow the same find, cast, store and
        // listen steps.
        view = Utils.findRequiredView(source, R.id.id_share_kit, "field 'shareKitButton' and method 'openShareKit'");
        target.shareKitButton = Utils.castView(view, R.id.id_share_kit, "field 'shareKitButton'", ImageButton.class);
        shareKitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.openShareKit();
            }
        });

        view = Utils.findRequiredView(source, R.id.id_change_skin, "field 'changeSkinBtn' and method 'openSelectSkinActivity'");
        target.changeSkinBtn = Utils.castView(view, R.id.id_change_skin, "field 'changeSkinBtn'", ImageButton.class);
        changeSkinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.openSelectSkinActivity();
            }
        });

        view = Utils.findRequiredView(source, R.id.id_edit, "field 'editKitbtn' and method 'openEditKit'");
        target.editKitbtn = Utils.castView(view, R.id.id_edit, "field 'editKitbtn'", ImageButton.class);
        editKitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.openEditKit();
            }
        });

        view = Utils.findRequiredView(source, R.id.id_menu, "field 'btnMenu' and method 'openMainTabActivity'");
        target.btnMenu = Utils.castView(view, R.id.id_menu, "field 'btnMenu'", ImageButton.class);
        menuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.openMainTabActivity();
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_record_btn, "field 'recordBtn' and method 'onClickRecord'");
        // The record control is a RelativeLayout, so the whole container takes the click rather
        // than an inner button.
        target.recordBtn = Utils.castView(view, R.id.rl_record_btn, "field 'recordBtn'", RelativeLayout.class);
        recordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClickRecord();
            }
        });

        // The record animation view is bound as a field only; onClickRecord on the container is
        // what reacts to taps.
        target.lottieRecord = Utils.findRequiredViewAsType(source, R.id.lottie_record_anim, "field 'lottieRecord'", LottieAnimationView.class);

        // Page buttons 0 to 7 are bound the same way; each calls a separate no-argument setter
        // instead of passing an index.
        view = Utils.findRequiredView(source, R.id.ib_page0, "field 'page0' and method 'setPage0'");
        target.page0 = Utils.castView(view, R.id.ib_page0, "field 'page0'", ImageButton.class);
        page0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.setPage0();
            }
        });

        view = Utils.findRequiredView(source, R.id.ib_page1, "field 'page1' and method 'setPage1'");
        target.page1 = Utils.castView(view, R.id.ib_page1, "field 'page1'", ImageButton.class);
        page1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.setPage1();
            }
        });

        view = Utils.findRequiredView(source, R.id.ib_page2, "field 'page2' and method 'setPage2'");
        target.page2 = Utils.castView(view, R.id.ib_page2, "field 'page2'", ImageButton.class);
        page2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.setPage2();
            }
        });

        view = Utils.findRequiredView(source, R.id.ib_page3, "field 'page3' and method 'setPage3'");
        target.page3 = Utils.castView(view, R.id.ib_page3, "field 'page3'", ImageButton.class);
        page3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.setPage3();
            }
        });

        view = Utils.findRequiredView(source, R.id.ib_page4, "field 'page4' and method 'setPage4'");
        target.page4 = Utils.castView(view, R.id.ib_page4, "field 'page4'", ImageButton.class);
        page4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.setPage4();
            }
        });

        view = Utils.findRequiredView(source, R.id.ib_page5, "field 'page5' and method 'setPage5'");
        target.page5 = Utils.castView(view, R.id.ib_page5, "field 'page5'", ImageButton.class);
        page5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.setPage5();
            }
        });

        view = Utils.findRequiredView(source, R.id.ib_page6, "field 'page6' and method 'setPage6'");
        target.page6 = Utils.castView(view, R.id.ib_page6, "field 'page6'", ImageButton.class);
        page6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.setPage6();
            }
        });

        view = Utils.findRequiredView(source, R.id.ib_page7, "field 'page7' and method 'setPage7'");
        target.page7 = Utils.castView(view, R.id.ib_page7, "field 'page7'", ImageButton.class);
        page7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.setPage7();
            }
        });

        // Exit button of the tutorial mode, calling clickExitTutorial.
        view = Utils.findRequiredView(source, R.id.ib_exit_tutorial, "field 'btnQuitTutorial' and method 'clickExitTutorial'");
        target.btnQuitTutorial = Utils.castView(view, R.id.ib_exit_tutorial, "field 'btnQuitTutorial'", ImageButton.class);
        exitTutorialView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.clickExitTutorial();
            }
        });

        // The tutorial seek bar, container and lock icon get fields but no listeners here; any
        // seek bar listener must be set by other code.
        target.seekBarTutorial = Utils.findRequiredViewAsType(source, R.id.seekbar_tutorial, "field 'seekBarTutorial'", SeekBar.class);
        target.btnTutorial = Utils.findRequiredViewAsType(source, R.id.rl_icon_tutorial, "field 'btnTutorial'", RelativeLayout.class);
        target.tutorialLock = Utils.findRequiredViewAsType(source, R.id.ib_lock, "field 'tutorialLock'", ImageView.class);



        // The cancel control is a plain Button, so castView checks against Button rather than
        // ImageButton.
        view = Utils.findRequiredView(source, R.id.button_cancel, "field 'buttonCancelDownload' and method 'clickButtonCancel'");
        target.buttonCancelDownload = Utils.castView(view, R.id.button_cancel, "field 'buttonCancelDownload'", Button.class);
        cancelDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.clickButtonCancel();
            }
        });

        // Bound for its click only: the description names a method and no field, so nothing on
        // target is assigned.
        view = Utils.findRequiredView(source, R.id.ib_tutorial, "method 'clickTutorial'");
        tutorialView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.clickTutorial();
            }
        });
    }

    /**
     * Clears target fields first, then listeners, so a later click cannot call into target.
     */
    @Override
    public void unbind() {
        Launchpad target = this.target;
        // A second unbind finds target null and throws, since every field below would already be
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest so the guard above trips on any later call.
        this.target = null;

        // Every field set by the constructor is nulled, including those without listeners, so the
        // activity drops its view references.
        target.parentRootView = null;
        target.parentLaunchpad = null;
        target.kitName = null;
        target.kitTitle = null;
        target.kitSubtitle = null;
        target.parentLottieView = null;
        target.lottieAnimationView = null;
        target.btnHowToPlay = null;
        target.shareKitButton = null;
        target.changeSkinBtn = null;
        target.editKitbtn = null;
        target.btnMenu = null;
        target.recordBtn = null;
        target.lottieRecord = null;

        target.page0 = null;
        target.page1 = null;
        target.page2 = null;
        target.page3 = null;
        target.page4 = null;
        target.page5 = null;
        target.page6 = null;
        target.page7 = null;

        target.btnQuitTutorial = null;
        target.seekBarTutorial = null;
        target.btnTutorial = null;
        target.tutorialLock = null;
        target.buttonCancelDownload = null;


        // Each kept view loses its listener before the reference is dropped; the anonymous
        // listeners capture target, so leaving them would keep it reachable from the views.
        howToPlayView.setOnClickListener(null);
        howToPlayView = null;

        shareKitView.setOnClickListener(null);
        shareKitView = null;

        changeSkinView.setOnClickListener(null);
        changeSkinView = null;

        editKitView.setOnClickListener(null);
        editKitView = null;

        menuView.setOnClickListener(null);
        menuView = null;

        recordView.setOnClickListener(null);
        recordView = null;

        page0View.setOnClickListener(null);
        page0View = null;

        page1View.setOnClickListener(null);
        page1View = null;

        page2View.setOnClickListener(null);
        page2View = null;

        page3View.setOnClickListener(null);
        page3View = null;

        page4View.setOnClickListener(null);
        page4View = null;

        page5View.setOnClickListener(null);
        page5View = null;

        page6View.setOnClickListener(null);
        page6View = null;

        page7View.setOnClickListener(null);
        page7View = null;

        exitTutorialView.setOnClickListener(null);
        exitTutorialView = null;

        cancelDownloadView.setOnClickListener(null);
        cancelDownloadView = null;

        // Last of the click views; after this the binding holds no view and no target.
        tutorialView.setOnClickListener(null);
        tutorialView = null;
    }
}
