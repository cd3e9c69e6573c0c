// Stand-in for Minecraft's experience bar renderer, a mixin target only; not the game's code.
package net.minecraft.client.gui.contextualbar;

public class ExperienceBarRenderer {
}
