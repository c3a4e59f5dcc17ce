/*
 * Narrows the base kit list to downloaded kits: those with isLocal set that are neither user kits
 * nor deleted. queryKits sorts them newest createdAt first. filterKits first matches the search
 * text against name, title or subtitle and then applies the same three tests. Unlike the favourite
 * and user kit lists, neither method changes a poster's visibility.
 */
package com.syvevia.superlaunchpad.kitselection.fragment;

import android.os.Bundle;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.List;

import com.syvevia.superlaunchpad.model.Kit;

public class LocalKitsFragment extends BaseKitListFragment {

    /**
     * Writes the "forimport" and "analyticsTitle" keys that onCreateView reads. The screen name is
     * stored under the analytics title key.
     */
    public static LocalKitsFragment newInstance(boolean forImport, String analyticsScreenName) {
        LocalKitsFragment localKitsFragment = new LocalKitsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("forimport", forImport);
        bundle.putString("analyticsTitle", analyticsScreenName);
        localKitsFragment.setArguments(bundle);
        return localKitsFragment;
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
        // narrow the text matches down to downloaded kits that are not user kits
        RealmQuery<Kit> combinedQuery = feedQuery.findAll().where();
        combinedQuery.equalTo("isLocal", true);
        combinedQuery.equalTo("isUserKit", false);
        combinedQuery.equalTo("deleted", false);
        // Matches come back in Realm's order, not the createdAt order that queryKits uses.
        List<Kit> feedList = mRealm.copyFromRealm(combinedQuery.findAll());
        mRealm.close();
        adapter.setKits(feedList);
    }

    @Override
    public List<Kit> queryKits() {
        Realm mRealm = Realm.getDefaultInstance();
        RealmQuery<Kit> feedQuery = mRealm.where(Kit.class);
        feedQuery.equalTo("isLocal", true);
        feedQuery.equalTo("deleted", false);
        feedQuery.equalTo("isUserKit", false);

        // The results are copied to plain objects before the Realm instance closes, so the list
        // stays readable afterwards.
        List<Kit> feedList = mRealm.copyFromRealm(feedQuery.findAllSorted("createdAt", Sort.DESCENDING));
        mRealm.close();

        return feedList;
    }
}
