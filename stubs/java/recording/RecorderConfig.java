// Stand-in for the microphone recorder library (recording.RecorderConfig): opens the android.media.AudioRecord for a format.
package recording;

import android.media.AudioRecord;

public interface RecorderConfig {

    AudioFormat format();

    int bufferSizeInBytes();

    AudioRecord openAudioRecord();

    final class Builder implements RecorderConfig {

        private final AudioFormat format;
        private final int bufferSize;

        public Builder(AudioFormat format) {
            this.format = format;
            int min = AudioRecord.getMinBufferSize(format.sampleRate(), format.channelMask(), format.encoding());
            // a tenth of a second when the platform gives no minimum
            bufferSize = min > 0 ? min : format.sampleRate() * format.channels() * 2 / 10;
        }

        @Override
        public AudioFormat format() {
            return format;
        }

        @Override
        public int bufferSizeInBytes() {
            return bufferSize;
        }

        @Override
        public AudioRecord openAudioRecord() {
            AudioRecord record = new AudioRecord(format.source(), format.sampleRate(), format.channelMask(),
                    format.encoding(), bufferSize);
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                record.release();
                throw new IllegalStateException("the microphone could not be opened");
            }
            return record;
        }
    }
}
