// Stand-in for Minecraft's HUD class, a mixin target only; not the game's code.
package net.minecraft.client.gui;

public class Gui {
}
