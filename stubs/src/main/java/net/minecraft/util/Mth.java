// Minecraft 1.21 stand-in: math helpers.
package net.minecraft.util;

public class Mth {
    public static int ceil(double value) {
        return (int) Math.ceil(value);
    }
}
