// Stand-in for Minecraft's client; not the game's code. It keeps the window, the font and the open
// screen.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();

	public final Font font = new Font();
	public Screen screen;
	private final Window window = new Window();

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	public Window getWindow() {
		return this.window;
	}

	public void setScreen(final Screen screen) {
		this.screen = screen;
		if (screen != null) {
			screen.init(this.window.getGuiScaledWidth(), this.window.getGuiScaledHeight());
		}
	}
}
