// Stand-in for Minecraft's mouse button event; not the game's code.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button) {
}
