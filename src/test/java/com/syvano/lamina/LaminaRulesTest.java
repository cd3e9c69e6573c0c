/*
 * Checks the config and layout rules under the scripted jobs: how loading repairs a bad or missing
 * file and migrates the legacy one, how a scale setting turns into a factor, where a scaled and
 * moved preview lands, and how picking and dragging pick a part and clamp its offset. Every test
 * starts from LaminaJobsTest.newGame, so the shared LaminaConfig instance and the Minecraft window
 * are back at defaults, at 480x270 and GUI scale 2, with neither file on disk. Session-based tests
 * drive the screens through the same Main.run commands the job tests use.
 */
package com.syvano.lamina;

import static com.syvano.lamina.LaminaJobsTest.CONFIG;
import static com.syvano.lamina.LaminaJobsTest.LEGACY_CONFIG;
import static com.syvano.lamina.LaminaJobsTest.saved;
import static com.syvano.lamina.LaminaJobsTest.session;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.syvano.lamina.config.HudElement;
import com.syvano.lamina.config.LaminaConfig;
import com.syvano.lamina.config.ScaleSetting;
import com.syvano.lamina.render.HudPreviewRenderer;

import java.io.IOException;
import java.nio.file.Files;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The rules the jobs rest on: config repair, scale factors, preview bounds, picking and dragging.
 */
class LaminaRulesTest {
	@BeforeEach
	void freshGame() throws IOException {
		LaminaJobsTest.newGame();
		// newGame deletes both files but does not create the folder, and these tests write a file
		// before anything has saved one.
		Files.createDirectories(CONFIG.getParent());
	}

	@Test
	void loadRepairsUnknownScalesRangesAndMissingParts() throws IOException {
		// Each part breaks a different rule: "7" is no known scale, so it falls back to AUTO,
		// while "3" is kept; 25000 and -20000 are clamped to 10000 and -10000; a null position
		// becomes (0, 0); and the absent scoreboard key takes its default.
		Files.writeString(CONFIG, "{\"hotbar\": \"7\", \"crosshair\": \"3\", \"hotbarPosition\": {\"x\": 25000, \"y\": -20000}, \"bossBarPosition\": null}");
		LaminaConfig.load();
		LaminaConfig loaded = LaminaConfig.get();
		assertEquals(ScaleSetting.AUTO, loaded.hotbar);
		assertEquals(ScaleSetting.SCALE_3, loaded.crosshair);
		assertEquals(10_000, loaded.hotbarPosition.x);
		assertEquals(-10_000, loaded.hotbarPosition.y);
		assertEquals(0, loaded.bossBarPosition.x);
		assertEquals(ScaleSetting.AUTO, loaded.scoreboard);

		// An empty file and a broken one both give the defaults.
		Files.writeString(CONFIG, "");
		LaminaConfig.load();
		assertEquals(ScaleSetting.AUTO, LaminaConfig.get().crosshair);
		// A valid file with crosshair "3" is loaded first, so the broken file's result cannot pass
		// by leaving the earlier value in place; load must fall back to defaults, not keep what it
		// had.
		Files.writeString(CONFIG, "{\"crosshair\": \"3\"}");
		LaminaConfig.load();
		Files.writeString(CONFIG, "{\"crosshair\": \"3\"");
		LaminaConfig.load();
		assertEquals(ScaleSetting.AUTO, LaminaConfig.get().crosshair);
	}

	@Test
	void legacyFileIsCopiedOnlyWhenLaminaJsonIsMissing() throws IOException {
		// With only the legacy file present, load copies its values into lamina.json, which
		// saved() reads, and leaves the legacy file on disk.
		Files.writeString(LEGACY_CONFIG, "{\"crosshair\": \"2\", \"scoreboardPosition\": {\"x\": -4, \"y\": 9}}");
		LaminaConfig.load();
		assertEquals("2", saved().get("crosshair").getAsString());
		assertEquals(-4, saved().getAsJsonObject("scoreboardPosition").get("x").getAsInt());
		assertTrue(Files.exists(LEGACY_CONFIG));

		// Once lamina.json exists, the legacy file's crosshair "2" is no longer read.
		Files.writeString(CONFIG, "{\"crosshair\": \"4\"}");
		LaminaConfig.load();
		assertEquals(ScaleSetting.SCALE_4, LaminaConfig.get().crosshair);
	}

	@Test
	void scaleIsRelativeToTheGuiScale() {
		// AUTO is 1 at any GUI scale; SCALE_2 at GUI scale 4 gives 2 / 4 = 0.5; at GUI scale 0,
		// SCALE_3 gives 3.0, the same as 3 / 1.
		assertEquals(1.0F, ScaleSetting.AUTO.factorFor(3));
		assertEquals(0.5F, ScaleSetting.SCALE_2.factorFor(4));
		assertEquals(3.0F, ScaleSetting.SCALE_3.factorFor(0));
	}

	@Test
	void boundsScaleAroundTheAnchorThenMove() {
		// The worked example in HudPreviewRenderer: 320x240, hotbar, factor 2, here moved by (5, -3).
		LaminaConfig config = LaminaConfig.defaults();
		// SCALE_4 at the GUI scale 2 set by newGame gives factor 2. The 182x23 hotbar box at
		// 69,217, scaled around (160, 240), becomes 364x46 at -22,194, and the (5, -3) move puts
		// it at -17,191.
		config.hotbar = ScaleSetting.SCALE_4;
		config.hotbarPosition.set(5, -3);
		HudPreviewRenderer.Bounds bounds = HudPreviewRenderer.bounds(320, 240, Minecraft.getInstance().font, HudElement.HOTBAR, config);
		assertEquals(new HudPreviewRenderer.Bounds(-17.0F, 191.0F, 364.0F, 46.0F), bounds);
	}

	@Test
	void smallestPartUnderTheMouseIsShownAndDragged() throws IOException {
		// (260, 225) lies in both the air bubbles (81x9) and the player status (182x19).
		String out = session("click 100 200", "render 260 225", "click 260 225", "drag 270 225", "release 270 225", "esc", "esc");
		assertTrue(out.contains("tooltip \"Air Bubbles\""), out);
		assertEquals(10, saved().getAsJsonObject("airBubblesPosition").get("x").getAsInt());
		assertEquals(0, saved().getAsJsonObject("playerStatusPosition").get("x").getAsInt());
	}

	@Test
	void dragIsClampedAndResetAllKeepsScales() throws IOException {
		// One click at (250, 45) sets the crosshair to "1"; the press at the screen centre grabs
		// the crosshair, and a drag of 30000 clamps to 10000.
		session("click 250 45", "click 100 200", "click 240 135", "drag 30240 135", "release 30240 135", "esc");
		assertEquals(10_000, LaminaConfig.get().crosshairPosition.x);
		// A new session starts the mod again; "click 20 15" on Move HUD resets every position, yet
		// the crosshair scale "1" from the first session stays.
		session("click 100 200", "click 20 15", "esc", "esc");
		JsonObject saved = saved();
		assertEquals(0, saved.getAsJsonObject("crosshairPosition").get("x").getAsInt());
		assertEquals("1", saved.get("crosshair").getAsString());
	}
}
