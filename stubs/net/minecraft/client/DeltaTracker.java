// Stand-in for Minecraft's frame timer, a mixin parameter type only; not the game's code.
package net.minecraft.client;

public interface DeltaTracker {
}
