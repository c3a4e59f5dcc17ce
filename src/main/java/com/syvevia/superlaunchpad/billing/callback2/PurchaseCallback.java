package com.syvevia.superlaunchpad.billing.callback2;

import java.util.List;

/**
 * Callbacks for a purchase flow: completion, a failure message, or a loaded list of strings.
 */
public interface PurchaseCallback {
    void onCompleted();

    void onFailed(String s);

    void onLoaded(List<String> list);
}
