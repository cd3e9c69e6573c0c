// Stand-in for Minecraft's contextual bar type, a mixin target only; not the game's code.
package net.minecraft.client.gui.contextualbar;

public interface ContextualBarRenderer {
}
