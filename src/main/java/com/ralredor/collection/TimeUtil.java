/*
 * Turns player milliseconds into clock text and a whole percent.
 */
package com.ralredor.collection;

/**
 * Formats player times and turns them into a percentage for the progress bar.
 */
class TimeUtil
{
    /**
     * m:ss, or h:mm:ss from one hour on.
     */
    String formatTime(long ms) {
        // Each unit is taken modulo the next: 3725000 ms gives 1 h, 2 min, 5 s, hence 1:02:05.
        long seconds = ms / 1000 % 60;
        long minutes = ms / 60000 % 60;
        long hours = ms / 3600000;
        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format("%d:%02d", minutes, seconds);
    }

    int getProgressPercent(long current, long total) {
        if (total == 0) {
            return 0;
        }
        // Truncates: 50000 of 200000 gives 25.
        return (int) (current * 100 / total);
    }
}
