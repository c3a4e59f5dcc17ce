/*
 * Connects an AudioEditing instance to the views of an inflated layout: the constructor finds each
 * required view by id, casts it to the field's type and stores it in the target, and for the ten
 * clickable views also installs a listener that calls the matching click method. unbind undoes
 * this once, clearing the target's view fields and removing every listener. The layout must
 * already be inflated when the constructor runs, and the target's view fields are null after
 * unbind.
 */
package com.syvevia.superlaunchpad.kitcreation.fragments.audiocrop;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.talleswaveform.MarkerView;
import com.syvevia.superlaunchpad.talleswaveform.WaveFormView;

public class AudioEditing_ViewBinding implements Unbinder {
  private AudioEditing target;

  /**
   * Each view* field keeps a clickable view only so unbind can detach its listener; the target's
   * own field for the same view is cleared separately.
   */
  private View viewCrop;

  private View viewLoop;

  private View viewPlay;

  private View viewDelete;

  private View viewPink;

  private View viewOrange;

  private View viewGreen;

  private View viewBlue;

  private View viewSave;

  private View viewBack;

  /**
   * If any id is missing from source, or a view is of the wrong class, construction fails and the
   * description string, naming the field and method, appears in the error.
   */
  public AudioEditing_ViewBinding(final AudioEditing target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edit_Crop, "field 'btnCrop' and method 'clickCrop'");
    target.btnCrop = Utils.castView(view, R.id.edit_Crop, "field 'btnCrop'", ImageButton.class);
    viewCrop = view;
    // The debouncing listener drops a tap that arrives before a previous debounced click has been
    // handled, so a quick double tap runs clickCrop once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCrop();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_Loop, "field 'btnLoop' and method 'clickLoop'");
    target.btnLoop = Utils.castView(view, R.id.edit_Loop, "field 'btnLoop'", ImageButton.class);
    viewLoop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLoop();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_Play, "field 'btnPlay' and method 'clickPlay'");
    target.btnPlay = Utils.castView(view, R.id.edit_Play, "field 'btnPlay'", ImageButton.class);
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPlay();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_Delete, "field 'btnDelete' and method 'clickDelete'");
    target.btnDelete = Utils.castView(view, R.id.edit_Delete, "field 'btnDelete'", ImageButton.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_PadColor_Pink, "field 'btnPink' and method 'clickPink'");
    target.btnPink = Utils.castView(view, R.id.edit_PadColor_Pink, "field 'btnPink'", ImageButton.class);
    viewPink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPink();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_PadColor_Orange, "field 'btnOrange' and method 'clickOrange'");
    target.btnOrange = Utils.castView(view, R.id.edit_PadColor_Orange, "field 'btnOrange'", ImageButton.class);
    viewOrange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOrange();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_PadColor_Green, "field 'btnGreen' and method 'clickGreen'");
    target.btnGreen = Utils.castView(view, R.id.edit_PadColor_Green, "field 'btnGreen'", ImageButton.class);
    viewGreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGreen();
      }
    });
    // The field and method stems differ here (btnBlueLoop, clickBlue); both are members of
    // AudioEditing used directly, so renaming either there needs the same change here.
    view = Utils.findRequiredView(source, R.id.edit_PadColor_blue, "field 'btnBlueLoop' and method 'clickBlue'");
    target.btnBlueLoop = Utils.castView(view, R.id.edit_PadColor_blue, "field 'btnBlueLoop'", ImageButton.class);
    viewBlue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBlue();
      }
    });
    // These eight views get only a typed lookup and no listener; a view of another class fails the
    // cast with an error naming the field.
    target.mSaveText = Utils.findRequiredViewAsType(source, R.id.edit_saveText, "field 'mSaveText'", TextView.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'mAnimationView'", LottieAnimationView.class);
    target.waveFormView = Utils.findRequiredViewAsType(source, R.id.wave_form_view, "field 'waveFormView'", WaveFormView.class);
    target.mEndMarker = Utils.findRequiredViewAsType(source, R.id.endmarker, "field 'mEndMarker'", MarkerView.class);
    target.mStartMarker = Utils.findRequiredViewAsType(source, R.id.startmarker, "field 'mStartMarker'", MarkerView.class);
    target.mCursorView = Utils.findRequiredViewAsType(source, R.id.iv_cursor, "field 'mCursorView'", ImageView.class);
    target.mMarkerBorderStart = Utils.findRequiredViewAsType(source, R.id.markerBorderStart, "field 'mMarkerBorderStart'", ImageView.class);
    target.mMarkerBorderEnd = Utils.findRequiredViewAsType(source, R.id.markerBorderEnd, "field 'mMarkerBorderEnd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.edit_save, "field 'btnSave' and method 'clickSave'");
    // The save target is a RelativeLayout, not a button, so the whole layout takes the tap.
    target.btnSave = Utils.castView(view, R.id.edit_save, "field 'btnSave'", RelativeLayout.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'btnBack' and method 'clickBack'");
    target.btnBack = Utils.castView(view, R.id.back, "field 'btnBack'", ImageButton.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
    // Both holders are bound without listeners, like the lookups above.
    target.selectedSegment = Utils.findRequiredViewAsType(source, R.id.wave_form_view_selected_segment, "field 'selectedSegment'", RelativeLayout.class);
    target.waveformHolder = Utils.findRequiredViewAsType(source, R.id.waveformholder, "field 'waveformHolder'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind fail fast with
    // IllegalStateException instead of touching cleared fields.
    AudioEditing target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields lets the layout be garbage collected while the AudioEditing
    // instance itself may live on.
    target.btnCrop = null;
    target.btnLoop = null;
    target.btnPlay = null;
    target.btnDelete = null;
    target.btnPink = null;
    target.btnOrange = null;
    target.btnGreen = null;
    target.btnBlueLoop = null;
    target.mSaveText = null;
    target.mAnimationView = null;
    target.waveFormView = null;
    target.mEndMarker = null;
    target.mStartMarker = null;
    target.mCursorView = null;
    target.mMarkerBorderStart = null;
    target.mMarkerBorderEnd = null;
    target.btnSave = null;
    target.btnBack = null;
    target.selectedSegment = null;
    target.waveformHolder = null;

    // Each anonymous listener captures target, so removing it from its view also drops the view's
    // path back to the AudioEditing instance.
    viewCrop.setOnClickListener(null);
    viewCrop = null;
    viewLoop.setOnClickListener(null);
    viewLoop = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewPink.setOnClickListener(null);
    viewPink = null;
    viewOrange.setOnClickListener(null);
    viewOrange = null;
    viewGreen.setOnClickListener(null);
    viewGreen = null;
    viewBlue.setOnClickListener(null);
    viewBlue = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
