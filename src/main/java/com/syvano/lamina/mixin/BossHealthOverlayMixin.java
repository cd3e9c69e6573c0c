/*
 * Wraps the vanilla boss bar overlay's extractRenderState in a HudScaleTransforms push for
 * BOSS_BAR and a matching pop. Everything that method draws therefore goes through the boss bar's
 * configured transform, and the entry is popped before control returns to the caller.
 */
package com.syvano.lamina.mixin;

import com.syvano.lamina.config.HudElement;
import com.syvano.lamina.render.HudScaleTransforms;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.BossHealthOverlay;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BossHealthOverlay.class)
abstract class BossHealthOverlayMixin {
	@Inject(method = "extractRenderState", at = @At("HEAD"))
	private void lamina$pushBossBar(GuiGraphicsExtractor graphics, CallbackInfo ci) {
		HudScaleTransforms.push(graphics, HudElement.BOSS_BAR);
	}

	/**
	 * A RETURN injection runs before every return in the target, so each normal exit pops what the
	 * HEAD injection pushed.
	 */
	@Inject(method = "extractRenderState", at = @At("RETURN"))
	private void lamina$popBossBar(GuiGraphicsExtractor graphics, CallbackInfo ci) {
		HudScaleTransforms.pop(graphics);
	}
}
