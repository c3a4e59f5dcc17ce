/*
 * Narrows the base kit list to user kits that are not deleted. queryKits sorts them newest
 * createdAt first and shows the no-kit poster when there are none; a FlagHolder event also sets
 * that same poster. filterKits matches the search text against name, title or subtitle and keeps
 * only the non-deleted user kits among the matches.
 */
package com.syvevia.superlaunchpad.kitselection.fragment;

import android.os.Bundle;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.List;

import com.syvevia.superlaunchpad.model.Kit;

public class UserKitsFragment extends BaseKitListFragment {

    /**
     * Uses the argument keys that the base onCreateView reads.
     */
    public static UserKitsFragment newInstance(boolean forImport, String analyticsTitle) {
        UserKitsFragment userKitsFragment = new UserKitsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("forimport", forImport);
        bundle.putString("analyticsTitle", analyticsTitle);
        userKitsFragment.setArguments(bundle);
        return userKitsFragment;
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
        // Querying the OR chain's results applies both tests to every text match, whichever field
        // it came from. The filtered list is not sorted by createdAt and leaves the poster
        // unchanged.
        RealmQuery<Kit> combinedQuery = feedQuery.findAll().where();
        combinedQuery.equalTo("isUserKit", true);
        combinedQuery.equalTo("deleted", false);
        List<Kit> feedList = mRealm.copyFromRealm(combinedQuery.findAll());
        mRealm.close();
        adapter.setKits(feedList);
    }

    @Override
    public List<Kit> queryKits() {
        Realm mRealm = Realm.getDefaultInstance();
        RealmQuery<Kit> feedQuery = mRealm.where(Kit.class);
        feedQuery.equalTo("isUserKit", true);
        feedQuery.equalTo("deleted", false);

        List<Kit> feedList = mRealm.copyFromRealm(feedQuery.findAllSorted("createdAt", Sort.DESCENDING));
        mRealm.close();

        // queryKits runs again on each UpdateKitsEvent, so the poster follows the full list, not a
        // filtered one.
        setNoKitPosterVisible(feedList.isEmpty());

        return feedList;
    }
}
