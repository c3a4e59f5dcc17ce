// Stand-in for Huawei HMS IAP (com.huawei.hms.iap.entity.IsEnvReadyResult): whether the store can be used.
package com.huawei.hms.iap.entity;

public class IsEnvReadyResult {

    private final int returnCode;

    public IsEnvReadyResult(int returnCode) {
        this.returnCode = returnCode;
    }

    public int getReturnCode() {
        return returnCode;
    }

    @Override
    public String toString() {
        return "IsEnvReadyResult{returnCode=" + returnCode + "}";
    }
}
