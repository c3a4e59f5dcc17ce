/*
 * Carries one Kit in a public field that any holder may replace.
 */
package com.syvevia.superlaunchpad.event;

import com.syvevia.superlaunchpad.model.Kit;

public class KitSlotHolder {
    public Kit kit;

    public KitSlotHolder(Kit kit) {
        this.kit = kit;
    }
}
