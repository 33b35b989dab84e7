// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what the mod and its host need.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

/** Values are Strings, Integers, Bytes (booleans) or Tags; a missing or other-typed key reads as 0, "" or false. */
public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    public void m_128379_(String key, boolean value) {
        values.put(key, (byte) (value ? 1 : 0));
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void put(String key, Tag value) {
        values.put(key, value);
    }

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    public int m_128451_(String key) {
        return values.get(key) instanceof Number n ? n.intValue() : 0;
    }

    public String m_128461_(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    public boolean m_128471_(String key) {
        return m_128451_(key) != 0;
    }

    public ListTag getList(String key) {
        return values.get(key) instanceof ListTag list ? list : new ListTag();
    }

    public void m_128473_(String key) {
        values.remove(key);
    }

    public boolean m_128456_() {
        return values.isEmpty();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
