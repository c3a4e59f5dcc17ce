/*
 * Streams a file as an application/octet-stream OkHttp request body and reports upload progress.
 * writeTo copies the file to the sink in 2 KB chunks and computes the fraction sent so far. It
 * publishes that fraction on progressSubject and also posts it as a FloatHolder on the default
 * EventBus. writeCount counts writeTo calls, and progress is reported only once writeCount exceeds
 * skipCount, which is 0 here, so every call reports.
 */
package com.syvevia.superlaunchpad.helpers.sharekit;

import com.syvevia.superlaunchpad.event.FloatHolder;

import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

import org.greenrobot.eventbus.EventBus;

public class ProgressRequestBody extends RequestBody {
    private File file;
    private int writeCount = 0;
    private int skipCount;


    public ProgressRequestBody(File file) {
        this.file = file;
        this.skipCount = 0;
    }


    @Override
    public long contentLength() throws IOException {
        // Gives OkHttp the exact byte count, so the body is sent with a fixed length instead of
        // being chunked.
        return file.length();
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("application/octet-stream");
    }

    /**
     * Emits each reported fraction; as a PublishSubject it delivers only values emitted after a
     * subscriber joins.
     */
    PublishSubject<Float> progressSubject = PublishSubject.create();

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Incremented before the skip check, so with skipCount at 0 even the first call reports
        // progress.
        writeCount += 1;
        float fileLength = file.length();
        byte[] buffer = new byte[2048];
        FileInputStream inputStream = new FileInputStream(file);
        try {
            int read = inputStream.read(buffer);
            float uploaded = 0;
            float previousProgress = 0;
            while (read != -1){
                uploaded += read;
                sink.write(buffer, 0, read);
                read = inputStream.read(buffer);
                if (writeCount > skipCount) {
                    // Uploaded bytes divided by file length: after 4096 of 10000 bytes, progress
                    // is 0.4096. An empty file never enters the loop, so nothing is reported and
                    // no division by zero happens.
                    float progress = (uploaded/fileLength);
                    // Reports only when progress has risen by more than 0.001 since the last
                    // report, which keeps a pass to roughly a thousand events at most, but the
                    // final value of 1 is always reported.
                    if (progress - previousProgress > 0.001F || progress == 1) {
                        progressSubject.onNext(progress);
                        EventBus.getDefault().post(new FloatHolder(progress));
                        previousProgress = progress;
                    }
                }
            }
        } finally {
            // The stream is closed in finally, so a failing sink write still releases the file.
            inputStream.close();
        }


    }




}
