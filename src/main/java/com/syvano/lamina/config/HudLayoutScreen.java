/*
 * Lets the user drag HUD previews to new offsets on a full-screen editor that changes the
 * LaminaConfig it was given in place. Each frame draws every element's preview, outlines the
 * selected and hovered elements, and shows a tooltip for the hovered one. A left click picks the
 * smallest element under the cursor and records the cursor and the element's offset at that
 * moment. Later drags add the cursor's total travel to that saved offset. Both the Done button and
 * onClose pass the edited config to LaminaConfig.replaceAndSave and return to the parent screen.
 */
package com.syvano.lamina.config;

import com.syvano.lamina.render.HudPreviewRenderer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public final class HudLayoutScreen extends Screen {
	private static final int BUTTON_WIDTH = 100;
	private static final int BUTTON_HEIGHT = 20;
	private static final int HOVER_COLOR = 0xFF55FFFF;
	private static final int SELECTED_COLOR = 0xFFFFFF55;
	private final Screen parent;
	private final LaminaConfig config;
	/**
	 * selected keeps its outline after release; dragging is non-null only between a left press on
	 * an element and the matching release.
	 */
	private HudElement selected;
	private HudElement dragging;
	/**
	 * Cursor and offset captured at press time; each drag event recomputes the offset from the
	 * total cursor travel instead of summing per-event deltas.
	 */
	private double dragStartMouseX;
	private double dragStartMouseY;
	private int dragStartPositionX;
	private int dragStartPositionY;

	public HudLayoutScreen(final Screen parent, final LaminaConfig config) {
		super(Component.translatable("lamina.layout.title"));
		this.parent = parent;
		this.config = config;
	}

	@Override
	protected void init() {
		Button resetAll = Button.builder(Component.translatable("lamina.layout.reset_all"), button -> this.resetAll())
			.bounds(8, 8, BUTTON_WIDTH, BUTTON_HEIGHT)
			.build();
		this.addRenderableWidget(resetAll);

		Button done = Button.builder(CommonComponents.GUI_DONE, button -> this.saveAndClose())
			.bounds(this.width - BUTTON_WIDTH - 8, 8, BUTTON_WIDTH, BUTTON_HEIGHT)
			.build();
		this.addRenderableWidget(done);
	}

	@Override
	public void extractRenderState(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final float delta) {
		for (HudElement element : HudElement.values()) {
			HudPreviewRenderer.render(graphics, this.font, element, this.config);
		}

		// Computed once and reused for both the hover outline and the tooltip.
		HudElement hovered = this.findElementAt(graphics, mouseX, mouseY);

		if (this.selected != null) {
			HudPreviewRenderer.outline(graphics, HudPreviewRenderer.bounds(graphics, this.font, this.selected, this.config), SELECTED_COLOR);
		}

		if (hovered != null && hovered != this.selected) {
			HudPreviewRenderer.outline(graphics, HudPreviewRenderer.bounds(graphics, this.font, hovered, this.config), HOVER_COLOR);
		}

		super.extractRenderState(graphics, mouseX, mouseY, delta);
		graphics.centeredText(this.font, Component.translatable("lamina.layout.instructions"), this.width / 2, 32, -1);

		if (hovered != null) {
			graphics.setTooltipForNextFrame(hovered.displayName(), mouseX, mouseY);
		}
	}

	@Override
	public boolean mouseClicked(final MouseButtonEvent event, final boolean doubleClick) {
		// Widgets such as the two buttons get the click first, so a click on a button never starts
		// a drag.
		if (super.mouseClicked(event, doubleClick)) {
			return true;
		}

		if (event.button() != GLFW.GLFW_MOUSE_BUTTON_LEFT) {
			return false;
		}

		this.dragging = this.findElementAt(event.x(), event.y());
		this.selected = this.dragging;
		if (this.dragging != null) {
			LaminaConfig.HudPosition position = this.dragging.position(this.config);
			this.dragStartMouseX = event.x();
			this.dragStartMouseY = event.y();
			this.dragStartPositionX = position.x;
			this.dragStartPositionY = position.y;
		}

		return this.dragging != null;
	}

	@Override
	public boolean mouseDragged(final MouseButtonEvent event, final double dx, final double dy) {
		if (this.dragging != null && event.button() == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
			// Example: pressed at x 100 with offset 5 and the cursor now at 130.6, the target x is
			// 5 + round(30.6) = 36; set then clamps it to ±10000.
			int targetX = this.dragStartPositionX + (int) Math.round(event.x() - this.dragStartMouseX);
			int targetY = this.dragStartPositionY + (int) Math.round(event.y() - this.dragStartMouseY);
			this.dragging.position(this.config).set(targetX, targetY);
			return true;
		}
		return super.mouseDragged(event, dx, dy);
	}

	@Override
	public boolean mouseReleased(final MouseButtonEvent event) {
		if (this.dragging != null && event.button() == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
			this.dragging = null;
			return true;
		}
		return super.mouseReleased(event);
	}

	@Override
	public void onClose() {
		this.saveAndClose();
	}

	/**
	 * Picks the smallest-area bounds that contain the point, so a small element inside a larger
	 * one wins; ties keep the earlier enum constant because the comparison is strict.
	 */
	private HudElement findElementAt(final GuiGraphicsExtractor graphics, final double mouseX, final double mouseY) {
		HudElement bestMatch = null;
		float bestArea = Float.MAX_VALUE;
		for (HudElement element : HudElement.values()) {
			HudPreviewRenderer.Bounds bounds = HudPreviewRenderer.bounds(graphics, this.font, element, this.config);
			if (bounds.contains(mouseX, mouseY) && bounds.area() < bestArea) {
				bestMatch = element;
				bestArea = bounds.area();
			}
		}
		return bestMatch;
	}

	/**
	 * Same search, but the bounds come from the screen's width and height, because mouse events
	 * carry no graphics object.
	 */
	private HudElement findElementAt(final double mouseX, final double mouseY) {
		HudElement bestMatch = null;
		float bestArea = Float.MAX_VALUE;
		for (HudElement element : HudElement.values()) {
			HudPreviewRenderer.Bounds bounds = HudPreviewRenderer.bounds(this.width, this.height, this.font, element, this.config);
			if (bounds.contains(mouseX, mouseY) && bounds.area() < bestArea) {
				bestMatch = element;
				bestArea = bounds.area();
			}
		}
		return bestMatch;
	}

	/**
	 * Also clears the selection and any drag, so no stale element stays outlined.
	 */
	private void resetAll() {
		this.config.resetPositions();
		this.selected = null;
		this.dragging = null;
	}

	private void saveAndClose() {
		LaminaConfig.replaceAndSave(this.config);
		this.minecraft.setScreen(this.parent);
	}
}
