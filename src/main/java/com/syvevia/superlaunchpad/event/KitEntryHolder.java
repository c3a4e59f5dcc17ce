/*
 * Carries a single Kit reference, set in the constructor and reassignable.
 */
package com.syvevia.superlaunchpad.event;

import com.syvevia.superlaunchpad.model.Kit;

public class KitEntryHolder {
    public Kit kit;

    public KitEntryHolder(Kit kit) {
        this.kit = kit;
    }
}
