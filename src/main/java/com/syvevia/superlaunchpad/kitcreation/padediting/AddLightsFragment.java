/*
 * Lets the user pick a light animation for the pad currently selected in KitCreatingActivity, from
 * JSON files scanned from three folders into three horizontal lists. onCreateView binds the views,
 * fills publicFiles, userFiles and premiumFiles, builds one LightGridAdapter per list and restores
 * the pad's stored choice. Clicks then write the chosen base name into activity.padLightNames and
 * load the file through PadJsonLoader. Premium gating runs over EventBus: a gated click stores a
 * PremiumGateCallback and posts a NEED_PREMIUM DialogHolder, and later Badge and Ticket events run
 * that callback's unlock or dismiss branch, while a Signal event deletes fileToDelete.
 */
package com.syvevia.superlaunchpad.kitcreation.padediting;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvevia.superlaunchpad.analytics.AnalyticsTracker;
import com.syvevia.superlaunchpad.event.DialogHolder;
import com.syvevia.superlaunchpad.event.ui.Badge;
import com.syvevia.superlaunchpad.event.ui.Signal;
import com.syvevia.superlaunchpad.event.ui.Ticket;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.inapppurchase.BillingManager;
import com.syvevia.superlaunchpad.inapppurchase.SubscriptionActivity;
import com.syvevia.superlaunchpad.kitcreation.KitCreatingActivity;
import com.syvevia.superlaunchpad.kitcreation.KitFiles;
import com.syvevia.superlaunchpad.kitcreation.lights.LightGridAdapter;
import com.syvevia.superlaunchpad.kitcreation.fragmentnav.PremiumGateCallback;
import com.syvevia.superlaunchpad.kitcreation.lightcreator.LightCreatorActivity;
import com.syvevia.superlaunchpad.launchpad.dialog.DialogType;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists light animations in three rows (public, user, premium) for the pad selected in the
 * activity. The choice is stored by name in padLightNames, with "0" meaning none.
 */
public class AddLightsFragment extends Fragment implements LightGridAdapter.OnLightClickListener, View.OnClickListener {

    /**
     * Cast from getActivity() in onCreateView; holds the shared pad state read and written here
     * (selectedPad, padLightNames, padHasLight).
     */
    private KitCreatingActivity activity;
    private ImageButton backButton, editLightButton, createLightButton;
    private NestedScrollView scrollView;

    public RecyclerView lightRecycler, characterRecycler, animationRecycler;
    public TextView addLightText;
    /**
     * Replaced on every gated click, so the Badge and Ticket handlers always act on the most
     * recent gate dialog.
     */
    public PremiumGateCallback callback;

    private LightGridAdapter lightAdapter, characterAdapter, animationAdapter;

    /**
     * selectedFile drives the edit button and the editor launch; fileToDelete is not assigned in
     * this class and is only read by deleteSelectedFile.
     */
    public File selectedFile, fileToDelete;
    /**
     * Matched with endsWith against the whole absolute path, so the suffix has no leading dot.
     */
    String[] extensions = {"json"};
    /**
     * These three list objects are handed to the adapters in createAdapters; collectAnimFiles
     * returns the same list it fills, so reassigning these fields keeps the same instances.
     */
    private ArrayList<File> publicFiles = new ArrayList<>();
    private ArrayList<File> userFiles = new ArrayList<>();
    private ArrayList<File> premiumFiles = new ArrayList<>();

    /**
     * Appends to the current lists rather than replacing them; runs once per onCreateView, before
     * createAdapters needs the lists.
     */
    private void loadAnimationFiles() {
        publicFiles = collectAnimFiles(KitFiles.publicAnimsPath, publicFiles);
        userFiles = collectAnimFiles(KitFiles.userAnimsPath, userFiles);
        premiumFiles = collectAnimFiles(KitFiles.premiumAnimsPath, premiumFiles);
    }

