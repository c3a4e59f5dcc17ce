/*
 * A FeedAdapter built on this fragment fills a vertical list. The fragment stays on the default
 * EventBus exactly as long as its view exists. Its buttons post SessionGuard, SessionToken and
 * EmptyGroup instead of opening screens themselves, and an UpdateKitsEvent makes the adapter
 * reload.
 */
package com.syvevia.superlaunchpad.kitselection.fragment.kitfeed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvevia.superlaunchpad.adapters.feedadapter.FeedAdapter;
import com.syvevia.superlaunchpad.event.EmptyGroup;
import com.syvevia.superlaunchpad.event.UpdateKitsEvent;
import com.syvevia.superlaunchpad.event.session.SessionGuard;
import com.syvevia.superlaunchpad.event.session.SessionToken;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.launchpad.ThemeManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The browser's first page: one row per feed category of the database, with buttons that open
 * the search, the kit import and the recordings over the pager.
 */
public class KitFeedFragment extends Fragment {

    /**
     * This is set in onCreateView. The event handler relies on it, which holds because events only
     * arrive while the fragment is registered.
     */
    FeedAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kit_feed, container, false);
        view.setBackgroundResource(ThemeManager.getInstance().getBackground());
        RecyclerView list = view.findViewById(R.id.rv_kitfeed);
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new FeedAdapter(this);
        list.setAdapter(adapter);
        view.findViewById(R.id.ib_back__kitfeed).setOnClickListener(v -> getActivity().finish());
        view.findViewById(R.id.edittext_searchkit).setOnClickListener(v -> EventBus.getDefault().post(new SessionGuard()));
        view.findViewById(R.id.ib_import_kit).setOnClickListener(v -> EventBus.getDefault().post(new SessionToken()));
        view.findViewById(R.id.ib_user_records).setOnClickListener(v -> EventBus.getDefault().post(new EmptyGroup()));
        // Registering here and unregistering in onDestroyView keeps the pair balanced when the
        // view is re-created. EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, the bus would keep delivering to a fragment whose view and adapter are
        // gone.
        EventBus.getDefault().unregister(this);
    }

    /** A kit changed (favourite, delete): the rows are read again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateKitsEvent event) {
        adapter.reload();
    }
}
