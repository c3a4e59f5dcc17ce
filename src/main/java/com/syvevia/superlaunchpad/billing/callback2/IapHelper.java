/*
 * Interprets results from the HMS in-app purchase client through two stateless static helpers. One
 * scans an owned-purchases result for a product and reports whether that subscription is valid.
 * The other decodes the intent returned by the purchase screen and maps it to an int status. A
 * success code there is trusted only after the purchase data's signature checks out against the
 * key from PublicKeyHolder.
 */
package com.syvevia.superlaunchpad.billing.callback2;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.syvevia.superlaunchpad.billing.iap.PublicKeyHolder;
import com.syvevia.superlaunchpad.billing.security.SignatureVerifier;

import org.json.JSONException;

import java.util.Iterator;

public class IapHelper {

    /**
     * Returns false for a null result. Otherwise the first entry whose product id matches decides
     * the answer through isSubValid. Reaching the end of the list without a match gives false, and
     * so does any entry that fails to parse as JSON, because the catch breaks out of the loop.
     */
    public static boolean hasValidSubscription(OwnedPurchasesResult result, String productId) {
        if (result == null) {
            return false;
        }

        Iterator<String> it = result.getInAppPurchaseDataList().iterator();
        while (it.hasNext()) {
            try {
                InAppPurchaseData purchase = new InAppPurchaseData(it.next());
                if (productId.equals(purchase.getProductId())) {
                    return purchase.isSubValid();
                }
            } catch (JSONException e) {
                // stop at the first entry that cannot be parsed
                break;
            }
        }

        return false;
    }

    /**
     * Returns 0 only when the client reports code 0, the signature verifies and the parsed
     * subscription is still valid. It returns -1 for a null parse, a failed signature, unparseable
     * data or a lapsed subscription. Any other code, including 60051, is returned unchanged.
     */
    public static int parsePurchaseResult(Activity activity, Intent data) {
        PurchaseResultInfo result = Iap.getIapClient(activity).parsePurchaseResultInfoFromIntent(data);
        if (result == null) {
            return -1;
        }

        int code = result.getReturnCode();
        String msg = result.getErrMsg();

        switch (code) {
            case 0:
                boolean success = SignatureVerifier.verify(
                        result.getInAppPurchaseData(),
                        result.getInAppDataSignature(),
                        PublicKeyHolder.getPublicKey());

                if (success) {
                    try {
                        InAppPurchaseData purchaseData = new InAppPurchaseData(result.getInAppPurchaseData());
                        if (purchaseData.isSubValid()) {
                            return 0;
                        }
                    } catch (JSONException e) {

                    }
                }

                return -1;

            case 60051:
                return 60051;

            default:
                String logMsg = "returnCode: " + code + " , errMsg: " + msg;

                return code;
        }
    }
}
