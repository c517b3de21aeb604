// Replacement for the satako library: common colors.
package dev.buildtool.satako;

public class Constants {
    public static final IntegerColor BLACK = new IntegerColor(0xFF000000);
}
