/*
 * Applies a per-element HUD offset and scale to the GUI pose stack. Each push pushes one matrix,
 * translates by the configured position, then scales around an anchor point by a factor taken from
 * the setting and the current GUI scale. Every push needs a matching pop after drawing.
 */
package com.syvano.lamina.render;

import com.syvano.lamina.config.HudElement;
import com.syvano.lamina.config.LaminaConfig;
import com.syvano.lamina.config.ScaleSetting;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

import org.joml.Matrix3x2fStack;

public final class HudScaleTransforms {
	private HudScaleTransforms() {
	}

	/**
	 * Reads the config on each call, so scale and position reflect it at draw time.
	 */
	public static void push(GuiGraphicsExtractor graphics, HudElement element) {
		LaminaConfig config = LaminaConfig.get();

		push(graphics, element.scale(config), element.position(config), element.anchor());
	}

	public static void push(GuiGraphicsExtractor graphics, ScaleSetting setting, LaminaConfig.HudPosition position, Anchor anchor) {
		Matrix3x2fStack pose = graphics.pose();
		// Pushed before any early return, so callers must pop once per push.
		pose.pushMatrix();

		// The offset is applied before scaling, so it stays in unscaled GUI units.
		pose.translate(position.x, position.y);

		float factor = setting.factorFor(Minecraft.getInstance().getWindow().getGuiScale());
		// The pivot steps are skipped, but the matrix stays pushed.
		if (factor == 1f) {
			return;
		}

		// scale around the anchor point
		float x = anchor.x(graphics);
		float y = anchor.y(graphics);
		// With factor 2 and anchor x 100, a point at 110 lands at 120 (100 + 2×10), while 100
		// stays fixed.
		pose.translate(x, y);
		pose.scale(factor, factor);
		pose.translate(-x, -y);
	}

	public static void pop(GuiGraphicsExtractor graphics) {
		graphics.pose().popMatrix();
	}

	/**
	 * Pivot points are in GUI-scaled coordinates, read from the current GUI width and height.
	 */
	public enum Anchor {
		CENTER {
			@Override
			public float x(GuiGraphicsExtractor graphics) {
				return graphics.guiWidth() / 2f;
			}

			@Override
			public float y(GuiGraphicsExtractor graphics) {
				return graphics.guiHeight() / 2f;
			}
		},
		CENTER_BOTTOM {
			@Override
			public float x(GuiGraphicsExtractor graphics) {
				return graphics.guiWidth() / 2f;
			}

			@Override
			public float y(GuiGraphicsExtractor graphics) {
				return graphics.guiHeight();
			}
		},
		CENTER_TOP {
			@Override
			public float x(GuiGraphicsExtractor graphics) {
				return graphics.guiWidth() / 2f;
			}

			@Override
			public float y(GuiGraphicsExtractor graphics) {
				return 0f;
			}
		},
		RIGHT_CENTER {
			@Override
			public float x(GuiGraphicsExtractor graphics) {
				return graphics.guiWidth();
			}

			@Override
			public float y(GuiGraphicsExtractor graphics) {
				return graphics.guiHeight() / 2f;
			}
		};

		public abstract float x(GuiGraphicsExtractor graphics);

		public abstract float y(GuiGraphicsExtractor graphics);
	}
}
