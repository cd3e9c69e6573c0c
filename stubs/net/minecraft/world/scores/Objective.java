// Stand-in for Minecraft's scoreboard objective, a mixin parameter type only; not the game's code.
package net.minecraft.world.scores;

public class Objective {
}
