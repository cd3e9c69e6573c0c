/*
 * Applies the EXPERIENCE_BAR transform around the experience bar renderer's background drawing. It
 * pushes at the start of extractBackground and pops at each return.
 */
package com.syvano.lamina.mixin;

import com.syvano.lamina.config.HudElement;
import com.syvano.lamina.render.HudScaleTransforms;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.contextualbar.ExperienceBarRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ExperienceBarRenderer.class)
abstract class ExperienceBarRendererMixin {
	/**
	 * Shares its element with the level-number hook in the contextual bar mixin. Bar and number
	 * therefore get one scale and offset, but through two separate push/pop pairs that never
	 * overlap.
	 */
	@Inject(method = "extractBackground", at = @At("HEAD"))
	private void lamina$pushExperienceBar(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker, CallbackInfo ci) {
		HudScaleTransforms.push(graphics, HudElement.EXPERIENCE_BAR);
	}

	@Inject(method = "extractBackground", at = @At("RETURN"))
	private void lamina$popExperienceBar(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker, CallbackInfo ci) {
		HudScaleTransforms.pop(graphics);
	}
}
