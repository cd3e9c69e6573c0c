/*
 * Registers a Mod Menu config screen factory; the method reference hands each parent screen to the
 * LaminaConfigScreen constructor.
 */
package com.syvano.lamina.integration;

import com.syvano.lamina.config.LaminaConfigScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public final class ModMenuIntegration implements ModMenuApi {
	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		return LaminaConfigScreen::new;
	}
}
