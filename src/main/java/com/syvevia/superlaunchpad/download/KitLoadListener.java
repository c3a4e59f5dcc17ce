/*
 * Called by AudioLoadTask when a kit's sounds finish loading or loading fails.
 */
package com.syvevia.superlaunchpad.download;

import com.syvevia.superlaunchpad.model.Kit;

public interface KitLoadListener {
    public void onLoaded(Kit kit);
    public void onError();
}
