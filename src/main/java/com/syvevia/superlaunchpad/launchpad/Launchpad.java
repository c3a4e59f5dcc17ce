/*
 * Runs the main pad screen: it turns screen touches and MIDI note events into sounds and light
 * sequences, and it selects, downloads, uploads and loads kits. When a kit is chosen, selectKit
 * either starts a download task or calls loadKit, and the background task reports back through the
 * listener callbacks. onDownloaded then configures the kit and starts sound loading, and onLoaded
 * hides the progress overlay. Per-pad sound state sits in parallel arrays indexed by global pad
 * number, while the pad views in slots 1 to 64 are indexed by position on the current page, so
 * most pad methods take both indices. Skin, tutorial, recording, page and MIDI-driver changes
 * arrive as EventBus events, and the audio engine and MIDI driver are shared through
 * SessionHolder.
 */
package com.syvevia.superlaunchpad.launchpad;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.github.javiersantos.appupdater.AppUpdater;
import com.github.javiersantos.appupdater.enums.Display;
import com.github.javiersantos.appupdater.enums.Duration;
import com.github.javiersantos.appupdater.enums.UpdateFrom;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.syvevia.superlaunchpad.PadResIds;
import com.syvevia.superlaunchpad.analytics.AnalyticsTracker;
import com.syvevia.superlaunchpad.audio.AudioEngine;
import com.syvevia.superlaunchpad.billing.iap.UpdateCallback;
import com.syvevia.superlaunchpad.database.ApiClient;
import com.syvevia.superlaunchpad.database.ImageButtonSelector;
import com.syvevia.superlaunchpad.database.IntentHelper;
import com.syvevia.superlaunchpad.database.KitUsageTimer;
import com.syvevia.superlaunchpad.database.LaunchpadMidiManager;
import com.syvevia.superlaunchpad.database.LocalDataStore;
import com.syvevia.superlaunchpad.database.Logger;
import com.syvevia.superlaunchpad.database.RemoteConfig;
import com.syvevia.superlaunchpad.database.SysexBuffer;
import com.syvevia.superlaunchpad.database.TutorialController;
import com.syvevia.superlaunchpad.download.AudioLoadTask;
import com.syvevia.superlaunchpad.download.DownloadError;
import com.syvevia.superlaunchpad.download.DownloadKitTask;
import com.syvevia.superlaunchpad.download.DownloadListener;
import com.syvevia.superlaunchpad.download.KitDownloadListener;
import com.syvevia.superlaunchpad.download.KitLoadListener;
import com.syvevia.superlaunchpad.driver.MidiDriver;
import com.syvevia.superlaunchpad.driver.PadState;
import com.syvevia.superlaunchpad.event.EmptyPayload;
import com.syvevia.superlaunchpad.event.EmptyRequest;
import com.syvevia.superlaunchpad.event.EmptyResult;
import com.syvevia.superlaunchpad.event.FloatHolder;
import com.syvevia.superlaunchpad.event.IndexHolder;
import com.syvevia.superlaunchpad.event.NameHolder;
import com.syvevia.superlaunchpad.event.TitleHolder;
import com.syvevia.superlaunchpad.event.kit.KitItem;
import com.syvevia.superlaunchpad.event.kit.KitName;
import com.syvevia.superlaunchpad.event.list.Spacer;
import com.syvevia.superlaunchpad.event.recording.RecordAnimationController;
import com.syvevia.superlaunchpad.event.recording.RecordAnimationPlayer;
import com.syvevia.superlaunchpad.event.selection.Index;
import com.syvevia.superlaunchpad.event.selection.OptionHolder;
import com.syvevia.superlaunchpad.event.selection.Slot;
import com.syvevia.superlaunchpad.event.selection.Toggle;
import com.syvevia.superlaunchpad.helpers.sharekit.ShareKitUploader;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.inapppurchase.BillingManager;
import com.syvevia.superlaunchpad.inapppurchase.PlaceholderEvent;
import com.syvevia.superlaunchpad.kitcreation.KitCreatingActivity;
import com.syvevia.superlaunchpad.kitcreation.KitFiles;
import com.syvevia.superlaunchpad.kitselection.activity.MainTabActivity;
import com.syvevia.superlaunchpad.launchpad.recordui.SaveRecordActivity;
import com.syvevia.superlaunchpad.launchpad.sequence.LookupTable;
import com.syvevia.superlaunchpad.launchpad.sequence.Sequence;
import com.syvevia.superlaunchpad.managers.AdsHuawei.AdManagerHuawei;
import com.syvevia.superlaunchpad.model.Kit;
import com.syvevia.superlaunchpad.pad.PadAnchor;
import com.syvevia.superlaunchpad.pad.PadLayoutMode;
import com.syvevia.superlaunchpad.pad.SkinType;
import com.syvevia.superlaunchpad.services.ResourceInstaller;
import com.syvevia.superlaunchpad.services.SessionHolder;
import com.syvevia.superlaunchpad.services.TransferState;
import com.syvevia.superlaunchpad.views.PadView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Launchpad extends AppCompatActivity implements DownloadListener, KitDownloadListener, KitLoadListener {

    /**
     * Set by configLoadedKit once a kit is configured, and cleared on the second back press, so
     * onStart sees null when no kit has been shown in this process.
     */
    public static String currentKitId;
    /**
     * Static, so it counts onStart calls for the life of the process rather than app launches;
     * onStart and showWalkScreenIfFirstTime both read it.
     */
    public static long appLaunchCount;
    /**
     * Static page number from 0 to 7 whose sounds the pad views play; touch and MIDI handlers
     * combine it with a view slot to get the global pad index.
     */
    public static int currentPage;
    ImageButton btnQuitTutorial;
    public ImageButton editKitbtn, btnMenu, shareKitButton, changeSkinBtn, btnHowToPlay;
    public ImageButton page0, page1, page2, page3, page4, page5, page6, page7;
    LottieAnimationView lottieAnimationView;
    ConstraintLayout parentLottieView;
    RelativeLayout parentRootView;
    Button buttonCancelDownload;
    TextView kitTitle;
    TextView kitSubtitle;
    public RelativeLayout btnTutorial;
    SeekBar seekBarTutorial;
    ImageView tutorialLock;

    TextView kitName;
    /**
     * The running kit download, kept so the cancel button can cancel it; onError and onComplete
     * set it back to null.
     */
    AsyncTask currentTask;
    /**
     * Is 0 or 1: a first back press sets it to 1, and a delayed runnable resets it to 0 after 2
     * seconds.
     */
    int backPressCount;
    public RelativeLayout recordBtn;
    public LottieAnimationView lottieRecord;

    /**
     * Both record events are rebuilt in initViews around the current lottieRecord view, and they
     * are posted to this activity's own subscribers as the event objects.
     */
    private RecordAnimationController startRecordEvent;
    private RecordAnimationPlayer stopRecordEvent;

    private AppUpdateClient appUpdateClient;

    /**
     * Every use in this class checks it for null first, so MIDI echo and flush are skipped while
     * it is unset.
     */
    private SysexBuffer midiSender;

    /**
     * True between startRecord and stopRecord, and also cleared by onStop; onClickRecord reads it
     * to decide whether a tap starts or stops recording.
     */
    private boolean isRecording;

    // Pad views
    public PadView[] pads = new PadView[65];

    // Ids for each pad sound
    public int[] soundIds = new int[513];

    // Streams for each pad sound
    int[] streamIds = new int[513];

    // True if a sound is ready to be triggered, false otherwise
    public boolean[] padReady = new boolean[513];

    // The pattern for each sound
    public Sequence[] padTracks = new Sequence[513];
    /**
     * Total length of each pad's light sequence, split evenly across its frames by playPadSequence
     * and used as handler delays in milliseconds.
     */
    public int[] padDurations = new int[513];
    LinearLayout parentLaunchpad;

    /**
     * Tracks whether the activity is between onResume and onPause; showAdIfReady shows an ad only
     * while it is true and otherwise defers the ad.
     */
    private boolean isForeground = false;

    /**
     * The event name of an ad that was deferred because the activity was in the background;
     * onResume passes it back to showAdIfReady.
     */
    public static String pendingAdSlot = "";
    /**
     * Set when an ad request came while the activity was in the background, and cleared by
     * onResume after it retries the ad.
     */
    private boolean pendingAdShow = false;

    /**
     * One handler holds every pending light step and reset, so removeCallbacksAndMessages(null)
     * cancels a whole running sequence at once.
     */
    Handler handler = new Handler();

    /**
     * Gates the MIDI echo of pad and page presses in triggerPad and switchPage; an EmptyResult
     * event sets it to false.
     */
    private boolean midiActive;

    /**
     * True while a share upload runs; it makes the cancel button cancel the upload rather than the
     * download task, and keeps that button visible during LOADING.
     */
    private boolean isUploading;

    /**
     * The last state shown by showTransferState.
     */
    private TransferState loadState = TransferState.STARTED;

    /**
     * Sound folder of the last kit looked up; null or empty means no kit is known, which blocks
     * editing and makes ensureKitAvailable do nothing.
     */
    private String kitPath = null;

    /**
     * Read from preferences on each refreshPads; when false, pads show no colour tag and selector
     * pads do not blink.
     */
    private boolean showPadGlow = true;

    /**
     * Global index of the pad whose light sequence was scheduled last, or 0 when none;
     * togglePadSelection uses it to cancel only its own sequence.
     */
    private int lastPadIndex;
    /**
     * Copied from the kit in configKitButtons and forced to true by premium or by a successful
     * unlock result.
     */
    private boolean tutorialUnlocked = true;
    /**
     * Guards against starting a second kit load from onStart while one is pending; configLoadedKit
     * clears it when a kit is configured.
     */
    private boolean kitLoading;

    private boolean kitLoadPending = false;

    /**
     * Per global pad, whether a selector-mode sound is looping, so updatePadSelection can restore
     * the selected look after a page change.
     */
    public boolean[] padPlaying = new boolean[513];

    /**
     * The update client is obtained here, before onCreate, because onCreate uses it for the update
     * check.
     */
    public Launchpad() {
        appUpdateClient = JosApps.getAppUpdateClient(this);
    }

    /**
     * Returns false when the connectivity service or the active network is missing, so callers
     * treat that case as offline.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Returns false only when the current kit's folder still exists. If kitPath is null or empty,
     * it does nothing and returns true. If the folder is gone, it loads the first kit with sounds
     * on disk in place of the missing one and returns true.
     */
    private boolean ensureKitAvailable() {
        if (kitPath == null || kitPath.isEmpty()) {
            return true;
        }
        File kitDir = new File(kitPath);
        if (kitDir.exists()) {
            return false;
        }
        String fallbackId = findAvailableKitId();
        loadKit(new KitName(fallbackId, false));
        return true;
    }

    /**
     * The stored name "FIRSTTIME" is a sentinel for no saved kit. Any other value is looked up as
     * a kit id, its sound path is cached, and the kit is selected without an ad.
     */
    private void restoreLastKit() {
        String kitSelected = LaunchpadPrefs.getInstance().getLastKitName(this);
        if (kitSelected.equals("FIRSTTIME")) {
            return;
        }
        Kit kit = LocalDataStore.getInstance().getKitById(kitSelected);
        kitPath = KitFiles.getInstance().getKitSoundPath(kit);
        selectKit(kitSelected, false);
    }

    /**
     * Status bar colouring needs API 21, so older devices keep the default; the colour comes from
     * the current theme.
     */
    private void applyStatusBarColor() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(ThemeManager.getInstance().getStatusBarColor()));
    }

    /**
     * Stops every pad whose track has a non-zero colour, clears its playing flag, and resets
     * lastPadIndex so no sequence counts as active.
     */
    private void stopAllPads() {
        for (int i = 1; i < soundIds.length; ++i) {
            // Pads with no track or with colour 0 are skipped, so their streams are left as they
            // are.
            if (padTracks[i] != null && padTracks[i].getColor() != 0) {
                // Only selector-mode pads (play mode 100) carry a blinking tag, so only their
                // views are reset here.
                if (padTracks[i].getPlayMode() == 100) {
                    int indexWithinPage = KitFiles.getPadInBank(i);
                    pads[indexWithinPage].resetColorTag();
                }
                getAudioEngine().stop(streamIds[i]);
                padPlaying[i] = false;
            }
        }
        lastPadIndex = 0;
    }

    /**
     * Colour 0 clears a pad's light; every view slot from 1 to 64 is cleared regardless of page.
     */
    private void resetPadStates() {
        for (int i = 1; i < pads.length; i++) {
            pads[i].setPadColor(0);
        }
    }

    /**
     * Offline, it shows a toast and skips the kit list refresh rather than queuing it.
     */
    private void startKitDownloadIfOnline() {
        if (!isNetworkConnected()) {
            Toast.makeText(this, R.string.app_general_check_network, Toast.LENGTH_SHORT).show();
            return;
        }
        ApiClient.getInstance().refreshKits();
    }

    /**
     * Tracks without lights leave the current lights and pending steps untouched; otherwise all
     * lights are cleared and every pending step is cancelled before the new sequence is scheduled.
     */
    private void playPadSequence(int padIndexInPage, int globalPadIndex) {
        if (!padTracks[globalPadIndex].hasLights()) {
            return;
        }
        resetPadStates();
        if (handler == null) {
            handler = new Handler();
        }
        // Clears earlier steps and delayed resets too, so a new press replaces any running
        // sequence instead of mixing with it.
        handler.removeCallbacksAndMessages(null);
        // A track with no frames would divide by zero below, so it stops here after the lights are
        // cleared.
        if (padTracks[globalPadIndex].frames.size() <= 0) {
            return;
        }
        // Integer split of the total length, e.g. 2000 ms over 8 frames gives 250 ms per frame;
        // any remainder is dropped.
        int stepDuration = padDurations[globalPadIndex] / padTracks[globalPadIndex].frames.size();
        scheduleSequenceSteps(padIndexInPage, globalPadIndex, stepDuration);
    }

    /**
     * Selector-mode pads (play mode 100) toggle: the first press starts the sound and lights, and
     * the next press stops them.
     */
    private void togglePadSelection(int padIndexOnPage, int globalPadIndex) {
        pads[padIndexOnPage].setSelected(!pads[padIndexOnPage].isSelected());
        if (pads[padIndexOnPage].isSelected()) {
            // Starts the voice with -1 as the fifth argument, where a plain tap in playSoundAsync
            // passes 0, and keeps the stream id so a later press can stop it.
            streamIds[globalPadIndex] = getAudioEngine().startVoice(soundIds[globalPadIndex], 1.0f, 1.0f, 1, -1, 0.0f);
            if (showPadGlow) {
                pads[padIndexOnPage].startColorTagBlink();
            }
            playPadSequence(padIndexOnPage, globalPadIndex);
            padPlaying[globalPadIndex] = true;
            return;
        }
        getAudioEngine().stop(streamIds[globalPadIndex]);
        this.pads[padIndexOnPage].resetColorTag();
        resetPadStates();
        // Pending light steps are cancelled only if this pad started the last sequence, so
        // stopping one selector pad does not cut another pad's lights.
        if (lastPadIndex == globalPadIndex) {
            handler.removeCallbacksAndMessages(null);
        }
        padPlaying[globalPadIndex] = false;
    }

    /**
     * Returns the first kit, in the store's order, whose sound folder exists. If none matches, it
     * returns the first entry listed in the sounds directory, and java.io.File gives that listing
     * in no set order.
     */
    public static String findAvailableKitId() {
        List<Kit> kits = LocalDataStore.getInstance().getAllKits();
        int i = 0;
        while (i < kits.size()) {
            File f = new File(KitFiles.kitSoundsPath + "/" + kits.get(i).getId());
            if (f.exists()) return kits.get(i).getId();
            i++;
        }
        return new File(KitFiles.kitSoundsPath).listFiles()[0].getName();
    }

    /**
     * An upload in progress takes precedence; otherwise the stored download task is cancelled with
     * interruption allowed.
     */
    void clickButtonCancel() {
        if (isUploading) {
            ApiClient.getInstance().cancelUpload();
        } else if (currentTask != null) {
            currentTask.cancel(true);
        }
    }

    /**
     * One instance per pad view slot; it holds only the slot number and looks up the page on each
     * touch, so pages can change without rebuilding listeners.
     */
    private class PadTouchListener implements View.OnTouchListener {
        int padIndex = 0;

        PadTouchListener(int index) {
            padIndex = index;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int currentPad;

            // Consuming ACTION_DOWN is what lets the view receive the matching ACTION_UP.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // The page is read at press time, so a page change between down and up still
                // lights off the same view slot.
                currentPad = KitFiles.toGlobalPadIndex(currentPage, padIndex);

                Launchpad.this.triggerPad(padIndex, currentPad);

                Launchpad.this.pads[padIndex].setLit(true);

                return true;
            }
            // Release only unlights the view; sounds run on until they end, or until a toggle or
            // group stop ends them.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                Launchpad.this.pads[padIndex].setLit(false);
                return true;
            } else
                return false;
        }
    }

    /**
     * Posting rather than calling directly runs the same teardown path as a tutorial that finishes
     * by itself.
     */
    void clickExitTutorial() {
        EventBus.getDefault().post(new OptionHolder());
    }

    /**
     * Any loaded interstitial is cleared before the tutorial opens.
     */
    void clickTutorial() {
        AdManagerHuawei.getInstance().clearInterstitial();
        // Non-premium users with a locked tutorial go to the unlock screen with request code 4;
        // onActivityResult then starts the tutorial on success.
        if (!BillingManager.getInstance().isPremium() && !tutorialUnlocked) {
            Intent intent = new Intent(this, UnlockTutorialActivity.class);
            this.startActivityForResult(intent, 4);
            AnalyticsTracker.getInstance().logUnlockTutorialOpened();
        } else {
            EventBus.getDefault().post(new Slot());
        }
    }

    /**
     * Runs once a kit's files are ready. It redraws tags, saves the kit as the last one, makes it
     * current and updates the titles and buttons. It then picks the first page with ready sounds,
     * clears kitLoading and starts usage timing for this kit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void configLoadedKit(TitleHolder event) {
        this.refreshPads();
        LaunchpadPrefs.getInstance().saveLastKitName(this, event.value);
        KitFiles.getInstance().setCurrentKit(ApiClient.getInstance().getKitInfo(event.value));
        currentKitId = event.value;
        updateKitInfo(currentKitId);
        this.configKitButtons(event.value);
        updateLaunchpadUi();
        kitLoading = false;
        KitUsageTimer.INSTANCE.startTiming(KitFiles.getInstance().getCurrentKit());
    }

    @Override
    public void onDownloadFailed() {
        // May be called off the UI thread, so the overlay change and toast run on it.
        Launchpad.this.runOnUiThread(new Runnable() {
            public void run() {
                Logger.INSTANCE.log(this, "ReadFileKitFailEvent");
                Launchpad.this.showTransferState(new KitItem(TransferState.COMPLETED));

                Toast.makeText(Launchpad.this, "READKITFAILED", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onDownloadStarted() {
        this.showTransferState(new KitItem(TransferState.DOWNLOADING));
    }

    /**
     * Nothing is loaded if the kit's sound folder is missing, but kitPath is still updated to that
     * path. Otherwise the background load reports to this activity's onDownloaded, onError and
     * onLoaded callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadKit(KitName event) {
        Kit kit = LocalDataStore.getInstance().getKitById(event.name);
        kitPath = KitFiles.getInstance().getKitSoundPath(kit);
        if (!new File(kitPath).exists()) {
            return;
        }
        kitLoading = true;
        final KitLoadTask task = new KitLoadTask(Launchpad.this, kit, this);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Request codes: 1 is the kit list, 2 is skin selection, 3 is kit editing and 4 is the
     * tutorial unlock. Codes 1 to 3 ignore a null
     * Intent, and code 4 never reads it.
     */
    @Override protected void onActivityResult(int aRequestCode, int aResultCode, Intent aData) {
        super.onActivityResult(aRequestCode, aResultCode, aData);
        // Request code 1 is the kit list: a non-empty id selects that kit with an ad allowed, and
        // an empty id does nothing.
        if (aRequestCode == 1 && aData != null) {
            switch (aResultCode) {
                case RESULT_OK:
                    String id = aData.getStringExtra("id");
                    if (id != null && !id.equals("")) {
                        KitUsageTimer.INSTANCE.reportUsage();
                        selectKit(id, true);
                        break;
                    }
                    return;
                case RESULT_CANCELED:
                    // Cancelling the list keeps the current kit, unless its folder has gone
                    // missing, in which case a fallback kit loads.
                    ensureKitAvailable();
                    return;
            }
        } else if (aRequestCode == 2 && aData != null) {
            switch (aResultCode) {
                case RESULT_OK:
                    // Defaults to skin 1 when the extra is missing; the skin is applied through
                    // the IndexHolder subscriber so it uses the same path as other skin changes.
                    int skinSelected = aData.getIntExtra("skin", 1);
                    IndexHolder indexEvent = new IndexHolder(skinSelected);
                    EventBus.getDefault().post(indexEvent);
                    KitUsageTimer.INSTANCE.resumeTiming();
                    return;
                case RESULT_CANCELED:
                    return;
            }
        } else if (aRequestCode == 3 && aData != null) {
            switch (aResultCode) {
                case RESULT_OK:
                    String id = aData.getStringExtra("id");
                    if (id != null && !id.equals("")) {
                        // After editing, the edited kit is loaded straight from disk with no
                        // download check or ad, since editing keeps its files local.
                        loadKit(new KitName(id, false));
                        break;
                    }
                    return;
            }
        }
        else if (aRequestCode == 4) {
            switch (aResultCode){
                case RESULT_OK:
                    // A successful unlock is recorded in memory, on screen and in the store for
                    // the current kit, and the tutorial starts at once.
                    tutorialUnlocked = true;
                    updateTutorialLock();
                    LocalDataStore.getInstance().unlockTutorial(currentKitId);
                    EventBus.getDefault().post(new Slot());
                    break;
                case RESULT_CANCELED:
                    break;
            }
        }
    }

    @Override public void onBackPressed() {
        // Two presses within 2 seconds exit; clearing currentKitId makes the next onStart treat
        // the screen as having no kit.
        if (backPressCount == 1) {
            currentKitId = null;
            super.onBackPressed();
            return;
        }
        this.backPressCount = 1 + this.backPressCount;
        Toast.makeText(this, "Press back again!", Toast.LENGTH_SHORT).show();
        // Each first press schedules its own reset, so with presses at 0 s and 2.5 s, the reset
        // from the first press runs at 2 s, before the second press.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                backPressCount = 0;
            }
        }, 2000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playAnim(Spacer event) {
    }

    /**
     * onClickRecord posts this event when recording stops, so stopping a recording also turns off
     * MIDI echo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EmptyResult event) {
        this.midiActive = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EmptyRequest event) {
    }

    /**
     * Flushes any bytes buffered for the MIDI device.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EmptyPayload event) {
        LocalDataStore.getInstance();
        if (midiSender != null)
            midiSender.flush();
    }

    /**
     * Recording is started and stopped by posting events to this activity's own subscribers,
     * startRecord and stopRecord, so the animation and audio changes happen on the main thread.
     */
    public void onClickRecord() {
        if (this.isRecording) {
            AnalyticsTracker.getInstance().logEvent("rec_kit_stopped");
            EventBus.getDefault().post(this.stopRecordEvent);
            EventBus.getDefault().post(new EmptyResult());
            return;
        }
        AnalyticsTracker.getInstance().logEvent("rec_kit_started");
        EventBus.getDefault().post(this.startRecordEvent);
        EventBus.getDefault().post(new EmptyRequest());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen stays on while this activity is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.main_launchpad);
        initViews();
        BillingManager.getInstance().init(this);
        EventBus.getDefault().register(this);
        // The driver is chosen by API level, then attached to this activity and published through
        // SessionHolder, which the rest of the class reads via getSoundBank.
        PadState midiDriver;
        // MidiDriver (android.media.midi) is used only from API 23 (M). Older devices get LaunchpadMidiManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            midiDriver = new MidiDriver();
        } else {
            midiDriver = new LaunchpadMidiManager();
        }
        midiDriver.attach(this);
        SessionHolder.getInstance().setSoundBank(midiDriver);

        // Starts the kit list refresh only when a network is up; offline, a toast is shown
        // instead.
        startKitDownloadIfOnline();
        updateHowToPlayIcon();
        // Ads are set up only for users who should see them.
        if (BillingManager.getInstance().shouldShowAds()) {
            AdManagerHuawei.getInstance().init(this, "HUAWEI_AD_APP_ID_PLACEHOLDER");
            AdManagerHuawei.getInstance().loadBanner((BannerView) findViewById(R.id.adView),"HUAWEI_BANNER_AD_ID_PLACEHOLDER");
            AdManagerHuawei.getInstance().loadInterstitial(this, "HUAWEI_INTERSTITIAL_AD_ID_PLACEHOLDER");
        }

        // An intent may carry a link, which is opened, or a kit id, which is selected.
        handleIntent(getIntent());
        // Sound and stream ids start at -1 rather than 0 for every pad.
        Arrays.fill(this.soundIds, -1);
        Arrays.fill(this.streamIds, -1);

        appUpdateClient.checkAppUpdate(this, new UpdateCallback(this, appUpdateClient));
        SharedPreferences prefs = getSharedPreferences("superlaunchpad", Context.MODE_PRIVATE);
        // The terms screen opens on every create until the stored flag is false, and a missing
        // flag counts as true.
        boolean shouldShowTerms = prefs.getBoolean("should_show_accept_terms", true);
        this.showAcceptTermsIfNeeded(shouldShowTerms);

    }

    /**
     * Releases shared resources in this order: audio engine, MIDI connection, tutorial, then ads.
     * Unregistering from EventBus comes last, so no event arrives after teardown.
     */
    @Override
    protected void onDestroy() {
        if (getAudioEngine() != null) {
            getAudioEngine().release();
        }
        if (SessionHolder.getInstance().getSoundBank().isConnected()) {
            SessionHolder.getInstance().getSoundBank().close();
        }
        if (TutorialController.getInstance() != null)
            TutorialController.getInstance().stopTutorial();
        AdManagerHuawei.getInstance().destroyBanner((BannerView) findViewById(R.id.adView));
        AdManagerHuawei.getInstance().release();

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Updates the progress animation from progress events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FloatHolder event) {
        lottieAnimationView.setProgress(event.value);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KitItem event) {
        showTransferState(event);
    }

    /**
     * Applies a new skin: it saves it, sets the theme, rebinds and restyles every view, recolours
     * the status bar and may show an ad.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IndexHolder event) {
        LaunchpadPrefs.getInstance().saveSkin(this, event.value);
        ThemeManager.getInstance().setThemeIndex(event.value);
        // initViews has to run again because pad margins, backgrounds and record animations depend
        // on the theme.
        initViews();
        updateLaunchpadUi();
        applyStatusBarColor();
        showAdIfReady(true, "skin_selected");
    }

    /**
     * Enters tutorial mode: the menu and kit options are hidden and the tutorial seek bar is
     * shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Slot event) {
        btnMenu.setVisibility(View.GONE);
        btnQuitTutorial.setVisibility(View.VISIBLE);
        RelativeLayout parent = findViewById(R.id.rl_parent_kit_options);
        parent.setVisibility(View.GONE);
        parent = findViewById(R.id.rl_seekbar_parent);
        parent.setVisibility(View.VISIBLE);
        // The controller is created once with this activity's pad views and the kit id current at
        // that moment, and later starts reuse it.
        if (TutorialController.getInstance() == null) TutorialController.initialize(seekBarTutorial, pads, currentKitId);
        TutorialController.getInstance().startTutorial();
        Kit kit = KitFiles.getInstance().getCurrentKit();
        AnalyticsTracker.getInstance().logTutorialStarted(kit);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlaceholderEvent event) {

    }

    /**
     * Leaves tutorial mode: it stops the tutorial and any playing pads and restores the menu and
     * kit options. It assumes a tutorial controller already exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OptionHolder event) {
        TutorialController.getInstance().stopTutorial();
        updateLaunchpadUi();
        stopAllPads();
        btnMenu.setVisibility(View.VISIBLE);
        btnQuitTutorial.setVisibility(View.GONE);
        RelativeLayout parent = findViewById(R.id.rl_parent_kit_options);
        parent.setVisibility(View.VISIBLE);
        parent = findViewById(R.id.rl_seekbar_parent);
        parent.setVisibility(View.GONE);
    }

    /**
     * TutorialController posts this when the tutorial runs past its last frame, and after each
     * awaited page press. Checked once the controller has moved on: a finished tutorial closes as
     * the exit button does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Toggle event) {
        handler.post(new Runnable() {
            public void run() {
                if (TutorialController.getInstance() != null && TutorialController.getInstance().isFinished()) {
                    clickExitTutorial();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        KitUsageTimer.INSTANCE.pause();
        // KitUsageTimer pauses and ads are deferred while the activity is not in front.
        isForeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateHowToPlayIcon();
        isForeground = true;
        // An ad requested while in the background is shown once here, then the request is cleared.
        if (pendingAdShow) {
            showAdIfReady(true, pendingAdSlot);
            pendingAdShow = false;
        }
        KitUsageTimer.INSTANCE.resumeTiming();
        AdManagerHuawei.getInstance().resumeReward(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The update dialog check runs on onStart calls 1, 51, 101 and so on in a process, because
        // the count is tested before it is incremented.
        if ((appLaunchCount % 50L) == 0L) {
            AppUpdater manager = new AppUpdater(this);
            manager.setDisplay(Display.DIALOG);
            manager.setDuration(Duration.NORMAL);
            manager.setUpdateFrom(UpdateFrom.JSON);
            manager.setButtonDoNotShowAgain(null);
            manager.setUpdateJSON("https://api.launchpad.example/configs/android");
            manager.start();
        }

        // After this increment, the first onStart of the process sees 1, which
        // showWalkScreenIfFirstTime tests for.
        appLaunchCount++;
        backPressCount = 0;

        AudioEngine engine = SessionHolder.getInstance().getAudioEngine();
        if (engine != null) {
            engine.resume();
        }
        // The stored name "NOTFIRSTTIME" is turned back into the "FIRSTTIME" sentinel, which
        // restoreLastKit and showWalkScreenIfFirstTime treat as no saved kit.
        if (LaunchpadPrefs.getInstance().getLastKitName(this).equals("NOTFIRSTTIME")) {
            LaunchpadPrefs.getInstance().saveLastKitName(this, "FIRSTTIME");
        }

        // On a start with no kit shown, the last saved kit is restored when
        // ResourceInstaller.installIfNeeded returns true, and the pad refresh below is skipped.
        // That path leaves kitLoading true until configLoadedKit clears it.
        if (!kitLoading && currentKitId == null && ResourceInstaller.getInstance().installIfNeeded(this)) {
            kitLoading = true;
            restoreLastKit();
            return;
        }

        // Otherwise kitLoading is set to true and the current kit's folder is checked, with a
        // fallback kit loaded if it has gone missing.
        if (!kitLoading) {
            kitLoading = true;
            ensureKitAvailable();
        }

        // Redraws tags and buttons for the current kit, which matters when returning from another
        // screen.
        refreshPads();
        configKitButtons(currentKitId);
        showWalkScreenIfFirstTime();
    }

    @Override
    protected void onStop() {
        if (getAudioEngine() != null) {
            stopAllPads();
        }
        // The flag is flipped and the record button animations are reversed, without going through
        // the stopRecord subscriber.
        if (isRecording) {
            isRecording = !isRecording;
            stopRecordEvent.playReverseTransition();
            stopRecordEvent.showEditControls();
        }
        // Stops all pads first, then pauses the shared engine; onStart resumes it.
        AudioEngine engine = SessionHolder.getInstance().getAudioEngine();
        if (engine != null) {
            engine.pause();
        }
        super.onStop();
    }

    /**
     * Opens the kit editor with request code 3, passing the current kit's path and id;
     * onActivityResult reloads the kit from the id it returns.
     */
    public void openEditKit() {
        if (kitPath == null || kitPath.isEmpty()) return;
        Intent intent = new Intent(this, KitCreatingActivity.class);
        intent.putExtra("EDITING", true);
        intent.putExtra("kitpath", kitPath);
        intent.putExtra("id", currentKitId);
        startActivityForResult(intent, 3);
        AnalyticsTracker.getInstance().logEditKit();
    }

    /**
     * Opens the current kit's how-to video in an external viewer and logs which platform was
     * chosen.
     */
    void openHowToPlay() {

        String loc = Locale.getDefault().toString().toLowerCase();

        Kit selectedKit = LocalDataStore.getInstance().getKitById(currentKitId);
        String url = LocalDataStore.getInstance().getDefaultKit().getYoutubeUrl();
        String platform = "";
        // Any locale string containing "zh", such as "zh_cn", uses the bilibili link, and every
        // other locale uses the YouTube link.
        boolean isCN = loc.contains("zh");

        if(selectedKit != null){
            if(isCN){
                platform = "bilibili";
                url = selectedKit.getBilibiliUrl();
            }else{
                platform = "youtube";
                url = selectedKit.getYoutubeUrl();
            }
        }

        // a kit without its own video for this locale shows the default kit's
        if (url == null) {
            url = isCN ? LocalDataStore.getInstance().getDefaultKit().getBilibiliUrl() : LocalDataStore.getInstance().getDefaultKit().getYoutubeUrl();
        }

        // try that video first
        if (url != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                // fall back to the default kit's video
                if (isCN) {
                    platform = "bilibili";
                    url = LocalDataStore.getInstance().getDefaultKit().getBilibiliUrl();
                } else {
                    platform = "youtube";
                    url = LocalDataStore.getInstance().getDefaultKit().getYoutubeUrl();
                }

                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "No Youtube or Chrome found!", Toast.LENGTH_SHORT).show();
                }
            }
        }

        HashMap<String, Object> hashMap = new HashMap<>();
        // The event is logged even when no viewer opened; platform stays empty when no kit was
        // found and no viewer error occurred.
        hashMap.put("kit_name", selectedKit != null ? selectedKit.getName() : "");
        hashMap.put("platform", platform);
        AnalyticsTracker.getInstance().logEvent("kit_how_to_play_pressed", hashMap);
    }

    /**
     * With a non-zero remote interval, each menu open by a non-premium user bumps a stored
     * counter. With interval 3, opens 3, 6, 9 show the walk screen instead of the kit list. An
     * interval of 0 turns this off.
     */
    public void openMainTabActivity() {
        Long interval = RemoteConfig.Companion.getWalkScreenInterval();
        
        if(interval != 0  && !BillingManager.getInstance().isPremium()) {
            int idx = LaunchpadPrefs.getInstance().getMenuState(this) + 1;
            LaunchpadPrefs.getInstance().saveMenuState(this, idx);

            // The walk screen is started without a request code, so that menu press produces no
            // kit result.
            if (idx % interval == 0) {
                Intent intent = new Intent(this, WalkScreenActivity.class);
                startActivity(intent);
                return;
            }
        }

        Intent intent = new Intent(this, MainTabActivity.class);
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.activity_animation_enter,R.anim.activity_animation_exit);
    }

    /**
     * Billing is initialised first if needed. Usage timing is paused and cleared, because the skin
     * screen result calls resumeTiming.
     */
    public void openSelectSkinActivity() {
        if (!BillingManager.getInstance().initialized) {
            BillingManager.getInstance().init(this);
        }
        Intent intent = new Intent(this, SkinSelectionActivity.class);
        startActivityForResult(intent, 2);
        overridePendingTransition(R.anim.activity_animation_enter2,R.anim.activity_animation_exit2);
        KitUsageTimer.INSTANCE.pause();
        KitUsageTimer.INSTANCE.clear();
    }

    /**
     * Uploads the current kit for sharing; the callbacks set isUploading and post transfer states,
     * so the overlay and cancel button follow the upload.
     */
    public void openShareKit() {
        Kit kit = LocalDataStore.getInstance().getKitById(currentKitId);
        new ShareKitUploader(this, kit, new ShareKitUploader.UploadListener() {
            @Override
            public void onUploadFinished() {
                isUploading = false;
                EventBus.getDefault().post(new KitItem(TransferState.COMPLETED));
            }

            @Override
            public void onUploadStarted() {
                isUploading = true;
                EventBus.getDefault().post(new KitItem(TransferState.UPLOADING));
            }

            @Override
            public void onShared() {
            }
        }).upload();
    }

    /**
     * Redraws colour tags for the current page and restores selector highlights from padPlaying.
     * It stops at the first slot whose global pad has no track, leaving later slots as they were.
     */
    public void refreshPads() {
        showPadGlow = LaunchpadPrefs.getInstance().isColorTagShown(this);
        for (int padIndexOnPage = 1; padIndexOnPage < pads.length; padIndexOnPage++) {
            int globalPadIndex = KitFiles.toGlobalPadIndex(currentPage, padIndexOnPage);
            if (padTracks[globalPadIndex] == null) {
                return;
            }
            int color = padTracks[globalPadIndex].getColor();
            this.pads[padIndexOnPage].resetColorTag();
            // Colour 0 means the pad has no tag colour; a tag hidden by the preference hides it
            // for every pad.
            if (color == 0 || !showPadGlow) {
                this.pads[padIndexOnPage].hideColorTag();
            } else {
                this.pads[padIndexOnPage].showColorTag(ThemeManager.getInstance().theme.getTagColorAt(color));
                // Only tagged pads get their selection restored, so a selector pad with colour 0
                // keeps its current look.
                updatePadSelection(padIndexOnPage, globalPadIndex);
            }
        }
    }

    /**
     * Runs on the UI thread so loaders can call it from any thread. It resets the page buttons,
     * mirrors the current page to a connected MIDI device and enables each page that has a ready
     * sound.
     */
    public void updateLaunchpadUi() {
        this.runOnUiThread(new Runnable() {
            public void run() {
                ImageButtonSelector.getInstance().resetButtons();
                if (SessionHolder.getInstance().getSoundBank().isConnected()) {
                    SessionHolder.getInstance().getSoundBank().showPage(currentPage);
                }
                for (int i = 0; i < 8; i++) {
                    if (KitFiles.getInstance().isAnyEnabledInRange(padReady, i)) {
                        ImageButtonSelector.getInstance().enableButton(i);
                    }
                }
                // Then it jumps to the lowest page with any ready sound, e.g. page 2 when only
                // pages 2 and 5 are ready; with no ready page, the current page is kept.
                for (int i = 0; i < 8; i++) {
                    if (KitFiles.getInstance().isAnyEnabledInRange(padReady, i)) {
                        Launchpad.this.switchPage(i);
                        Launchpad.currentPage = i;
                        return;
                    }
                }
            }
        });
    }

    /**
     * Each setPageN shows page N on screen and on a connected MIDI device; setPage0 to setPage7
     * differ only in that number.
     */
    public void setPage0() {
        switchPage(0);
        if (SessionHolder.getInstance().getSoundBank().isConnected()) {
            SessionHolder.getInstance().getSoundBank().showPage(0);
        }
    }

    public void setPage1() {
        switchPage(1);
        if (SessionHolder.getInstance().getSoundBank().isConnected()) {
            SessionHolder.getInstance().getSoundBank().showPage(1);
        }
    }

    public void setPage2() {
        switchPage(2);
        if (SessionHolder.getInstance().getSoundBank().isConnected()) {
            SessionHolder.getInstance().getSoundBank().showPage(2);
        }
    }

    public void setPage3() {
        switchPage(3);
        if (SessionHolder.getInstance().getSoundBank().isConnected()) {
            SessionHolder.getInstance().getSoundBank().showPage(3);
        }
    }

    public void setPage4() {
        switchPage(4);
        if (SessionHolder.getInstance().getSoundBank().isConnected()) {
            SessionHolder.getInstance().getSoundBank().showPage(4);
        }
    }

    public void setPage5() {
        switchPage(5);
        if (SessionHolder.getInstance().getSoundBank().isConnected()) {
            SessionHolder.getInstance().getSoundBank().showPage(5);
        }
    }

    public void setPage6() {
        switchPage(6);
        if (SessionHolder.getInstance().getSoundBank().isConnected()) {
            SessionHolder.getInstance().getSoundBank().showPage(6);
        }
    }

    public void setPage7() {
        switchPage(7);
        if (SessionHolder.getInstance().getSoundBank().isConnected()) {
            SessionHolder.getInstance().getSoundBank().showPage(7);
        }
    }

    /**
     * Switching pages updates the static page, redraws tags and moves the tutorial on one frame.
     * With MIDI echo on, it sends the page as page plus 100, e.g. page 3 sends 103. Last, it
     * highlights the page button.
     */
    public void switchPage(int page) {
        currentPage = page;
        this.refreshPads();
        if (TutorialController.getInstance() != null)
            TutorialController.getInstance().advanceFrame();

        if (midiActive && midiSender != null) {
            midiSender.write((byte) (page + 100));
        }

        ImageButtonSelector.getInstance().select(page);
    }

    /**
     * Hides the edit controls, plays the start animation, hides the tutorial button if the
     * tutorial is locked, and records the engine output to a file in app storage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startRecord(RecordAnimationController event) {
        this.isRecording = true;
        event.hideEditControls();
        event.startRecordTransition();

        if (!tutorialUnlocked) {
            btnTutorial.setVisibility(View.GONE);
        }

        // start recording
        File dir = new File(getFilesDir().getAbsolutePath() + "/recordings");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file name is fixed, so each new recording overwrites the last one.
        String file = dir + "/record.wav";
        SessionHolder.getInstance().getAudioEngine().startRecording(file);
    }

    /**
     * Restores controls and buttons, stops the engine recording, then opens the save screen, which
     * takes over the recorded file.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRecord(RecordAnimationPlayer event) {
        this.isRecording = false;

        event.showEditControls();
        event.playReverseTransition();
        configKitButtons(currentKitId);
        SessionHolder.getInstance().getAudioEngine().stopRecording();
        startActivity(new Intent(this, SaveRecordActivity.class));
    }

    public AudioEngine getAudioEngine() {
        return SessionHolder.getInstance().getAudioEngine();
    }

    /**
     * Shows the walk screen to non-premium users only when no kit has been saved and this is the
     * first onStart in the process.
     */
    public void showWalkScreenIfFirstTime() {
        if (BillingManager.getInstance().isPremium())
            return;

        if (LaunchpadPrefs.getInstance().getLastKitName(this).equals("FIRSTTIME") && Launchpad.appLaunchCount == 1) {
            Intent intent = new Intent(Launchpad.this, WalkScreenActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Binds views and sets up pads, page buttons, backgrounds and record animations for the
     * current theme. It runs from onCreate and again on each skin change.
     */
    public void initViews() {
        ButterKnife.bind(this);

        int[] ids = PadResIds.ids;
        int colorTagSize = ThemeManager.getInstance().getColorTagMargin(this, PadLayoutMode.SIZE_H_W);
        int colorTagMarginRight = ThemeManager.getInstance().getColorTagMargin(this, PadLayoutMode.MARGIN_RIGHT);
        int colorTagMarginBottom = ThemeManager.getInstance().getColorTagMargin(this, PadLayoutMode.MARGIN_BOTTOM);
        // Slots missing from the current layout come back null and are skipped, so a layout can
        // show fewer pads.
        for (int padIndexOnPage = 1; padIndexOnPage < this.pads.length; padIndexOnPage++) {
            this.pads[padIndexOnPage] = findViewById(ids[padIndexOnPage]);
            if (this.pads[padIndexOnPage] != null) {
                // Four slots get their own anchor. The margin variables carry on through the loop,
                // and slot 29 sets them back to the normal values, so only slot 28 gets the centre
                // margins.
                switch (padIndexOnPage) {
                    case 28:
                        this.pads[padIndexOnPage].setPadType(PadAnchor.RIGHT_DOWN);
                        colorTagMarginBottom = ThemeManager.getInstance().getColorTagMargin(this, PadLayoutMode.MARGIN_CENTER_BOTTOM);
                        colorTagMarginRight = ThemeManager.getInstance().getColorTagMargin(this, PadLayoutMode.MARGIN_CENTER_RIGHT);
                        break;
                    case 29:
                        this.pads[padIndexOnPage].setPadType(PadAnchor.LEFT_DOWN);
                        colorTagMarginBottom = ThemeManager.getInstance().getColorTagMargin(this, PadLayoutMode.MARGIN_BOTTOM);
                        colorTagMarginRight = ThemeManager.getInstance().getColorTagMargin(this, PadLayoutMode.MARGIN_RIGHT);
                        break;
                    case 36:
                        this.pads[padIndexOnPage].setPadType(PadAnchor.RIGHT_UP);
                        break;
                    case 37:
                        this.pads[padIndexOnPage].setPadType(PadAnchor.LEFT_UP);
                        break;
                    default:
                        this.pads[padIndexOnPage].setPadType(PadAnchor.PAD);
                        break;
                }
                // Listeners are recreated on each call, and each one holds only its slot number.
                this.pads[padIndexOnPage].setOnTouchListener(new PadTouchListener(padIndexOnPage));
                this.pads[padIndexOnPage].setColorTagSize(colorTagSize);
                this.pads[padIndexOnPage].setColorTagMarginRight(colorTagMarginRight);
                this.pads[padIndexOnPage].setColorTagMarginBottom(colorTagMarginBottom);
                this.pads[padIndexOnPage].setPadIndex(padIndexOnPage);
                this.pads[padIndexOnPage].rebuildViews(true);
            }
        }


        // The page buttons are passed in page order 0 to 7, which select, enableButton and page
        // numbers depend on.
        List<ImageButton> imageButtons = new ArrayList<ImageButton>() {{
            add(page0);
            add(page1);
            add(page2);
            add(page3);
            add(page4);
            add(page5);
            add(page6);
            add(page7);
        }};
        ImageButtonSelector.init(imageButtons);

        // Root and pad-area backgrounds both come from the theme, so a skin change redraws them.
        this.parentRootView.setBackground(getResources().getDrawable(ThemeManager.getInstance().getThemeBackground()));
        this.parentLaunchpad.setBackground(getResources().getDrawable(ThemeManager.getInstance().theme.getSkinBackground()));

        if (ThemeManager.getInstance().theme.getSkinSet() == SkinType.LIGHT) {
            findViewById(R.id.dummy_colortag_light);
        }

        // These objects are rebuilt here because they wrap the current lottieRecord view;
        // onClickRecord posts them as events.
        startRecordEvent = new RecordAnimationController(this, this.lottieRecord);
        stopRecordEvent = new RecordAnimationPlayer(this, this.lottieRecord);
    }

    /**
     * The button is looked up only once, then its image is set from the locale. Checks run in
     * order "zh" then "pt", so "pt_br" gets the Portuguese image and other locales get English.
     */
    public void updateHowToPlayIcon() {
        if(btnHowToPlay == null)
            btnHowToPlay = findViewById(R.id.id_how_to_play);

        String loc = Locale.getDefault().toString().toLowerCase();
        boolean isCN = loc.contains("zh");
        boolean isPT = loc.contains("pt");

        if (isCN) {
            btnHowToPlay.setImageResource(R.drawable.bt_how_to_play_cn_bilibili);
        } else if(isPT){
            btnHowToPlay.setImageResource(R.drawable.bt_how_to_play_pt);
        } else {
            btnHowToPlay.setImageResource(R.drawable.bt_how_to_play_en);
        }
    }

    /**
     * The lock is hidden first and shown again only for a non-premium user with a locked tutorial.
     */
    public void updateTutorialLock(){
        //hide lock
        tutorialLock.setVisibility(View.GONE);

        // Premium counts as unlocked, so the flag is set and later tutorial presses skip the
        // unlock screen.
        if(BillingManager.getInstance().isPremium() || tutorialUnlocked) {
            tutorialLock.setVisibility(View.GONE);

            tutorialUnlocked = true;
        }else{
            //show lock
            tutorialLock.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops every global pad in the same group as the pressed pad, the pressed pad included, so a
     * press cuts off its own previous sound as well.
     */
    private void stopSamePadGroup(int padIndexOnPage, int globalPadIndex) {
        for (int i = 1; i < soundIds.length; ++i) {
            int indexWithinPage = KitFiles.getPadInBank(i);
            // Assumes every global pad from 1 up has a track, because groups are compared for each
            // of them.
            if (padTracks[i].getGroup() == padTracks[globalPadIndex].getGroup()) {
                getAudioEngine().stop(streamIds[i]);
                // The pressed pad's own view is left alone so togglePadSelection can still read
                // its old selected state. Pads on other pages have no view to reset.
                if (padTracks[i].getPlayMode() == 100 && i != globalPadIndex && KitFiles.isPadInBank(currentPage, i)) {
                    pads[indexWithinPage].resetColorTag();
                    pads[indexWithinPage].setSelected(false);
                }
                padPlaying[i] = false;
            }
        }
    }

    /**
     * A "url" extra takes precedence and opens the link without selecting a kit; otherwise a
     * "kitid" extra selects that kit with no ad.
     */
    public void handleIntent(Intent intent) {
        if (intent == null) return;
        String kitSelected = intent.getStringExtra("kitid");
        String kitLink = intent.getStringExtra("url");
        if (kitLink != null) {
            IntentHelper.openUrl(kitLink, this);
            return;
        }
        if (kitSelected != null)
            selectKit(kitSelected, false);
    }

    /**
     * note is the incoming key, looked up in the driver's note-to-pad map.
     */
    public void handlePadEvent(final int note, final int velocity) {
        // Called with MIDI input. Keys in the note-to-pad map act like touches on that view slot,
        // and the UI work is posted to the main thread.
        if (SessionHolder.getInstance().getSoundBank().getNoteToPadMap().containsKey(note)) {
            // Velocity 0 is handled as a release, following the MIDI convention that note-on with
            // velocity 0 ends a note.
            if (velocity > 0) {
                Launchpad.this.runOnUiThread(new Runnable() {
                    public void run() {
                        int padId = SessionHolder.getInstance().getSoundBank().getNoteToPadMap().get(note);
                        triggerPad(padId, KitFiles.toGlobalPadIndex(currentPage, padId));
                        pads[padId].setLit(true);
                    }
                });
            } else {
                Launchpad.this.runOnUiThread(new Runnable() {
                    public void run() {
                        pads[SessionHolder.getInstance().getSoundBank().getNoteToPadMap().get(note)].setLit(false);
                    }
                });
            }
        } else if (SessionHolder.getInstance().getSoundBank().getPageForKey(note) >= 0 && KitFiles.getInstance().isAnyEnabledInRange(padReady, SessionHolder.getInstance().getSoundBank().getPageForKey(note))) {
            // Keys not in the pad map may be page keys (page 0..7); any other key is ignored. The
            // page switches only if the target page has sounds ready.
            SessionHolder.getInstance().getSoundBank().onPageKeyPressed(note);
            switchPage(SessionHolder.getInstance().getSoundBank().getPageForKey(note));
        }
    }

    /**
     * Plays a ready pad. Its group is stopped first, then a selector pad is toggled, or another
     * pad is restarted from the beginning with its light sequence.
     */
    public void triggerPad(int padIndexOnPage, int globalPadIndex) {
        // Pads whose sound is not ready play nothing, but the tutorial and MIDI echo below still
        // see the press.
        if (padReady[globalPadIndex]) {
            // stop all other pads on the same group
            stopSamePadGroup(padIndexOnPage, globalPadIndex);

            // if "selector mode" is active
            if (padTracks[globalPadIndex].getPlayMode() == 100) {
                togglePadSelection(padIndexOnPage, globalPadIndex);
            } else {
                getAudioEngine().stop(this.streamIds[globalPadIndex]);
                playSoundAsync(padIndexOnPage, globalPadIndex);
                playPadSequence(padIndexOnPage, globalPadIndex);
            }
        }

        // The tutorial is told about every press so it can check for the pad it is waiting for.
        if (TutorialController.getInstance() != null) {
            TutorialController.getInstance().onPadCompleted(globalPadIndex);
        }

        // MIDI echo sends the slot number minus one, so slot 1 sends 0 and slot 64 sends 63.
        if (midiActive && midiSender != null)
            midiSender.write((byte) (padIndexOnPage - 1));
    }

    /**
     * Plays the sound of the pad
     * 
     * @param padIndex The pad's index to be used with the streamIds and
     *            soundIds arrays
     */
    private void playSoundAsync(int padIndexOnPage, int padIndex) {
        // Started on the calling thread, as togglePadSelection does, so the stream id is written
        // before the next touch can stop this pad or its group. triggerPad has already stopped the
        // previous stream.
        streamIds[padIndex] = getAudioEngine().startVoice(soundIds[padIndex], 1.0f, 1.0f, 1, 0, 0.0f);
    }

    /**
     * After the delay, clears all pad lights and marks no sequence as active;
     * scheduleSequenceSteps uses it to end each sequence.
     */
    public void resetPadsDelayed(int delay) {
        Runnable r = new Runnable() {
            public void run() {
                resetPadStates();
                lastPadIndex = 0;
            }
        };
        handler.postDelayed(r, delay);
    }

    /**
     * Only selector-mode pads change here. A playing one blinks and looks selected, and an idle
     * one looks unselected.
     */
    public void updatePadSelection(int padIndexOnPage, int padIndex) {
        // if "selector mode" is active
        if (padTracks[padIndex].getPlayMode() == 100) {
            if (padPlaying[padIndex]) {
                this.pads[padIndexOnPage].startColorTagBlink();
                this.pads[padIndexOnPage].setSelected(true);
            } else {
                this.pads[padIndexOnPage].setSelected(false);
            }
        }
    }

    /**
     * Shows the loading overlay, then loads the kit from disk if it is downloaded, or starts a
     * download task otherwise. Unknown ids do nothing.
     */
    private void selectKit(String kitSelected, boolean canShowAd) {
        Kit kit = LocalDataStore.getInstance().getKitById(kitSelected);
        // Official kits use a storage URL built from the kit id; user kits switch to a user-kit
        // URL below.
        String url = getStorageUrl() + "/" + kitSelected + "/Resources.zip";
        if (kit == null) return;

        String eventStr = !kit.isUserKit() ? "official_kit_selected" : "user_kit_selected";
        // Official and user kits log different ad event names; the ad is shown only when canShowAd
        // is true.
        showAdIfReady(canShowAd, eventStr);

        this.showTransferState(new KitItem(TransferState.LOADING));

        if (kit.isUserKit()) {
            url = ApiClient.serverUrl("https://userkits.launchpad.example/", "userkits/") + kitSelected;
        }

        if (kit.isDownloaded()) {
            this.loadKit(new KitName(kitSelected, false));
        } else {
            // The task is stored so the cancel button can reach it, and it reports back through
            // onDownloadStarted, onProgress, onComplete and onError.
            currentTask = new DownloadKitTask(this, kitSelected, url).execute();
        }
    }

    /**
     * Opens the terms screen without waiting for a result.
     */
    void showAcceptTermsIfNeeded(boolean shouldShow) {
        if (shouldShow) {
            Intent intent = new Intent(this, AcceptTermsActivity.class);
            this.startActivity(intent);
        }
    }

    /**
     * Download failures hide the overlay, show a message for network, space and cancel errors, and
     * clear the task. The current kit folder is then checked, so a missing kit is replaced.
     */
    @Override
    public void onError(final DownloadError type) {
        this.runOnUiThread(new Runnable() {
            public void run() {
                showTransferState(new KitItem(TransferState.COMPLETED));
                // Other error types show no message but still go through the same cleanup.
                switch (type) {
                    case Network:
                        Toast.makeText(Launchpad.this, R.string.app_general_check_network, Toast.LENGTH_LONG).show();
                        break;
                    case NoSpace:
                        Toast.makeText(Launchpad.this, R.string.app_general_no_left_space, Toast.LENGTH_LONG).show();
                        break;
                    case Canceled:
                        Toast.makeText(Launchpad.this, R.string.app_general_cancel, Toast.LENGTH_LONG).show();
                        break;
                }
                currentTask = null;
                ensureKitAvailable();
            }
        });
    }

    /**
     * After a download, the overlay is hidden and the current kit is checked. The downloaded
     * archive is then unzipped on the thread pool, which does not block the UI.
     */
    @Override
    public void onComplete(final String kitName) {
        this.runOnUiThread(new Runnable() {
            public void run() {
                showTransferState(new KitItem(TransferState.COMPLETED));
                ensureKitAvailable();
                UnzipKitTask unzipKitTask = new UnzipKitTask("Resources", kitName);
                unzipKitTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                currentTask = null;
            }
        });
    }

    /**
     * Progress arrives off the UI thread and moves the progress animation directly.
     */
    @Override
    public void onProgress(final float percentage) {
        this.runOnUiThread(new Runnable() {
            public void run() {
                lottieAnimationView.setProgress(percentage);
            }
        });
    }

    /**
     * Shows transfer state in the overlay and keeps the screen on while it is visible; it may be
     * called from any thread.
     */
    public void showTransferState(final KitItem event) {
        this.runOnUiThread(new Runnable() {
            public void run() {
                // Every state shows the overlay, and only COMPLETED hides it and lets the screen
                // sleep again.
                loadState = event.state;
                parentLottieView.setVisibility(View.VISIBLE);
                parentLottieView.setKeepScreenOn(true);
                // DOWNLOADING and UPLOADING set a progress animation at 0 that moves only through
                // onProgress. LOADING plays a looping animation instead.
                switch (event.state) {
                    case DOWNLOADING:
                        buttonCancelDownload.setVisibility(View.VISIBLE);
                        lottieAnimationView.cancelAnimation();
                        lottieAnimationView.setAnimation("launchanimation_progress.json");
                        lottieAnimationView.setProgress(0.0f);
                        lottieAnimationView.loop(false);
                        break;
                    case UPLOADING:
                        buttonCancelDownload.setVisibility(View.VISIBLE);
                        lottieAnimationView.cancelAnimation();
                        lottieAnimationView.setAnimation("launchanimation_progress.json");
                        lottieAnimationView.setProgress(0.0f);
                        lottieAnimationView.loop(false);
                        break;
                    // During loading, the cancel button appears only if an upload is running,
                    // since a kit load from disk has no task to cancel.
                    case LOADING:
                        if (isUploading) {
                            buttonCancelDownload.setVisibility(View.VISIBLE);
                        } else {
                            buttonCancelDownload.setVisibility(View.GONE);
                        }
                        lottieAnimationView.cancelAnimation();
                        lottieAnimationView.setAnimation("launchanimation_load.json");
                        lottieAnimationView.setProgress(0.0f);
                        lottieAnimationView.loop(true);
                        lottieAnimationView.playAnimation();
                        break;
                    // States outside these four change nothing except showing the overlay.
                    case COMPLETED:
                        lottieAnimationView.cancelAnimation();
                        parentLottieView.setVisibility(View.GONE);
                        parentLottieView.setKeepScreenOn(false);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Called when a kit's files are ready on disk. It configures the kit on screen, then loads its
     * sounds on the thread pool, and that task reports to onLoaded or onError.
     */
    @Override
    public void onDownloaded(final Kit kit) {
        this.runOnUiThread(new Runnable() {
            public void run() {
                kitPath = KitFiles.getInstance().getKitSoundPath(kit);
                // The pending flag is cleared even if the folder turns out to be missing.
                kitLoadPending = false;
                File f = new File(kitPath);
                // If the sound folder is missing, nothing is configured or loaded.
                if (!f.exists()) {
                    return;
                }
                configLoadedKit(new TitleHolder(kit.getId()));
                Logger.INSTANCE.log(this, "Will Load Sound " + kit.getName());
                // loadedCount starts at 0 before the task runs.
                final AudioLoadTask task = new AudioLoadTask(Launchpad.this, kitPath, kit.getId(), kit, Launchpad.this);
                task.loadedCount = 0;
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

    }

    /**
     * The storage base for official kits, passed through ApiClient.serverUrl with a "kits" path.
     */
    private static String getStorageUrl() { return ApiClient.serverUrl("https://storage.launchpad.example/kits", "kits"); }

    /**
     * User kits show their own title. Official kits show the subtitle and title joined by " - ",
     * and the result is upper-cased.
     */
    public void updateKitInfo(String kitSelected){
        Kit kit = LocalDataStore.getInstance().getKitById(kitSelected);
        if (kit == null) return;
        kitName.setText(kit.getName());

        String subtitle = (kit.getSubtitle() + " - " + kit.getTitle());
        String title = kit.isUserKit() ? kit.getTitle() : subtitle;
        kitTitle.setText(title.toUpperCase());
        kitSubtitle.setText(R.string.app_cell_kit_inspired_by);
    }

    /**
     * Sound loading failed: the overlay is hidden and an error toast shown, and the pads keep
     * whatever sounds were ready.
     */
    @Override
    public void onError() {
        Launchpad.this.runOnUiThread(new Runnable() {
            public void run() {
                Logger.INSTANCE.log(this, "LoadSoundsTask failed");
                showTransferState(new KitItem(TransferState.COMPLETED));

                Toast.makeText(Launchpad.this, "READSOUNDSFAILED", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * After the sounds load, the overlay is hidden and page buttons and the start page are
     * refreshed from padReady.
     */
    @Override
    public void onLoaded(final Kit kit) {
        Launchpad.this.runOnUiThread(new Runnable() {
            public void run() {
                Logger.INSTANCE.log(this, "KIT Loaded " + kit.getName());
                showTransferState(new KitItem(TransferState.COMPLETED));
                updateLaunchpadUi();
            }
        });
    }

    /**
     * Unknown kit ids change nothing. Otherwise user kits show the share button and official kits
     * show the how-to button.
     */
    private void configKitButtons(String kitSelected) {
        Kit kit = LocalDataStore.getInstance().getKitById(kitSelected);
        if (kit == null) return;
        
        if(kit.isUserKit()){
            shareKitButton.setVisibility(View.VISIBLE);
            btnHowToPlay.setVisibility(View.GONE);
        }else{
            shareKitButton.setVisibility(View.GONE);
            btnHowToPlay.setVisibility(View.VISIBLE);
        }

        // The unlock flag is reloaded from each kit, so a lock on one kit does not carry over to
        // another.
        tutorialUnlocked = kit.isTutorialUnlocked();
        // The tutorial button appears only for kits with a tutorial sequence.
        if(kit.getSequence().size() > 0) {
            btnTutorial.setVisibility(View.VISIBLE);
            updateTutorialLock();
        }else{ 
            btnTutorial.setVisibility(View.GONE);
        }
    }

    /**
     * Lights one view slot in the given colour after the delay; colour 0 turns the light off.
     */
    public void lightPadDelayed(int padIndex, int delay, int color) {
        Runnable r = new Runnable() {
            public void run() {
                pads[padIndex].setPadColor(color);
            }
        };
        handler.postDelayed(r, delay);
    }

    /**
     * Schedules each frame at frame number times the step time. For example, 4 frames at 250 ms
     * fire at 0, 250, 500 and 750 ms, and the reset follows 2000 ms after the last step, at 3000
     * ms.
     */
    public void scheduleSequenceSteps(int padIndexOnPage, int padIndex, int time) {
        lastPadIndex = padIndex;
        int time_n = 0;
        for (int step = 0; step < padTracks[padIndex].frames.size(); step++) {
            LookupTable table = padTracks[padIndex].frames.get(step);
            // A missing frame counts as empty, but the loop below still reads pads from the
            // track's own frame.
            if (table == null)
                table = new LookupTable(new int[0], new int[0]);
            for (int i = 0; i < table.size(); i++) {
                if (padTracks[padIndex].frames.get(step).getPad(i) != 0) {
                    // Values above 64 turn slot value minus 64 off, e.g. 70 turns slot 6 off.
                    // Values 1 to 64 light that slot in the frame's colour, and 0 is skipped.
                    if (padTracks[padIndex].frames.get(step).getPad(i) > 64) {
                        lightPadDelayed(padTracks[padIndex].frames.get(step).getPad(i) - 64, time_n, 0);
                    } else {
                        lightPadDelayed(padTracks[padIndex].frames.get(step).getPad(i), time_n,
                                padTracks[padIndex].frames.get(step).getColor(i));
                    }
                }
            }
            // The time is advanced after the frame's lights are queued, so the first frame fires
            // at once.
            time_n += time;
            // The final reset is queued only on the last frame, so a sequence with no frames
            // queues nothing.
            if (step == padTracks[padIndex].frames.size() - 1) {
                resetPadsDelayed(time_n + 2000);
            }
        }
    }

    /**
     * Shows an interstitial only when canOmit is true and ads apply. In the background, the ad is
     * stored and retried by onResume. Returns true only if an interstitial was actually shown.
     */
    private boolean showAdIfReady(Boolean canOmit, String eventName) {
        if (canOmit && BillingManager.getInstance().shouldShowAds()) {
            if (isForeground) {
                pendingAdSlot = "";
                if (AdManagerHuawei.getInstance().showInterstitial(eventName)) {
                    return true;
                }
            } else {
                // A later request made while in the background replaces the event name stored by
                // an earlier one.
                pendingAdShow = true;
                pendingAdSlot = eventName;
            }

        }
        return false;
    }

    /**
     * Page change requested from elsewhere, handled the same as a page button press.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Index event) {
        switchPage(event.index);
    }

    /**
     * Swaps the MIDI driver at runtime: "MIDI_DRIVER" picks LaunchpadMidiManager, "MIDI_ANDROID"
     * picks MidiDriver, and any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NameHolder driver) {
        if (driver.value.equals("MIDI_DRIVER")) {
            PadState midiDriver = new LaunchpadMidiManager();
            midiDriver.attach(this);
            SessionHolder.getInstance().setSoundBank(midiDriver);
        } else if (driver.value.equals("MIDI_ANDROID")) {
            // Below API 23 a request for MidiDriver is ignored, and the current driver stays.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PadState midiDriver = new MidiDriver();
                midiDriver.attach(this);
                SessionHolder.getInstance().setSoundBank(midiDriver);
            }
        }
    }
}
