/*
 * Three compression settings, each mapped to a numeric ratio and a text label.
 */
package com.syvevia.superlaunchpad.audio;

public enum CompressionLevel {
    NONE, LOW_WAV, HIGH_EXTERNAL_MP3;


    /**
     * Ratios are 1, 3 and 6 in declaration order.
     */
    public int getCompressionRatio() {
        switch (this) {

            case NONE:
                return 1;
            case LOW_WAV:
                return 3;
            case HIGH_EXTERNAL_MP3:
                return 6;
            default: return 1;
        }
    }

    /**
     * Returns the same text as name() for every constant.
     */
    public String getCompressionType() {
        switch (this) {

            case NONE:
                return "NONE";
            case LOW_WAV:
                return "LOW_WAV";
            case HIGH_EXTERNAL_MP3:
                return "HIGH_EXTERNAL_MP3";
        }
        return "NONE";
    }
}
