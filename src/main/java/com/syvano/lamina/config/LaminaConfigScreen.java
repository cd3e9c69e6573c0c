/*
 * Shows a two-column grid of cycle buttons, one per HUD element, that set a scale on a private
 * working copy of the current config. It also adds buttons to open the layout editor, reset, and
 * finish. The working copy becomes current and is saved on close. The layout editor receives the
 * same copy, so its drags and these scale choices are saved together.
 */
package com.syvano.lamina.config;

import java.util.Arrays;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public final class LaminaConfigScreen extends Screen {
	private static final int BUTTON_WIDTH = 150;
	private static final int BUTTON_HEIGHT = 20;
	private static final int COLUMN_GAP = 8;
	private static final int ROW_GAP = 4;

	private final Screen parent;
	/**
	 * Not final because reset swaps in a new defaults object; the lambdas read this field at call
	 * time, so they follow the swap.
	 */
	private LaminaConfig workingConfig;

	public LaminaConfigScreen(final Screen parent) {
		super(Component.translatable("lamina.config.title"));
		this.parent = parent;
		this.workingConfig = LaminaConfig.get().copy();
	}

	@Override
	protected void init() {
		// Centers two 150-wide columns with an 8-pixel gap: on a 400-wide screen, left is
		// (400-308)/2 = 46 and right is 204.
		int left = (this.width - BUTTON_WIDTH * 2 - COLUMN_GAP) / 2;
		int right = left + BUTTON_WIDTH + COLUMN_GAP;
		int y = 42;
		int rowStep = BUTTON_HEIGHT + ROW_GAP;

		this.addScaleButton(left, y, "hotbar", () -> this.workingConfig.hotbar, value -> this.workingConfig.hotbar = value);
		this.addScaleButton(right, y, "crosshair", () -> this.workingConfig.crosshair, value -> this.workingConfig.crosshair = value);

		y += rowStep;
		this.addScaleButton(left, y, "player_status", () -> this.workingConfig.playerStatus, value -> this.workingConfig.playerStatus = value);
		this.addScaleButton(right, y, "experience_bar", () -> this.workingConfig.experienceBar, value -> this.workingConfig.experienceBar = value);

		y += rowStep;
		this.addScaleButton(left, y, "air_bubbles", () -> this.workingConfig.airBubbles, value -> this.workingConfig.airBubbles = value);
		this.addScaleButton(right, y, "boss_bar", () -> this.workingConfig.bossBar, value -> this.workingConfig.bossBar = value);

		y += rowStep;
		this.addScaleButton(left, y, "scoreboard", () -> this.workingConfig.scoreboard, value -> this.workingConfig.scoreboard = value);
		this.addScaleButton(right, y, "action_bar", () -> this.workingConfig.actionBar, value -> this.workingConfig.actionBar = value);

		Button moveHud = Button.builder(
				Component.translatable("lamina.config.move_hud"),
				button -> this.minecraft.setScreen(new HudLayoutScreen(this, this.workingConfig))
			)
			.bounds(this.width / 2 - BUTTON_WIDTH - 4, this.height - 76, BUTTON_WIDTH * 2 + COLUMN_GAP, BUTTON_HEIGHT)
			.build();
		this.addRenderableWidget(moveHud);

		Button reset = Button.builder(Component.translatable("lamina.config.reset"), button -> this.resetToDefaults())
			.bounds(this.width / 2 - BUTTON_WIDTH - 4, this.height - 52, BUTTON_WIDTH, BUTTON_HEIGHT)
			.build();
		this.addRenderableWidget(reset);

		Button done = Button.builder(CommonComponents.GUI_DONE, button -> this.onClose())
			.bounds(this.width / 2 + 4, this.height - 52, BUTTON_WIDTH, BUTTON_HEIGHT)
			.build();
		this.addRenderableWidget(done);
	}

	@Override
	public void extractRenderState(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final float delta) {
		super.extractRenderState(graphics, mouseX, mouseY, delta);
		graphics.centeredText(this.font, this.title, this.width / 2, 18, -1);
	}

	@Override
	public void onClose() {
		// Done also calls this, so every close through onClose saves the working copy.
		LaminaConfig.replaceAndSave(this.workingConfig);
		this.minecraft.setScreen(this.parent);
	}

	private void addScaleButton(
		final int x,
		final int y,
		final String key,
		final Supplier<ScaleSetting> getter,
		final Consumer<ScaleSetting> setter
	) {
		// The getter supplies the starting value when the button is built, and each click passes
		// the new value to the setter, which writes the matching working-config field.
		CycleButton<ScaleSetting> button = CycleButton.builder(ScaleSetting::displayName, getter)
			.withValues(Arrays.asList(ScaleSetting.values()))
			.create(x, y, BUTTON_WIDTH, BUTTON_HEIGHT, Component.translatable("lamina.config." + key), (widget, value) -> setter.accept(value));
		this.addRenderableWidget(button);
	}

	private void resetToDefaults() {
		// Replaces the object rather than resetting its fields, then rebuilds widgets so each
		// cycle button reads its starting value from the new copy.
		this.workingConfig = LaminaConfig.defaults();
		this.rebuildWidgets();
	}
}
