// Stand-in for Huawei HMS JOS (com.huawei.hms.jos.JosApps): an update check that always finds no newer version.
package com.huawei.hms.jos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public final class JosApps {

    /** The update SDK's "status" value for "no upgrade available". */
    private static final int NO_UPGRADE_INFO = 3;

    private JosApps() {
    }

    public static AppUpdateClient getAppUpdateClient(Context context) {
        return new AppUpdateClient() {
            @Override
            public void checkAppUpdate(Context context, final CheckUpdateCallBack callback) {
                final Intent result = new Intent().putExtra("status", NO_UPGRADE_INFO);
                new Handler(Looper.getMainLooper()).post(() -> callback.onUpdateInfo(result));
            }

            @Override
            public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
                // info is ignored and OK only closes the dialog, whereas the real dialog offers to
                // download the update.
                new AlertDialog.Builder(context)
                        .setMessage("A new version is available.")
                        .setCancelable(!forceUpdate)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        };
    }
}
