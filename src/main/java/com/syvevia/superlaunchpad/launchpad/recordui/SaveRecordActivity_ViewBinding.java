/*
 * Generated ButterKnife binding for SaveRecordActivity. The constructor looks up every required
 * view in the layout and assigns it to the activity's package-visible fields. It also attaches
 * debounced click listeners that call the activity's play, save, share, tutorial, close and cancel
 * methods. The clickable views are kept in fields of this class, so unbind can remove their
 * listeners after it nulls the activity's fields. unbind may run only once; a second call throws.
 */
package com.syvevia.superlaunchpad.launchpad.recordui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.talleswaveform.MarkerView;
import com.syvevia.superlaunchpad.talleswaveform.WaveFormView;

public class SaveRecordActivity_ViewBinding implements Unbinder
{
    private SaveRecordActivity target;
    /**
     * Each stored view is one that got a click listener, kept only so unbind can detach it.
     */
    private View closeView;
    private View tutorialView;
    private View playView;
    private View saveShareView;
    private View saveOnlyView;
    private View cancelView;

    public SaveRecordActivity_ViewBinding(final SaveRecordActivity target, View source)
    {
        this.target = target;
        // Each required lookup throws if the id is missing from the layout or the view has another
        // type, so a layout change shows up when the screen opens.
        target.waveFormView = Utils.findRequiredViewAsType(source, R.id.wave_form_view, "field 'waveFormView'", WaveFormView.class);
        target.mEndMarker = Utils.findRequiredViewAsType(source, R.id.endmarker, "field 'mEndMarker'", MarkerView.class);
        target.mStartMarker = Utils.findRequiredViewAsType(source, R.id.startmarker, "field 'mStartMarker'", MarkerView.class);
        target.mLineStartMaker = Utils.findRequiredViewAsType(source, R.id.iv_line_start_maker, "field 'mLineStartMaker'", ImageView.class);
        target.mCursorView = Utils.findRequiredViewAsType(source, R.id.iv_cursor, "field 'mCursorView'", ImageView.class);
        target.mSelectionStartView = Utils.findRequiredViewAsType(source, R.id.iv_selection_start_view, "field 'mSelectionStartView'", ImageView.class);
        target.mSelectionEndView = Utils.findRequiredViewAsType(source, R.id.iv_selection_end_view, "field 'mSelectionEndView'", ImageView.class);
        // One lookup serves two purposes: the view is cast into mPlayButton and is also the target
        // of the play click.
        View view = Utils.findRequiredView(source, R.id.ib_play_record, "field 'mPlayButton' and method 'previewPlayRecord'");
        target.mPlayButton = Utils.castView(view, R.id.ib_play_record, "field 'mPlayButton'", ImageButton.class);
        this.playView = view;
        // Debouncing drops a tap that comes right after another, so one quick double tap does not
        // start and then pause the preview.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.previewPlayRecord();
            }
        });
        target.editText_name = Utils.findRequiredViewAsType(source, R.id.et_record_name, "field 'editText_name'", EditText.class);
        target.tv_audioLength = Utils.findRequiredViewAsType(source, R.id.tv_audiolength, "field 'tv_audioLength'", TextView.class);
        target.parentSaveRecord = Utils.findRequiredViewAsType(source, R.id.parent_ll_saverecord, "field 'parentSaveRecord'", LinearLayout.class);
        // Bound as a field and as a click target. The activity hides this view in onCreate, so the
        // tutorial save is not reachable by touch while it stays hidden.
        view = Utils.findRequiredView(source, R.id.rv_save_tutorial_record, "field 'rvSaveTutorial' and method 'saveTutorialSequence'");
        target.rvSaveTutorial = Utils.castView(view, R.id.rv_save_tutorial_record, "field 'rvSaveTutorial'", RelativeLayout.class);
        this.tutorialView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saveTutorialSequence();
            }
        });
        // These views get only a click handler and no field, so a second local variable is reused
        // for them.
        View view2 = Utils.findRequiredView(source, R.id.rv_save_share_record, "method 'saveAndShare'");
        this.saveShareView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saveAndShare();
            }
        });
        // Save without sharing; the activity closes itself after a successful save.
        view2 = Utils.findRequiredView(source, R.id.rv_saveonly_record, "method 'saveRecorded'");
        this.saveOnlyView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saveRecorded();
            }
        });
        // The close and cancel views both end up calling finish in the activity.
        view2 = Utils.findRequiredView(source, R.id.ib_close_recordpreview, "method 'close'");
        this.closeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
        view2 = Utils.findRequiredView(source, R.id.tv_cancel_record, "method 'cancel'");
        this.cancelView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel();
            }
        });
    }

    @Override
    public void unbind()
    {
        SaveRecordActivity target = this.target;
        if (target != null) {
            // Clears target first, so a second unbind call reaches the exception instead of
            // running again.
            this.target = null;
            target.waveFormView = null;
            target.mEndMarker = null;
            target.mStartMarker = null;
            target.mLineStartMaker = null;
            target.mCursorView = null;
            target.mSelectionStartView = null;
            target.mSelectionEndView = null;
            target.mPlayButton = null;
            target.editText_name = null;
            target.tv_audioLength = null;
            target.parentSaveRecord = null;
            target.rvSaveTutorial = null;
            // Listeners are removed before the view references are dropped, so the views no longer
            // hold references back to the activity.
            this.playView.setOnClickListener(null);
            this.playView = null;
            this.tutorialView.setOnClickListener(null);
            this.tutorialView = null;
            this.saveShareView.setOnClickListener(null);
            this.saveShareView = null;
            this.saveOnlyView.setOnClickListener(null);
            this.saveOnlyView = null;
            this.closeView.setOnClickListener(null);
            this.closeView = null;
            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
