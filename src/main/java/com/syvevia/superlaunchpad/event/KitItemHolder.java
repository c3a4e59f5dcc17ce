/*
 * Wraps a Kit in a public field that is writable after construction.
 */
package com.syvevia.superlaunchpad.event;

import com.syvevia.superlaunchpad.model.Kit;

public class KitItemHolder {

    public Kit kit;

    public KitItemHolder(Kit kit) {
        this.kit = kit;
    }
}