    /**
     * Must run after createAdapters, since both branches write adapter selections. A null name is
     * stored as "0" and the light row's position 0, the none entry, is highlighted; otherwise the
     * stored name is resolved and highlighted and the pad is played.
     */
    private void updateSelectionState() {
        if (activity.padLightNames[activity.selectedPad] == null) {
            activity.padLightNames[activity.selectedPad] = "0";
            selectedFile = null;
            lightAdapter.selectedPosition = 0; // Entry for no animation
            characterAdapter.selectedPosition = -1;
            animationAdapter.selectedPosition = -1;
            updateEditButtonVisibility();
        } else {
            selectAnimation(activity.selectedPad);
            activity.playPadIfEnabled(activity.selectedPad);
        }
    }

    /**
     * Layout managers are set before updateSelectionState because selectAnimation calls
     * getLayoutManager().scrollToPosition, which needs them in place. Selections are set before
     * setAdapter so the first bind already shows them.
     */
    private void setupRecyclerViews() {
        lightRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        characterRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        animationRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        updateSelectionState();
        lightRecycler.setAdapter(lightAdapter);
        characterRecycler.setAdapter(characterAdapter);
        animationRecycler.setAdapter(animationAdapter);
    }

    /**
     * The edit button is shown only while a file is selected; INVISIBLE keeps its space in the
     * layout.
     */
    private void updateEditButtonVisibility() {
        editLightButton.setVisibility(View.VISIBLE);
        if (selectedFile == null) {
            editLightButton.setVisibility(View.INVISIBLE);
        }
    }

    private void bindViews(View root) {
        lightRecycler = root.findViewById(R.id.light_recycler);
        characterRecycler = root.findViewById(R.id.character_recycler);
        animationRecycler = root.findViewById(R.id.myanimation_recycler);

        addLightText = root.findViewById(R.id.addlight_text4);
        // Premium status is checked once, when the view is created; the premium row stays hidden
        // for free users until the view is rebuilt.
        if (BillingManager.getInstance().isPremium()) {
            addLightText.setVisibility(View.VISIBLE);
            animationRecycler.setVisibility(View.VISIBLE);
        } else {
            addLightText.setVisibility(View.GONE);
            animationRecycler.setVisibility(View.GONE);
        }

        scrollView = root.findViewById(R.id.scroll_anim);
        backButton = root.findViewById(R.id.back);
        editLightButton = root.findViewById(R.id.addlight_editlight);
        createLightButton = root.findViewById(R.id.addlight_createlight);

        backButton.setOnClickListener(this);
        editLightButton.setOnClickListener(this);
        createLightButton.setOnClickListener(this);
    }

    /**
     * Leaves publicFiles alone because onActivityResult rescans only the user and premium folders;
     * clearing first stops the rescan from adding files twice.
     */
    private void clearFileLists() {
        userFiles.clear();
        premiumFiles.clear();
    }

    /**
     * -1 clears every row, including the none entry at position 0 of the light row.
     */
    private void resetAdapterSelections() {
        setAdapterPosition(characterAdapter, -1);
        setAdapterPosition(lightAdapter, -1);
        setAdapterPosition(animationAdapter, -1);
    }

    /**
     * The boolean pairs (false,false), (true,false) and (false,true) line up with the public, user
     * and premium lists, the same three cases onLightClick tells apart by its two flags.
     */
    private void createAdapters() {
        lightAdapter = new LightGridAdapter(this, publicFiles, false, false);
        lightAdapter.setListener(this);

        characterAdapter = new LightGridAdapter(this, userFiles, true, false);
        characterAdapter.setListener(this);

        animationAdapter = new LightGridAdapter(this, premiumFiles, false, true);
        animationAdapter.setListener(this);
    }

