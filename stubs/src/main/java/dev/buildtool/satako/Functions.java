// Replacement for the satako library: time at 20 ticks a second.
package dev.buildtool.satako;

public class Functions {
    public static int secondsToTicks(int seconds) {
        return seconds * 20;
    }

    public static int ticksToSeconds(int ticks) {
        return ticks / 20;
    }
}
