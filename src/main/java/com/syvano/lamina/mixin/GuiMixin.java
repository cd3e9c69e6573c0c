/*
 * Hooks the main HUD class's per-element drawing methods, pairing a HudScaleTransforms push at
 * HEAD with a pop at RETURN for each. This puts every element under its own configured transform.
 * The pairs cover the hotbar, crosshair, armor, hearts, food, air bubbles, scoreboard sidebar and
 * overlay message. Each handler repeats its target's parameter list before CallbackInfo, because
 * Mixin matches handlers to targets by that signature.
 */
package com.syvano.lamina.mixin;

import com.syvano.lamina.config.HudElement;
import com.syvano.lamina.render.HudScaleTransforms;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.scores.Objective;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Gui.class)
abstract class GuiMixin {
	@Inject(method = "extractItemHotbar", at = @At("HEAD"))
	private void lamina$pushHotbar(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker, CallbackInfo ci) {
		HudScaleTransforms.push(graphics, HudElement.HOTBAR);
	}

	@Inject(method = "extractItemHotbar", at = @At("RETURN"))
	private void lamina$popHotbar(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker, CallbackInfo ci) {
		HudScaleTransforms.pop(graphics);
	}

	/**
	 * The crosshair has its own element, so its scale and offset are set apart from the hotbar's,
	 * even though both are drawn by this class.
	 */
	@Inject(method = "extractCrosshair", at = @At("HEAD"))
	private void lamina$pushCrosshair(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker, CallbackInfo ci) {
		HudScaleTransforms.push(graphics, HudElement.CROSSHAIR);
	}

	@Inject(method = "extractCrosshair", at = @At("RETURN"))
	private void lamina$popCrosshair(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker, CallbackInfo ci) {
		HudScaleTransforms.pop(graphics);
	}

	/**
	 * extractArmor is static in the target, so both of its handlers are static too. Armor, hearts
	 * and food all use PLAYER_STATUS, but each method pushes and pops on its own, so the three
	 * share settings without sharing a transform entry.
	 */
	@Inject(method = "extractArmor", at = @At("HEAD"))
	private static void lamina$pushArmor(GuiGraphicsExtractor graphics, Player player, int yLineBase, int numHealthRows, int healthRowHeight, int xLeft, CallbackInfo ci) {
		HudScaleTransforms.push(graphics, HudElement.PLAYER_STATUS);
	}

	@Inject(method = "extractArmor", at = @At("RETURN"))
	private static void lamina$popArmor(GuiGraphicsExtractor graphics, Player player, int yLineBase, int numHealthRows, int healthRowHeight, int xLeft, CallbackInfo ci) {
		HudScaleTransforms.pop(graphics);
	}

	@Inject(method = "extractHearts", at = @At("HEAD"))
	private void lamina$pushHearts(GuiGraphicsExtractor graphics, Player player, int xLeft, int yLineBase, int healthRowHeight, int heartOffsetIndex, float maxHealth, int currentHealth, int oldHealth, int absorption, boolean blink, CallbackInfo ci) {
		HudScaleTransforms.push(graphics, HudElement.PLAYER_STATUS);
	}

	@Inject(method = "extractHearts", at = @At("RETURN"))
	private void lamina$popHearts(GuiGraphicsExtractor graphics, Player player, int xLeft, int yLineBase, int healthRowHeight, int heartOffsetIndex, float maxHealth, int currentHealth, int oldHealth, int absorption, boolean blink, CallbackInfo ci) {
		HudScaleTransforms.pop(graphics);
	}

	@Inject(method = "extractFood", at = @At("HEAD"))
	private void lamina$pushFood(GuiGraphicsExtractor graphics, Player player, int yLineBase, int xRight, CallbackInfo ci) {
		HudScaleTransforms.push(graphics, HudElement.PLAYER_STATUS);
	}

	@Inject(method = "extractFood", at = @At("RETURN"))
	private void lamina$popFood(GuiGraphicsExtractor graphics, Player player, int yLineBase, int xRight, CallbackInfo ci) {
		HudScaleTransforms.pop(graphics);
	}

	/**
	 * Air bubbles map to AIR_BUBBLES rather than PLAYER_STATUS, so they can be scaled and moved
	 * apart from the food row.
	 */
	@Inject(method = "extractAirBubbles", at = @At("HEAD"))
	private void lamina$pushAirBubbles(GuiGraphicsExtractor graphics, Player player, int vehicleHearts, int yLineAir, int xRight, CallbackInfo ci) {
		HudScaleTransforms.push(graphics, HudElement.AIR_BUBBLES);
	}

	@Inject(method = "extractAirBubbles", at = @At("RETURN"))
	private void lamina$popAirBubbles(GuiGraphicsExtractor graphics, Player player, int vehicleHearts, int yLineAir, int xRight, CallbackInfo ci) {
		HudScaleTransforms.pop(graphics);
	}

	/**
	 * The push spans the whole displayScoreboardSidebar call, so everything that call draws moves
	 * and scales as one block.
	 */
	@Inject(method = "displayScoreboardSidebar", at = @At("HEAD"))
	private void lamina$pushScoreboard(GuiGraphicsExtractor graphics, Objective objective, CallbackInfo ci) {
		HudScaleTransforms.push(graphics, HudElement.SCOREBOARD);
	}

	@Inject(method = "displayScoreboardSidebar", at = @At("RETURN"))
	private void lamina$popScoreboard(GuiGraphicsExtractor graphics, Objective objective, CallbackInfo ci) {
		HudScaleTransforms.pop(graphics);
	}

	/**
	 * The overlay message is what the settings call ACTION_BAR. The transform applies around
	 * wherever the target method places that text.
	 */
	@Inject(method = "extractOverlayMessage", at = @At("HEAD"))
	private void lamina$pushActionBar(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker, CallbackInfo ci) {
		HudScaleTransforms.push(graphics, HudElement.ACTION_BAR);
	}

	@Inject(method = "extractOverlayMessage", at = @At("RETURN"))
	private void lamina$popActionBar(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker, CallbackInfo ci) {
		HudScaleTransforms.pop(graphics);
	}
}
