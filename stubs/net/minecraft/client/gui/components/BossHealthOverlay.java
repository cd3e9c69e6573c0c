// Stand-in for Minecraft's boss bar overlay, a mixin target only; not the game's code.
package net.minecraft.client.gui.components;

public class BossHealthOverlay {
}
