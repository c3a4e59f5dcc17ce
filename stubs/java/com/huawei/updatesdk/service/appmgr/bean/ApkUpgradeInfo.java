// Stand-in for Huawei update SDK (com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo): a newer version on offer; the stand-in store has none.
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
}
