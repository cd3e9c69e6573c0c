/*
 * Per-element HUD scale choices, written to JSON under their serialized names; AUTO keeps the
 * game's GUI scale.
 */
package com.syvano.lamina.config;

import com.google.gson.annotations.SerializedName;

import net.minecraft.network.chat.Component;

public enum ScaleSetting {
	@SerializedName("auto")
	AUTO("auto", 0),

	@SerializedName("1")
	SCALE_1("1", 1),

	@SerializedName("2")
	SCALE_2("2", 2),

	@SerializedName("3")
	SCALE_3("3", 3),

	@SerializedName("4")
	SCALE_4("4", 4);

	private final String label;
	private final int scale;

	ScaleSetting(final String label, final int scale) {
		this.label = label;
		this.scale = scale;
	}

	public Component displayName() {
		return this == AUTO ? Component.translatable("lamina.scale.auto") : Component.literal(this.label);
	}

	/**
	 * Ratio of the wanted scale to the global one: SCALE_2 at a global scale of 4 gives 0.5, and a
	 * global scale of 0 is treated as 1.
	 */
	public float factorFor(final int globalGuiScale) {
		return this == AUTO ? 1.0F : (float) this.scale / Math.max(globalGuiScale, 1);
	}
}
