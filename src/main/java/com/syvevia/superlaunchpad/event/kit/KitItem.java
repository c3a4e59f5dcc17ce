/*
 * Wraps a single TransferState in a public field assigned at construction.
 */
package com.syvevia.superlaunchpad.event.kit;

import com.syvevia.superlaunchpad.services.TransferState;

public class KitItem {
    public TransferState state;

    public KitItem (TransferState state) {
        this.state=state;
    }
}
