/*
 * Maps a failed store call to its status code and, when an activity is at hand, to a toast or the
 * store's sign-in screen. Callers branch on the returned code.
 */
package com.syvevia.superlaunchpad.billing.iap;

import android.app.Activity;

import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.OrderStatusCode;

/**
 * Turns a failed store call into a message for the user.
 */
public class IapErrorCodes {

    /** Request code of the store's sign-in screen. */
    public static final int REQ_CODE_LOGIN = 2001;

    /**
     * Returns the store's status code (ORDER_PRODUCT_OWNED for an owned product), or 0 when e is
     * not a store error. Shows a toast when there is an activity; a not-signed-in user gets the
     * sign-in screen.
     */
    public static int handleError(Activity activity, Exception e) {
        if (!(e instanceof IapApiException)) {
            // Any other exception gets no message and the code 0.
            return 0;
        }
        IapApiException apiException = (IapApiException) e;
        int code = apiException.getStatusCode();
        if (activity == null) {
            // Without an activity nothing is shown, but the caller still gets the code to act on.
            return code;
        }
        switch (code) {
            case OrderStatusCode.ORDER_STATE_CANCEL:
                AppUtils.showToast(activity, "Order has been canceled!");
                break;
            case OrderStatusCode.ORDER_PRODUCT_OWNED:
                AppUtils.showToast(activity, "Product already owned");
                break;
            case OrderStatusCode.ORDER_HWID_NOT_LOGIN:
                // The sign-in screen's result comes back to the activity under REQ_CODE_LOGIN.
                IapHelper.resolveStatus(activity, apiException.getStatus(), REQ_CODE_LOGIN);
                break;
            default:
                // Any other code appears in the message, for example "Purchase failed (123)".
                AppUtils.showToast(activity, "Purchase failed (" + code + ")");
                break;
        }
        return code;
    }
}
