/*
 * Lists the saved recordings in a scrollable list and lets the user delete or share them. The file
 * list is read from the shared recordings folder when the view is created and is read again after
 * each delete. Delete and share requests come in as event-bus events, not as direct calls. The
 * fragment is registered on the bus only between onResume and onPause, so those events are handled
 * only while it is in the foreground. Deleting asks for the write-storage permission first.
 */
package com.syvevia.superlaunchpad.launchpad.recordui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.CompositePermissionListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.karumi.dexter.listener.single.SnackbarOnDeniedPermissionListener;
import com.syvevia.superlaunchpad.adapters.RecordListAdapter;
import com.syvevia.superlaunchpad.database.FileShareHelper;
import com.syvevia.superlaunchpad.event.recording.FileHolder;
import com.syvevia.superlaunchpad.event.recording.FolderHolder;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.launchpad.ThemeManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ListRecordFragment extends Fragment implements RecordListAdapter.OnRecordClickListener
{
    /**
     * Filled in by ListRecordFragment_ViewBinding when ButterKnife.bind runs in onCreateView, and
     * set back to null on unbind.
     */
    public RecyclerView rv_record;

    /**
     * Replaced with a new list on every loadRecordings call, so the adapter has to be handed the
     * new list each time.
     */
    private ArrayList<File> recordFiles = new ArrayList<>();
    private RecordListAdapter adapter;

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Wired to the back button by the view binding; pops this fragment off the activity's back
     * stack.
     */
    public void back()
    {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Registration is paired with the unregister in onPause, so delete and share events are
        // ignored while the fragment is paused.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread. The file is removed only after the write-storage permission check
     * succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delete(FileHolder holder)
    {
        PermissionListener grantedListener = new PermissionListener() {
            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                Toast.makeText(ListRecordFragment.this.getActivity(), "Need permission to write external media", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                holder.file.delete();
                // Rebuilds the list from disk instead of removing a single entry, so the adapter
                // shows whatever is left in the folder.
                ListRecordFragment.this.loadRecordings();
                // loadRecordings swapped in a new list object, so the adapter must get the new
                // reference to stop showing the deleted file.
                ListRecordFragment.this.adapter.replaceRecords(ListRecordFragment.this.recordFiles);
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
            }
        };
        // Both listeners get the result: the inner one shows a toast on denial, and the snackbar
        // one gives a button that opens the app settings.
        Dexter.withActivity(this.getActivity()).withPermission("android.permission.WRITE_EXTERNAL_STORAGE").withListener(new CompositePermissionListener(grantedListener, SnackbarOnDeniedPermissionListener.Builder.with(this.getActivity().findViewById(android.R.id.content), R.string.app_permission_storage).withOpenSettingsButton(R.string.app_permission_settings).build())).check();
    }

    @Override
    public void onStop()
    {
        // Stops the adapter's playback before the fragment stops, so audio does not go on playing
        // off screen.
        adapter.stopPlayback();
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void share(FolderHolder holder)
    {
        // Shares the folder carried by the event with an audio MIME type.
        FileShareHelper.shareFile(this.getActivity(),this.getContext(), holder.folder, "audio/*");
    }

    @Override
    public void onRecordClick(File file)
    {
    }

    /**
     * Builds the list from the folder's direct entries, in the order listFiles returns them.
     */
    public void loadRecordings()
    {
        File path = new File(SaveRecordActivity.recordingsDir);
        this.recordFiles = new ArrayList<>();
        try {
            // If the folder is missing or cannot be read, listFiles returns null. Arrays.asList
            // then throws, the exception is caught, and the list stays empty.
            this.recordFiles.addAll(Arrays.asList(path.listFiles()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.activity_list_record, container, false);
        // Must run before rv_record is used below, because the binding is what assigns it.
        ButterKnife.bind(this, view);
        view.findViewById(R.id.parent_rl_listrecord).setBackground(this.getResources().getDrawable(ThemeManager.getInstance().getBackground()));
        // Loads the files before the adapter is built, so the adapter starts with the current
        // list.
        this.loadRecordings();
        this.adapter = new RecordListAdapter(this.getActivity(), this.recordFiles, false);
        this.rv_record.setLayoutManager(new LinearLayoutManager(this.getActivity().getBaseContext()));
        this.rv_record.setAdapter(this.adapter);
        this.adapter.setListener(this);
        return view;
    }
}
