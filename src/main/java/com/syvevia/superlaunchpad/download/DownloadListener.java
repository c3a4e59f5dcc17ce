/*
 * Receives a download's start, float progress, finished file path and DownloadError failure.
 */
package com.syvevia.superlaunchpad.download;

public interface DownloadListener {
    public void onDownloadStarted();
    public void onProgress(float progress);
    public void onComplete(String path);
    public void onError(DownloadError error);
}
