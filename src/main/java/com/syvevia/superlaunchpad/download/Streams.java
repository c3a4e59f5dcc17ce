/*
 * Copies one stream into another while reporting progress through a Kotlin Function2. Also closes
 * streams while discarding any exception, so cleanup cannot replace an earlier error.
 */
package com.syvevia.superlaunchpad.download;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.jvm.functions.Function2;

public final class Streams {
    /**
     * Swallows any exception from close, including the NullPointerException a null stream would
     * cause.
     */
    public static final void closeQuietly(InputStream input) {
        try {
            input.close();
        } catch (Exception unused) {
        }
    }

    /**
     * Copies until end of stream and returns the total number of bytes. onCopy receives the
     * running total and the size of the last chunk. For example, 20000 bytes report (8192, 8192),
     * (16384, 8192), (20000, 3616). Neither stream is closed here.
     */
    public static final long copyTo(InputStream input, OutputStream out, Function2<? super Long, ? super Integer, ? extends Object> onCopy) throws IOException {
        // No single read can deliver more than 8192 bytes here.
        byte[] buffer = new byte[8192];
        int read = input.read(buffer);
        long bytesCopied = 0;

        // A zero-byte read keeps the loop going and still calls onCopy. Only -1 ends the copy.
        while (read >= 0) {
            // Writing before onCopy means each reported total counts bytes already handed to out.
            out.write(buffer, 0, read);
            bytesCopied += read;
            // reports the running total and the size of the last chunk
            onCopy.invoke(bytesCopied, read);
            read = input.read(buffer);
        }
        return bytesCopied;
    }

    /**
     * Like the input version, this swallows every exception, including one raised while flushing
     * buffered data during close.
     */
    public static final void closeQuietly(OutputStream output) {
        try {
            output.close();
        } catch (Exception unused) {
        }
    }
}
