/*
 * Holds a Kit reference in a public field, set once and reassignable.
 */
package com.syvevia.superlaunchpad.event;

import com.syvevia.superlaunchpad.model.Kit;

public class KitTileHolder {

    public Kit kit;

    public KitTileHolder(Kit kit) {
        this.kit = kit;
    }
}
