/*
 * Narrows the base kit list to favourite kits that are not deleted. queryKits runs when the view
 * is created and on each UpdateKitsEvent. It sorts the kits newest createdAt first and shows the
 * no-favourites poster when there are none. filterKits matches the search text against name, title
 * or subtitle and then keeps only the favourite, non-deleted matches.
 */
package com.syvevia.superlaunchpad.kitselection.fragment;

import android.os.Bundle;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.List;

import com.syvevia.superlaunchpad.model.Kit;

public class FavoriteKitsFragment extends BaseKitListFragment {

    /**
     * Writes the same argument keys that BaseKitListFragment.onCreateView reads.
     */
    public static FavoriteKitsFragment newInstance(boolean forImport, String analyticsTitle) {
        FavoriteKitsFragment favoriteKitsFragment = new FavoriteKitsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("forimport", forImport);
        bundle.putString("analyticsTitle", analyticsTitle);
        favoriteKitsFragment.setArguments(bundle);
        return favoriteKitsFragment;
    }

    @Override
    public void filterKits(String filterString) {
        // No text (the search was cleared) shows the whole list.
        if (filterString == null) { adapter.setKits(queryKits()); return; }
        Realm mRealm = Realm.getDefaultInstance();
        RealmQuery<Kit> feedQuery = mRealm.where(Kit.class);
        feedQuery.contains("name", filterString, Case.INSENSITIVE);
        feedQuery.or();
        feedQuery.contains("title", filterString, Case.INSENSITIVE);
        feedQuery.or();
        feedQuery.contains("subtitle", filterString, Case.INSENSITIVE);
        // Querying the results of the OR chain makes the favourite and deleted tests apply to
        // every text match. These results are not sorted by createdAt, and they leave the poster
        // as it was.
        RealmQuery<Kit> combinedQuery = feedQuery.findAll().where();
        combinedQuery.equalTo("isFavorite", true);
        combinedQuery.equalTo("deleted", false);
        List<Kit> feedList = mRealm.copyFromRealm(combinedQuery.findAll());
        mRealm.close();
        adapter.setKits(feedList);
    }

    @Override
    public List<Kit> queryKits() {
        Realm mRealm = Realm.getDefaultInstance();
        RealmQuery<Kit> feedQuery = mRealm.where(Kit.class);
        feedQuery.equalTo("isFavorite", true);
        feedQuery.equalTo("deleted", false);

        List<Kit> feedList = mRealm.copyFromRealm(feedQuery.findAllSorted("createdAt", Sort.DESCENDING));
        mRealm.close();

        // This works on the first call because the base onCreateView binds the poster before it
        // calls queryKits.
        setNoFavPosterVisible(feedList.isEmpty());

        return feedList;
    }
}
