// Stand-in for Minecraft's window; not the game's code. It holds only the GUI size and scale.
package com.mojang.blaze3d.platform;

public class Window {
	private int guiWidth = 480;
	private int guiHeight = 270;
	private int guiScale = 2;

	public int getGuiScaledWidth() {
		return this.guiWidth;
	}

	public int getGuiScaledHeight() {
		return this.guiHeight;
	}

	public int getGuiScale() {
		return this.guiScale;
	}

	public void setGuiSize(final int width, final int height, final int scale) {
		this.guiWidth = width;
		this.guiHeight = height;
		this.guiScale = scale;
	}
}
