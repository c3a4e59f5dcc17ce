/*
 * Shows kits from the default Realm database in a vertical RecyclerView and reacts to taps,
 * searches and EventBus events. onCreateView reads the arguments that newInstance wrote, binds the
 * views, registers for events and fills the adapter from queryKits. Subclasses override queryKits
 * to pick a narrower set of kits. filterKits and the UpdateKitsEvent handler later replace the
 * adapter's list. Depending on forImport, a tap either passes the kit on for import or records it
 * in analytics and passes it on as a selected kit.
 */
package com.syvevia.superlaunchpad.kitselection.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syvevia.superlaunchpad.adapters.KitListAdapter;
import com.syvevia.superlaunchpad.event.UpdateKitsEvent;
import com.syvevia.superlaunchpad.event.FlagHolder;
import com.syvevia.superlaunchpad.event.KitCellHolder;
import com.syvevia.superlaunchpad.event.KitItemHolder;
import com.syvevia.superlaunchpad.analytics.AnalyticsTracker;
import com.syvevia.superlaunchpad.huawei.R;
import com.syvevia.superlaunchpad.model.Kit;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseKitListFragment extends Fragment implements KitListAdapter.OnKitClickListener{

    /**
     * Read from the "forimport" argument. It decides which event onKitClicked posts and is also
     * passed to the adapter.
     */
    public boolean forImport = false;
    /**
     * Kept as the fallback when the arguments carry no "analyticsTitle" string. It is sent with
     * each tracked selection.
     */
    public String analyticsTitle = "NOT_SPECIFIED";
    Unbinder unbinder;
    RecyclerView rvList;
    KitListAdapter adapter;
    LinearLayout noKitPoster;
    TextView noFavPoster;
    /**
     * The bundle keys must match the ones onCreateView reads, and the subclasses repeat them in
     * their own newInstance.
     */
    public static BaseKitListFragment newInstance(boolean forImport, String analyticsTitle){
        BaseKitListFragment baseKitListFragment = new BaseKitListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("forimport", forImport);
        bundle.putString("analyticsTitle", analyticsTitle);
        baseKitListFragment.setArguments(bundle);
        return baseKitListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_base_kit_list, container, false);
        if(getArguments()!=null) {
            forImport = getArguments().getBoolean("forimport");
            String analyticsTitle = getArguments().getString("analyticsTitle");
            if(analyticsTitle != null) {
                this.analyticsTitle = analyticsTitle;
            }
        }

        // Binding must come before any use of rvList and before queryKits, because some subclass
        // overrides of queryKits set a poster's visibility through bound views.
        unbinder = ButterKnife.bind(this, rootView);
        // This registration pairs with the unregister in onDestroyView, so each created view
        // registers once. EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        // queryKits dispatches to the subclass override, so this same code fills a favourites,
        // downloaded or user kit list.
        adapter = new KitListAdapter(queryKits(), forImport, this);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, so the unregister that follows stops the
        // handlers from being called on views that are gone.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    public void setNoFavPosterVisible(boolean visible) {
        noFavPoster.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setNoKitPosterVisible(boolean visible) {
        noKitPoster.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Any UpdateKitsEvent (a kit's favourite or download changed) reloads the full list from the
     * database, which drops any filter shown at the time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateKitsEvent event) {
        List<Kit> kitList = queryKits();
        adapter.setKits(kitList);
    }
    /**
     * Sets the no-kit poster straight from the event's flag, whatever the list currently holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlagHolder flagHolder) {
        noKitPoster.setVisibility(flagHolder.flag? View.VISIBLE:View.GONE);
    }

    /**
     * Lists every kit not marked deleted, in the order Realm returns them. copyFromRealm turns the
     * results into plain objects before the instance is closed, because managed results can't be
     * read after close.
     */
    public List<Kit> queryKits(){
        Realm mRealm = Realm.getDefaultInstance();
        RealmQuery<Kit> kitList = mRealm.where(Kit.class);
        kitList.equalTo("deleted", false);
        List<Kit> kits = mRealm.copyFromRealm(kitList.findAll());
        mRealm.close();
        return kits;
    }

    @Override
    public void onKitClicked(Kit kit) {
        // Import mode only passes the kit on as a KitItemHolder event and records no analytics.
        if(forImport){
            EventBus.getDefault().post(new KitItemHolder(kit));
        } else {
            AnalyticsTracker.getInstance().trackKitSelected(kit, analyticsTitle, null);
            EventBus.getDefault().post(new KitCellHolder(kit));
        }
    }

    public void filterKits(String filterString) {
        // No text (the search was cleared) shows the whole list.
        if (filterString == null) { adapter.setKits(queryKits()); return; }
        Realm mRealm = Realm.getDefaultInstance();
        RealmQuery<Kit> kitList = mRealm.where(Kit.class);
        // the text may match the name, the title or the subtitle
        kitList.contains("name", filterString, Case.INSENSITIVE);
        kitList.or();
        kitList.contains("title", filterString, Case.INSENSITIVE);
        kitList.or();
        kitList.contains("subtitle", filterString, Case.INSENSITIVE);
        // The OR chain over name, title and subtitle runs first, and its results are then queried
        // again. This applies the deleted test to every match, whichever field matched.
        List<Kit> feedList = mRealm.copyFromRealm(kitList.findAll().where().equalTo("deleted", false).findAll());
        mRealm.close();
        adapter.setKits(feedList);
    }
}
