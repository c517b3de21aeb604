// Minecraft 1.21 stand-in: the formatting codes the mod uses.
package net.minecraft;

public enum ChatFormatting {
    STRIKETHROUGH('m');

    private final char code;

    ChatFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
