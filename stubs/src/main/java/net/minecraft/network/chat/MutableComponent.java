// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what the mod and its host need.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final Supplier<String> contents;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(Supplier<String> contents) {
        this.contents = contents;
    }

    @Override
    public String contentsText() {
        return contents.get();
    }

    @Override
    public List<Component> getSiblings() {
        return siblings;
    }

    @Override
    public Style m_7383_() {
        return style;
    }

    public MutableComponent m_6270_(Style style) {
        this.style = style;
        return this;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        return m_6270_(style.applyFormat(format));
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(contents).m_6270_(style);
        copy.siblings.addAll(siblings);
        return copy;
    }

    @Override
    public String toString() {
        // Gives the plain text with siblings, whereas the game's toString is a debug form listing
        // contents, style and siblings.
        return getString();
    }
}
