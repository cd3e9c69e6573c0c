// Stand-in for Minecraft's player, a mixin parameter type only; not the game's code.
package net.minecraft.world.entity.player;

public class Player {
}
