/*
 * Handles update-check results by showing the update dialog when an upgrade is found. It keeps the
 * activity and update client passed in at construction for that call. The other store callbacks
 * are left empty, so install info and error codes are dropped.
 */
package com.syvevia.superlaunchpad.billing.iap;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.io.Serializable;

public class UpdateCallback implements CheckUpdateCallBack {

    AppUpdateClient updateClient;
    private Activity activity;
    public UpdateCallback(Activity activity, AppUpdateClient updateClient) {
        this.activity = activity;
        this.updateClient = updateClient;

    }

    @Override
    public void onMarketInstallInfo(Intent intent) {

    }

    @Override
    public void onMarketStoreError(int responseCode) {

    }

    @Override
    public void onUpdateInfo(Intent intent) {
        if (intent != null) {
            // The upgrade details travel as a serializable extra under this key; any other type,
            // or a missing extra, leads to no dialog.
            Serializable info = intent.getSerializableExtra("updatesdk_update_info");
            if (info instanceof ApkUpgradeInfo) {
                ApkUpgradeInfo upgradeInfo = (ApkUpgradeInfo) info;
                // The dialog is attached to the activity given at construction, so that activity
                // must still be alive when the check returns.
                updateClient.showUpdateDialog(activity, upgradeInfo, false);
            }
        }
    }

    @Override
    public void onUpdateStoreError(int responseCode) {

    }
}
