/*
 * Connects ImportKitFragment to its inflated layout. The constructor looks up each view by id,
 * casts it into the fragment's fields and attaches click listeners that call onBack and importKit.
 * unbind reverses all of this and may run only once.
 */
package com.syvevia.superlaunchpad.importkit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvevia.superlaunchpad.huawei.R;

public class ImportKitFragment_ViewBinding implements Unbinder {
  private ImportKitFragment target;

  /**
   * Kept so unbind can detach the listeners attached in the constructor.
   */
  private View backButton;
  private View importButton;

  public ImportKitFragment_ViewBinding(ImportKitFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field, so a layout mismatch fails at bind time rather than at first use.
    target.urlEditText = Utils.findRequiredViewAsType(source, R.id.edit_text_url, "field 'urlEditText'", EditText.class);
    target.kitName = Utils.findRequiredViewAsType(source, R.id.tv_kitname, "field 'kitName'", TextView.class);
    target.kitTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'kitTitle'", TextView.class);
    target.kitSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'kitSubtitle'", TextView.class);
    target.kitBackground = Utils.findRequiredViewAsType(source, R.id.iv_gradient, "field 'kitBackground'", ImageView.class);
    target.relativeLayoutKitImport = Utils.findRequiredViewAsType(source, R.id.rl_kit_import, "field 'relativeLayoutKitImport'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_back, "method 'onBack'");
    backButton = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_import_kit, "method 'importKit'");
    importButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.importKit();
      }
    });
  }

  @Override
  public void unbind() {
    ImportKitFragment target = this.target;
    // target is cleared below, so a second call fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.urlEditText = null;
    target.kitName = null;
    target.kitTitle = null;
    target.kitSubtitle = null;
    target.kitBackground = null;
    target.relativeLayoutKitImport = null;

    backButton.setOnClickListener(null);
    backButton = null;
    importButton.setOnClickListener(null);
    importButton = null;
  }
}