    @Override
    public void onDestroyView() {
        // Drops the reference that onCreateView set on the activity, since this view is going
        // away.
        activity.addLights = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration happens in onCreateView, but unregistering waits until the fragment itself
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Maps the pad's stored name to a file and highlights it in whichever list holds it.
     * File.equals compares path strings, so the resolved path must match the scanned path exactly.
     * The light row is offset by one for the none entry: if the name matches public index 2,
     * adapter position 3 is scrolled to and highlighted.
     */
    public void selectAnimation(int pad) {
        if (activity.padLightNames[pad] == null) activity.padLightNames[pad] = "0";
        String path = resolveAnimPath(activity.padLightNames[pad]);
        File file = new File(path);
        // A "0" name resolves to the relative path "0", which no list holds, so it falls to the
        // none branch below; so does a file found only in the downloaded folder unless a scanned
        // folder also holds it.
        selectedFile = file;

        if (publicFiles.contains(file)) {
            int pos = publicFiles.indexOf(file);
            lightRecycler.getLayoutManager().scrollToPosition(pos + 1);
            setAdapterPosition(lightAdapter, pos + 1);
            setAdapterPosition(characterAdapter, -1);
            setAdapterPosition(animationAdapter, -1);
            // Posted so the full scroll runs after the adapter refreshes queued above; public
            // picks scroll to the top, premium picks to the bottom.
            scrollView.post(new Runnable() {
                public void run() {
                    scrollView.fullScroll(View.FOCUS_UP);
                }
            });
        } else if (userFiles.contains(file)) {
            int pos = userFiles.indexOf(file);
            characterRecycler.getLayoutManager().scrollToPosition(pos);
            setAdapterPosition(lightAdapter, -1);
            setAdapterPosition(characterAdapter, pos);
            setAdapterPosition(animationAdapter, -1);
            scrollToView(characterRecycler);
        } else if (premiumFiles.contains(file)) {
            int pos = premiumFiles.indexOf(file);
            animationRecycler.getLayoutManager().scrollToPosition(pos);
            setAdapterPosition(lightAdapter, -1);
            setAdapterPosition(characterAdapter, -1);
            setAdapterPosition(animationAdapter, pos);
            scrollView.post(new Runnable() {
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
        } else {
            // No list holds the file, so the selection is cleared and the none entry is
            // highlighted.
            selectedFile = null;
            setAdapterPosition(lightAdapter, 0);
            setAdapterPosition(characterAdapter, -1);
            setAdapterPosition(animationAdapter, -1);
            scrollView.post(new Runnable() {
                public void run() {
                    scrollView.fullScroll(View.FOCUS_UP);
                }
            });
        }

        updateEditButtonVisibility();
    }

    /**
     * Each id is tested in its own if, not an else chain, so only the matching branch runs.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == backButton.getId()) {
            openPadEditor();
        }

        if (id == editLightButton.getId()) {

            if (selectedFile != null && !selectedFile.getAbsolutePath().equals("0")) {

                // Free users with 20 or more user animations get the premium dialog instead: with
                // 20 the gate shows, with 19 the editor opens directly.
                if (userFiles.size() >= 20 && !BillingManager.getInstance().isPremium()) {

                    // At the limit, a public animation can't be edited at all: dismissing does
                    // nothing, and only unlocking leads anywhere (the subscription screen).
                    if (selectedFile.getAbsolutePath().contains(KitFiles.publicAnimsPath)) {
                        callback = new PremiumGateCallback() {
                            @Override
                            public void onDismissed() {
                            }

                            @Override
                            public void onUnlockClicked() {
                                startActivity(new Intent(getContext(), SubscriptionActivity.class));
                            }
                        };
                        EventBus.getDefault().post(new DialogHolder(DialogType.NEED_PREMIUM));
                        return;
                    }

                    // For user or premium files, dismissing the dialog still opens the editor. The
                    // callback reads selectedFile when the Ticket event arrives, not when the
                    // button was clicked.
                    callback = new PremiumGateCallback() {
                        @Override
                        public void onDismissed() {
                            Intent intent = new Intent(activity, LightCreatorActivity.class);

                            if (selectedFile.getAbsolutePath().contains(KitFiles.publicAnimsPath)) {
                                intent.putExtra("editing", false);
                                AnalyticsTracker.getInstance().onAdLoaded();
                            } else {
                                intent.putExtra("editing", true);
                                intent.putExtra("anim_path", selectedFile.getAbsolutePath());
                                AnalyticsTracker.getInstance().onAdClosed();
                            }

                            intent.putExtra("pad", activity.selectedPad);
                            // Request code 5 is the one onActivityResult reacts to.
                            startActivityForResult(intent, 5);
                        }

                        @Override
                        public void onUnlockClicked() {
                            startActivity(new Intent(getContext(), SubscriptionActivity.class));
                        }
                    };
                    EventBus.getDefault().post(new DialogHolder(DialogType.NEED_PREMIUM));

                } else {
                    // Premium users, or free users under the limit, open the editor in edit mode
                    // with the file's path, whichever list it came from.
                    Intent intent = new Intent(activity, LightCreatorActivity.class);
                    intent.putExtra("editing", true);
                    intent.putExtra("anim_path", selectedFile.getAbsolutePath());
                    intent.putExtra("pad", activity.selectedPad);
                    startActivityForResult(intent, 5);
                    AnalyticsTracker.getInstance().onAdClosed();
                }
            }
        }

        if (id == createLightButton.getId()) {

            // Creating a new light uses the same 20-file limit; dismissing the dialog here does
            // nothing.
            if (userFiles.size() >= 20 && !BillingManager.getInstance().isPremium()) {
                callback = new PremiumGateCallback() {
                    @Override
                    public void onDismissed() {
                    }

                    @Override
                    public void onUnlockClicked() {
                        startActivity(new Intent(getContext(), SubscriptionActivity.class));
                    }
                };
                EventBus.getDefault().post(new DialogHolder(DialogType.NEED_PREMIUM));
            } else {
                // Create mode sends no anim_path, only the pad index.
                Intent intent = new Intent(activity, LightCreatorActivity.class);
                intent.putExtra("editing", false);
                intent.putExtra("pad", activity.selectedPad);
                startActivityForResult(intent, 5);
                AnalyticsTracker.getInstance().onAdLoaded();
            }
        }
    }

    /**
     * Badge triggers the unlock branch of whichever callback was stored last.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Badge event) {
        callback.onUnlockClicked();
    }

    /**
     * Only user and premium files are deleted; a fileToDelete in publicFiles or in no list leaves
     * every list unchanged. The index is taken before removal so the adapter drops the right row:
     * deleting b from [a,b,c] gives pos 1 and [a,c].
     */
    public void deleteSelectedFile() {
        if (userFiles.contains(fileToDelete)) {
            if (fileToDelete.exists() && fileToDelete.isFile())
                fileToDelete.delete();

            int pos = userFiles.indexOf(fileToDelete);
            userFiles.remove(fileToDelete);
            characterAdapter.removeItem(pos);

            AnalyticsTracker.getInstance().trackLightDeleted();
        } else if (premiumFiles.contains(fileToDelete)) {
            if (fileToDelete.exists() && fileToDelete.isFile())
                fileToDelete.delete();

            int pos = premiumFiles.indexOf(fileToDelete);
            premiumFiles.remove(fileToDelete);
            animationAdapter.removeItem(pos);

            AnalyticsTracker.getInstance().trackLightDeleted();
        }

        // Re-resolves the pad's stored name after deletion; if it named the deleted file and no
        // other folder has it, resolution yields "0" and the none entry is highlighted.
        activity.refreshPads();
        updateSelectionState();
    }

    public void openPadEditor() {
        PadEditingFragment padEditingFragment = new PadEditingFragment();
        // Replaces this screen with a new PadEditingFragment tagged "PadEditor".
        activity.navigator.showFragment(padEditingFragment, "PadEditor", false);
        activity.navigator.commit();
    }

    /**
     * Folders are checked in order public, user, premium, downloaded, and the first existing file
     * wins, so a name in two folders resolves to the earlier one. "0" means no file was found.
     */
    private String resolveAnimPath(String name) {
        if (new File(KitFiles.getPublicAnimJsonPath(name)).exists())
            return KitFiles.getPublicAnimJsonPath(name);
        if (new File(KitFiles.getUserAnimJsonPath(name)).exists())
            return KitFiles.getUserAnimJsonPath(name);
        if (new File(KitFiles.getPremiumAnimJsonPath(name)).exists())
            return KitFiles.getPremiumAnimJsonPath(name);
        if (new File(KitFiles.getDownloadedAnimJsonPath(name)).exists())
            return KitFiles.getDownloadedAnimJsonPath(name);
        return "0";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_lights, container, false);
        // The activity reference is needed by every step below, so it is set first.
        activity = (KitCreatingActivity) getActivity();
        activity.addLights = this;
        activity.mode = "ADDLIGHTS";

        // Order matters: views before anything touches them, lists before adapters are built over
        // them, adapters before setupRecyclerViews selects and attaches them.
        bindViews(rootView);
        loadAnimationFiles();
        createAdapters();
        setupRecyclerViews();

        EventBus.getDefault().register(this);
        return rootView;
    }

    /**
     * Ticket triggers the dismiss branch of the stored callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Ticket event) {
        callback.onDismissed();
    }

    /**
     * Signal triggers deletion of fileToDelete.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Signal event) {
        deleteSelectedFile();
    }

    /**
     * Stores the file's base name, not its path, so resolveAnimPath later searches the folders by
     * name. Negative positions change nothing.
     */
    private void updateSelectedName(boolean isUserAnimation, boolean isPremiumAnimation, int position) {
        if (position < 0) return;

        String sourceTag;
        String animationName;

        if (isUserAnimation) {
            // The split is on the last dot only: "rain.fx.json" gives "rain.fx", and a name with
            // no dot stays whole.
            animationName = userFiles.get(position).getName().split("\\.(?=[^\\.]+$)")[0];
            sourceTag = "User";
        } else if (isPremiumAnimation) {
            animationName = premiumFiles.get(position).getName().split("\\.(?=[^\\.]+$)")[0];
            sourceTag = "Premium";
        } else {
            animationName = publicFiles.get(position).getName().split("\\.(?=[^\\.]+$)")[0];
            sourceTag = "Public";
        }

        AnalyticsTracker.getInstance().trackLightAdded(sourceTag);
        activity.padLightNames[activity.selectedPad] = animationName;
    }

    /**
     * Recurses into subfolders, adding every matching non-hidden file to the same destination
     * list, which is also the return value. A path that is not a directory, or whose listing
     * returns null or is empty, leaves the list unchanged. Entries keep listFiles order, which is
     * not sorted.
     */
    private ArrayList<File> collectAnimFiles(String folderPath, ArrayList<File> destination) {
        File folder = new File(folderPath);

        if (folder.isDirectory()) {
            File[] files = folder.listFiles();

            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        collectAnimFiles(file.getAbsolutePath(), destination);
                        continue;
                    }

                    // Each extension is tested on its own, so a file that matched two entries
                    // would be added twice; with one entry each file is added at most once.
                    for (int i = 0; i < extensions.length; ++i) {
                        if (file.isFile() && !file.isHidden() && file.getAbsolutePath().endsWith(extensions[i])) {
                            destination.add(file);
                        }
                    }
                }
            }
        }

