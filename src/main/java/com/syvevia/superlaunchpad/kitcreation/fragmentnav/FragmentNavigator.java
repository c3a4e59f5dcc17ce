/*
 * Swaps fragments into one container of the host activity with a slide animation, in steps:
 * showFragment opens a transaction, a put method may attach arguments, and commit applies it. The
 * pending transaction is kept in a field between those calls, so showFragment must run before
 * commit.
 */
package com.syvevia.superlaunchpad.kitcreation.fragmentnav;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.syvevia.superlaunchpad.huawei.R;

public class FragmentNavigator {
    private FragmentManager fragmentManager;
    /**
     * Set only by showFragment and used by the next commit; each showFragment replaces it rather
     * than adding to it.
     */
    private FragmentTransaction transaction;

    public FragmentNavigator(FragmentActivity activity)
    {
        try{
            fragmentManager = activity.getSupportFragmentManager();
        }
        catch (IllegalStateException e){
            e.printStackTrace();
        }
    }

    public void commit()
    {
        try{
            // A commit after the host has saved its state throws IllegalStateException; it is only
            // logged, and the fragment change is not applied.
            transaction.commit();
        }
        catch (IllegalStateException e){
            e.printStackTrace();
        }

    }

    public void showFragment(Fragment fragment, String tag, boolean trim)
    {
        transaction = fragmentManager.beginTransaction();
   // trim true picks the enter2/exit2 animation pair, false the plain pair.
   if(trim)  transaction.setCustomAnimations( R.anim.activity_animation_enter2, R.anim.activity_animation_exit2);
   if(!trim) transaction.setCustomAnimations( R.anim.activity_animation_enter, R.anim.activity_animation_exit);
        transaction.replace(R.id.id_impoer_container, fragment, tag);
    }

    public void putSongArguments(Fragment fragment, String songPath, boolean trim) {

        Bundle bundle = new Bundle();
        bundle.putString("song", songPath);
        bundle.putBoolean("trim",trim);
        // Each put method builds a new Bundle, so calling one after the other keeps only the keys
        // of the last call.
        fragment.setArguments(bundle);
    }

    public void putKitArguments(Fragment fragment, String kitType, String kitId)
    {
        Bundle bundle = new Bundle();
        bundle.putString("type", kitType);
        bundle.putString("id", kitId);
        fragment.setArguments(bundle);
    }
}
