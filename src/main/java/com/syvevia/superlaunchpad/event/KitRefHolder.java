/*
 * A single reassignable Kit reference, passed in at construction time.
 */
package com.syvevia.superlaunchpad.event;

import com.syvevia.superlaunchpad.model.Kit;

public class KitRefHolder {
    public Kit kit;

    public KitRefHolder(Kit kit) {
        this.kit = kit;
    }
}
