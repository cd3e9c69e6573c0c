/*
 * Lists each movable HUD piece with a translation key and a screen anchor. It maps each piece to
 * its own scale field and position field in a LaminaConfig, so callers can loop over the pieces
 * instead of naming fields. The layout and config screens use these lookups to read and edit one
 * shared config object.
 */
package com.syvano.lamina.config;

import com.syvano.lamina.render.HudScaleTransforms;

import net.minecraft.network.chat.Component;

public enum HudElement {
	HOTBAR("hotbar", HudScaleTransforms.Anchor.CENTER_BOTTOM),
	CROSSHAIR("crosshair", HudScaleTransforms.Anchor.CENTER),
	PLAYER_STATUS("player_status", HudScaleTransforms.Anchor.CENTER_BOTTOM),
	EXPERIENCE_BAR("experience_bar", HudScaleTransforms.Anchor.CENTER_BOTTOM),
	AIR_BUBBLES("air_bubbles", HudScaleTransforms.Anchor.CENTER_BOTTOM),
	BOSS_BAR("boss_bar", HudScaleTransforms.Anchor.CENTER_TOP),
	SCOREBOARD("scoreboard", HudScaleTransforms.Anchor.RIGHT_CENTER),
	ACTION_BAR("action_bar", HudScaleTransforms.Anchor.CENTER_BOTTOM);

	private final String translationKey;
	private final HudScaleTransforms.Anchor anchor;

	HudElement(final String translationKey, final HudScaleTransforms.Anchor anchor) {
		this.translationKey = translationKey;
		this.anchor = anchor;
	}

	/**
	 * Builds the key by adding a prefix to the stored key, so HOTBAR yields lamina.config.hotbar,
	 * the same key the config screen uses for its button label.
	 */
	public Component displayName() {
		return Component.translatable("lamina.config." + this.translationKey);
	}

	public HudScaleTransforms.Anchor anchor() {
		return this.anchor;
	}

	public ScaleSetting scale(final LaminaConfig config) {
		return switch (this) {
			case HOTBAR -> config.hotbar;
			case CROSSHAIR -> config.crosshair;
			case PLAYER_STATUS -> config.playerStatus;
			case EXPERIENCE_BAR -> config.experienceBar;
			case AIR_BUBBLES -> config.airBubbles;
			case BOSS_BAR -> config.bossBar;
			case SCOREBOARD -> config.scoreboard;
			case ACTION_BAR -> config.actionBar;
		};
	}

	/**
	 * Returns the config's own HudPosition object rather than a new one, so calling set on the
	 * result changes the config directly.
	 */
	public LaminaConfig.HudPosition position(final LaminaConfig config) {
		return switch (this) {
			case HOTBAR -> config.hotbarPosition;
			case CROSSHAIR -> config.crosshairPosition;
			case PLAYER_STATUS -> config.playerStatusPosition;
			case EXPERIENCE_BAR -> config.experienceBarPosition;
			case AIR_BUBBLES -> config.airBubblesPosition;
			case BOSS_BAR -> config.bossBarPosition;
			case SCOREBOARD -> config.scoreboardPosition;
			case ACTION_BAR -> config.actionBarPosition;
		};
	}
}
