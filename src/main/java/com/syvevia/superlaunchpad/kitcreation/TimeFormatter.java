package com.syvevia.superlaunchpad.kitcreation;

/**
 * Formats whole seconds as zero-padded clock strings for display.
 */
public class TimeFormatter {

    /**
     * Formats a number of seconds in the form hours:minutes:seconds
     * with two digits for each time unit. Ex. 35s = 00:00:35
     *
     * @param timeInSeconds Time in seconds to apply formating to.
     */
    public static String formatHoursMinutesSeconds(int timeInSeconds) {
        // Hours are taken first and the remainder is split into minutes and seconds, e.g. 3725
        // gives 1, then 125 gives 2 and 5, so "01:02:05".
        int hours = timeInSeconds / 3600;
        timeInSeconds = timeInSeconds % 3600;
        int minutes = timeInSeconds / 60;
        int seconds = timeInSeconds % 60;

        return padTwoDigits(hours) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
    }

    /**
     * Formats a number of seconds in the form minutes:seconds
     * with two digits for each time unit. Ex. 15s = 00:15
     *
     * @param timeInSeconds Time in seconds to apply formating to.
     */
    public static String formatMinutesSeconds(int timeInSeconds) {
        // Minutes are not capped at 59, so 3725 gives "62:05".
        int minutes = timeInSeconds / 60;
        int seconds = timeInSeconds % 60;

        return padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
    }

    /**
     * Only 0 to 9 gets a leading zero, so -5 stays "-5" and 123 stays "123".
     */
    private static String padTwoDigits(int value) {
        if (value >= 0 && value <= 9)
            return "0" + value;
        else
            return "" + value;
    }

}
