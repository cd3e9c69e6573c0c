// Stand-in for Minecraft's screen; not the game's code. It keeps its buttons, draws them and hands
// a left press to the one under the mouse.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public class Screen {
	protected final Component title;
	protected Minecraft minecraft;
	protected Font font;
	public int width;
	public int height;
	private final List<Button> children = new ArrayList<>();

	protected Screen(final Component title) {
		this.title = title;
	}

	public Component getTitle() {
		return this.title;
	}

	public List<Button> children() {
		return this.children;
	}

	/**
	 * Sizes the screen and builds its widgets anew, as the game does when a screen opens.
	 */
	public final void init(final int width, final int height) {
		this.minecraft = Minecraft.getInstance();
		this.font = this.minecraft.font;
		this.width = width;
		this.height = height;
		this.rebuildWidgets();
	}

	protected void init() {
	}

	protected void rebuildWidgets() {
		this.children.clear();
		this.init();
	}

	protected <T extends Button> T addRenderableWidget(final T widget) {
		this.children.add(widget);
		return widget;
	}

	public void extractRenderState(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final float delta) {
		for (Button widget : this.children) {
			widget.extractRenderState(graphics, this.font);
		}
	}

	public boolean mouseClicked(final MouseButtonEvent event, final boolean doubleClick) {
		// A press may rebuild the widgets or open another screen, so it goes to one widget only.
		for (Button widget : List.copyOf(this.children)) {
			if (event.button() == GLFW.GLFW_MOUSE_BUTTON_LEFT && widget.isMouseOver(event.x(), event.y())) {
				widget.onPress();
				return true;
			}
		}
		return false;
	}

	public boolean mouseDragged(final MouseButtonEvent event, final double dx, final double dy) {
		return false;
	}

	public boolean mouseReleased(final MouseButtonEvent event) {
		return false;
	}

	public void onClose() {
		this.minecraft.setScreen(null);
	}
}
