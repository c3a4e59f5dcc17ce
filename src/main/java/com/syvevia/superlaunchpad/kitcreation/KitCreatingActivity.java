/*
 * Runs the kit editor screen, where the user fills a grid of pads with audio, colour tags and
 * light animations. The state is kept in parallel arrays indexed by a global pad number (loops use
 * 1 to 512, slot 0 is unused), while the grid shows 64 views for the current page. Touches on a
 * pad view go through PadTouchListener into selectPad, which converts the view index with
 * currentPage and then acts according to the mode string. Screens and dialogs talk to the activity
 * through EventBus events, which are received only between onStart and onStop. When an existing
 * kit is edited, KitLoadTask fills the arrays off the main thread, and finaliseReadKit rebuilds
 * the views when an EmptyEvent arrives.
 */
package com.syvevia.superlaunchpad.kitcreation;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.huawei.hms.ads.banner.BannerView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.CompositePermissionListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.karumi.dexter.listener.single.SnackbarOnDeniedPermissionListener;
import com.syvevia.superlaunchpad.analytics.AnalyticsTracker;
import com.syvevia.superlaunchpad.event.EmptyEvent;
import com.syvevia.superlaunchpad.event.EmptyFilter;
import com.syvevia.superlaunchpad.event.DialogHolder;
import com.syvevia.superlaunchpad.event.LabelHolder;
import com.syvevia.superlaunchpad.event.SizeHolder;
import com.syvevia.superlaunchpad.event.StringHolder;
import com.syvevia.superlaunchpad.event.TextValueHolder;
import com.syvevia.superlaunchpad.event.ui.Marker;
import com.syvevia.superlaunchpad.event.ui.Note;
import com.syvevia.superlaunchpad.event.ui.Stamp;
import com.syvevia.superlaunchpad.files.FileOps;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.inapppurchase.BillingManager;
import com.syvevia.superlaunchpad.inapppurchase.PlaceholderEvent;
import com.syvevia.superlaunchpad.kitcreation.screens.record.MicRecordFragment;
import com.syvevia.superlaunchpad.kitcreation.fragments.audiocrop.AudioEditing;
import com.syvevia.superlaunchpad.kitcreation.fragments.importkit.KitImport;
import com.syvevia.superlaunchpad.kitcreation.fragments.importrecordings.ImportRecordings;
import com.syvevia.superlaunchpad.kitcreation.fragments.loadusermusic.ListUserAudioFragment;
import com.syvevia.superlaunchpad.kitcreation.fragments.selectimport.SelectImport;
import com.syvevia.superlaunchpad.kitcreation.fragmentnav.FragmentNavigator;
import com.syvevia.superlaunchpad.kitcreation.padediting.AddLightsFragment;
import com.syvevia.superlaunchpad.kitcreation.padediting.PadEditingFragment;
import com.syvevia.superlaunchpad.database.LocalDataStore;
import com.syvevia.superlaunchpad.launchpad.LaunchpadPrefs;
import com.syvevia.superlaunchpad.launchpad.ThemeManager;
import com.syvevia.superlaunchpad.launchpad.dialog.AlertDialog;
import com.syvevia.superlaunchpad.launchpad.dialog.DialogType;
import com.syvevia.superlaunchpad.managers.AdsHuawei.AdManagerHuawei;
import com.syvevia.superlaunchpad.model.Kit;
import com.syvevia.superlaunchpad.talleswaveform.playback.WavePlayer;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KitCreatingActivity extends AppCompatActivity implements TextWatcher,View.OnClickListener {

    /**
     * Decides how pad touches, back presses and pad selection behave. setupViews sets it to
     * "IMPORT", and LabelHolder events replace it; the code compares it against literals such as
     * "AUDIOEDITING", "PADEDITOR", "ADDLIGHTS" and "CLONNING".
     */
    public String mode;
    /**
     * Page indicators for the eight banks. setPage sets all of them to half alpha and then sets
     * the current one to full alpha.
     */
    public RelativeLayout page0, page1, page2, page3, page4, page5, page6, page7;
    /**
     * Slot 0 is never filled; slots 1 to 64 are the visible grid positions in row-major order. The
     * three view arrays below share this length, so a view index means the same grid cell in all
     * four.
     */
    public CardView[] padCards = new CardView[65];
    public ImageView[] tagViews = new ImageView[padCards.length];
    public ImageView[] padViews = new ImageView[padCards.length];
    public ImageView[] lightViews = new ImageView[padCards.length];
    private ImageButton backButton;
    private View saveButton;
    BannerView kitCreatorAdView;
    /**
     * Background layouts of the four centre cells (view indices 28, 29, 36, 37, ids r4_4, r4_5,
     * r5_4, r5_5). For these cells, light colours are applied as a multiply filter on the layout
     * background instead of the card colour.
     */
    public RelativeLayout[] colorGroups = new RelativeLayout[4];
    /**
     * Crop bounds for each pad. playPadSegment treats an end of 0 as no segment to play.
     */
    public double[] cropStarts = new double[513];
    public double[] cropEnds = new double[513];
    /**
     * A nonzero value marks the pad as filled. refreshPads uses it to rebuild padEnabled for the
     * visible bank, and showPadTag maps 1 to 4 to tag drawables.
     */
    public byte[] padColorIndex = new byte[513];
    public boolean[] padEnabled = new boolean[513];
    public int[] padBehaviours = new int[513];
    public boolean[] padHasLight = new boolean[513];
    public String[] padLightNames = new String[513];
    public byte[] padGroupIndex = new byte[513];
    /**
     * Sample length in milliseconds. playPadAnimation divides it by the frame count to space the
     * light frames.
     */
    public int[] padSampleDurations = new int[513];
    /**
     * Global pad index, not a view index. It starts at 1, which is view 1 on page 0.
     */
    public int selectedPad = 1;
    /**
     * A drawable or colour resource id, not a colour value; it is passed to setImageResource on
     * tag views.
     */
    public int pendingColor = 0;
    public int currentPage = 0;
    /**
     * For each pad: frames, and within each frame, cell entries. animIndexes holds the grid
     * position to light (1 to 64) or, above 64, the position plus 64 to switch off. animColors
     * holds the colour for the same entry, animLengths the number of used entries per frame and
     * animCounts the number of frames.
     */
    public short[][][] animIndexes = new short[513][0][0];
    public int[][][] animColors = new int[513][0][0];
    public short[][] animLengths = new short[513][0];
    public short[] animCounts = new short[513];
    public int selectedCrop;
    public TextView croppedCount;
    /**
     * Static, so it is shared by all instances and keeps its value across them. saveKitRecord and
     * loadExistingKit read it.
     */
    public static String kitId;
    public AudioEditing audioEditing;
    public PadEditingFragment padEditor;
    public AddLightsFragment addLights;
    /**
     * Working folder for the pad wav files. prepareTempDir empties and recreates it on every
     * onCreate.
     */
    public File tempDir;
    /**
     * Colour int 0, used to switch cards back off after an animation.
     */
    private int defaultColor = 0;
    public FragmentNavigator navigator;
    public SelectImport selectImport;
    public ConstraintLayout loadingLayout;
    /**
     * True whenever the launching intent carries any extras bundle.
     */
    public boolean isEditing = false;
    /**
     * Set when the loaded kit is not a user kit. The save click then opens KitSavingActivity
     * instead of the ACTIVITY_SAVE dialog.
     */
    public boolean isLibraryKit = false;
    private String kitSoundPath;
    /**
     * Created with the field, so it is bound to the main looper. Every delayed light change is
     * posted here, and removeCallbacksAndMessages(null) cancels all of them at once.
     */
    Handler handler = new Handler();

    private void refreshAdState(){

    }

    /**
     * A kit with at least one filled pad needs confirmation through the ACTIVITY_BACK dialog; an
     * empty kit just closes.
     */
    private void handleBack() {
        boolean hasSound = false;
        for (boolean pad : padEnabled) {
            if (pad) hasSound = true;
        }
        if (hasSound) {
            EventBus.getDefault().post(new DialogHolder(DialogType.ACTIVITY_BACK));
        } else {
            finish();
        }
    }

    /**
     * Keeps only the view index (1 to 64). The global pad is worked out at touch time from
     * currentPage, so one listener per cell serves all eight pages.
     */
    private class PadTouchListener implements View.OnTouchListener {
        int padIndex = 0;

        PadTouchListener(int padIndex) {
            this.padIndex = padIndex;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean handled = false;

            // Returning true on ACTION_DOWN keeps the rest of the gesture coming to this listener.
            // Only the down event selects a pad.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                int actualIndex = KitFiles.toGlobalPadIndex(currentPage, padIndex);

                switch (mode) {
                    case "AUDIOEDITING":
                        if (audioEditing == null) break;
                        // while cropping, touching another pad that has audio asks before replacing it
                        if (actualIndex == audioEditing.cropIndex || !padEnabled[actualIndex]) {
                            // selectPad receives the view index, not actualIndex, because it
                            // converts with currentPage itself.
                            selectPad(padIndex);
                        } else {
                            // The touched pad is stored so the CROP_REPLACING dialog's outcome can
                            // act on it.
                            audioEditing.pendingIndex = actualIndex;
                            EventBus.getDefault().post(new DialogHolder(DialogType.CROP_REPLACING));
                        }
                        break;
                    default:
                        selectPad(padIndex);
                        break;
                }
                handled = true;
                return true;
            }

            if (event.getAction() == MotionEvent.ACTION_UP) {
                handled = true;
            }
            return handled;
        }
    }

    /**
     * Deletes whatever the folder held, then recreates it empty, so each editing session starts
     * from a fresh working copy.
     */
    private void prepareTempDir(){
        tempDir = new File(KitFiles.createdKitPath);
        FileOps deleteTemp = new FileOps();
        deleteTemp.deleteRecursively(tempDir);
        tempDir.mkdirs();
    }

    /**
     * Reads the length of each filled pad's wav in tempDir. Pads that are not enabled keep their
     * old value.
     */
    private void loadSampleDurations(){
        for (int p = 1; p < 513; p++) {
            if (padEnabled[p]) {
                String wavPath = KitFiles.getInstance().getPadWavPathIn(tempDir, p);
                padSampleDurations[p] = KitFiles.getSampleDurationMs(wavPath, this);
            }
        }
    }

    /**
     * The screen size class from screenLayout picks the layout. Classes 3 and 4 (large, xlarge)
     * use the large layout and 1 (small) uses the small one. Other classes fall back to pixel
     * height: 1520 px gives the small layout, 1920 px the regular one.
     */
    private int getLayoutRes(){
        int s = getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (s == 3 || s == 4) {
            return com.syvevia.superlaunchpad.huawei.R.layout.activity_createkit_large;
        } else if (s == 1) {
            return com.syvevia.superlaunchpad.huawei.R.layout.activity_createkit_small;
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int screenHeight = metrics.heightPixels;
            if (screenHeight < 1600) {
                return com.syvevia.superlaunchpad.huawei.R.layout.activity_createkit_small;
            } else {
                return com.syvevia.superlaunchpad.huawei.R.layout.activity_createkit;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be applied before setContentView inflates the views, which is why
        // applyThemeFromPrefs comes first.
        super.onCreate(savedInstanceState);
        applyThemeFromPrefs();
        setContentView(getLayoutRes());
        Bundle extras = getIntent().getExtras();
        // Any extras bundle switches to editing, whatever keys it holds. kitId is then whatever
        // "id" holds, possibly null.
        if (extras != null) {
            kitId = extras.getString("id");
            isEditing = true;
        }
        // setupViews must run before selectFirstPad and setPage0, because both use the view arrays
        // it fills.
        prepareTempDir();
        setupViews();
        ButterKnife.bind(this);
        selectFirstPad();
        navigator = new FragmentNavigator(this);
        // before the kit load starts: setPage0 rewrites the pad flags that KitLoadTask fills on its thread
        setPage0();
        if (isEditing) {
            // If no kit matches, loadExistingKit returns early and no import screen is shown,
            // because this branch skips showSelectImport.
            loadExistingKit();
        } else {
            showSelectImport();
        }
        // Hides the save button when no pad is filled yet.
        updateSaveButton();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        updateBannerVisibility();
    }

    /**
     * GONE on the parent container removes the banner's space from the layout, not just the
     * banner. A banner is loaded only when BillingManager reports that ads should show.
     */
    private void updateBannerVisibility() {
        if (kitCreatorAdView != null) {
            if (BillingManager.getInstance().shouldShowAds()) {
                ((View) kitCreatorAdView.getParent()).setVisibility(View.VISIBLE);
                AdManagerHuawei.getInstance().loadBanner(kitCreatorAdView, "u5s4bsoip7");
            } else {
                ((View) kitCreatorAdView.getParent()).setVisibility(View.GONE);
            }
        }
    }

    /**
     * The stored skin index selects the ThemeManager theme, whose style is then applied to this
     * activity.
     */
    private void applyThemeFromPrefs(){
        int theme = LaunchpadPrefs.getInstance().getSkin(this);
        ThemeManager.getInstance().setThemeIndex(theme);
        setTheme(ThemeManager.getInstance().getThemeStyle());
    }

    /**
     * Pad 1 on page 0 is also view 1, so the global index can be used directly to pick the view
     * here.
     */
    private void selectFirstPad(){
        selectedPad = 1;
        padViews[1].setImageResource(com.syvevia.superlaunchpad.huawei.R.drawable.pad_selected);
    }

    /**
     * Replaces the import container's content directly through the fragment manager, not through
     * navigator.
     */
    private void showSelectImport(){
        FragmentManager fm = getSupportFragmentManager();
        selectImport = new SelectImport();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(com.syvevia.superlaunchpad.huawei.R.id.id_impoer_container, selectImport);
        ft.commit();
    }

    /**
     * A Stamp event triggers saving through KitSaver.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Stamp stamp) {
        saveKitRecord();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showAlert(Marker marker) {
        finish();
    }

    /**
     * Request code 2 ties the result to onActivityResult, which closes this screen once the save
     * succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showAlert(Note note) {
        Intent intent = new Intent(KitCreatingActivity.this, KitSavingActivity.class);
        intent.putExtra("isEditing", isEditing);
        startActivityForResult(intent, 2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(SizeHolder sizeHolder) {
        // The two SizeHolder fields are shown as counts: height 3 and width 8 gives "Cropped 3 /
        // 8".
        croppedCount.setText("Cropped " + sizeHolder.height + " / " + sizeHolder.width);
    }

    /**
     * Opens the crop screen for the song path carried by the event. The arguments are set before
     * commit runs the transaction.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(StringHolder songEvent) {
        AudioEditing editing = new AudioEditing();
        navigator.showFragment(editing, "audioediting", true);
        navigator.putSongArguments(editing, songEvent.value, false);
        navigator.commit();
    }

    private void showKitImport() {
        navigator.showFragment(new KitImport(), "mykit", false);
        navigator.commit();
    }

    private void showImport(){
        selectImport = new SelectImport();
        navigator.showFragment(selectImport, "import", false);
        navigator.commit();
    }

    private void showPadEditor(){
        padEditor = new PadEditingFragment();
        navigator.showFragment(padEditor, "padeditor", true);
        navigator.commit();
    }

    /**
     * Assigns array references, not copies, so edits made here after the call are also seen
     * through KitFiles. padBehaviours, padSampleDurations and the crop arrays are not passed on.
     */
    private void syncKitFiles(){
        KitFiles.getInstance().padEnabled = padEnabled;
        KitFiles.getInstance().padColors = padColorIndex;
        KitFiles.getInstance().padGroups = padGroupIndex;
        KitFiles.getInstance().padHasLight = padHasLight;
        KitFiles.getInstance().padLightNames = padLightNames;
        KitFiles.getInstance().animIndexes = animIndexes;
        KitFiles.getInstance().animColors = animColors;
        KitFiles.getInstance().animCounts = animCounts;
        KitFiles.getInstance().animLengths = animLengths;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setState(LabelHolder labelHolder) {
        mode = labelHolder.value;
    }

    /**
     * The button is visible only if at least one pad in any bank is enabled.
     */
    public void updateSaveButton() {
        saveButton.setVisibility(View.INVISIBLE);
        for (boolean pad : padEnabled) {
            if (pad) saveButton.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showToast(TextValueHolder message) {
        Toast.makeText(this, message.value, Toast.LENGTH_SHORT).show();
    }

    /**
     * Back always returns to the screen one level up for the current mode. Modes not listed, such
     * as "CLONNING", ignore back, and so does a null mode.
     */
    private void handleModeBack(){
        if (mode == null) return;

        switch (mode) {
            case "SONGSELECTION":
            case "KITIMPORT":
            case "RECORD":
            case "IMPORTRECORDING":
                showImport();
                break;
            case "IMPORTSAMPLES":
                showKitImport();
                break;
            case "IMPORT":
            case "PADEDITOR":
                handleBack();
                break;
            case "AUDIOEDITING":
                if (audioEditing != null) {
                    audioEditing.handleBack();
                }
                break;
            case "ADDLIGHTS":
                if (addLights != null) {
                    addLights.openPadEditor();
                }
                break;
        }
    }

    /**
     * super is not called, so the system back key never closes the activity by itself;
     * handleModeBack decides.
     */
    @Override
    public void onBackPressed() {
        handleModeBack();
    }

    /**
     * Does nothing unless a WavePlayer instance exists. Otherwise it cancels any pending light
     * frames, clears the grid colours and pauses audio.
     */
    public void stopPlayback(){
        if (WavePlayer.getInstance() != null) {
            resetColorFilters();
            if (handler == null) handler = new Handler();
            handler.removeCallbacksAndMessages(null);
            WavePlayer.getInstance().pause();
        }
    }

    @Override
    protected void onStart() {
        // EventBus delivers non-sticky events only while registered. Events posted while the
        // activity is stopped are therefore not received here.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        AdManagerHuawei.getInstance().destroyBanner(kitCreatorAdView);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        stopPlayback();
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(EmptyFilter s) {
        handleModeBack();
    }

    /**
     * Runs after a kit load. The next screen depends on the selected pad's state as set by the
     * load, before refreshPads recomputes padEnabled for the visible bank from the colour tags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finaliseReadKit(EmptyEvent emptyEvent) {
        if (padEnabled[selectedPad]) {
            showPadEditor();
        } else {
            showSelectImport();
        }
        refreshPads();
        // Reads padEnabled, so it must follow the flags written by the load and by refreshPads.
        loadSampleDurations();
        refreshTagViews();
        updateSaveButton();
        setPage(0);
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Uses selectedPad before selectPad updates it. When that pad is cropped and a crop is
     * selected, the next range is placed right after it with the same length: start 2.0 and end
     * 3.5 gives 3.5 to 5.0.
     */
    private void restoreCrop() {
        boolean isCropped = false;
        if (mode.equals("AUDIOEDITING")) {
            isCropped = audioEditing.cropped[selectedPad];
            if (isCropped && selectedCrop != 0) {
                double currentLength = cropEnds[selectedCrop] - cropStarts[selectedCrop];
                audioEditing.setCropRange(
                        cropEnds[selectedCrop],
                        cropEnds[selectedCrop] + currentLength
                );
            }
        }
    }

    /**
     * Also marks the pad as enabled. A colour outside 1 to 4 leaves the tag visible with its
     * previous image.
     */
    private void showPadTag(int colorIndex, int tagIndex, int padIndex) {
        tagViews[tagIndex].setVisibility(View.VISIBLE);
        padEnabled[padIndex] = true;
        switch (colorIndex) {
            case 1:
                tagViews[tagIndex].setImageResource(com.syvevia.superlaunchpad.huawei.R.drawable.tag_default_pink);
                break;
            case 2:
                tagViews[tagIndex].setImageResource(com.syvevia.superlaunchpad.huawei.R.drawable.tag_default_orange);
                break;
            case 3:
                tagViews[tagIndex].setImageResource(com.syvevia.superlaunchpad.huawei.R.drawable.tag_default_green);
                break;
            case 4:
                tagViews[tagIndex].setImageResource(com.syvevia.superlaunchpad.huawei.R.drawable.tag_default_blue);
                break;
        }
    }

    /**
     * The four centre positions are drawn through colorGroups, so they get their background filter
     * cleared instead of a card colour.
     */
    private void resetColorFilters() {
        for (int cardIndex = 1; cardIndex < padCards.length; cardIndex++) {
            switch (cardIndex) {
                case 28:
                    colorGroups[0].getBackground().setColorFilter(0, PorterDuff.Mode.MULTIPLY);
                    break;
                case 29:
                    colorGroups[1].getBackground().setColorFilter(0, PorterDuff.Mode.MULTIPLY);
                    break;
                case 36:
                    colorGroups[2].getBackground().setColorFilter(0, PorterDuff.Mode.MULTIPLY);
                    break;
                case 37:
                    colorGroups[3].getBackground().setColorFilter(0, PorterDuff.Mode.MULTIPLY);
                    break;
                default:
                    padCards[cardIndex].setCardBackgroundColor(defaultColor);
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshAdState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * The flag ends true only if no pad is enabled, and then the "No Audio to Save" toast shows.
     * At the first enabled pad the arrays are synced once and the loop stops.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.syvevia.superlaunchpad.huawei.R.id.saveKit) {
            boolean hasAudio = true;
            for (boolean pad : padEnabled) {
                if (pad) {
                    hasAudio = false;
                    syncKitFiles();
                    // An edited user kit is confirmed through the ACTIVITY_SAVE dialog. A new kit
                    // or a library kit goes to KitSavingActivity, whose result is handled in
                    // onActivityResult.
                    if (isEditing && !isLibraryKit) {
                        EventBus.getDefault().post(new DialogHolder(DialogType.ACTIVITY_SAVE));
                    } else {
                        Intent saveIntent = new Intent(this, KitSavingActivity.class);
                        saveIntent.putExtra("isEditing", isEditing);
                        startActivityForResult(saveIntent, 2);
                    }
                    break;
                }
            }
            if (hasAudio) {
                showToast(new TextValueHolder("No Audio to Save"));
            }
        }

        if (v.getId() == backButton.getId()) {
            handleBack();
        }
    }

    /**
     * Only acts in ADDLIGHTS mode on a filled pad.
     */
    private void notifyAddLights(int padId){
        if (mode.equals("ADDLIGHTS") && padEnabled[padId]) {
            addLights.selectAnimation(padId);
        }
    }

    /**
     * Called from selectPad before selectedPad changes, so selectedPad is still the source pad
     * here. A pad cannot be cloned onto itself.
     */
    private void clonePad(int targetPad){
        if (mode.equals("CLONNING") && selectedPad != targetPad) {
            String srcWav = KitFiles.getInstance().getPadWavPathIn(tempDir, selectedPad);
            String destWav = KitFiles.getInstance().getPadWavPathIn(tempDir, targetPad);
            FileOps cloneOp = new FileOps(srcWav, destWav);
            // Pad settings are copied only after the wav copy succeeds. On failure the target
            // stays as it was.
            if (cloneOp.copyToDestination()) {
                padEnabled[targetPad] = true;
                padHasLight[targetPad] = padHasLight[selectedPad];
                padColorIndex[targetPad] = padColorIndex[selectedPad];
                padBehaviours[targetPad] = padBehaviours[selectedPad];
                padSampleDurations[targetPad] = padSampleDurations[selectedPad];
                padGroupIndex[targetPad] = padGroupIndex[selectedPad];
                padLightNames[targetPad] = padLightNames[selectedPad];
                // Animations are copied in depth only when the source has a light; otherwise the
                // target's old animation arrays remain but are unused because padHasLight is
                // false.
                if (padHasLight[targetPad]) {
                    copyPadAnims(targetPad, selectedPad);
                }
                padEditor.releaseWaveform();
                loadPadWave(targetPad);
                playPadIfEnabled(targetPad);
                padEditor.resetCloneButton();
                refreshTagViews();
                showToast(new TextValueHolder("Pad Cloned"));
            }
            // Runs whether or not the copy succeeded.
            updateSaveButton();
        }
    }

    /**
     * In AUDIOEDITING, a cropped pad with a nonzero end plays its segment in its tag colour. An
     * uncropped pad resets the selection colour.
     */
    private void playPadSegment(int padId){
        if (mode.equals("AUDIOEDITING")) {
            if (audioEditing.cropped[padId]) {
                if (cropEnds[padId] != 0) {
                    audioEditing.playSegment(padColorIndex[padId], cropStarts[padId], cropEnds[padId]);
                }
            } else {
                audioEditing.resetSelectionColor();
            }
        }
    }

    private void notifyPadEditor(int padId){
        if (mode.equals("PADEDITOR")) {
            padEditor.setPadColor(padColorIndex[padId]);
            padEditor.updateChokeView();
        }
    }

    /**
     * Converts the global index to its grid position on the bank. The four centre cells need
     * corner drawables, every other cell uses the plain one.
     */
    private void resetPadIcon(int padIndex){
        int i = KitFiles.getPadInBank(padIndex);
        switch (i) {
            case 28:
                padViews[i].setImageResource(com.syvevia.superlaunchpad.huawei.R.drawable.pad_no_selected_right_down);
                break;
            case 29:
                padViews[i].setImageResource(com.syvevia.superlaunchpad.huawei.R.drawable.pad_no_selected_left_down);
                break;
            case 36:
                padViews[i].setImageResource(com.syvevia.superlaunchpad.huawei.R.drawable.pad_no_selected_right_top);
                break;
            case 37:
                padViews[i].setImageResource(com.syvevia.superlaunchpad.huawei.R.drawable.pad_no_selected_left_top);
                break;
            default:
                padViews[i].setImageResource(com.syvevia.superlaunchpad.huawei.R.drawable.pad_no_selected);
                break;
        }
    }

    /**
     * Same position mapping as resetPadIcon, with the selected drawables.
     */
    public void highlightPadIcon(int padIndex){
        int x = KitFiles.getPadInBank(padIndex);
        switch (x) {
            case 28:
                padViews[x].setImageResource(com.syvevia.superlaunchpad.huawei.R.drawable.pad_selected_right_down_copy);
                break;
            case 29:
                padViews[x].setImageResource(com.syvevia.superlaunchpad.huawei.R.drawable.pad_selected_left_down_copy);
                break;
            case 36:
                padViews[x].setImageResource(com.syvevia.superlaunchpad.huawei.R.drawable.pad_selected_right_top_copy);
                break;
            case 37:
                padViews[x].setImageResource(com.syvevia.superlaunchpad.huawei.R.drawable.pad_selected_left_top_copy);
                break;
            default:
                padViews[x].setImageResource(com.syvevia.superlaunchpad.huawei.R.drawable.pad_selected);
                break;
        }
    }

    public void playPadIfEnabled(int i){
        // Audio is skipped in AUDIOEDITING, where playPadSegment plays the cropped part instead.
        // The light animation plays in every mode.
        if (padEnabled[i] && !mode.equals("AUDIOEDITING")) {
            loadPadWave(i);
            WavePlayer.getInstance().play();
        }
        if (padEnabled[i] && padHasLight[i]) {
            playPadAnimation(i);
        }
    }

    /**
     * Frames are spread evenly over the sample length by integer division. 2000 ms with 8 frames
     * gives 250 ms per frame, with frames at 0, 250 up to 1750 ms; the grid is reset 2000 ms after
     * the last step, at 4000 ms. 1000 ms with 3 frames gives 333 ms, and a length of 0 stacks all
     * frames at time 0.
     */
    public void playPadAnimation(int padIndex){
        if (animCounts[padIndex] <= 0) return;
        int time = padSampleDurations[padIndex] / animCounts[padIndex];
        resetColorFilters();
        if (handler == null) handler = new Handler();
        // Clearing pending frames first stops a previous pad's animation from mixing with this
        // one.
        handler.removeCallbacksAndMessages(null);
        int timer = 0;
        for (int frame = 0; frame < animCounts[padIndex]; frame++) {

            for (int pad = 0; pad <animLengths[padIndex][frame];pad++){
                int value=animIndexes[padIndex][frame][pad];
                // An entry of 0 is skipped. For example, 70 switches grid position 6 back to
                // defaultColor, and 6 lights position 6 in that entry's colour.
                if (value != 0) {
                    // values above 64 switch the pad back off
                    if (value > 64) {
                        setCardColorDelayed(padCards[value - 64], timer, defaultColor);
                    } else {
                        setCardColorDelayed(padCards[value], timer, animColors[padIndex][frame][pad]);
                    }
                }
            }

            timer += time;
            if (frame == animCounts[padIndex] - 1) {
                schedulePadRefresh(timer + 2000);
            }
        }
    }

    public void loadPadWave(int index) {
        WavePlayer.getInstance().load(KitFiles.getInstance().getPadWavPathIn(tempDir, index));
    }

    /**
     * Besides the icons, this corrects state: a light whose animation file is found in none of the
     * four locations is removed from the pad, and its name is set to "0".
     */
    public void refreshTagViews() {
        for (int currentView=1;currentView<padCards.length;currentView++){
            int pad = KitFiles.toGlobalPadIndex(currentPage, currentView);

            if (padHasLight[pad]) {
                lightViews[currentView].setImageResource(com.syvevia.superlaunchpad.huawei.R.drawable.ic_makekit_light_small);
                if (!hasLightFile(padLightNames[pad])) {
                    lightViews[currentView].setImageResource(android.R.color.transparent);
                    padLightNames[pad] = "0";
                    padHasLight[pad] = false;
                }
            } else {
                lightViews[currentView].setImageResource(android.R.color.transparent);
            }
        }
    }

    /**
     * True as soon as one of the four animation locations holds a file for the name.
     */
    private boolean hasLightFile(String lightName){
        return new File(KitFiles.getUserAnimJsonPath(lightName)).exists() ||
                new File(KitFiles.getDownloadedAnimJsonPath(lightName)).exists() ||
                new File(KitFiles.getPublicAnimJsonPath(lightName)).exists() ||
                new File(KitFiles.getPremiumAnimJsonPath(lightName)).exists();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlaceholderEvent iapFilter) {
        refreshAdState();
    }

    /**
     * padEnabled for the visible bank is rebuilt from the colour tags here, so a pad with colour 0
     * becomes disabled even if it has a wav.
     */
    public void refreshPads() {
        for (int i = 1; i < padCards.length; i++) {
            int padId = KitFiles.toGlobalPadIndex(currentPage, i);
            if (padColorIndex[padId] != 0) {
                showPadTag(padColorIndex[padId], i, padId);
            } else {
                tagViews[i].setImageResource(android.R.color.transparent);
                padEnabled[padId] = false;
            }
            resetPadIcon(selectedPad);
        }
        // The selected pad is highlighted only when it lies on the bank being shown.
        if (selectedPad != 0 && KitFiles.isPadInBank(currentPage, selectedPad)) {
            highlightPadIcon(selectedPad);
        }
    }

    public void setupViews () {
        // The id tables are indexed by view number with a 0 placeholder in slot 0. The order is
        // row-major, so index equals (row − 1) × 8 + column, for example r4_4 at 28.
        int[] cardIds = {0, R.id.r1_1, R.id.r1_2, R.id.r1_3, R.id.r1_4, R.id.r1_5, R.id.r1_6, R.id.r1_7, R.id.r1_8, R.id.r2_1, R.id.r2_2, R.id.r2_3, R.id.r2_4, R.id.r2_5, R.id.r2_6, R.id.r2_7, R.id.r2_8, R.id.r3_1, R.id.r3_2, R.id.r3_3, R.id.r3_4, R.id.r3_5, R.id.r3_6, R.id.r3_7, R.id.r3_8, R.id.r4_1, R.id.r4_2, R.id.r4_3, R.id.r4_4, R.id.r4_5, R.id.r4_6, R.id.r4_7, R.id.r4_8, R.id.r5_1, R.id.r5_2, R.id.r5_3, R.id.r5_4, R.id.r5_5, R.id.r5_6, R.id.r5_7, R.id.r5_8, R.id.r6_1, R.id.r6_2, R.id.r6_3, R.id.r6_4, R.id.r6_5, R.id.r6_6, R.id.r6_7, R.id.r6_8, R.id.r7_1, R.id.r7_2, R.id.r7_3, R.id.r7_4, R.id.r7_5, R.id.r7_6, R.id.r7_7, R.id.r7_8, R.id.r8_1, R.id.r8_2, R.id.r8_3, R.id.r8_4, R.id.r8_5, R.id.r8_6, R.id.r8_7, R.id.r8_8};
        int[] tagIds = {0, R.id.ar1_1, R.id.ar1_2, R.id.ar1_3, R.id.ar1_4, R.id.ar1_5, R.id.ar1_6, R.id.ar1_7, R.id.ar1_8, R.id.ar2_1, R.id.ar2_2, R.id.ar2_3, R.id.ar2_4, R.id.ar2_5, R.id.ar2_6, R.id.ar2_7, R.id.ar2_8, R.id.ar3_1, R.id.ar3_2, R.id.ar3_3, R.id.ar3_4, R.id.ar3_5, R.id.ar3_6, R.id.ar3_7, R.id.ar3_8, R.id.ar4_1, R.id.ar4_2, R.id.ar4_3, R.id.ar4_4, R.id.ar4_5, R.id.ar4_6, R.id.ar4_7, R.id.ar4_8, R.id.ar5_1, R.id.ar5_2, R.id.ar5_3, R.id.ar5_4, R.id.ar5_5, R.id.ar5_6, R.id.ar5_7, R.id.ar5_8, R.id.ar6_1, R.id.ar6_2, R.id.ar6_3, R.id.ar6_4, R.id.ar6_5, R.id.ar6_6, R.id.ar6_7, R.id.ar6_8, R.id.ar7_1, R.id.ar7_2, R.id.ar7_3, R.id.ar7_4, R.id.ar7_5, R.id.ar7_6, R.id.ar7_7, R.id.ar7_8, R.id.ar8_1, R.id.ar8_2, R.id.ar8_3, R.id.ar8_4, R.id.ar8_5, R.id.ar8_6, R.id.ar8_7, R.id.ar8_8};
        // Order matches colorGroups 0 to 3 and the centre positions 28, 29, 36 and 37.
        int[] groupIds = {R.id.rv28, R.id.rv29, R.id.rv36, R.id.rv37};
        int[] padIds = {0, R.id.im1_1, R.id.im1_2, R.id.im1_3, R.id.im1_4, R.id.im1_5, R.id.im1_6, R.id.im1_7, R.id.im1_8, R.id.im2_1, R.id.im2_2, R.id.im2_3, R.id.im2_4, R.id.im2_5, R.id.im2_6, R.id.im2_7, R.id.im2_8, R.id.im3_1, R.id.im3_2, R.id.im3_3, R.id.im3_4, R.id.im3_5, R.id.im3_6, R.id.im3_7, R.id.im3_8, R.id.im4_1, R.id.im4_2, R.id.im4_3, R.id.im4_4, R.id.im4_5, R.id.im4_6, R.id.im4_7, R.id.im4_8, R.id.im5_1, R.id.im5_2, R.id.im5_3, R.id.im5_4, R.id.im5_5, R.id.im5_6, R.id.im5_7, R.id.im5_8, R.id.im6_1, R.id.im6_2, R.id.im6_3, R.id.im6_4, R.id.im6_5, R.id.im6_6, R.id.im6_7, R.id.im6_8, R.id.im7_1, R.id.im7_2, R.id.im7_3, R.id.im7_4, R.id.im7_5, R.id.im7_6, R.id.im7_7, R.id.im7_8, R.id.im8_1, R.id.im8_2, R.id.im8_3, R.id.im8_4, R.id.im8_5, R.id.im8_6, R.id.im8_7, R.id.im8_8};
        int[] lightIds = {0, R.id.Li1_1, R.id.Li1_2, R.id.Li1_3, R.id.Li1_4, R.id.Li1_5, R.id.Li1_6, R.id.Li1_7, R.id.Li1_8, R.id.Li2_1, R.id.Li2_2, R.id.Li2_3, R.id.Li2_4, R.id.Li2_5, R.id.Li2_6, R.id.Li2_7, R.id.Li2_8, R.id.Li3_1, R.id.Li3_2, R.id.Li3_3, R.id.Li3_4, R.id.Li3_5, R.id.Li3_6, R.id.Li3_7, R.id.Li3_8, R.id.Li4_1, R.id.Li4_2, R.id.Li4_3, R.id.Li4_4, R.id.Li4_5, R.id.Li4_6, R.id.Li4_7, R.id.Li4_8, R.id.Li5_1, R.id.Li5_2, R.id.Li5_3, R.id.Li5_4, R.id.Li5_5, R.id.Li5_6, R.id.Li5_7, R.id.Li5_8, R.id.Li6_1, R.id.Li6_2, R.id.Li6_3, R.id.Li6_4, R.id.Li6_5, R.id.Li6_6, R.id.Li6_7, R.id.Li6_8, R.id.Li7_1, R.id.Li7_2, R.id.Li7_3, R.id.Li7_4, R.id.Li7_5, R.id.Li7_6, R.id.Li7_7, R.id.Li7_8, R.id.Li8_1, R.id.Li8_2, R.id.Li8_3, R.id.Li8_4, R.id.Li8_5, R.id.Li8_6, R.id.Li8_7, R.id.Li8_8};
        int i = 1;

        while(i < padCards.length) {
            this.padCards[i] = this.findViewById(cardIds[i]);
            this.tagViews[i] = this.findViewById(tagIds[i]);
            this.padViews[i] = this.findViewById(padIds[i]);
            this.lightViews[i] = this.findViewById(lightIds[i]);
            // A layout without a given card leaves a null slot and gets no listener.
            if (this.padCards[i] != null) {
                this.padCards[i].setOnTouchListener(new KitCreatingActivity.PadTouchListener(i));
            }

            ++i;
        }

        this.colorGroups[0] = this.findViewById(groupIds[0]);
        this.colorGroups[1] = this.findViewById(groupIds[1]);
        this.colorGroups[2] = this.findViewById(groupIds[2]);
        this.colorGroups[3] = this.findViewById(groupIds[3]);
        this.colorGroups[0].getBackground().setColorFilter(this.defaultColor, PorterDuff.Mode.MULTIPLY);
        this.colorGroups[1].getBackground().setColorFilter(this.defaultColor, PorterDuff.Mode.MULTIPLY);
        this.colorGroups[2].getBackground().setColorFilter(this.defaultColor, PorterDuff.Mode.MULTIPLY);
        this.colorGroups[3].getBackground().setColorFilter(this.defaultColor, PorterDuff.Mode.MULTIPLY);
        this.backButton = this.findViewById(R.id.createKit_back);
        RelativeLayout layout = this.findViewById(R.id.gradient_back_kit_creation);
        layout.setBackground(this.getResources().getDrawable(ThemeManager.getInstance().getBackground()));
        this.saveButton = this.findViewById(R.id.saveKit);
        this.backButton.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
        this.loadingLayout = this.findViewById(R.id.kit_loadingConstrain);
        this.loadingLayout.setVisibility(View.GONE);
        // Initial mode, matching the import screen that onCreate shows for a new kit.
        this.mode = "IMPORT";
    }

    public void setPage(int pageIndex){
        page0.setAlpha(0.5F);
        page1.setAlpha(0.5F);
        page2.setAlpha(0.5F);
        page3.setAlpha(0.5F);
        page4.setAlpha(0.5F);
        page5.setAlpha(0.5F);
        page6.setAlpha(0.5F);
        page7.setAlpha(0.5F);
        // currentPage must be set before refreshPads and refreshTagViews, because both map view
        // indices through it. A page outside 0 to 7 leaves every indicator dimmed.
        this.currentPage = pageIndex;
        this.refreshPads();
        this.refreshTagViews();
        switch (pageIndex) {
            case 0:
                page0.setAlpha(1.0F);
                break;
            case 1:
                this.page1.setAlpha(1.0F);
                break;
            case 2:
                this.page2.setAlpha(1.0F);
                break;
            case 3:
                this.page3.setAlpha(1.0F);
                break;
            case 4:
                this.page4.setAlpha(1.0F);
                break;
            case 5:
                this.page5.setAlpha(1.0F);
                break;
            case 6:
                this.page6.setAlpha(1.0F);
                break;
            case 7:
                this.page7.setAlpha(1.0F);
                break;
        }
    }

    /**
     * One fixed-page wrapper around setPage per bank.
     */
    public void setPage0(){
        setPage(0);
    }

    public void setPage1(){
        setPage(1);
    }

    public void setPage2(){
        setPage(2);
    }

    public void setPage3(){
        setPage(3);
    }

    public void setPage4(){
        setPage(4);
    }

    public void setPage5(){
        setPage(5);
    }

    public void setPage6(){
        setPage(6);
    }

    public void setPage7(){
        setPage(7);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showAlert(DialogHolder alertEvent) {
        // The dialog type's value picks the dialog content.
        AlertDialog alertDialog = AlertDialog.newInstance(alertEvent.dialogItem.getValue());
        alertDialog.show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from KitSavingActivity (request 2) counts. The saved kit's id
        // is passed back to whoever started this activity, and this screen closes.
        if (requestCode == 2 && resultCode != RESULT_CANCELED && resultCode == RESULT_OK) {
            String kitSlug = data.getStringExtra("id");
            Intent saveIntent = new Intent();
            setResult(RESULT_OK, saveIntent.putExtra("id", kitSlug));
            showToast(new TextValueHolder("Kit Saved"));
            finish();
        }
    }

    /**
     * Nothing is saved when kitId is null.
     */
    public void saveKitRecord() {
        syncKitFiles();
        if (KitCreatingActivity.kitId != null) {
            new KitSaver(
                    this, KitCreatingActivity.kitId, true, isEditing, kitSoundPath
            ).saveKit();
        }
    }

    public void loadExistingKit (){
        Kit kit = LocalDataStore.getInstance().getKitById(KitCreatingActivity.kitId);
        if (kit == null) return;
        if (!kit.isUserKit()) {
            isLibraryKit = true;
        }
        // The loading overlay stays up until finaliseReadKit hides it.
        loadingLayout.setVisibility(View.VISIBLE);
        kitSoundPath = KitFiles.getInstance().getKitSoundPath(kit);
        KitFiles.getInstance().kitName = KitCreatingActivity.kitId;
        KitLoadTask loadTask = new KitLoadTask(this, kit);
        // The thread-pool executor lets the load run alongside other AsyncTasks instead of
        // queueing behind them.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    // sizes the target pad's animation arrays from the source pad's longest frame
    private void allocateAnimArrays(int frameCount, int sourcePad, int targetPad){
        // Each frame row gets 20 spare slots beyond the source's longest frame: lengths 3, 7 and 5
        // give rows of 27. animLengths is sized from animCounts[targetPad], so the count must be
        // set before this call.
        int[] lengths = new int[frameCount];
        for (int i = 0; i < animIndexes[sourcePad].length; i++) {
            lengths[i] = animIndexes[sourcePad][i].length;
        }
        int maxLength = findMax(lengths, lengths.length);
        animIndexes[targetPad] = new short[frameCount][maxLength + 20];
        animColors[targetPad] = new int[frameCount][maxLength + 20];
        animLengths[targetPad] = new short[animCounts[targetPad]];
    }

    // sorts the array ascending in place and returns its last element
    public static int findMax(int[] arr, int len) {
        // len must be at most arr.length, and a len of 0 returns 0. The caller's array is left
        // reordered.
        if (len == 0) return 0;
        for (int i = 0; i < len; i++) {
            for (int j = i + 1; j < len; j++) {
                if (arr[i] > arr[j]) {
                    int temp = arr[i];
                    arr[i] = arr[j];
                    arr[j] = temp;
                }
            }
        }
        // For {3, 7, 5} the loops leave {3, 5, 7}, so 7 is returned.
        return arr[len - 1];
    }

    /**
     * Dexter checks READ_EXTERNAL_STORAGE. The composite listener opens the recordings list on
     * grant, and on denial shows a toast plus a snackbar with a button to the app settings.
     */
    public void requestRecordingsPermission(){
        PermissionListener permissionlistener=new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                navigator.showFragment(new ImportRecordings(), "userrecording", true);
                navigator.commit();
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                Toast.makeText(KitCreatingActivity.this, "Need permission to read external media", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
            }
        };
        SnackbarOnDeniedPermissionListener permissionwarning = SnackbarOnDeniedPermissionListener.Builder
                .with(findViewById(android.R.id.content), R.string.app_permission_storage)
                .withOpenSettingsButton(R.string.app_permission_settings)
                .build();
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new CompositePermissionListener(permissionlistener,permissionwarning))
                .check();
    }

    /**
     * Same permission flow as requestRecordingsPermission, opening the user's music list on grant.
     */
    public void requestUserMusicPermission(){
        PermissionListener permissionlistener=new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                navigator.showFragment(new ListUserAudioFragment(), "usermusic", true);
                navigator.commit();
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                Toast.makeText(KitCreatingActivity.this, "Need permission to read external media", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
            }
        };
        SnackbarOnDeniedPermissionListener permissionwarning = SnackbarOnDeniedPermissionListener.Builder
                .with(findViewById(android.R.id.content), R.string.app_permission_storage)
                .withOpenSettingsButton(R.string.app_permission_settings)
                .build();
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new CompositePermissionListener(permissionlistener,permissionwarning))
                .check();
    }

    /**
     * Writes into selectedPad's wav slot. index is used as the tag colour and the group, and
     * selects the behaviour through KitFiles. The length is measured from the copied file, and any
     * light on the pad is dropped.
     */
    public void copySampleToPad(String filePath, int index){
        String dest = KitFiles.getInstance().getPadWavPathIn(tempDir, selectedPad);
        FileOps copyOp = new FileOps(filePath, dest);
        if (copyOp.copyToDestination()) {
            loadPadWave(selectedPad);
            padEnabled[selectedPad] = true;
            padHasLight[selectedPad] = false;
            padSampleDurations[selectedPad] = KitFiles.getSampleDurationMs(dest, this);
            padColorIndex[selectedPad] = (byte) index;
            padBehaviours[selectedPad] = KitFiles.getInstance().getPadBehaviour(index);
            padGroupIndex[selectedPad] = (byte) index;
            refreshTagViews();
            showToast(new TextValueHolder("Added"));
        }
        // Runs whether or not the copy succeeded.
        updateSaveButton();
    }

    /**
     * Same flow for RECORD_AUDIO, opening the recorder on grant.
     */
    public void requestMicPermission(){
        PermissionListener permissionlistener=new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                navigator.showFragment(new MicRecordFragment(), "record", true);
                navigator.commit();
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                Toast.makeText(KitCreatingActivity.this, "Need permission to use microphone", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
            }
        };
        SnackbarOnDeniedPermissionListener permissionwarning = SnackbarOnDeniedPermissionListener.Builder
                .with(findViewById(android.R.id.content), R.string.app_permission_microphone)
                .withOpenSettingsButton(R.string.app_permission_settings)
                .build();
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.RECORD_AUDIO)
                .withListener(new CompositePermissionListener(permissionlistener,permissionwarning))
                .check();
    }

    /**
     * With true, back shows and save shows only if a pad is filled, because updateSaveButton runs
     * after both were made visible. With false, both are hidden.
     */
    public void setButtonsVisible(boolean visible) {
        backButton.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.VISIBLE);
        updateSaveButton();
        if (!visible) {
            backButton.setVisibility(View.INVISIBLE);
            saveButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();
        if (v != null &&
                (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE)
                && v instanceof EditText &&!v.getClass().getName().startsWith("android.webkit.")) {
            int[] scrcoords = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Moves the raw screen touch into the view's parent coordinates. With the view at
            // screen x 100 and left 40, a touch at raw x 90 gives x = 30, which is left of 40 and
            // so outside.
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];
            // hide the keyboard when touching outside the focused text field
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                if (getSystemService(Context.INPUT_METHOD_SERVICE) != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
                }
        }
        // The event is always passed on, whether or not the keyboard was hidden.
        return super.dispatchTouchEvent( ev );
    }

    public void setPadTint(int color, int pad){
        pendingColor = color;
        // Switches to the pad's bank first, so the tag view being changed belongs to this pad.
        if (currentPage != KitFiles.getBankIndex(pad)) {
            setPage(KitFiles.getBankIndex(pad));
        }
        tagViews[KitFiles.getPadInBank(pad)].setImageResource(pendingColor);
    }

    /**
     * Deletes the wav and resets the pad's fields. Its light name and animation arrays are left as
     * they are. setPadTint may switch the visible page to the pad's bank.
     */
    public void clearPad(int padIndex){
        File del = new File(KitFiles.getInstance().getPadWavPathIn(tempDir, padIndex));
        if (del.exists()) del.delete();
        padEnabled[padIndex] = false;
        padHasLight[padIndex] = false;
        padColorIndex[padIndex] = 0;
        padBehaviours[padIndex] = 0;
        padSampleDurations[padIndex] = 0;
        padGroupIndex[padIndex] = 0;
        setPadTint(android.R.color.transparent, padIndex);
        updateSaveButton();
        refreshTagViews();
    }

    /**
     * The count is set before allocation, because allocateAnimArrays sizes animLengths from
     * animCounts[targetIndex]. Copying element by element gives the target its own arrays.
     */
    private void copyPadAnims(int targetIndex, int sourceIndex){
        animCounts[targetIndex] = animCounts[sourceIndex];
        allocateAnimArrays(animCounts[targetIndex], sourceIndex, targetIndex);

        for (int c=0;c<animCounts[sourceIndex];c++){
            animLengths[targetIndex][c] = animLengths[sourceIndex][c];

            for (int l=0;l<animLengths[sourceIndex][c];l++){
                animIndexes[targetIndex][c][l] = animIndexes[sourceIndex][c][l];
                animColors[targetIndex][c][l] = animColors[sourceIndex][c][l];
            }

        }

    }

    /**
     * Posts onto the shared handler, so stopPlayback or a new animation cancels this reset too.
     */
    public void schedulePadRefresh (int delayTimer) {
        Runnable resetCardColour = new Runnable() {
            @Override
            public void run() {
                resetColorFilters();
            }
        };
        handler.postDelayed(resetCardColour, delayTimer);
    }

    public void setCardColorDelayed(CardView card, int delayTimer, final int color) {
        Runnable sendMessage = new Runnable() {
            @Override
            public void run() {
                // The card id is checked when the frame runs. The four centre cards are tinted
                // through their colorGroups background with a multiply filter, and all others get
                // a card background colour.
                switch (card.getId()) {
                    case com.syvevia.superlaunchpad.huawei.R.id.r4_4:
                        colorGroups[0].getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
                        break;
                    case com.syvevia.superlaunchpad.huawei.R.id.r4_5:
                        colorGroups[1].getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
                        break;
                    case com.syvevia.superlaunchpad.huawei.R.id.r5_4:
                        colorGroups[2].getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
                        break;
                    case com.syvevia.superlaunchpad.huawei.R.id.r5_5:
                        colorGroups[3].getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
                        break;
                    default:
                        card.setCardBackgroundColor(color);
                        break;
                }
            }
        };
        handler.postDelayed(sendMessage, delayTimer);
    }

    public void updateModeForPad(int padId){
        // These four modes keep their screen whatever pad is chosen. Otherwise a filled pad leads
        // to the pad editor unless the light or pad editor is already open, and an empty pad leads
        // to import unless import or recording is already open.
        if (mode.equals("AUDIOEDITING") || mode.equals("CLONNING") || mode.equals("IMPORTSAMPLES") || mode.equals("SONGSELECTION")) {
            return;
        } else if (padEnabled[padId] && !mode.equals("PADEDITOR") && !mode.equals("ADDLIGHTS")) {
            showPadEditor();
        } else if (!padEnabled[padId] && !mode.equals("IMPORT") && !mode.equals("RECORD")) {
            showImport();
        }
    }

    public void selectPad(int padId){
        // padId is the view index; i is the global pad from currentPage.
        int i = KitFiles.toGlobalPadIndex(currentPage, padId);
        AnalyticsTracker.getInstance().logEvent("kit_creation_pad_select");
        highlightPadIcon(i);
        // The previous pad's icon is reset only when it is on the same bank. Otherwise its grid
        // position now shows a different pad.
        if (selectedPad != i && KitFiles.getBankIndex(selectedPad) == KitFiles.getBankIndex(i)) {
            resetPadIcon(selectedPad);
        }
        // While cloning, an empty target shows the pending tint on its tag right away.
        if (mode.equals("CLONNING") && !padEnabled[i] && pendingColor != 0) {
            tagViews[padId].setImageResource(pendingColor);
        }

        // These three steps still see the previous pad in selectedPad: clonePad uses it as the
        // source and restoreCrop reads its crop. The calls after the assignment work on the new
        // pad.
        updateModeForPad(i);
        restoreCrop();
        clonePad(i);
        selectedPad = i;
        playPadIfEnabled(i);
        playPadSegment(i);
        notifyPadEditor(i);
        notifyAddLights(i);
    }
}
