/*
 * Wraps one java.io.File reference in a public field set by the constructor.
 */
package com.syvevia.superlaunchpad.event.recording;

import java.io.File;

public class FileHolder {
    public File file;
    public FileHolder (File file) {
        this.file=file;
    }
}
