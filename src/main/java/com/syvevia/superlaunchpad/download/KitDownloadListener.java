/*
 * Reports whether a Kit download succeeded, passing the Kit, or failed.
 */
package com.syvevia.superlaunchpad.download;

import com.syvevia.superlaunchpad.model.Kit;

public interface KitDownloadListener {
    public void onDownloaded(Kit kit);
    public void onDownloadFailed();
}
