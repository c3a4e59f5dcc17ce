/*
 * Shows a themed two-button confirmation dialog whose title, message, labels and click results all
 * depend on one DialogType. newInstance stores the type's int code in the arguments, and
 * onCreateView binds the views, decodes that code, then colours and fills them. Each button click
 * posts an EventBus event chosen by the type and dismisses the dialog. onDismiss posts one more
 * event for SOUND_FILE_NULL, so listeners learn the user's choice only through the bus.
 */
package com.syvevia.superlaunchpad.launchpad.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syvevia.superlaunchpad.event.ui.ActivityFlag;
import com.syvevia.superlaunchpad.event.ui.Badge;
import com.syvevia.superlaunchpad.event.ui.Label;
import com.syvevia.superlaunchpad.event.ui.Marker;
import com.syvevia.superlaunchpad.event.ui.Note;
import com.syvevia.superlaunchpad.event.ui.Signal;
import com.syvevia.superlaunchpad.event.ui.Stamp;
import com.syvevia.superlaunchpad.event.ui.Tag;
import com.syvevia.superlaunchpad.event.ui.Ticket;
import com.syvevia.superlaunchpad.event.ui.Token;
import com.syvevia.superlaunchpad.event.ui.Trigger;
import com.syvevia.superlaunchpad.event.ui.VisibilityFlag;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.launchpad.ThemeManager;

import org.greenrobot.eventbus.EventBus;

public class AlertDialog extends DialogFragment {

