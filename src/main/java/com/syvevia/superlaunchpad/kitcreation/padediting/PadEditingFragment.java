/*
 * Drives the kit-creation pad editing screen: it binds the color, choke, clone, delete, audio and
 * light buttons and writes each choice for the current pad straight into arrays on the hosting
 * KitCreatingActivity, indexed by activity.selectedPad. onCreateView must run before anything
 * else, because it captures the activity, sets the mode to "PADEDITOR", draws the stored color and
 * choke group, and registers with EventBus; onDestroyView unregisters. A color click sets both the
 * color index and the choke group to the same number, while a choke click changes only the group.
 * A Trigger event clears the pad and opens the import selector, and other screens are pushed
 * through activity.navigator.
 */
package com.syvevia.superlaunchpad.kitcreation.padediting;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.syvevia.superlaunchpad.analytics.AnalyticsTracker;
import com.syvevia.superlaunchpad.event.DialogHolder;
import com.syvevia.superlaunchpad.event.ui.Trigger;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.kitcreation.KitCreatingActivity;
import com.syvevia.superlaunchpad.kitcreation.KitFiles;
import com.syvevia.superlaunchpad.kitcreation.fragments.audiocrop.AudioEditing;
import com.syvevia.superlaunchpad.kitcreation.fragments.selectimport.SelectImport;
import com.syvevia.superlaunchpad.launchpad.dialog.DialogType;
import com.syvevia.superlaunchpad.talleswaveform.playback.WavePlayer;
import com.syvevia.superlaunchpad.files.FileOps;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PadEditingFragment extends Fragment implements View.OnClickListener, View.OnTouchListener{

    /**
     * Color number (1 to 4) last applied by setPadColor, which saveColor then copies into
     * padColorIndex; it stays 0 until a value in that range is applied.
     */
    private byte colorGroup = 0;
    /**
     * Host activity captured in onCreateView; every handler reads or writes its per-pad arrays
     * through selectedPad, so none of them may run before onCreateView.
     */
    private KitCreatingActivity activity;


    private Button editAudioButton;
    private Button addLightButton;
    private ImageButton choke1Button;
    private ImageButton choke2Button;
    private ImageButton choke3Button;
    private ImageButton choke4Button;
    private Button cloneButton;
    private ImageButton deleteButton;
    private ImageButton pinkColorButton;
    private ImageButton orangeColorButton;
    private ImageButton greenColorButton;
    private ImageButton blueColorButton;

    /**
     * Looks up every button in the inflated layout and sends all their clicks to onClick; it must
     * run before setPadColor or updateChokeImages, which use these fields.
     */
    private void bindViews(View v) {
        editAudioButton = v.findViewById(R.id.padediting_editaudio);
        addLightButton = v.findViewById(R.id.padediting_addlight);
        choke1Button = v.findViewById(R.id.padediting_choke1);
        choke2Button = v.findViewById(R.id.padediting_choke2);
        choke3Button = v.findViewById(R.id.padediting_choke3);
        choke4Button = v.findViewById(R.id.padediting_choke4);
        cloneButton = v.findViewById(R.id.padediting_clone);
        deleteButton = v.findViewById(R.id.padediting_delete);
        pinkColorButton = v.findViewById(R.id.padediting_PadColor_Pink);
        orangeColorButton = v.findViewById(R.id.padediting_PadColor_Orange);
        greenColorButton = v.findViewById(R.id.padediting_PadColor_Green);
        blueColorButton = v.findViewById(R.id.padediting_PadColor_blue);

        pinkColorButton.setOnClickListener(this);
        orangeColorButton.setOnClickListener(this);
        greenColorButton.setOnClickListener(this);
        blueColorButton.setOnClickListener(this);
        editAudioButton.setOnClickListener(this);
        addLightButton.setOnClickListener(this);
        choke1Button.setOnClickListener(this);
        choke2Button.setOnClickListener(this);
        choke3Button.setOnClickListener(this);
        choke4Button.setOnClickListener(this);
        cloneButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    /**
     * Sets all four choke buttons to their off images first, then lights only the one matching
     * group, so exactly one is on for 1 to 4 and none for any other value such as 0.
     */
    private void updateChokeImages(int group) {

        choke1Button.setImageResource(R.drawable.ic_makekit_choke_1);
        choke2Button.setImageResource(R.drawable.ic_makekit_choke_2);
        choke3Button.setImageResource(R.drawable.ic_makekit_choke_3);
        choke4Button.setImageResource(R.drawable.ic_makekit_choke_4);

        switch (group) {
            case 1:
                choke1Button.setImageResource(R.drawable.ic_makekit_choke_1_on);
                break;
            case 2:
                choke2Button.setImageResource(R.drawable.ic_makekit_choke_2_on);
                break;
            case 3:
                choke3Button.setImageResource(R.drawable.ic_makekit_choke_3_on);
                break;
            case 4:
                choke4Button.setImageResource(R.drawable.ic_makekit_choke_4_on);
                break;
        }
    }

    /**
     * Order matters: setPadColor updates colorGroup before it is stored. Example: saveColor(3)
     * sets colorGroup to 3, shows the green tag, makes only the green button opaque, lights choke
     * 3, and stores 3 as both padColorIndex and padGroupIndex, with the behaviour KitFiles returns
     * for group 3.
     */
    private void saveColor(int color){
        setPadColor(color);
        updateChokeImages(color);
        activity.padColorIndex[activity.selectedPad] = colorGroup;
        activity.padBehaviours[activity.selectedPad] = KitFiles.getInstance().getPadBehaviour(colorGroup);
        // Choosing a color also moves the pad into the choke group with the same number, replacing
        // any group picked earlier.
        activity.padGroupIndex[activity.selectedPad] = activity.padColorIndex[activity.selectedPad];
    }


    /**
     * Builds the wav path from the activity's temp dir and the selected pad. The audio editor
     * opens only if that file exists, and the path is passed to it before the transaction is
     * committed; otherwise a short toast appears and no navigation happens.
     */
    private void openAudioEditor(){
        AudioEditing audioEditorFragment;
        String padWavPath = KitFiles.getInstance().getPadWavPath(activity.tempDir.getAbsolutePath(), activity.selectedPad);
        FileOps fileOps = new FileOps();
        if (fileOps.fileExists(padWavPath)) {
            audioEditorFragment = new AudioEditing();
            activity.navigator.showFragment(audioEditorFragment, "audioediting", true);
            activity.navigator.putSongArguments(audioEditorFragment, padWavPath, true);
            activity.navigator.commit();
        }else {
            Toast.makeText(getActivity(), "Some error occured in this pad", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pad_editing, container, false);

        ButterKnife.bind(this, v);

        // The cast is unchecked, so this fragment can only be hosted by a KitCreatingActivity.
        activity = (KitCreatingActivity) getActivity();
        activity.mode = "PADEDITOR";
        activity.padEditor = this;
        activity.setButtonsVisible(true);

        bindViews(v);
        // Only draws the stored color; nothing is written back, and a stored value outside 1 to 4
        // leaves the tag and button alphas unchanged.
        setPadColor(activity.padColorIndex[activity.selectedPad]);
        updateChokeView();

        // Registered after the activity reference is set, so a Trigger event can reach
        // openImportSelector safely; onDestroyView undoes this registration.
        EventBus.getDefault().register(this);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Each button has its own if block that compares against the clicked id; color and choke
        // buttons pass their 1-based number to the shared handlers.
        int clickId = v.getId();

        if (clickId == pinkColorButton.getId()) {
            saveColor(1);
            AnalyticsTracker.getInstance().logEvent("kit_creation_pad_change_color");
        }

        if (clickId == orangeColorButton.getId()) {
            saveColor(2);
            AnalyticsTracker.getInstance().logEvent("kit_creation_pad_change_color");
        }

        if (clickId == greenColorButton.getId()) {
            saveColor(3);
            AnalyticsTracker.getInstance().logEvent("kit_creation_pad_change_color");
        }

        if (clickId == blueColorButton.getId()) {
            saveColor(4);
            AnalyticsTracker.getInstance().logEvent("kit_creation_pad_change_color");
        }

        if (clickId == editAudioButton.getId()) {
            AnalyticsTracker.getInstance().logEvent("kit_creation_pad_edit");
            openAudioEditor();
        }

        // Only pushes AddLightsFragment through the navigator; the pad's data is not changed here.
        if (clickId == addLightButton.getId()) {
            AddLightsFragment addLightFragment = new AddLightsFragment();
            activity.navigator.showFragment(addLightFragment, "addlight", true);
            activity.navigator.commit();
        }

        // Clone is a toggle. While selected, mode is "CLONNING"; when deselected it returns
        // to "PADEDITOR". The selected pad is highlighted in both cases.
        if (clickId == cloneButton.getId()) {
            // The selection is flipped before it is read, so the branches below act on the new
            // state.
            cloneButton.setSelected(!cloneButton.isSelected());
            if (cloneButton.isSelected()) {
                cloneButton.setBackgroundResource(R.drawable.bg_clone_button_on);
                cloneButton.setTextColor(Color.BLACK);
                activity.highlightPadIcon(KitFiles.getPadInBank(activity.selectedPad));
                activity.mode = "CLONNING";
            } else{
                cloneButton.setBackgroundResource(R.drawable.bg_clone_button);
                cloneButton.setTextColor(Color.WHITE);
                activity.highlightPadIcon(KitFiles.getPadInBank(activity.selectedPad));
                activity.mode = "PADEDITOR";
            }
            AnalyticsTracker.getInstance().logEvent("kit_creation_pad_clone");
        }

        // Choke buttons change only padGroupIndex; padColorIndex and padBehaviours keep their
        // values, so a pad can end up with a group number that differs from its color.
        if(clickId == choke1Button.getId()){
            activity.padGroupIndex[activity.selectedPad] = 1;
            updateChokeImages(1);
            AnalyticsTracker.getInstance().logEvent("kit_creation_pad_change_group");
        }

        if(clickId  == choke2Button.getId()){
            activity.padGroupIndex[activity.selectedPad] = 2;
            updateChokeImages(2);
            AnalyticsTracker.getInstance().logEvent("kit_creation_pad_change_group");
        }

        if(clickId == choke3Button.getId()){
            activity.padGroupIndex[activity.selectedPad] = 3;
            updateChokeImages(3);
            AnalyticsTracker.getInstance().logEvent("kit_creation_pad_change_group");
        }

        if(clickId  == choke4Button.getId()){
            activity.padGroupIndex[activity.selectedPad] = 4;
            updateChokeImages(4);
            AnalyticsTracker.getInstance().logEvent("kit_creation_pad_change_group");
        }

        if(clickId == deleteButton.getId()){
            // Only enabled pads post the delete dialog; clicks on a disabled pad do nothing, and
            // the deletion itself is left to whatever handles the posted DialogHolder.
            if(activity.padEnabled[activity.selectedPad]) {
                EventBus.getDefault().post(new DialogHolder(DialogType.ACTIVITY_DELETE_PAD));
                AnalyticsTracker.getInstance().logEvent("kit_creation_pad_remove");
            }
        }
    }

    /**
     * Returning false tells Android the touch was not consumed, so normal click handling still
     * runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return false;
    }

    /**
     * Delivered on the main thread, so openImportSelector changes fragments and activity state on
     * the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Trigger message){
        openImportSelector();
    }

    /**
     * Clears the selected pad in the activity before SelectImport is shown, so an import starts
     * from an empty pad.
     */
    public void openImportSelector(){
        activity.clearPad(activity.selectedPad);
        SelectImport selectImportFragment = new SelectImport();
        activity.navigator.showFragment(selectImportFragment, "import", false);
        activity.navigator.commit();
    }

    /*
        Updates the image for the choke button according to the pad item selected
         */
    public void updateChokeView(){
        updateChokeImages(activity.padGroupIndex[activity.selectedPad]);
    }

    /*
        Toggles the clone button selection and restores its default look and the pad editing mode
     */
    public void resetCloneButton(){
        // Flips the selection rather than clearing it, so the button ends up deselected only if it
        // was selected when this was called.
        cloneButton.setSelected(!cloneButton.isSelected());
        cloneButton.setBackgroundResource(R.drawable.bg_clone_button);
        cloneButton.setTextColor(Color.WHITE);
        activity.mode = "PADEDITOR";
    }

    public void releaseWaveform(){
        // Releases the shared WavePlayer instance, which this fragment does not own.
        WavePlayer.getInstance().release();
    }

    /*
        Set a transparency property to the pad color buttons
         */
    public void setPadAlphas(float pinkAlpha, float orangeAlpha, float greenAlpha, float blueAlpha){
        pinkColorButton.setAlpha(pinkAlpha);
        orangeColorButton.setAlpha(orangeAlpha);
        greenColorButton.setAlpha(greenAlpha);
        blueColorButton.setAlpha(blueAlpha);
    }

    /*
        Stores the selected pad color, sets the pad tag and leaves only the selected color button fully opaque
     */
    public void setPadColor(int color){
        // Values other than 1 to 4 match no case and change nothing, so colorGroup, the tag and
        // the alphas keep their previous values. The chosen button gets alpha 1 and the other
        // three get 0.3.
        switch (color){
            case 1:
                colorGroup = 1;
                activity.setPadTint(R.drawable.tag_default_pink, activity.selectedPad);
                setPadAlphas(1, 0.3f, 0.3f, 0.3f);
                break;
            case 2:
                colorGroup = 2;
                activity.setPadTint(R.drawable.tag_default_orange, activity.selectedPad);
                setPadAlphas(0.3f, 1f, 0.3f, 0.3f);
                break;
            case 3:
                colorGroup = 3;
                activity.setPadTint(R.drawable.tag_default_green, activity.selectedPad);
                setPadAlphas(0.3f, 0.3f, 1, 0.3f);
                break;
            case 4:
                colorGroup = 4;
                activity.setPadTint(R.drawable.tag_default_blue, activity.selectedPad);
                setPadAlphas(0.3f, 0.3f, 0.3f, 1);
                break;
        }
    }


}
