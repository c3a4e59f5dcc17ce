/*
 * Carries one DialogType in a public, reassignable field.
 */
package com.syvevia.superlaunchpad.event;

import com.syvevia.superlaunchpad.launchpad.dialog.DialogType;

public class DialogHolder {
    public DialogType dialogItem;

    public DialogHolder(DialogType dialogType) {
        this.dialogItem = dialogType;
    }
}