    /**
     * Pass DialogType.X.getValue(), because the code is decoded by DialogType.getType and an
     * unknown code such as 42 becomes ACTIVITY_BACK. Keeping it in the arguments Bundle lets it
     * survive the fragment being recreated.
     */
    public static AlertDialog newInstance(int dialog) {
        AlertDialog fragment = new AlertDialog();
        Bundle args = new Bundle();
        args.putInt("dialog", dialog);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set in onCreateView and read by every click and dismiss handler; it stays null when the
     * fragment has no arguments.
     */
    public DialogType dialogType;

    private Unbinder unbinder;
    /**
     * These view fields are filled by AlertDialog_ViewBinding and reset to null in onDestroyView,
     * so touch them only between those two points.
     */
    ConstraintLayout background;
    Button possitive;
    Button negative;
    TextView title;
    TextView description;

    /**
     * Sets the title and message for every type. Button labels change only for CROP_REPLACING,
     * NEED_PREMIUM, ACTIVITY_SAVE, LIGHT_OVERWRITE and SOUND_FILE_NULL; the other types keep the
     * text the buttons already had.
     */
    private void applyTexts() {
        switch (dialogType) {
            case CROPPING_BACK:
                title.setText(R.string.app_cropping_alert);
                description.setText(R.string.app_cropping_alert_message);
                break;
            case CROPPING_CROP:
                title.setText(R.string.app_cropping_alert);
                description.setText(R.string.app_cropping_alert_message);
                break;
            case CROP_REPLACING:
                title.setText(R.string.app_screen_create_kit_alert_title_pad_already_has_audio);
                description.setText(R.string.app_screen_create_kit_alert_message_pad_already_has_audio);
                possitive.setText(R.string.app_screen_create_kit_alert_overwrite);
                negative.setText(R.string.app_general_cancel);
                break;
            case LIGHT_DELETING:
                title.setText(R.string.app_screen_create_kit_alert_warning);
                description.setText(R.string.app_screen_addlight_delete_light);
                break;
            case NEED_PREMIUM:
                title.setText(R.string.app_screen_addlight_launch_pad_pro_feature);
                description.setText(R.string.app_screen_addlight_free_users_are_limited);
                possitive.setText(R.string.app_screen_interstitial_be_a_launchpad_pro);
                negative.setText("Ok");
                break;
            case ACTIVITY_DELETE_PAD:
                title.setText(R.string.app_messages_are_you_sure);
                description.setText(R.string.app_screen_create_kit_alert_should_delete);
                break;
            case ACTIVITY_BACK:
                title.setText(R.string.app_messages_are_you_sure);
                description.setText(R.string.app_screen_create_kit_alert_will_lost_kit_changes);
                break;
            case ACTIVITY_SAVE:
                title.setText(R.string.app_screen_create_kit_save);
                description.setText(R.string.app_screen_create_kit_alert_overwrite_or_new);
                possitive.setText(R.string.app_screen_create_kit_alert_overwrite);
                negative.setText(R.string.app_screen_create_kit_alert_new);
                break;
            case LIGHT_OVERWRITE:
                title.setText(R.string.app_screen_create_kit_save);
                description.setText(R.string.app_screen_create_kit_alert_light_overwrite_or_new);
                possitive.setText(R.string.app_screen_create_kit_alert_overwrite);
                negative.setText(R.string.app_screen_create_kit_alert_new);
                break;
            case SOUND_FILE_NULL:
                title.setText(R.string.app_messages_error);
                description.setText(R.string.Error_saving_sound_file);
                possitive.setText(R.string.app_general_cancel);
                // SOUND_FILE_NULL keeps only the positive button, labelled cancel. Its click posts
                // nothing itself; the Marker event comes from onDismiss.
                negative.setVisibility(View.GONE);
            default:
                break;
        }
    }

    /**
     * Each field of DialogColors is a colour resource id that is resolved here. requireActivity
     * throws IllegalStateException when the fragment is detached, which is why this is called from
     * onCreateView.
     */
    private void applyColors() {
        DialogColors dialogColors = ThemeManager.getInstance().theme.getDialogColors();
        title.setTextColor(requireActivity().getResources().getColor(dialogColors.textColor));
        description.setTextColor(requireActivity().getResources().getColor(dialogColors.textColor));
        negative.setTextColor(requireActivity().getResources().getColor(dialogColors.negativeColor));
        possitive.setTextColor(requireActivity().getResources().getColor(dialogColors.positiveColor));
        background.setBackgroundColor(requireActivity().getResources().getColor(dialogColors.backgroundColor));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_alert_dialog, container, false);
        // Binding has to happen before applyColors and applyTexts, because both write to the bound
        // fields. The Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        Bundle args = getArguments();
        // Without arguments no type is decoded, and the views keep the text and colours from the
        // layout.
        if (getArguments()!=null){
            dialogType = DialogType.getType(args.getInt("dialog"));
            applyColors();
            applyTexts();
        }


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields and button listeners; a second unbind on the same binding throws.
        unbinder.unbind();
    }
    /**
     * Only NEED_PREMIUM, ACTIVITY_SAVE and LIGHT_OVERWRITE post an event here; every other type
     * goes straight to dismiss().
     */
    public void onClickNegative(){
        switch (dialogType){
            case NEED_PREMIUM:
                EventBus.getDefault().post(new Ticket());
                break;
            case ACTIVITY_SAVE:
                EventBus.getDefault().post(new Note());
                break;
            case LIGHT_OVERWRITE:
                EventBus.getDefault().post(new Label());
                break;
        }
        dismiss();
    }
    /**
     * Posts one event per type and then dismisses. SOUND_FILE_NULL has no case here, so its click
     * only dismisses, and onDismiss then posts Marker. ACTIVITY_BACK posts Marker too, so
     * listeners get the same event from both types.
     */
    public void onClickPossitive(){
        switch (dialogType){
            case CROP_REPLACING:
                EventBus.getDefault().post(new Token());
                break;
            case CROPPING_BACK:
                EventBus.getDefault().post(new VisibilityFlag(true));
                break;
            case CROPPING_CROP:
                EventBus.getDefault().post(new ActivityFlag(false));
                break;
            case LIGHT_DELETING:
                EventBus.getDefault().post(new Signal());
                break;
            case NEED_PREMIUM:
                EventBus.getDefault().post(new Badge());
                break;
            case ACTIVITY_DELETE_PAD:
                EventBus.getDefault().post(new Trigger());
                break;
            case ACTIVITY_BACK:
                EventBus.getDefault().post(new Marker());
                break;
            case ACTIVITY_SAVE:
                EventBus.getDefault().post(new Stamp());
                break;
            case LIGHT_OVERWRITE:
                EventBus.getDefault().post(new Tag());
                break;
        }
        dismiss();
    }


    /**
     * Runs on every dismissal, whether it comes from a button's dismiss() call or from the dialog
     * closing some other way. For SOUND_FILE_NULL, Marker is therefore posted however the dialog
     * closes.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        switch (dialogType){
            case SOUND_FILE_NULL:
                EventBus.getDefault().post(new Marker());
                break;
            default:break;
        }
    }
}
