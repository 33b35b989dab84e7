// Stand-in for Minecraft 1.20.1, which no reachable registry serves: only what the mod and its host need.
package net.minecraft.network.chat;

import java.util.List;

import net.minecraft.locale.Language;

public interface Component {
    Style m_7383_();

    List<Component> getSiblings();

    /** The text of this component alone, without its siblings. */
    String contentsText();

    default String getString() {
        StringBuilder text = new StringBuilder(contentsText());
        for (Component sibling : getSiblings()) text.append(sibling.getString());
        return text.toString();
    }

    MutableComponent m_6881_();

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(() -> text);
    }

    /** Reads its text from the lang files when shown; shows the key where none has it. */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(() -> Language.getInstance().getOrDefault(key));
    }

    static MutableComponent m_237119_() {
        return m_237113_("");
    }
}
