// Stand-in for the microphone recorder library (recording.AudioChunk): one block of recorded PCM 16-bit samples.
package recording;

public final class AudioChunk {

    private final byte[] pcm;

    AudioChunk(byte[] pcm) {
        this.pcm = pcm;
    }

    /** The largest absolute sample value of the chunk, 0..32768. */
    public double getAmplitude() {
        int max = 0;
        for (int i = 0; i + 1 < pcm.length; i += 2) {
            int sample = (short) ((pcm[i] & 0xFF) | (pcm[i + 1] << 8));
            max = Math.max(max, Math.abs(sample));
        }
        return max;
    }
}