        return destination;
    }

    /**
     * Used after the light creator returns; only user and premium files are found here. Any other
     * path leaves all rows cleared and selectedFile as it was.
     */
    private void selectFile(File file) {
        resetAdapterSelections();

        if (userFiles.contains(file)) {
            int pos = userFiles.indexOf(file);
            setAdapterPosition(characterAdapter, pos);
            playAnimation(true, false, pos);
        } else if (premiumFiles.contains(file)) {
            int pos = premiumFiles.indexOf(file);
            setAdapterPosition(animationAdapter, pos);
            playAnimation(false, true, pos);
        }
    }

    /**
     * All three rows are cleared first so only one highlight survives. Public positions arrive as
     * file indexes with -1 for the none entry, hence the +1: clicking the first public file
     * arrives as 0 and highlights adapter position 1.
     */
    @Override
    public void onLightClick(View view, int position, ImageView imageView, boolean isUserAnimation, boolean isPremiumAnimation) {
        setAdapterPosition(characterAdapter, -1);
        setAdapterPosition(lightAdapter, -1);
        setAdapterPosition(animationAdapter, -1);

        if (isUserAnimation) {
            setAdapterPosition(characterAdapter, position);
        } else if (isPremiumAnimation) {
            setAdapterPosition(animationAdapter, position);
        } else {
            setAdapterPosition(lightAdapter, position + 1);
        }

        // Any negative value collapses to -1, so it counts as the none entry below.
        if (position < 0) position = -1;

        if (!isUserAnimation && !isPremiumAnimation) {

            // The none entry clears the pad's name to "0" and its light flag, and refreshes the
            // pads.
            if (position + 1 == 0) {
                activity.padLightNames[activity.selectedPad] = "0";
                activity.padHasLight[activity.selectedPad] = false;
                activity.refreshPads();
                selectedFile = null;
            } else {
                updateSelectedName(isUserAnimation, isPremiumAnimation, position);
                // THREAD_POOL_EXECUTOR lets this load run in parallel rather than queue behind
                // other AsyncTasks on the default serial executor.
                new PadJsonLoader(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, publicFiles.get(position).getAbsolutePath());
                selectedFile = publicFiles.get(position);
            }
        } else {
            updateSelectedName(isUserAnimation, isPremiumAnimation, position);
            PadJsonLoader padJsonLoader = new PadJsonLoader(activity);

            if (isUserAnimation) {
                padJsonLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, userFiles.get(position).getAbsolutePath());
                selectedFile = userFiles.get(position);
            } else {
                padJsonLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, premiumFiles.get(position).getAbsolutePath());
                selectedFile = premiumFiles.get(position);
            }
        }

        updateEditButtonVisibility();
    }

    /**
     * Posted through a Handler on the calling thread's looper so getTop() is read after pending
     * layout, not from stale positions.
     */
    private void scrollToView(View view) {
        new Handler().post(new Runnable() {
            public void run() {
                scrollView.scrollTo(0, view.getTop());
            }
        });
    }

    /**
     * Every selection change goes through here so the row is redrawn straight away.
     */
    private void setAdapterPosition(LightGridAdapter adapter, int position) {
        adapter.selectedPosition = position;
        adapter.refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or other results leave the lists as they were.
        if (requestCode == 5 && resultCode != Activity.RESULT_CANCELED && resultCode == Activity.RESULT_OK) {
            // Reads the path of the animation the creator saved; this file is highlighted and
            // played below.
            String path = data.getStringExtra("createdanimpath");

            // Clear-then-rescan keeps the same list objects the adapters were built with, so
            // refresh shows the new contents without duplicates.
            clearFileLists();
            userFiles = collectAnimFiles(KitFiles.userAnimsPath, userFiles);
            premiumFiles = collectAnimFiles(KitFiles.premiumAnimsPath, premiumFiles);

            characterAdapter.refresh();
            animationAdapter.refresh();

            selectFile(new File(path));
        }
    }

    /**
     * Same steps as the user and premium branch of onLightClick: store the base name, load the
     * JSON in the background and make the file the current selection.
     */
    private void playAnimation(boolean isUserAnimation, boolean isPremiumAnimation, int position) {
        updateSelectedName(isUserAnimation, isPremiumAnimation, position);
        PadJsonLoader padJsonLoader = new PadJsonLoader(activity);

        if (isUserAnimation) {
            padJsonLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, userFiles.get(position).getAbsolutePath());
            selectedFile = userFiles.get(position);
        } else {
            padJsonLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, premiumFiles.get(position).getAbsolutePath());
            selectedFile = premiumFiles.get(position);
        }
    }

}
