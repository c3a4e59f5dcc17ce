/*
 * Lets the user pick a WAV sample from one kit's sound folder and assign it, with a colour, to the
 * pad currently selected in the hosting KitCreatingActivity. onCreateView registers the fragment
 * on the default EventBus and posts a Title carrying the kit id. The fragment's own Title
 * subscriber then walks the kit folder for WAV files, sorts them by the number in their names and
 * builds the SamplesAdapter. Colour taps in a row come back through onSampleAction, which logs
 * analytics, tints the pad and asks the activity to copy the file. Both navigation buttons replace
 * this screen through the activity's navigator and stop any preview.
 */
package com.syvevia.superlaunchpad.kitcreation.fragments.kitsamplefragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.syvevia.superlaunchpad.analytics.AnalyticsTracker;
import com.syvevia.superlaunchpad.event.title.Title;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.kitcreation.KitCreatingActivity;
import com.syvevia.superlaunchpad.kitcreation.KitFiles;
import com.syvevia.superlaunchpad.kitcreation.fragments.importkit.KitImport;
import com.syvevia.superlaunchpad.kitcreation.fragments.kitsamplefragment.adapter.SamplesAdapter;
import com.syvevia.superlaunchpad.kitcreation.padediting.PadEditingFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KitSamplesFragment extends Fragment implements SamplesAdapter.OnSampleActionListener {

    ImageButton back, SamplesOk;
    RecyclerView recyclerView;
    TextView tv_fetchkit;
    private KitCreatingActivity creatingActivity;
    private ArrayList<File> sampleFiles = new ArrayList<>();
    private SamplesAdapter sampleAdapter;
    private String kitType;
    /**
     * Matched with endsWith on the absolute path, and the test has no dot, so both Pad1.wav and a
     * name such as clipwav are picked up.
     */
    String[] extensions = new String[]{"wav"};

    /**
     * Depth-first walk that appends to sampleFiles every non-hidden regular file whose path ends
     * in an entry of extensions. The hidden test applies only to files, so hidden folders are
     * still entered. A path that is not a directory, or whose listing is null or empty, adds
     * nothing. The list is not cleared here, so each call adds to what earlier calls collected.
     */
    private void collectWavFiles(String directoryPath) {
        File directory = new File(directoryPath);
        if (directory.isDirectory()) {
            File[] files = directory.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        collectWavFiles(file.getAbsolutePath()); // Recursively search directories
                    } else {
                        for (String extension : extensions) {
                            if (file.isFile() && !file.isHidden() && file.getAbsolutePath().endsWith(extension)) {
                                sampleFiles.add(file); // Add .wav files to the list
                            }
                        }
                    }
                }
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View kits = inflater.inflate(R.layout.fragment_import__samples_edit, container, false);
        ButterKnife.bind(this, kits);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The cast requires the host to be a KitCreatingActivity; any other host throws
        // ClassCastException here.
        creatingActivity = (KitCreatingActivity) getActivity();
        creatingActivity.mode = "IMPORTSAMPLES";

        // The arguments must carry type and id. kitType is later compared with equals, and the id
        // is both the posted title and the name of the sound folder that is searched.
        kitType = getArguments().getString("type");
        String kitName = getArguments().getString("id");

        // The fragment registered just above, so its own onMessageEvent receives this Title. When
        // posted from the main thread, EventBus runs the MAIN-mode subscriber before post returns,
        // by which time the views are already bound.
        EventBus.getDefault().post(new Title(kitName));

        return kits;
    }

    @Override
    public void onDestroyView() {
        // Unregistered with the view, so a later kit's Title reaches only the fragment on screen.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    void goToFragment() {

        // padEnabled is indexed by selectedPad. An enabled pad opens the pad editor; otherwise the
        // screen goes back to the kit import list.
        if (creatingActivity.padEnabled[creatingActivity.selectedPad]) {
            PadEditingFragment pad = new PadEditingFragment();
            creatingActivity.navigator.showFragment(pad, "padeditor", true);
            creatingActivity.navigator.commit();
        } else {

            KitImport kitImport = new KitImport();
            creatingActivity.navigator.showFragment(kitImport, "kitimport", false);
            creatingActivity.navigator.commit();
        }

        stopPlayback();
    }

    void gotToMyKit() {
        KitImport kitImport = new KitImport();
        creatingActivity.navigator.showFragment(kitImport, "mykitimport", false);
        creatingActivity.navigator.commit();

        stopPlayback();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Title title) {

        // Start collecting wav files and bind that data to the recycler view

        String searchPath = KitFiles.soundsPath + "/" + title.text;
        if (kitType.equals("superkit")) {
            searchPath = KitFiles.kitSoundsPath + "/" + title.text;
        }
        collectWavFiles(searchPath);
        sortSamples();
        // A new adapter is built on each event, wrapping the same sampleFiles list.
        setupRecycler();

    }

    public void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        sampleAdapter = new SamplesAdapter(getActivity(), sampleFiles, recyclerView);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(sampleAdapter);
        sampleAdapter.setListener(this);
    }

    /**
     * Stops the player only if it is playing; the row's play icon is left as it was.
     */
    public void stopPlayback() {
        // When we move out of this fragment stop playing the track
        if (sampleAdapter != null){
            if (sampleAdapter.player != null){
                if (sampleAdapter.player.isPlaying()){
                    sampleAdapter.player.stop();
                }
            }
        }
    }

    public void sortSamples(){

        // Collections.sort is stable, so files with equal track numbers keep the order
        // collectWavFiles found them in. This includes every name that parses to 0.
        Collections.sort(sampleFiles, new Comparator<File>() {
            @Override
            public int compare(File file1, File file2) {
                int number1 = extractTrackNumber(file1.getName());
                int number2 = extractTrackNumber(file2.getName());
                return number1 - number2;
            }

            private int extractTrackNumber(String filename) {

                int number = 0;
                try {
                    // Takes the text between the first 'd' and the last dot. For Pad12.wav the
                    // indexes are 2 and 5, so the substring is 12 and the number is 12. A name
                    // with no 'd' starts from index 0, so kick.wav yields kick and parsing fails;
                    // a name with no dot makes substring throw. Either failure leaves the number
                    // at 0, which sorts first.
                    String numberStr = filename.substring(filename.indexOf('d') + 1, filename.lastIndexOf('.'));
                    number = Integer.parseInt(numberStr);
                } catch (Exception e) {
                }
                return number;
            }
        });


    }

    @Override
    public void onSampleAction(View v, int index, int color) {
        HashMap<String, Object> paramsAudio = new HashMap<>();
        // The analytics source follows the kit type read from the arguments, so official kits and
        // user kits log different values.
        if (kitType.equals("superkit")) {
            paramsAudio.put("source", "official_kit");
        } else {
            paramsAudio.put("source", "user_kit");
        }

        AnalyticsTracker.getInstance().logEvent("kit_creation_import_audio", paramsAudio);
        // color comes from the row's colour buttons as 1 pink, 2 orange, 3 green and 4 blue. Each
        // case tints the selected pad with the matching drawable and then copies the chosen file
        // with the same number. Any other value skips both steps, though the analytics event above
        // is still logged.
        switch (color) {
            case 1:
                creatingActivity.setPadTint(R.drawable.tag_default_pink, creatingActivity.selectedPad);
                // index is the adapter position of the tapped row, which matches sampleFiles
                // because the adapter shows that same list in the same order.
                creatingActivity.copySampleToPad(sampleFiles.get(index).getAbsolutePath(), color);
                break;
            case 2:
                creatingActivity.setPadTint(R.drawable.tag_default_orange, creatingActivity.selectedPad);
                creatingActivity.copySampleToPad(sampleFiles.get(index).getAbsolutePath(), color);
                break;
            case 3:
                creatingActivity.setPadTint(R.drawable.tag_default_green, creatingActivity.selectedPad);
                creatingActivity.copySampleToPad(sampleFiles.get(index).getAbsolutePath(), color);
                break;
            case 4:
                creatingActivity.setPadTint(R.drawable.tag_default_blue, creatingActivity.selectedPad);
                creatingActivity.copySampleToPad(sampleFiles.get(index).getAbsolutePath(), color);
                break;
        }
    }
}
