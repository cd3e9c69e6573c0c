/*
 * Draws a fixed sample of any HUD element using vanilla sprites and literal text, and computes the
 * screen rectangle that sample covers after the configured scale and offset. render pushes the
 * element's transform, draws at vanilla coordinates and pops. bounds starts from hand-measured
 * rectangles in baseBounds and applies the same scale about the element's anchor, plus the offset,
 * in plain arithmetic. Bounds.contains and outline work on that rectangle, so hit testing and
 * highlighting line up with the drawing only while baseBounds and the render helpers agree on
 * positions.
 */
package com.syvano.lamina.render;

import com.syvano.lamina.config.HudElement;
import com.syvano.lamina.config.LaminaConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public final class HudPreviewRenderer {
	/**
	 * Sprite ids built by hud() resolve under the default namespace with a hud/ prefix.
	 */
	private static final Identifier HOTBAR = hud("hotbar");
	private static final Identifier HOTBAR_SELECTION = hud("hotbar_selection");
	private static final Identifier CROSSHAIR = hud("crosshair");
	private static final Identifier ARMOR_EMPTY = hud("armor_empty");
	private static final Identifier ARMOR_FULL = hud("armor_full");
	private static final Identifier HEART_CONTAINER = hud("heart/container");
	private static final Identifier HEART_FULL = hud("heart/full");
	private static final Identifier HEART_HALF = hud("heart/half");
	private static final Identifier FOOD_EMPTY = hud("food_empty");
	private static final Identifier FOOD_FULL = hud("food_full");
	private static final Identifier FOOD_HALF = hud("food_half");
	private static final Identifier EXPERIENCE_BACKGROUND = hud("experience_bar_background");
	private static final Identifier EXPERIENCE_PROGRESS = hud("experience_bar_progress");
	private static final Identifier AIR = hud("air");
	/**
	 * The boss bar sprites sit outside the hud folder, so they are built directly instead of
	 * through hud().
	 */
	private static final Identifier BOSS_BACKGROUND = Identifier.withDefaultNamespace("boss_bar/purple_background");
	private static final Identifier BOSS_PROGRESS = Identifier.withDefaultNamespace("boss_bar/purple_progress");

	private static final Component EXPERIENCE_LEVEL = Component.literal("7");
	private static final Component BOSS_TITLE = Component.literal("Boss");
	private static final Component SCOREBOARD_TITLE = Component.literal("Scoreboard");
	private static final Component SCOREBOARD_FIRST = Component.literal("Player");
	private static final Component SCOREBOARD_FIRST_SCORE = Component.literal("12");
	private static final Component SCOREBOARD_SECOND = Component.literal("Coins");
	private static final Component SCOREBOARD_SECOND_SCORE = Component.literal("7");
	private static final Component ACTION_BAR_TEXT = Component.literal("Action Bar");

	private HudPreviewRenderer() {
	}

	/**
	 * Passes scale, position and anchor read from the given config, rather than calling the
	 * element-only push, so the drawing follows that config object. Each helper below then draws
	 * at unscaled vanilla coordinates.
	 */
	public static void render(GuiGraphicsExtractor graphics, Font font, HudElement element, LaminaConfig config) {
		HudScaleTransforms.push(graphics, element.scale(config), element.position(config), element.anchor());

		switch (element) {
			case HOTBAR -> renderHotbar(graphics);
			case CROSSHAIR -> renderCrosshair(graphics);
			case PLAYER_STATUS -> renderPlayerStatus(graphics);
			case EXPERIENCE_BAR -> renderExperienceBar(graphics, font);
			case AIR_BUBBLES -> renderAirBubbles(graphics);
			case BOSS_BAR -> renderBossBar(graphics, font);
			case SCOREBOARD -> renderScoreboard(graphics, font);
			case ACTION_BAR -> renderActionBar(graphics, font);
		}

		// Pops the entry pushed above. Without it, all later drawing on this graphics object would
		// stay transformed.
		HudScaleTransforms.pop(graphics);
	}

	public static Bounds bounds(GuiGraphicsExtractor graphics, Font font, HudElement element, LaminaConfig config) {
		return bounds(graphics.guiWidth(), graphics.guiHeight(), font, element, config);
	}

	/**
	 * Reads the live window's GUI scale through Minecraft.getInstance(), so this needs a client
	 * window. The factor must equal the one render's push uses, or the box drifts from the
	 * drawing.
	 */
	public static Bounds bounds(int screenWidth, int screenHeight, Font font, HudElement element, LaminaConfig config) {
		Bounds base = baseBounds(screenWidth, screenHeight, font, element);
		float factor = element.scale(config).factorFor(Minecraft.getInstance().getWindow().getGuiScale());
		LaminaConfig.HudPosition position = element.position(config);

		// Worked example for a CENTER_BOTTOM anchor on a 320 by 240 screen: the anchor is (160,
		// 240). A hotbar base of (69, 217, 182, 23) at factor 0.5 with zero offset becomes x 160 +
		// (69 - 160) * 0.5 = 114.5, y 240 + (217 - 240) * 0.5 = 228.5, size 91 by 11.5.
		float anchorX = switch (element.anchor()) {
			case CENTER, CENTER_BOTTOM, CENTER_TOP -> screenWidth / 2.0F;
			case RIGHT_CENTER -> screenWidth;
		};
		float anchorY = switch (element.anchor()) {
			case CENTER, RIGHT_CENTER -> screenHeight / 2.0F;
			case CENTER_BOTTOM -> screenHeight;
			case CENTER_TOP -> 0.0F;
		};

		// Scale the vanilla bounds around the anchor point, then apply the configured offset
		float x = position.x + anchorX + (base.x - anchorX) * factor;
		float y = position.y + anchorY + (base.y - anchorY) * factor;
		return new Bounds(x, y, base.width * factor, base.height * factor);
	}

	/**
	 * Floor and ceil widen fractional bounds to whole pixels before the 2 px margin is added, so
	 * the box never cuts into the element. Example: x 114.5 and width 91 give left 112 and right
	 * ceil(205.5) + 2 = 208, for a width of 96.
	 */
	public static void outline(GuiGraphicsExtractor graphics, Bounds bounds, int color) {
		int left = (int) Math.floor(bounds.x) - 2;
		int top = (int) Math.floor(bounds.y) - 2;
		int right = (int) Math.ceil(bounds.x + bounds.width) + 2;
		int bottom = (int) Math.ceil(bounds.y + bounds.height) + 2;
		graphics.outline(left, top, right - left, bottom - top, color);
	}

	/**
	 * Returns rectangles in unscaled GUI units that enclose what the matching render helper draws.
	 * The hotbar starts at height - 23 because the selection sprite sits 1 px above the 22 px bar.
	 * PLAYER_STATUS spans 19 px, from the armor row at height - 49 to the bottom of the hearts at
	 * height - 30.
	 */
	private static Bounds baseBounds(int width, int height, Font font, HudElement element) {
		return switch (element) {
			case HOTBAR -> new Bounds(width / 2.0F - 91.0F, height - 23, 182.0F, 23.0F);
			case CROSSHAIR -> new Bounds((width - 15) / 2.0F, (height - 15) / 2.0F, 15.0F, 15.0F);
			case PLAYER_STATUS -> new Bounds(width / 2.0F - 91.0F, height - 49, 182.0F, 19.0F);
			case EXPERIENCE_BAR -> new Bounds(width / 2.0F - 91.0F, height - 40, 182.0F, 16.0F);
			case AIR_BUBBLES -> new Bounds(width / 2.0F + 10.0F, height - 49, 81.0F, 9.0F);
			case BOSS_BAR -> new Bounds(width / 2.0F - 91.0F, 3.0F, 182.0F, 14.0F);
			// Runs from the fill's left edge at right - 102 = width - 103 to right = width - 1.
			// Its height covers the title strip plus the body, 38 px.
			case SCOREBOARD -> new Bounds(width - 103, height / 2.0F - 24.0F, 102.0F, 38.0F);
			case ACTION_BAR -> {
				// The width is measured from the font, so the box tracks the sample text's
				// rendered width.
				int actionBarWidth = font.width(ACTION_BAR_TEXT);
				yield new Bounds((width - actionBarWidth) / 2.0F, height - 72, actionBarWidth, 9.0F);
			}
		};
	}

	private static void renderHotbar(GuiGraphicsExtractor graphics) {
		int x = graphics.guiWidth() / 2 - 91;
		int y = graphics.guiHeight() - 22;
		graphics.blitSprite(RenderPipelines.GUI_TEXTURED, HOTBAR, x, y, 182, 22);
		// Drawn one pixel up and left of the bar origin, so the 24 by 23 frame reaches the top of
		// the box that baseBounds reports.
		graphics.blitSprite(RenderPipelines.GUI_TEXTURED, HOTBAR_SELECTION, x - 1, y - 1, 24, 23);
	}

	private static void renderCrosshair(GuiGraphicsExtractor graphics) {
		graphics.blitSprite(RenderPipelines.CROSSHAIR, CROSSHAIR, (graphics.guiWidth() - 15) / 2, (graphics.guiHeight() - 15) / 2, 15, 15);
	}

	private static void renderPlayerStatus(GuiGraphicsExtractor graphics) {
		int left = graphics.guiWidth() / 2 - 91;
		int right = graphics.guiWidth() / 2 + 91;
		int y = graphics.guiHeight() - 39;
		// Ten columns step 8 px while each sprite is 9 px wide, so neighbours overlap by 1 px and
		// a row is 9 * 8 + 9 = 81 px. Hearts run left to right from left, and food runs right to
		// left from right.
		for (int index = 0; index < 10; index++) {
			int heartX = left + index * 8;
			int foodX = right - index * 8 - 9;
			// Armor sits 10 px above the hearts, with columns 0 to 6 full and 7 to 9 empty.
			graphics.blitSprite(RenderPipelines.GUI_TEXTURED, index < 7 ? ARMOR_FULL : ARMOR_EMPTY, heartX, y - 10, 9, 9);
			graphics.blitSprite(RenderPipelines.GUI_TEXTURED, HEART_CONTAINER, heartX, y, 9, 9);
			// The container is drawn first and the fill on top of it; only column 8 shows a half
			// heart.
			graphics.blitSprite(RenderPipelines.GUI_TEXTURED, index == 8 ? HEART_HALF : HEART_FULL, heartX, y, 9, 9);
			graphics.blitSprite(RenderPipelines.GUI_TEXTURED, FOOD_EMPTY, foodX, y, 9, 9);
			// Only column 7 of the food row, counted from the right edge, is half.
			graphics.blitSprite(RenderPipelines.GUI_TEXTURED, index == 7 ? FOOD_HALF : FOOD_FULL, foodX, y, 9, 9);
		}
	}

	private static void renderExperienceBar(GuiGraphicsExtractor graphics, Font font) {
		int x = graphics.guiWidth() / 2 - 91;
		int y = graphics.guiHeight() - 29;
		graphics.blitSprite(RenderPipelines.GUI_TEXTURED, EXPERIENCE_BACKGROUND, x, y, 182, 5);
		// Draws the left 128 px of the 182 by 5 progress sprite from its origin, so the bar shows
		// as partly filled over the full-width background.
		graphics.blitSprite(RenderPipelines.GUI_TEXTURED, EXPERIENCE_PROGRESS, 182, 5, 0, 0, x, y, 128, 5);
		// The level text sits 11 px above the bar, which is why baseBounds starts this element at
		// height - 40.
		graphics.centeredText(font, EXPERIENCE_LEVEL, graphics.guiWidth() / 2, y - 11, 0xFF80FF20);
	}

	private static void renderAirBubbles(GuiGraphicsExtractor graphics) {
		int right = graphics.guiWidth() / 2 + 91;
		int y = graphics.guiHeight() - 49;
		for (int index = 0; index < 10; index++) {
			// Uses the same spacing as the food row, running from the right edge leftwards and
			// ending at width / 2 + 10, 81 px in all.
			graphics.blitSprite(RenderPipelines.GUI_TEXTURED, AIR, right - index * 8 - 9, y, 9, 9);
		}
	}

	private static void renderBossBar(GuiGraphicsExtractor graphics, Font font) {
		int x = graphics.guiWidth() / 2 - 91;
		int y = 12;
		graphics.blitSprite(RenderPipelines.GUI_TEXTURED, BOSS_BACKGROUND, x, y, 182, 5);
		// Uses the same partial fill as the experience bar. The title sits 9 px above the bar at y
		// 3, which is where baseBounds starts the boss box.
		graphics.blitSprite(RenderPipelines.GUI_TEXTURED, BOSS_PROGRESS, 182, 5, 0, 0, x, y, 128, 5);
		graphics.centeredText(font, BOSS_TITLE, graphics.guiWidth() / 2, y - 9, -1);
	}

	private static void renderScoreboard(GuiGraphicsExtractor graphics, Font font) {
		int right = graphics.guiWidth() - 1;
		int left = right - 100;
		int top = graphics.guiHeight() / 2 - 24;

		// The 10 px title strip has a denser alpha than the 28 px body below it. Both fills start
		// 2 px left of the text column.
		graphics.fill(left - 2, top, right, top + 10, 0x66000000);
		graphics.fill(left - 2, top + 10, right, top + 38, 0x4D000000);
		graphics.centeredText(font, SCOREBOARD_TITLE, (left + right) / 2, top + 1, -1);
		graphics.text(font, SCOREBOARD_FIRST, left, top + 12, -1, false);
		// Scores are right-aligned by subtracting their measured font width from the right edge.
		graphics.text(font, SCOREBOARD_FIRST_SCORE, right - font.width(SCOREBOARD_FIRST_SCORE), top + 12, -1, false);
		graphics.text(font, SCOREBOARD_SECOND, left, top + 22, -1, false);
		graphics.text(font, SCOREBOARD_SECOND_SCORE, right - font.width(SCOREBOARD_SECOND_SCORE), top + 22, -1, false);
	}

	private static void renderActionBar(GuiGraphicsExtractor graphics, Font font) {
		int width = font.width(ACTION_BAR_TEXT);
		// Centred by half the remaining screen width, with the measured text width passed to
		// textWithBackdrop.
		graphics.textWithBackdrop(font, ACTION_BAR_TEXT, (graphics.guiWidth() - width) / 2, graphics.guiHeight() - 72, width, -1);
	}

	private static Identifier hud(String path) {
		return Identifier.withDefaultNamespace("hud/" + path);
	}

	public record Bounds(float x, float y, float width, float height) {
		/**
		 * The test is inclusive on all four edges, so a point exactly on the border counts as
		 * inside.
		 */
		public boolean contains(double mouseX, double mouseY) {
			return mouseX >= this.x && mouseX <= this.x + this.width && mouseY >= this.y && mouseY <= this.y + this.height;
		}

		/**
		 * Returns the product of the scaled width and height, which is zero when either is zero.
		 */
		public float area() {
			return this.width * this.height;
		}
	}
}
