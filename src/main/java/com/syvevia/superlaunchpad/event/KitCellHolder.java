/*
 * Wraps one Kit in a public field that callers may reassign.
 */
package com.syvevia.superlaunchpad.event;

import com.syvevia.superlaunchpad.model.Kit;

public class KitCellHolder {

    public Kit kit;

    public KitCellHolder(Kit kit) {
        this.kit = kit;
    }

}
