// Stand-in for the microphone recorder library (recording.RecorderFactory): makes a session that records to a WAV file.
package recording;

import java.io.File;

public final class RecorderFactory {

    private RecorderFactory() {
    }

    public static RecordingSession create(RecorderBuilder.Builder builder, File wavFile) {
        return new RecordingSession(builder.config, builder.listener, wavFile);
    }
}
