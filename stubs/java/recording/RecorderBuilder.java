// Stand-in for the microphone recorder library (recording.RecorderBuilder): what a recording reads (config) and whom it tells about each chunk.
package recording;

public final class RecorderBuilder {

    public interface Listener {
        void onChunk(AudioChunk chunk);
    }

    private RecorderBuilder() {
    }

    public static final class Builder {

        final RecorderConfig config;
        final Listener listener;

        public Builder(RecorderConfig config, Listener listener) {
            this.config = config;
            this.listener = listener;
        }
    }
}
