// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what the mod and its host need.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.ChatFormatting;

/** A colour and a set of formats; null colour means unset. */
public final class Style {
    public static final Style EMPTY = new Style(null, EnumSet.noneOf(ChatFormatting.class));

    private final ChatFormatting color;
    private final Set<ChatFormatting> formats;

    private Style(ChatFormatting color, Set<ChatFormatting> formats) {
        this.color = color;
        this.formats = formats;
    }

    public ChatFormatting getColor() {
        return color;
    }

    public boolean has(ChatFormatting format) {
        return formats.contains(format);
    }

    public Style applyFormat(ChatFormatting format) {
        if (format.isColor()) return new Style(format, formats);
        Set<ChatFormatting> more = EnumSet.copyOf(formats);
        more.add(format);
        return new Style(color, more);
    }

    /** applyTo: this style, with its unset properties taken from other. */
    public Style m_131146_(Style other) {
        Set<ChatFormatting> all = EnumSet.copyOf(formats);
        all.addAll(other.formats);
        return new Style(color != null ? color : other.color, all);
    }
}
