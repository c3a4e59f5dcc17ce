/*
 * Shows the files in the recordings folder as a list and passes a tapped recording on through the
 * default EventBus. onCreateView binds the views and announces the screen with a LabelHolder
 * event. It then fills recordFiles through loadRecordings, and only after that builds the adapter
 * on that list and registers itself as the click listener. A tap logs an analytics event, stops
 * the adapter's preview playback and posts the file's absolute path. The back button posts an
 * EmptyFilter.
 */
package com.syvevia.superlaunchpad.kitcreation.fragments.importrecordings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.syvevia.superlaunchpad.adapters.RecordListAdapter;
import com.syvevia.superlaunchpad.analytics.AnalyticsTracker;
import com.syvevia.superlaunchpad.event.EmptyFilter;
import com.syvevia.superlaunchpad.event.LabelHolder;
import com.syvevia.superlaunchpad.event.StringHolder;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.launchpad.recordui.SaveRecordActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ImportRecordings extends Fragment implements RecordListAdapter.OnRecordClickListener {

    /**
     * Public rather than private so the view binding can assign the RecyclerView it finds in the
     * layout.
     */
    public RecyclerView rv_record;
    private ArrayList<File> recordFiles;
    private RecordListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View recordings = inflater.inflate(R.layout.fragment_import_recordings, container, false);
        ButterKnife.bind(this, recordings);

        EventBus.getDefault().post(new LabelHolder("IMPORTRECORDING"));

        loadRecordings();
        adapter = new RecordListAdapter(getActivity(), recordFiles, true);

        rv_record.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_record.setAdapter(adapter);

        adapter.setListener(this);

        return recordings;
    }

    public void onBack() {
        EventBus.getDefault().post(new EmptyFilter());
    }

    public void loadRecordings() {
        // Lists only the top level of the folder, with no filter on file type and no order
        // guaranteed by File.listFiles. If the folder is missing or unreadable, listFiles returns
        // null and Arrays.asList throws; the catch then leaves recordFiles empty, so the adapter
        // shows no rows.
        File recordingsFolder = new File(SaveRecordActivity.recordingsDir);
        recordFiles = new ArrayList<>();
        try {
            recordFiles.addAll(Arrays.asList(recordingsFolder.listFiles()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRecordClick(File selectedRecord) {
        HashMap<String, Object> paramsAudio = new HashMap<>();
        paramsAudio.put("source", "recordings");

        AnalyticsTracker.getInstance().logEvent("kit_creation_import_audio", paramsAudio);

        // Playback stops before the path is posted, so a preview does not keep playing once the
        // recording is handed on.
        adapter.stopPlayback();
        EventBus.getDefault().post(new StringHolder(selectedRecord.getAbsolutePath()));
    }

}
