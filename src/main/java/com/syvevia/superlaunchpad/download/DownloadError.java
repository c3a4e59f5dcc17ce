/*
 * The three failure causes a DownloadListener receives through onError.
 */
package com.syvevia.superlaunchpad.download;

public enum DownloadError {
    Network,
    NoSpace,
    Canceled
}
