/*
 * Static Android helpers: one reports whether a usable network connection exists, the other shows
 * a long toast on the UI thread.
 */
package com.syvevia.superlaunchpad.billing.iap;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class AppUtils {
    public static boolean isNetworkAvailable(Context context) {
        // A null context or a missing connectivity service counts as no network rather than
        // throwing.
        if (context == null) {
            return false;
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            } else {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // A null network info means no active network; the connection must be both
                // connected and available to count.
                return networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable();
            }
        }
    }

    public static void showToast(Activity activity,String msg) {
        // Posting through runOnUiThread lets callers on background threads show the toast; the
        // activity must not be null.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
            }
        });

    }

}
