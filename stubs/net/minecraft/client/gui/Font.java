// Stand-in for Minecraft's font; not the game's code. Every character is the same width.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
	private static final int CHAR_WIDTH = 6;
	public static final int LINE_HEIGHT = 9;

	public int width(final Component text) {
		return text.getString().length() * CHAR_WIDTH;
	}
}
