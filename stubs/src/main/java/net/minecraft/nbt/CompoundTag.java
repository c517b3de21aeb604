// Minecraft 1.21 stand-in: named ints, booleans, strings and nested tags; a missing key reads as 0, false, "" or an empty tag.
package net.minecraft.nbt;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Serializable {
    private final Map<String, Object> tags = new HashMap<>();

    public void putInt(String key, int value) {
        tags.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        tags.put(key, value);
    }

    public void putString(String key, String value) {
        tags.put(key, value);
    }

    public void put(String key, CompoundTag value) {
        tags.put(key, value);
    }

    /**
     * Types don't convert here, so an int read as a boolean gives false, while Minecraft reads
     * numeric tags across types.
     */
    public int getInt(String key) {
        return tags.get(key) instanceof Integer value ? value : 0;
    }

    public boolean getBoolean(String key) {
        return tags.get(key) instanceof Boolean value && value;
    }

    public String getString(String key) {
        return tags.get(key) instanceof String value ? value : "";
    }

    public CompoundTag getCompound(String key) {
        return tags.get(key) instanceof CompoundTag value ? value : new CompoundTag();
    }
}
