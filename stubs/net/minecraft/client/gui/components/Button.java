// Stand-in for Minecraft's button; not the game's code. As the game's buttons, it takes the left
// mouse button only.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class Button {
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private final Component message;
	private final OnPress onPress;

	protected Button(final int x, final int y, final int width, final int height, final Component message, final OnPress onPress) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
		this.onPress = onPress;
	}

	public static Builder builder(final Component message, final OnPress onPress) {
		return new Builder(message, onPress);
	}

	public Component getMessage() {
		return this.message;
	}

	public void onPress() {
		this.onPress.onPress(this);
	}

	/**
	 * Unlike the game's widget, this check ignores whether the button is active or visible.
	 */
	public boolean isMouseOver(final double mouseX, final double mouseY) {
		return mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
	}

	public void extractRenderState(final GuiGraphicsExtractor graphics, final Font font) {
		graphics.fill(this.x, this.y, this.x + this.width, this.y + this.height, 0xFF404040);
		graphics.centeredText(font, this.getMessage(), this.x + this.width / 2, this.y + (this.height - 8) / 2, -1);
	}

	@Override
	public String toString() {
		return this.x + "," + this.y + " size " + this.width + "x" + this.height + " \"" + this.getMessage().getString() + "\"";
	}

	@FunctionalInterface
	public interface OnPress {
		void onPress(Button button);
	}

	public static final class Builder {
		private final Component message;
		private final OnPress onPress;
		private int x;
		private int y;
		/**
		 * Bounds start at 0 here, so a builder without bounds() makes a 0x0 button; the game's
		 * builder starts at 150x20.
		 */
		private int width;
		private int height;

		private Builder(final Component message, final OnPress onPress) {
			this.message = message;
			this.onPress = onPress;
		}

		public Builder bounds(final int x, final int y, final int width, final int height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			return this;
		}

		public Button build() {
			return new Button(this.x, this.y, this.width, this.height, this.message, this.onPress);
		}
	}
}
