/*
 * Brackets the contextual bar renderer's static experience-level routine with a push and a pop
 * keyed to EXPERIENCE_BAR. The level number is therefore drawn with the same scale and offset
 * settings as the bar background hooked in the experience bar renderer mixin.
 */
package com.syvano.lamina.mixin;

import com.syvano.lamina.config.HudElement;
import com.syvano.lamina.render.HudScaleTransforms;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.contextualbar.ContextualBarRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ContextualBarRenderer.class)
interface ContextualBarRendererMixin {
	@Inject(method = "extractExperienceLevel", at = @At("HEAD"))
	private static void lamina$pushExperienceLevel(GuiGraphicsExtractor graphics, Font font, int experienceLevel, CallbackInfo ci) {
		HudScaleTransforms.push(graphics, HudElement.EXPERIENCE_BAR);
	}

	@Inject(method = "extractExperienceLevel", at = @At("RETURN"))
	private static void lamina$popExperienceLevel(GuiGraphicsExtractor graphics, Font font, int experienceLevel, CallbackInfo ci) {
		HudScaleTransforms.pop(graphics);
	}
}
