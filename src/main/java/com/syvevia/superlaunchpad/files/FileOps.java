/*
 * Provides file-system helpers over java.io.File: copying one file between two paths fixed at
 * construction, copying and deleting directory trees recursively, emptying and removing a
 * directory, and checking whether a path exists. Only copyToDestination uses the stored source and
 * destination paths. The other methods take their files as arguments and share no state.
 * deleteRecursively and clearDirectory both walk depth-first, removing children before their
 * directory, and clearDirectory hands subdirectories to deleteRecursively. With the no-argument
 * constructor both paths are null, so copyToDestination's stream setup throws and the catch
 * returns false.
 */
package com.syvevia.superlaunchpad.files;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileOps {

    /**
     * Paths read only by copyToDestination; both stay null when the no-argument constructor is
     * used.
     */
    private String source, destination;

    public FileOps (String source, String destination) {
        this.source = source;
        this.destination = destination;
    }

    public FileOps () {
    }

    /**
     * Copies source to destination in 1 KB chunks. Exceptions are swallowed: a failed copy gives
     * false, otherwise the result says whether destination exists afterwards.
     */
    public boolean copyToDestination () {
        //create streams
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(destination)) {

            // Each read fills up to 1024 bytes and only the count actually read is written, so a
            // 2500-byte file goes out as 1024, 1024 and 452 bytes.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }

            // write the output file
            out.flush();

        }  catch (FileNotFoundException notFound) {
            notFound.getMessage();
            return false;
        }  catch (Exception e) {
            e.getMessage();
            return false;
        }
        // Reached only when the copy finished without an exception; the result is then whether the
        // destination path exists.
        File f = new File(destination);
        return f.exists();
    }

    /**
     * Returns false for null, true for a path that does not exist (treated as already deleted),
     * and false for a plain file without deleting it, so only directories are removed.
     */
    public boolean deleteRecursively(File file) {
        if (file == null) return false;
        if (!file.exists()) return true;
        if (!file.isDirectory()) {
            return false;
        }

        // list returns null on an I/O error; the loop is then skipped and the final delete alone
        // decides the result.
        String[] list = file.list();
        if (list != null) {
            for (int i=0; i<list.length; i++) {
                File entry = new File(file, list[i]);
                if (entry.isDirectory())
                {
                    // Stops at the first child that cannot be removed, leaves the rest of the tree
                    // in place and returns false.
                    if (!deleteRecursively(entry))
                        return false;
                }
                else
                {
                    if (!entry.delete())
                        return false;
                }
            }
        }
        // A directory can only be deleted once it is empty, so this runs after all of its children
        // are gone.
        return file.delete();
    }

    /**
     * Mirrors src into dst: directories are created if absent and walked entry by entry, while
     * files are copied byte for byte; stream errors propagate as IOException.
     */
    public void copyRecursively(File src, File dst) throws IOException
    {
        if (src.isDirectory())
        {
            // mkdir creates only the last level, so dst's parent must already exist; for nested
            // entries the recursion creates each parent before its children.
            if (!dst.exists())
                dst.mkdir();

            // Get a listing of the directory content
            String[] dirList = src.list();

            File srcEntry;
            File dstEntry;

            // For each file/directory apply recursively
            for (String file : dirList)
            {
                srcEntry = new File(src, file);
                dstEntry = new File(dst, file);

                copyRecursively(srcEntry, dstEntry);
            }
        }
        else // It is a file, copy
        {
            // Copy the bits from instream to outstream
            try (InputStream in = new FileInputStream(src);
                 OutputStream out = new FileOutputStream(dst))
            {
                byte[] buf = new byte[1024];
                int len;
                // Copies in 1 KB chunks until the stream ends; try-with-resources closes both
                // streams even when a write fails.
                while ((len = in.read(buf)) > 0)
                {
                    out.write(buf, 0, len);
                }
            }

        }
    }

    /**
     * Returns silently on null, missing or non-directory input, and at the first child it cannot
     * delete; otherwise it empties the tree and then removes the directory itself.
     */
    public void clearDirectory(File file) {
        if (file == null) return;
        if (!file.exists()) return;
        if (!file.isDirectory()) return;

        String[] list = file.list();
        if (list != null) {
            for (int i=0; i<list.length; i++) {
                File entry = new File(file, list[i]);
                if (entry.isDirectory())
                {
                    if (!deleteRecursively(entry))
                        return;
                }
                else
                {
                    if (!entry.delete())
                        return;
                }
            }
        }
        if (file.list().length == 0)
            file.getName();

        // The directory itself is removed last, once its contents are gone.
        file.delete();
    }

    /**
     * Checks a path string and gives true for both files and directories.
     */
    public boolean fileExists (String path) {
        File f = new File(path);
        return f.exists();
    }

}
