// Replacement for the satako library: an ARGB color.
package dev.buildtool.satako;

public record IntegerColor(int color) {
}
