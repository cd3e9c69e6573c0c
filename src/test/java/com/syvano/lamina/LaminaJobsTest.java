package com.syvano.lamina;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.syvano.lamina.config.HudElement;
import com.syvano.lamina.config.LaminaConfig;
import com.syvano.lamina.config.ScaleSetting;
import com.syvano.lamina.render.HudScaleTransforms;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.main.Main;

import org.joml.Matrix3x2f;
import org.joml.Vector2f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * One test a job, run from the mod's start as Fabric and Mod Menu join it. The GUI is 480x270 at
 * GUI scale 2, so the config screen's columns start at x 86 and 244.
 */
class LaminaJobsTest {
	static final Path CONFIG = Path.of("config", "lamina.json");
	static final Path LEGACY_CONFIG = Path.of("config", "guilayers.json");

	@BeforeEach
	void freshGame() throws IOException {
		newGame();
	}

	static void newGame() throws IOException {
		// The game loads the config once; here each test starts from the defaults again.
		LaminaConfig.replaceAndSave(LaminaConfig.defaults());
		Minecraft.getInstance().setScreen(null);
		Minecraft.getInstance().getWindow().setGuiSize(480, 270, 2);
		Files.deleteIfExists(CONFIG);
		Files.deleteIfExists(LEGACY_CONFIG);
	}

	/**
	 * Starts the mod and hands the lines to its screens, as the start does; returns what it printed.
	 */
	static String session(final String... lines) throws IOException {
		Main.startMods();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Main.run(new BufferedReader(new StringReader(String.join("\n", lines))), new PrintStream(out, true, StandardCharsets.UTF_8));
		return out.toString(StandardCharsets.UTF_8);
	}

	static JsonObject saved() throws IOException {
		return JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject();
	}

	@Test
	void clientStartWritesDefaultConfig() throws IOException {
		session();
		JsonObject saved = saved();
		assertEquals("auto", saved.get("scoreboard").getAsString());
		assertEquals(0, saved.getAsJsonObject("actionBarPosition").get("x").getAsInt());
		assertEquals(16, saved.size());
	}

	@Test
	void configScreenCyclesResetsAndSaves() throws IOException {
		String out = session(
			"render 0 0",
			"click 90 45", "click 90 45", "click 90 45", "click 90 45", "click 90 45", "click 250 45",
			"show",
			"click 90 222", "click 250 45", "click 250 45",
			"click 250 222");
		assertTrue(out.contains("text \"Lamina\" #FFFFFFFF"), out);
		assertTrue(out.contains("\"Hotbar: Auto\"\n  244,42 size 150x20 \"Crosshair: 1\""), out);
		assertTrue(out.endsWith("closed\n"), out);
		assertNull(Minecraft.getInstance().screen);
		assertEquals("auto", saved().get("hotbar").getAsString());
		assertEquals("2", saved().get("crosshair").getAsString());
	}

	@Test
	void moveHudPreviewsDragsAndSaves() throws IOException {
		// The hotbar preview spans 149..331 x 247..270 at auto scale.
		String out = session(
			"click 100 200",
			"render 240 260",
			"click 240 260", "drag 250 250", "drag 260.4 239.6", "release 260 240",
			"click 100 100 1",
			"render 0 0",
			"esc",
			"click 250 222");
		assertTrue(out.contains("opened \"Move HUD\""), out);
		assertTrue(out.contains("text \"Drag a part to move it. Done saves.\" #FFFFFFFF"), out);
		assertTrue(out.contains("sprite minecraft:hud/air #FFFFFFFF at 322,221 size 9x9"), out);
		assertTrue(out.contains("outline #FF55FFFF at 147,245 size 186x27\n"), out);
		assertTrue(out.contains("tooltip \"Hotbar\" at 240,260"), out);
		// After the drag the hotbar is selected, and the right click changed nothing.
		assertTrue(out.contains("outline #FFFFFF55 at 167,225 size 186x27\n"), out);
		assertTrue(out.contains("opened \"Lamina\""), out);
		JsonObject hotbar = saved().getAsJsonObject("hotbarPosition");
		assertEquals(20, hotbar.get("x").getAsInt());
		assertEquals(-20, hotbar.get("y").getAsInt());
	}

	@Test
	void hudMixinsScaleAroundTheAnchorAndRestoreThePose() throws Exception {
		// Mixins are applied by Fabric, which is not here, so the static injectors are called as the
		// game's methods would call them.
		LaminaConfig config = LaminaConfig.defaults();
		config.playerStatus = ScaleSetting.SCALE_4;
		config.playerStatusPosition.set(5, -3);
		LaminaConfig.replaceAndSave(config);
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(320, 240);

		JsonObject mixins = JsonParser.parseString(new String(LaminaJobsTest.class.getResourceAsStream("/lamina.mixins.json").readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
		assertTrue(mixins.getAsJsonArray("client").contains(new JsonPrimitive("GuiMixin")));
		Class<?> mixin = Class.forName(mixins.get("package").getAsString() + ".GuiMixin");
		Method push = injector(mixin, "lamina$pushArmor");
		Method pop = injector(mixin, "lamina$popArmor");
		push.invoke(null, graphics, null, 0, 0, 0, 0, null);
		// Factor 4 / 2 around the anchor (160, 240): x 69 and y 221 go to 160 - 182 + 5 and
		// 240 - 38 - 3.
		assertEquals(new Vector2f(-17, 199), graphics.pose().transformPosition(69, 221, new Vector2f()));
		pop.invoke(null, graphics, null, 0, 0, 0, 0, null);
		assertEquals(new Matrix3x2f(), graphics.pose());

		HudScaleTransforms.push(graphics, HudElement.HOTBAR);
		assertEquals(new Matrix3x2f(), graphics.pose());
		HudScaleTransforms.pop(graphics);
	}

	private static Method injector(final Class<?> mixin, final String name) {
		for (Method method : mixin.getDeclaredMethods()) {
			if (method.getName().equals(name)) {
				method.setAccessible(true);
				return method;
			}
		}
		throw new AssertionError(name);
	}
}
