// Stand-in for the microphone recorder library (recording.AudioFormat): what to record (source, PCM 16-bit encoding, channels, sample rate).
package recording;

public interface AudioFormat {

    int source();

    int encoding();

    int channelMask();

    int sampleRate();

    int channels();

    /** A format given as android.media values: source (MediaRecorder.AudioSource), encoding, channel mask, rate in Hz. */
    final class Builder implements AudioFormat {

        private final int source, encoding, channelMask, sampleRate;

        public Builder(int source, int encoding, int channelMask, int sampleRate) {
            if (encoding != android.media.AudioFormat.ENCODING_PCM_16BIT) {
                throw new IllegalArgumentException("only PCM 16-bit is recorded, not encoding " + encoding);
            }
            this.source = source;
            this.encoding = encoding;
            this.channelMask = channelMask;
            this.sampleRate = sampleRate;
        }

        @Override
        public int source() {
            return source;
        }

        @Override
        public int encoding() {
            return encoding;
        }

        @Override
        public int channelMask() {
            return channelMask;
        }

        @Override
        public int sampleRate() {
            return sampleRate;
        }

        @Override
        public int channels() {
            return Integer.bitCount(channelMask);
        }
    }
}
