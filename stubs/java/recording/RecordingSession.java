// Stand-in for the microphone recorder library (recording.RecordingSession): records through android.media.AudioRecord on a thread into a PCM 16-bit WAV file.
package recording;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class RecordingSession {

    private static final int HEADER_SIZE = 44;

    private final RecorderConfig config;
    private final RecorderBuilder.Listener listener;
    private final File file;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean recording;
    private Thread thread;
    private volatile IOException failure;

    RecordingSession(RecorderConfig config, RecorderBuilder.Listener listener, File file) {
        this.config = config;
        this.listener = listener;
        this.file = file;
    }

    /** Starts recording into the file (replacing it); chunks reach the listener on the main looper. */
    public void start() {
        if (thread != null) {
            return;
        }
        final AudioRecord record = config.openAudioRecord();
        recording = true;
        thread = new Thread(() -> record(record), "RecordingSession");
        thread.start();
    }

    /** Stops recording and finishes the WAV header; throws what went wrong while recording. */
    public void stop() throws IOException {
        if (thread == null) {
            return;
        }
        recording = false;
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("interrupted while stopping the recording", e);
        }
        thread = null;
        if (failure != null) {
            IOException e = failure;
            failure = null;
            throw e;
        }
    }

    private void record(AudioRecord record) {
        AudioFormat format = config.format();
        int frameSize = 2 * format.channels();
        long bytesPerSecond = (long) format.sampleRate() * frameSize;
        byte[] buffer = new byte[config.bufferSizeInBytes()];
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(0);
            out.write(new byte[HEADER_SIZE]);
            long written = 0;
            record.startRecording();
            long started = System.nanoTime();
            while (recording) {
                // A device's read blocks until the microphone has delivered the samples; reading
                // no more than the elapsed time holds any source to real time as well.
                long due = (System.nanoTime() - started) * bytesPerSecond / 1_000_000_000L;
                int wanted = (int) Math.min(buffer.length, due - written);
                wanted -= wanted % frameSize;
                if (wanted <= 0) {
                    Thread.sleep(5);
                    continue;
                }
                int read = record.read(buffer, 0, wanted);
                if (read < 0) {
                    throw new IOException("AudioRecord.read failed with " + read);
                }
                out.write(buffer, 0, read);
                written += read;
                final AudioChunk chunk = new AudioChunk(Arrays.copyOf(buffer, read));
                main.post(() -> listener.onChunk(chunk));
            }
            record.stop();
            out.seek(0);
            out.write(header(format, written));
        } catch (IOException e) {
            failure = e;
        } catch (Exception e) {
            failure = new IOException("recording failed", e);
        } finally {
            record.release();
        }
    }

    private static byte[] header(AudioFormat format, long dataSize) {
        int channels = format.channels();
        ByteBuffer h = ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        h.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt((int) (36 + dataSize));
        h.put("WAVE".getBytes(StandardCharsets.US_ASCII));
        h.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16);
        h.putShort((short) 1).putShort((short) channels).putInt(format.sampleRate());
        h.putInt(format.sampleRate() * channels * 2).putShort((short) (channels * 2)).putShort((short) 16);
        h.put("data".getBytes(StandardCharsets.US_ASCII)).putInt((int) dataSize);
        return h.array();
    }
}
