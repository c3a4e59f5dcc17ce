/*
 * Wraps one java.io.File reference for a folder in a public field set at construction.
 */
package com.syvevia.superlaunchpad.event.recording;

import java.io.File;

public class FolderHolder {
    public File folder;
    public FolderHolder (File folder) {
        this.folder=folder;
    }
}
