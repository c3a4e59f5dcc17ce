/*
 * Provides a screen for building a light animation that plays over one pad's sample on a 64-pad
 * grid. Frames are kept as two parallel lists of int[64]: frames holds a code per pad and
 * frameValues the matching color. Touching or dragging across pads toggles them into the current
 * frame. The frame strip picks currentFrame, and drawFrame repaints the grid through one Handler.
 * Shift buttons move padStates and commitFrame writes them back; play starts the sound and posts
 * each frame's pad changes spread evenly over its duration. Saving goes through LightKitWriter,
 * sometimes after an overwrite dialog whose answer arrives as an EventBus event.
 */
package com.syvevia.superlaunchpad.kitcreation.lightcreator;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.huawei.hms.ads.banner.BannerView;
import com.syvevia.superlaunchpad.PadResIds;
import com.syvevia.superlaunchpad.analytics.AnalyticsTracker;
import com.syvevia.superlaunchpad.event.ui.Label;
import com.syvevia.superlaunchpad.event.ui.Tag;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.inapppurchase.BillingManager;
import com.syvevia.superlaunchpad.inapppurchase.PlaceholderEvent;
import com.syvevia.superlaunchpad.kitcreation.KitFiles;
import com.syvevia.superlaunchpad.kitcreation.lightcreator.colorpicker.ColorPickerFragment;
import com.syvevia.superlaunchpad.kitcreation.lightcreator.frame.FrameAdapter;
import com.syvevia.superlaunchpad.launchpad.ThemeManager;
import com.syvevia.superlaunchpad.launchpad.dialog.AlertDialog;
import com.syvevia.superlaunchpad.launchpad.dialog.DialogType;
import com.syvevia.superlaunchpad.managers.AdsHuawei.AdManagerHuawei;
import com.syvevia.superlaunchpad.pad.PadAnchor;
import com.syvevia.superlaunchpad.views.PadView;
import com.syvevia.superlaunchpad.views.SquareLinearLayout;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.Pivot;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LightCreatorActivity extends AppCompatActivity implements  DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>, View.OnClickListener, DiscreteScrollView.ScrollListener<RecyclerView.ViewHolder>  {
    /**
     * Indexed by pad number 1 to 64; slot 0 is never filled, so every loop over it starts at 1.
     */
    private PadView[] pads = new PadView[65];
    private ImageButton playButton;
    private ImageButton addColorButton;
    private ImageView[] checkIcons = new ImageView[6];
    private CircleImageView[] colorCircles = new CircleImageView[6];
    private LinkedList<Integer> paletteColors = new LinkedList<>();
    private DiscreteScrollView frameScrollView;
    private FrameAdapter frameAdapter;
    /**
     * One int[64] per frame, slot i standing for pad i+1: 0 leaves that pad alone, 1 to 64 lights
     * it, and the pad number plus 64 switches it off. frameValues runs in parallel with the
     * colors, so both lists are always changed at the same index together.
     */
    public LinkedList<int[]> frames = new LinkedList<>();
    public LinkedList<int[]> frameValues = new LinkedList<>();
    /**
     * Points for the frame on screen: rebuilt by drawFrame, appended to by addPadToFrame, moved by
     * shiftPads and written back by commitFrame, so repeated shifts build on each other.
     */
    public ArrayList<PadPoint> padStates = new ArrayList<>();
    /**
     * Index of the frame shown and edited; set from the strip's current item and used by every
     * frame edit.
     */
    private int currentFrame = 0;

    public  int selectedColor;
    private int defaultPadColor;
    /**
     * Last direction passed to shiftPads: 0 up, 1 down, 2 right, 3 left, as the click handlers map
     * them.
     */
    private int direction;
    /**
     * Sound length in milliseconds, split evenly across the frames during playback.
     */
    private int duration;
    private int padIndex;
    private int initialFrameCount;
    private int finalFrameCount;
    private MediaPlayer mediaPlayer;
    private File animFile;
    /**
     * Created on the main thread in onCreate; every pad repaint is posted here, so pending ones
     * can be cancelled together.
     */
    private Handler   handler;
    /**
     * Pad last toggled in the current touch gesture, so moving within one pad toggles it only
     * once.
     */
    int lastTouchedPad;

    BannerView mAdView;
    /**
     * Persists all six palette slots in order, so paletteColors must hold at least six entries here.
     */
    private void saveColors(){
        for(int i = 0; i < 6; i++){
            PadColors.getInstance().saveColor(paletteColors.get(i),this,i );
        }
    }
    /**
     * Expects the intent extras to carry the editing flag and, when editing, anim_path. When that
     * file exists, LightKitLoader is given this activity and the path, and initialFrameCount
     * records the frame count afterwards for the edit analytics.
     */
    private void setupFrames(){
        Bundle extras = getIntent().getExtras();
        if(extras.getBoolean("editing")){
            String path = extras.getString("anim_path");

            animFile = new File(path);
            if (animFile.exists()){
                LightKitLoader kitLoader = new LightKitLoader(this);
                kitLoader.loadFile(path);
                initialFrameCount = frames.size();
            }
            else{
                Toast.makeText(this,R.string.app_messages_error,Toast.LENGTH_SHORT).show();
            }
        }

        // Guarantees at least one frame, so currentFrame 0 is valid and the playback step never
        // divides by zero.
        if(frames.isEmpty()){
            frames.addFirst(this.newFrame());
            frameValues.addFirst(this.newFrame());
        }
        frameAdapter = new FrameAdapter(this,frames);
        frameScrollView.setAdapter(frameAdapter);

    }
    /**
     * Appends the six saved colors in slot order and paints each circle; the last slot becomes the
     * paint color. saveColors later writes the first six entries back.
     */
    private void loadColorPalette(){
        for(int i = 0; i < 6; i++){
            paletteColors.add(PadColors.getInstance().getColor(this,i));
            colorCircles[i].setImageDrawable(colorDrawable(paletteColors.get(i)));
        }
        selectedColor = paletteColors.get(5);
    }
    /**
     * Applies color filter 0 to every pad directly, not through the handler, and changes neither
     * selection nor frame data.
     */
    private void clearPads(){
        for(int i = 1; i < pads.length; i++){
            pads[i].applyColorFilter(0);
        }
    }
    /**
     * Returns a new 64-slot array with the frame's codes, so the duplicate made in clickAddFrame
     * can be edited without changing its source.
     */
    private int[] copyFrame(int index){
        int[] result = new int[64];
        for (int i = 0; i < frames.get(index).length; i++){
            result[i] = frames.get(index)[i];
        }
        return result;
    }
    private int[] copyFrameValues(int index){
        int[] result = new int[64];
        for (int i = 0; i < frameValues.get(index).length; i++){
            result[i] = frameValues.get(index)[i];
        }
        return result;
    }
    private Drawable colorDrawable(int color){
        return new ColorDrawable(color);
    }
    /**
     * Selecting paints selectedColor and stores the pad as lit; deselecting paints the default
     * color and stores it as off with color 0. Example: switching pad 10 off writes 74 into slot
     * 9.
     */
    private void togglePad(View view,int position){
        // View.findViewById checks the view's own id first, so this returns the touched view
        // itself.
        PadView selector = view.findViewById(view.getId());

        selector.setSelected(!selector.isSelected());
        if(selector.isSelected()) {
            setPadColor(position,selectedColor);
            addPadToFrame(position,selectedColor,false);
        }
        else{
            setPadColor(position,defaultPadColor);
            addPadToFrame(position, 0,true);
        }
    }
    /**
     * Prepares the wav of the pad given by the pad extra from the created kit. If preparing
     * throws, the error is only printed and duration keeps its default of 0.
     */
    private void setupMediaPlayer() {
        Bundle extras = getIntent().getExtras();
        padIndex = extras.getInt("pad");
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(KitFiles.getInstance().getPadWavPath(KitFiles.createdKitPath,padIndex));
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // When the sound ends, the play icon comes back and the editor moves to the
                    // last frame.
                    playButton.setImageResource(R.drawable.ic_play_create_light);
                    currentFrame = frames.size() - 1;
                    frameScrollView.scrollToPosition(frames.size() -1);
                    drawFrame();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    private void bindViews(){
        // Pads missing from the layout stay null and get no listener or anchor.
        for(int i = 1; i < pads.length; i++){
            pads[i] = findViewById(PadResIds.ids[i]);
            if(pads[i] != null){
                    // The four pads 28, 29, 36 and 37 get their own corner anchor types; every
                    // other pad found is a plain PAD.
                    switch (i){
                        case 28:
                            pads[i].setPadType(PadAnchor.RIGHT_DOWN);
                           break;
                        case 37:
                            pads[i].setPadType(PadAnchor.LEFT_UP);
                            break;
                        case 36:
                            pads[i].setPadType(PadAnchor.RIGHT_UP);
                            break;
                        case 29:
                            pads[i].setPadType(PadAnchor.LEFT_DOWN);
                            break;
                        default:
                            pads[i].setPadType(PadAnchor.PAD);
                            break;
                    }

                pads[i].setOnTouchListener(new PadTouchListener(i));
                pads[i].rebuildViews(true);
            }
        }
        playButton = findViewById(R.id.lc_playlight);
        addColorButton = findViewById(R.id.lc_addColor);

        colorCircles[0] = findViewById(R.id.lc_color1);
        colorCircles[1] = findViewById(R.id.lc_color2);
        colorCircles[2] = findViewById(R.id.lc_color3);
        colorCircles[3] = findViewById(R.id.lc_color4);
        colorCircles[4] = findViewById(R.id.lc_color5);
        colorCircles[5] = findViewById(R.id.lc_color6);

        checkIcons[0] = findViewById(R.id.check_color1);
        checkIcons[1] = findViewById(R.id.check_color2);
        checkIcons[2] = findViewById(R.id.check_color3);
        checkIcons[3] = findViewById(R.id.check_color4);
        checkIcons[4] = findViewById(R.id.check_color5);
        checkIcons[5] = findViewById(R.id.check_color6);

        colorCircles[0].setOnClickListener(this);
        colorCircles[1].setOnClickListener(this);
        colorCircles[2].setOnClickListener(this);
        colorCircles[3].setOnClickListener(this);
        colorCircles[4].setOnClickListener(this);
        colorCircles[5].setOnClickListener(this);
        playButton.setOnClickListener(this);
        addColorButton.setOnClickListener(this);

        frameScrollView = findViewById(R.id.lc_frameScrollView);
        // Frame thumbnails scale between 0.9 and 1.0, pivoting at the bottom center.
        ScaleTransformer.Builder transformerBuilder = new ScaleTransformer.Builder();
        transformerBuilder.setMaxScale(1.0f);
        transformerBuilder.setMinScale(0.9f);
        transformerBuilder.setPivotX(Pivot.X.CENTER);
        transformerBuilder.setPivotY(Pivot.Y.BOTTOM);
        frameScrollView.setItemTransformer(transformerBuilder.build());
        frameScrollView.setSlideOnFling(true);
        frameScrollView.setSlideOnFlingThreshold(500);
        // The item-change listener is what moves currentFrame when the strip settles on a frame.
        frameScrollView.addOnItemChangedListener(this);
        frameScrollView.addScrollListener(this);

        RelativeLayout layout = findViewById(R.id.bg_lightcreator);
        layout.setBackground(getResources().getDrawable(ThemeManager.getInstance().getBackground()));
        SquareLinearLayout launchLayout = findViewById(R.id.parent_lightcreator_launchpad);
        launchLayout.setBackground(getResources().getDrawable(ThemeManager.getInstance().getMenuBackground()));
    }
    private void togglePlayback() throws IOException {
        // A stopped MediaPlayer must be prepared again before it can start, so it is reset, given
        // the same wav and prepared. Pending pad updates are then dropped and the editor returns
        // to frame 0.
        if (mediaPlayer.isPlaying()){
            playButton.setImageResource(R.drawable.ic_play_create_light);

            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.setDataSource(KitFiles.getInstance().getPadWavPath(KitFiles.createdKitPath,padIndex));
            mediaPlayer.prepare();
            clearPads();
            handler.removeCallbacksAndMessages(null);
            frameScrollView.scrollToPosition(0);
            currentFrame = 0;
            drawFrame();
        }
        else{
            playButton.setImageResource(R.drawable.ic_stop_create_light);

            mediaPlayer.start();
            clearPads();
            // The step uses integer division: a 2000 ms sound with 3 frames gives 666 ms, so
            // frames start at 0, 666 and 1332 ms.
            playFrames(duration/frames.size());
        }
    }
    /**
     * Copies the centered frame in both lists and inserts the copy right after it. Example: frames
     * [A, B] with B centered become [A, B, B'] and the strip moves to index 2.
     */
    public void clickAddFrame() {
        int index = frameScrollView.getCurrentItem();
        frames.add(index+1,copyFrame(index));
        frameValues.add(index+1,copyFrameValues(index));
        frameAdapter.notifyItemInserted(index+1);
        frameScrollView.scrollToPosition(index+1);
        frameAdapter.notifyDataSetChanged();
    }

    /**
     * Sets currentFrame and draws directly instead of waiting for the strip's item change.
     */
    public void clickBackward(){
        frameScrollView.scrollToPosition(0);
        currentFrame = 0;
        drawFrame();
    }
    public void clickClose() {
        saveColors();
        finish();
    }
    public void clickDeleteFrame() {
        int index = frameScrollView.getCurrentItem();
        if(index == 0){
            // Deleting when only one frame exists never leaves the lists empty: that frame is
            // replaced by a blank one.
            if(frames.size() == 1){
                frames.set(0, this.newFrame());
                frameValues.set(0, this.newFrame());
                frameAdapter.notifyItemChanged(index);
            }
            else{
                // LinkedList.remove() with no argument drops the head, which is the frame at index
                // 0.
                frames.remove();
                frameValues.remove();
                frameAdapter.notifyDataSetChanged();
            }
            // The current item stays at 0, so no item change comes to redraw the grid.
            drawFrame();
        }
        else{
            // Deleting any later frame moves the strip back to the frame before it.
            frames.remove(index);
            frameValues.remove(index);
            frameAdapter.notifyItemRemoved(index);
            frameScrollView.scrollToPosition(index-1);
            frameAdapter.notifyDataSetChanged();
        }
    }

    public void clickDown(){
        shiftPads(1);
    }
    public void clickForward() {
        frameScrollView.scrollToPosition(frames.size()-1);
        currentFrame = frames.size()-1;
        drawFrame();

    }
    public void clickLeft() {
        shiftPads(3);
    }
    public void clickRight(){
        shiftPads(2);
    }
    public void clickSaveLight() {
        // Only an existing file outside the public animations path brings up the dialog, whose
        // answer arrives through the Tag or Label handler; new or public animations save right
        // away.
        if(animFile != null && !animFile.getAbsolutePath().contains(KitFiles.publicAnimsPath)){
            AlertDialog d = AlertDialog.newInstance(DialogType.LIGHT_OVERWRITE.getValue());
            d.show(getSupportFragmentManager(),"dialog");        }
        else {
            this.saveAndFinish();
        }
    }
    public void clickUp() {
        shiftPads(0);
    }
    /**
     * Drops the palette entry at index and appends selectedColor at the end, then repaints all six
     * circles. Example: [A, B, C, D, E, F] with index 1 and color X becomes [A, C, D, E, F, X].
     */
    public void refreshColorCircles(int index){
        paletteColors.remove(index);
        paletteColors.add(selectedColor);
        for(int i = 0; i < colorCircles.length; i++){
            colorCircles[i].setImageDrawable(colorDrawable(paletteColors.get(i)));
        }
    }
    /**
     * Any lit slot (1 to 64) in the current frame allows every direction. Since direction starts
     * at 0, an empty frame before any shift only lets a shift down (1) through.
     */
    public boolean canShift(int dir){
        for (int i = 0; i < frames.get(currentFrame).length; i++){
            if(frames.get(currentFrame)[i] != 0 && frames.get(currentFrame)[i] < 65) {
                return true;
            }
        }

        // With no active pad left, only a shift opposite to the last one is allowed
        switch(dir){
            case 0:
                if (direction == 1){
                    return true;
                }
                break;
            case 1:
                if(direction == 0){
                    return true;
                }
                break;
            case 2:
                if (direction == 3){
                    return true;
                }
                break;
            case 3:
                if (direction == 2){
                    return true;
                }
                break;
        }
        return false;
    }
    /**
     * Moves each stored point one step: 0 adds 1 to the row, 1 takes 1 from it, 2 adds 1 to the
     * column, 3 takes 1 from it. The points are changed in place, so consecutive shifts add up.
     */
    public void shiftPads(int dir){
        if(!canShift(dir)){
            return;
        }

        direction = dir;

        for (int i = 0; i < padStates.size(); i++){
            if (padStates.get(i) != null){
                int posX = padStates.get(i).getColumn();
                int posY = padStates.get(i).getRow();
                switch(dir){
                    case 0:
                        padStates.get(i).setRow(posY+1);
                        break;
                    case 1:
                        padStates.get(i).setRow(posY-1);
                        break;
                    case 2:
                        padStates.get(i).setColumn(posX + 1);
                        break;
                    case 3:
                        padStates.get(i).setColumn(posX - 1);
                        break;
                }

            }

        }
    // Rewrites the current frame from the moved points.
    commitFrame();
    }

    /**
     * Frame i is posted at i times timeInBetween ms. Slots holding 0 post nothing, so a pad keeps
     * whatever an earlier frame set. Example: with a 500 ms step, slot 4 of frame 2 holding 69
     * switches pad 5 off at 1000 ms.
     */
    public void playFrames(final int timeInBetween){
        int delayInBetween = 0;
        for(int i = 0; i < frames.size(); i++){
            for( int j = 0; j < frames.get(i).length; j++){
                if(frames.get(i)[j] > 0){
                    if(frames.get(i)[j] > 64){
                        schedulePadUpdate(j+1,delayInBetween,0,-1);
                    }
                    else {
                        schedulePadUpdate(j + 1, delayInBetween, frameValues.get(i)[j], 1);
                    }
                }
            }
            delayInBetween += timeInBetween;
        }
    }
    /**
     * Moves the check mark to one circle and makes that slot's color the paint for newly lit pads.
     */
    public void selectColor(int index){
        checkIcons[0].setImageResource(R.color.transparent);
        checkIcons[1].setImageResource(R.color.transparent);
        checkIcons[2].setImageResource(R.color.transparent);
        checkIcons[3].setImageResource(R.color.transparent);
        checkIcons[4].setImageResource(R.color.transparent);
        checkIcons[5].setImageResource(R.color.transparent);
        checkIcons[index].setImageResource(R.drawable.ic_check_color_small);
        selectedColor = paletteColors.get(index);
    }

    @Override
    public void onClick(View v) {
        // Each branch compares against one view id and they are checked independently.
        int id = v.getId();

            if (id == playButton.getId()) {
                try {
                    togglePlayback();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            if (id == colorCircles[0].getId()) {
                selectColor(0);
            }
            if (id == colorCircles[1].getId()) {
                selectColor(1);
            }
            if (id == colorCircles[2].getId()) {
                selectColor(2);
            }
            if (id == colorCircles[3].getId()) {
                selectColor(3);
            }
            if (id == colorCircles[4].getId()) {
                selectColor(4);
            }
            if (id == colorCircles[5].getId()) {
                selectColor(5);
            }
            if (id == addColorButton.getId()) {
                // replace swaps out whatever fragment sits in the picker container, so repeated
                // taps do not stack pickers.
                ColorPickerFragment picker = new ColorPickerFragment();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.lc_colorPickerContainer, picker);
                transaction.commit();
            }

    }

    private class PadTouchListener implements View.OnTouchListener{
        int position = 0;
        PadTouchListener(int pos){
            position = pos;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true on ACTION_DOWN is what keeps the gesture's later MOVE events coming
            // to this listener.
            if (event.getAction() == MotionEvent.ACTION_DOWN){
                togglePad(v, position);
                lastTouchedPad = position;
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE){

                // Raw coordinates are screen coordinates, which is what the global rectangles in
                // findPadAt use, so a drag can toggle every pad it crosses.
                int padID = findPadAt((int)event.getRawX(),(int)event.getRawY());
                // Re-entering a pad after passing over another toggles it again; a point between
                // pads (0) changes nothing.
                if(padID != lastTouchedPad){
                    if (padID != 0){
                        lastTouchedPad = padID;
                        togglePad(pads[padID],lastTouchedPad);

                    }
                }
                return true;
            }
            if(event.getAction() == MotionEvent.ACTION_UP){
                return false;
            }

            return false;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen stays on while editing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.setTheme(ThemeManager.getInstance().getThemeStyle());
        setContentView(R.layout.activity_light_creator);
        ButterKnife.bind(this);
        handler = new Handler();
        defaultPadColor = ContextCompat.getColor(this,R.color.transparent);
        // Views come first because setupFrames attaches the adapter to the strip and
        // loadColorPalette paints the circles; selectColor(5) must follow loadColorPalette, which
        // fills the list it reads.
        bindViews();
        setupFrames();
        setupMediaPlayer();
        loadColorPalette();
        selectColor(5);
        // Registered until onDestroy. The Tag, Label and PlaceholderEvent handlers below depend on
        // it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        AdManagerHuawei.getInstance().destroyBanner(mAdView);
        // Stops the sound and drops the pad updates still queued by playFrames.
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) mediaPlayer.release();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Tag event){
        // Keeps animFile, so the writer targets the file being edited and an existing file is
        // counted as an edit.
        saveAndFinish();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        updateAdBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshAds();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Repaints all 64 pads for currentFrame through the handler with no delay and rebuilds
     * padStates, one point per slot in slot order, unset slots included. Does nothing when
     * currentFrame is past the last frame.
     */
    public void drawFrame(){
        if(currentFrame >= frames.size() ){
            return;
        }
        padStates.clear();
        for(int i = 0; i < frames.get(currentFrame).length; i++){
            int pad = 0;
            int padValue = 0;
            boolean deactivated = false;
            // Unset (0) and off (above 64) slots both show unselected with color 0; only codes 1
            // to 64 light a pad.
            if(frames.get(currentFrame)[i] == 0 || frames.get(currentFrame)[i] > 64  ){
                schedulePadUpdate(i+1,0,0,-1);
                pad = frames.get(currentFrame)[i];
                padValue = 0;
                deactivated = true;
            }
            else{
                schedulePadUpdate(i+1,0,frameValues.get(currentFrame)[i],1);
                pad = frames.get(currentFrame)[i];
                padValue = frameValues.get(currentFrame)[i];
            }

            // The point gets the raw slot code, so an off slot passes its pad number plus 64.
            padStates.add(PadColors.getInstance().createPoint(pad,padValue,deactivated));

        }
    }

    void updateAdBanner() {
        // Shows the banner's parent and requests an ad only when billing says ads apply, otherwise
        // hides the parent; without a banner view nothing happens.
        if (mAdView != null) {
            if(BillingManager.getInstance().shouldShowAds()) {

                ((View) mAdView.getParent()).setVisibility(View.VISIBLE);
                AdManagerHuawei.getInstance().loadBanner(mAdView, "BANNER_AD_SLOT_ID");
            } else {
                ((View) mAdView.getParent()).setVisibility(View.GONE);
            }
        }
    }

    public void saveAndFinish() {
        saveColors();
        // The writer takes both frame lists with animFile as its target; the path it returns goes
        // back to the caller as createdanimpath with RESULT_OK.
        LightKitWriter writer = new LightKitWriter(frames,frameValues);
        writer.file = animFile;
        writer.buildJsonArrays();
        writer.fillPadEntries();
        String newFilePath = writer.writeFile();
        Intent i  = new Intent();
        i.putExtra("createdanimpath",newFilePath);
        setResult(RESULT_OK,i);
        finish();
        // finish() only schedules closing, so the analytics still run: an existing file counts as
        // an edit with frame counts before and after, anything else as a new light.
        if (animFile != null && animFile.exists()){
            finalFrameCount = frames.size();
            AnalyticsTracker.getInstance().trackLightEdited(initialFrameCount,finalFrameCount);
        }
        else{
            AnalyticsTracker.getInstance().trackLightCreated(frames.size());
        }

    }
    /**
     * First switches every lit slot of the current frame off (adds 64, clears its color), then
     * writes each point back through toPadNumber. Points mapping to 0 are dropped, and later
     * points overwrite earlier ones for the same slot. Example: if lit pad 10 now maps to pad 18,
     * slot 9 ends at 74 and slot 17 at 18.
     */
    public void commitFrame(){
        for(int i = 0; i < frames.get(currentFrame).length; i++){
            if(frames.get(currentFrame)[i] != 0 && frames.get(currentFrame)[i] <= 64){
                frames.get(currentFrame)[i] += 64;
                frameValues.get(currentFrame)[i] = 0;

            }
        }
        for(int i = 0; i < padStates.size(); i++){

            PadPoint point = padStates.get(i);
            if(point == null){
                continue;
            }
            else{
                int padNum = PadColors.getInstance().toPadNumber(point);
                if(padNum != 0){
                    if(point.deactivated){
                        frames.get(currentFrame)[padNum-1] = padNum +64;
                        frameValues.get(currentFrame)[padNum -1] = point.getColorIndex();
                    }
                    else {
                        frames.get(currentFrame)[padNum - 1] = padNum;
                        frameValues.get(currentFrame)[padNum - 1] = point.getColorIndex();
                    }
                }
            }

        }
        // redrawFrame rather than drawFrame, so padStates survives for the next shift.
        redrawFrame();
        frameAdapter.notifyItemChanged(currentFrame);

    }
    /**
     * Paints the same way as drawFrame but leaves padStates untouched.
     */
    public void redrawFrame(){
        if(currentFrame >= frames.size() ){
            return;
        }

        for(int i = 0; i < frames.get(currentFrame).length; i++){
            if(frames.get(currentFrame)[i] == 0 || frames.get(currentFrame)[i] > 64  ){
                schedulePadUpdate(i+1,0,0,-1);

            }
            else{
                schedulePadUpdate(i+1,0,frameValues.get(currentFrame)[i],1);

            }


        }
    }
    private void setPadColor(int num,int color){
        // Numbers above 64 have no pad view and are ignored.
        if(num > 64){
            return;
        }
        pads[num].applyColorFilter(color);


    }

    /**
     * Appends a point and writes slot num-1 in both lists, then refreshes that frame's thumbnail.
     */
    private void addPadToFrame(int num, int color, boolean deactivate){
        PadPoint p =  PadColors.getInstance().createPoint(num,color,deactivate);
        padStates.add(p);
        // Deactivated pads are stored as their number plus 64
        int value = deactivate ? num + 64 : num;
        frames.get(currentFrame)[num - 1] = value;
        frameValues.get(currentFrame)[num - 1] = color;


        frameAdapter.notifyItemChanged(currentFrame);
    }
    /**
     * Every slot starts at 0, so a new frame leaves all pads alone.
     */
    private int[] newFrame(){
        return new int[64];
    }

    /**
     * Posts one repaint after delay ms on the main-thread handler: the color filter is applied,
     * then select -1 deselects and any other value selects. Sharing the handler lets
     * removeCallbacksAndMessages(null) cancel every pending repaint.
     */
    public void schedulePadUpdate(final int padIndex,int delay, final int color, final int select){
        Runnable padUpdate = new Runnable() {
            @Override
            public void run() {
                pads[padIndex].applyColorFilter(color);
                if(select == -1){
                    pads[padIndex].setSelected(false);
                }
                else {
                    pads[padIndex].setSelected(true);
                }
            }
        };
        handler.postDelayed(padUpdate,delay);
    }

    @Override
    public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        currentFrame  = adapterPosition;
        drawFrame();

    }
    /**
     * Returns the first pad whose visible on-screen rectangle contains the point, or 0 when none
     * does.
     */
    private int findPadAt(int x,int y){
        for ( int i = 1; i < pads.length; i++){
            Rect rect = new Rect();
            pads[i].getGlobalVisibleRect(rect);

            if(rect.contains(x,y)){
                return i;
            }
        }
        return 0;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Label event){
        // Clears animFile before saving, so the writer gets no target file and analytics count a
        // new light.
        animFile = null;
        saveAndFinish();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlaceholderEvent event){
        refreshAds();

    }
    private void refreshAds(){
    }

    @Override
    public void onScroll(float currentPositionOffset, int previousPosition, int newPosition, RecyclerView.ViewHolder currentHolder, RecyclerView.ViewHolder newCurrent) {

    }

}
