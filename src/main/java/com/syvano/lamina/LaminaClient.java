/*
 * Client entry point that loads the stored HUD configuration once, when the client mod
 * initializes.
 */
package com.syvano.lamina;

import com.syvano.lamina.config.LaminaConfig;

import net.fabricmc.api.ClientModInitializer;

public final class LaminaClient implements ClientModInitializer {
	public static final String MOD_ID = "lamina";

	@Override
	public void onInitializeClient() {
		LaminaConfig.load();
	}
}
