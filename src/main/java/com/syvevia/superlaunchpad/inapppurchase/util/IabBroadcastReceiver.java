/*
 * Forwards every broadcast it receives to its listener, and does nothing when no listener is set.
 */
package com.syvevia.superlaunchpad.inapppurchase.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver for in-app billing updates.
 */
public class IabBroadcastReceiver extends BroadcastReceiver {

    public interface Listener {
        void onBroadcast();
    }

    private Listener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.onBroadcast();
        }
    }
}
