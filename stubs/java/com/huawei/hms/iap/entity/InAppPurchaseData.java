// Stand-in for Huawei HMS IAP (com.huawei.hms.iap.entity.InAppPurchaseData): one purchase, read from its JSON text.
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchaseData {

    private final String productId;
    private final int purchaseState;
    private final boolean subValid;

    /**
     * Only productId, purchaseState and subIsvalid are read; the real purchase data also exposes
     * many other fields.
     */
    public InAppPurchaseData(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        productId = o.getString("productId");
        purchaseState = o.optInt("purchaseState", OrderStatusCode.ORDER_STATE_FAILED);
        subValid = o.optBoolean("subIsvalid", false);
    }

    public String getProductId() {
        return productId;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isSubValid() {
        return subValid;
    }
}
