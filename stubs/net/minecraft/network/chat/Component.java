// Stand-in for Minecraft's Component (not the game): plain text or a translation key.
package net.minecraft.network.chat;

public record Component(String text) {
    public static Component m_237115_(String key) {
        return new Component(key);
    }

    public String getString() {
        return text;
    }
}
