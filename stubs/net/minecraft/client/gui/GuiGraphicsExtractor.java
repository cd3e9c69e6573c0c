// Stand-in for Minecraft's GUI draw context; not the game's code. It renders nothing: each call is
// kept as one line with its rectangle after the pose transform. As in the game, text whose colour
// has an alpha of 0 is not drawn.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphicsExtractor {
	private final int guiWidth;
	private final int guiHeight;
	private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
	private final List<String> lines = new ArrayList<>();

	public GuiGraphicsExtractor(final int guiWidth, final int guiHeight) {
		this.guiWidth = guiWidth;
		this.guiHeight = guiHeight;
	}

	public int guiWidth() {
		return this.guiWidth;
	}

	public int guiHeight() {
		return this.guiHeight;
	}

	public Matrix3x2fStack pose() {
		return this.pose;
	}

	public List<String> lines() {
		return this.lines;
	}

	/**
	 * The pipeline is ignored here; the game draws the sprite with it.
	 */
	public void blitSprite(final RenderPipeline pipeline, final Identifier sprite, final int x, final int y, final int width, final int height) {
		this.record("sprite " + sprite, 0xFFFFFFFF, x, y, width, height);
	}

	public void blitSprite(final RenderPipeline pipeline, final Identifier sprite, final int textureWidth, final int textureHeight, final int u, final int v, final int x, final int y, final int width, final int height) {
		this.record("sprite " + sprite + " part " + u + "," + v + " of " + textureWidth + "x" + textureHeight, 0xFFFFFFFF, x, y, width, height);
	}

	public void fill(final int x1, final int y1, final int x2, final int y2, final int color) {
		this.record("fill", color, Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
	}

	public void outline(final int x, final int y, final int width, final int height, final int color) {
		this.record("outline", color, x, y, width, height);
	}

	public void text(final Font font, final Component text, final int x, final int y, final int color, final boolean shadow) {
		if (color >>> 24 != 0) {
			this.record("text \"" + text.getString() + "\"", color, x, y, font.width(text), Font.LINE_HEIGHT);
		}
	}

	public void centeredText(final Font font, final Component text, final int centerX, final int y, final int color) {
		this.text(font, text, centerX - font.width(text) / 2, y, color, true);
	}

	public void textWithBackdrop(final Font font, final Component text, final int x, final int y, final int width, final int color) {
		this.fill(x - 2, y - 2, x + width + 2, y + Font.LINE_HEIGHT + 2, 0x80000000);
		this.text(font, text, x, y, color, false);
	}

	/**
	 * The tooltip is logged at once, among the frame's other lines; the game draws it after the
	 * rest of the screen.
	 */
	public void setTooltipForNextFrame(final Component text, final int x, final int y) {
		this.lines.add("tooltip \"" + text.getString() + "\" at " + x + "," + y);
	}

	private void record(final String what, final int color, final float x, final float y, final float width, final float height) {
		Vector2f from = this.pose.transformPosition(x, y, new Vector2f());
		Vector2f to = this.pose.transformPosition(x + width, y + height, new Vector2f());
		this.lines.add(String.format(Locale.ROOT, "%s #%08X at %s,%s size %sx%s", what, color,
			number(from.x), number(from.y), number(to.x - from.x), number(to.y - from.y)));
	}

	private static String number(final float value) {
		return value == Math.round(value) ? Integer.toString(Math.round(value)) : String.format(Locale.ROOT, "%.1f", value);
	}
}
