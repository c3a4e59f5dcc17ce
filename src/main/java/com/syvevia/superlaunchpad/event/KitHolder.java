/*
 * Holds one Kit in a public, mutable field given at construction.
 */
package com.syvevia.superlaunchpad.event;

import com.syvevia.superlaunchpad.model.Kit;

public class KitHolder {
    public Kit kit;

    public KitHolder(Kit kit) {
        this.kit = kit;
    }
}
