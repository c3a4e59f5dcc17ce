/*
 * Two callbacks for an implementer: an unlock click and a dismissal.
 */
package com.syvevia.superlaunchpad.kitcreation.fragmentnav;

public interface PremiumGateCallback {

    void onUnlockClicked();

    void onDismissed();
}
