/*
 * Shows a paged list of community kits fetched from the server, filters it by the text typed in
 * the search box, and turns a tapped kit into the host activity's result. Pages arrive through
 * fetchKits, which appends each response to kits and refreshes the adapter. search clears the list
 * and starts again from offset zero, and Counter events on the event bus ask for a page at a given
 * offset. The isLoading and reachedEnd flags are shared by all these paths: only one request runs
 * at a time, and no request is made once a short page has arrived. Choosing a kit stores it with
 * Realm unless a kit with the same short id is already stored, then finishes the activity with the
 * kit id.
 */
package com.syvevia.superlaunchpad.kitselection.fragment.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syvevia.superlaunchpad.adapters.CommunityKitsAdapter;
import com.syvevia.superlaunchpad.analytics.AnalyticsTracker;
import com.syvevia.superlaunchpad.api.CommunityKitsResponse;
import com.syvevia.superlaunchpad.database.ApiClient;
import com.syvevia.superlaunchpad.database.LocalDataStore;
import com.syvevia.superlaunchpad.event.count.Counter;
import com.syvevia.superlaunchpad.event.count.Reset;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.model.Kit;
import com.syvevia.superlaunchpad.model.KitSummary;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommunityFragment extends Fragment implements CommunityKitsAdapter.OnKitClickListener,TextWatcher {


    RecyclerView rv_feed;
    LinearLayout ll_noconnectionsticker;
    EditText editTextSearch;
    RelativeLayout rl_appbar;

    /**
     * Backing list for the feed. fetchKits responses fill it and search empties it. It belongs to
     * the fragment rather than the view, so onCreateView builds each new adapter over the same
     * list.
     */
    List<KitSummary> kits = new ArrayList<>();
    /**
     * Set when a page returns fewer than 20 results. While it is true, fetchKits returns without a
     * request, until search is given a different non-null query.
     */
    public boolean reachedEnd;

    /**
     * True after search receives non-null text. It stops onCreateView from starting an unfiltered
     * first page over an active search.
     */
    private boolean isSearching;
    private boolean isLoading;
    private String searchQuery = "";
    private CommunityKitsAdapter adapter;
    /**
     * The most recent request, kept so search can cancel it while isLoading is still set.
     */
    private Call<CommunityKitsResponse> pendingCall;

    public Unbinder unbinder;
    private String analyticsTitle = "NOT_SPECIFIED";

    /**
     * Stores both values in the argument Bundle. onCreateView reads analyticsTitle and keeps the
     * field's default when it is absent.
     */
    public static CommunityFragment newInstance(boolean forImport, String analyticsTitle) {
        CommunityFragment fragment = new CommunityFragment();

        Bundle args = new Bundle();
        args.putBoolean("forimport", forImport);
        args.putString("analyticsTitle", analyticsTitle);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentView = inflater.inflate(R.layout.fragment_community, container, false);

        if (getArguments() != null) {
            String title = getArguments().getString("analyticsTitle");
            if (title != null)
                analyticsTitle = title;
        }

        unbinder = ButterKnife.bind(this, fragmentView);

        // The fragment's own app bar is hidden while ApiClient reports the search UI as shown.
        rl_appbar.setVisibility(ApiClient.getInstance().searchShown? View.GONE : View.VISIBLE);

        // Connectivity is checked only here. When offline, the text listener and adapter are never
        // set up, which is why refreshAdapter checks adapter for null.
        if (!isNetworkAvailable()) {
            ll_noconnectionsticker.setVisibility(View.VISIBLE);
        } else {
            ll_noconnectionsticker.setVisibility(View.GONE);
            editTextSearch.addTextChangedListener(this);
            adapter = new CommunityKitsAdapter(getActivity(), kits);
            rv_feed.setLayoutManager(new LinearLayoutManager(getContext()));
            rv_feed.setAdapter(adapter);
            adapter.setOnKitClickListener(this);

            //Do not call this if searching.
            if (!isSearching)
                fetchKits(0, searchQuery);
        }

        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    void onBack() {
        getActivity().onBackPressed();
    }

    /**
     * Requests one page starting at offset skip, filtered by search. A call made while another is
     * loading, or after the end was reached, is dropped rather than queued.
     */
    public void fetchKits(int skip, final String search) {

        if (isLoading || reachedEnd)
            return;

        isLoading = true;

        pendingCall = ApiClient.getInstance().fetchCommunityKits(new Callback<CommunityKitsResponse>() {
            @Override
            public void onResponse(Call<CommunityKitsResponse> call, Response<CommunityKitsResponse> response) {
                isLoading = false;
                CommunityKitsResponse page = response.body();

                // An unsuccessful or empty response leaves kits and reachedEnd unchanged. Because
                // isLoading was cleared just above, a later call can try again.
                if (response.body() == null || !response.isSuccessful() || page == null) {
                    return;
                }
                // A full page means more may follow. For example, 20 results keep reachedEnd
                // false, while 13 results set it true.
                reachedEnd = page.getResults().size() < 20;
                kits.addAll(page.getResults());

                refreshAdapter();

            }

            @Override
            public void onFailure(Call<CommunityKitsResponse> call, Throwable t) {

                // A call cancelled by search() is no longer the one loading.
                if (!call.isCanceled()) isLoading = false;

                t.printStackTrace();
            }
        }, skip, search);



    }


    /**
     * Restarts the list for a new query. Non-null text marks the fragment as searching. With null,
     * the first page is requested using searchQuery, which has just become null as well.
     */
    public void search(String search) {

        // Cancelling the pending call and clearing isLoading lets the fetch below start at once
        // instead of being dropped by fetchKits.
        if (pendingCall != null && isLoading) {
            pendingCall.cancel();
            isLoading = false;
        }

        kits.clear();

        // Only a changed, non-null query clears reachedEnd, so a new query can page again after
        // the previous one ran out.
        if (reachedEnd && search != null && !search.equals(searchQuery)) {
            reachedEnd = false;
        }

        this.searchQuery = search;

        refreshAdapter();

        if (search == null) {
            isSearching = false;
            fetchKits(0, searchQuery);
        } else {
            isSearching = true;
            // kits was just cleared, so kits.size() is 0 and the new query starts from the first
            // page.
            fetchKits(kits.size(), search);
        }
    }


    private void refreshAdapter() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }


    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed and unregistered in onPause, so Counter and Reset events
        // are handled only while the fragment is in front.
        EventBus.getDefault().register(this);
    }

    /**
     * Loads the page that starts at the offset carried by the event, using the current query.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Counter event) {
        fetchKits(event.count, searchQuery);
    }

    /**
     * Redraws the list without changing kits.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Reset event) {
        refreshAdapter();
    }

    private void returnKit(Kit kit) {
        finishWithKit(kit);
    }

    /**
     * Reads the active network's connection state. A missing ConnectivityManager and the absence
     * of an active network both count as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onKitClick(KitSummary kit) {
        saveKit(kit);
    }


    /**
     * Builds a Kit from the summary's fields, marked as a user kit that is not yet downloaded, and
     * records the selection before any storage.
     */
    private void saveKit(KitSummary kitSummary) {

        Kit kit = new Kit();

        kit.setId(kitSummary.getId());
        kit.setName(kitSummary.getName());
        kit.setTitle(kitSummary.getTitle());
        kit.setSubtitle(kitSummary.getSubtitle());
        kit.setStartColor(kitSummary.getStartColor());
        kit.setEndColor(kitSummary.getEndColor());
        kit.setCreatedAt(kitSummary.getCreatedAt());
        kit.setShortId(kitSummary.getShortId());

        kit.setUserKit(true);
        kit.setDownloaded(false);

        AnalyticsTracker.getInstance().trackKitSelected(kit, analyticsTitle, null);

        // A kit already stored under this short id is not written again. The activity still
        // finishes with the newly built kit's id.
        Kit kitByShortId = LocalDataStore.getInstance().getKitByShortId(kit.getShortId());
        if (kitByShortId != null) {
            returnKit(kit);
            return;
        }

        // The write runs in one transaction on the default Realm, which is closed right after.
        // copyToRealmOrUpdate replaces an existing object that has the same primary key.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(kit);
        realm.commitTransaction();
        realm.close();

        returnKit(kit);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * A search starts only when the replaced and inserted character counts differ. Typing one
     * letter gives before 0 and count 1, so it searches. Swapping one letter for another gives 1
     * and 1, so it does not.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (before != count) {
            search(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Returns the kit id under the extra key "id" with RESULT_OK, then closes the activity.
     */
    public void finishWithKit(Kit kit) {
        Intent i = new Intent();
        i.putExtra("id", kit.getId());
        getActivity().setResult(Activity.RESULT_OK, i);
        getActivity().finish();
    }

}
