/*
 * Holds per-element scale choices and pixel offsets, stores them as pretty-printed JSON in the
 * loader's config directory, and keeps one current instance that other code reads through get.
 * load reads lamina.json, or else guilayers.json, which it then rewrites under the new name. It
 * fills null fields with defaults and clamps offsets. Screens edit a copy and pass it back through
 * replaceAndSave, which sanitizes it, makes it current and writes it out. I/O failures are logged,
 * not thrown.
 */
package com.syvano.lamina.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syvano.lamina.LaminaClient;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LaminaConfig {
	private static final Logger LOGGER = LoggerFactory.getLogger(LaminaClient.MOD_ID);

	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("lamina.json");
	private static final Path LEGACY_CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("guilayers.json");

	/**
	 * Starts as defaults, so get returns a usable object even before load runs.
	 */
	private static LaminaConfig instance = defaults();

	public ScaleSetting hotbar = ScaleSetting.AUTO;
	public ScaleSetting crosshair = ScaleSetting.AUTO;
	public ScaleSetting playerStatus = ScaleSetting.AUTO;
	public ScaleSetting experienceBar = ScaleSetting.AUTO;
	public ScaleSetting airBubbles = ScaleSetting.AUTO;
	public ScaleSetting bossBar = ScaleSetting.AUTO;
	public ScaleSetting scoreboard = ScaleSetting.AUTO;
	public ScaleSetting actionBar = ScaleSetting.AUTO;

	public HudPosition hotbarPosition = new HudPosition();
	public HudPosition crosshairPosition = new HudPosition();
	public HudPosition playerStatusPosition = new HudPosition();
	public HudPosition experienceBarPosition = new HudPosition();
	public HudPosition airBubblesPosition = new HudPosition();
	public HudPosition bossBarPosition = new HudPosition();
	public HudPosition scoreboardPosition = new HudPosition();
	public HudPosition actionBarPosition = new HudPosition();

	public static LaminaConfig get() {
		return instance;
	}

	public static void load() {
		// lamina.json wins when both files exist; when neither exists, defaults are written to
		// lamina.json.
		Path sourcePath = Files.exists(CONFIG_PATH) ? CONFIG_PATH : LEGACY_CONFIG_PATH;
		if (!Files.exists(sourcePath)) {
			save();
			return;
		}

		try (Reader reader = Files.newBufferedReader(sourcePath)) {
			LaminaConfig loaded = GSON.fromJson(reader, LaminaConfig.class);
			// Gson returns null for an empty file, so that case becomes defaults instead of
			// failing; sanitized fills any fields the JSON left out.
			instance = loaded == null ? defaults() : loaded.sanitized();
			// Migration: the old file's contents are written to lamina.json, which is found first
			// on later loads; the old file stays on disk.
			if (sourcePath.equals(LEGACY_CONFIG_PATH)) {
				save();
			}
		} catch (IOException | RuntimeException exception) {
			LOGGER.warn("Could not read {}, using defaults", sourcePath, exception);
			instance = defaults();
		}
	}

	/**
	 * The passed object itself becomes the current instance, so later edits to it change what get
	 * returns.
	 */
	public static void replaceAndSave(final LaminaConfig config) {
		instance = config.sanitized();
		save();
	}

	public static void save() {
		try {
			// Creates the config directory first, so the write can succeed when the directory does
			// not exist yet.
			Files.createDirectories(CONFIG_PATH.getParent());
			try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
				GSON.toJson(instance, writer);
			}
		} catch (IOException exception) {
			LOGGER.warn("Could not write {}", CONFIG_PATH, exception);
		}
	}

	public static LaminaConfig defaults() {
		return new LaminaConfig();
	}

	/**
	 * Scale values are enum constants and can be shared, but positions are mutable, so each one is
	 * copied; otherwise dragging in the layout screen would change the live config before saving.
	 */
	public LaminaConfig copy() {
		LaminaConfig copy = new LaminaConfig();
		copy.hotbar = this.hotbar;
		copy.crosshair = this.crosshair;
		copy.playerStatus = this.playerStatus;
		copy.experienceBar = this.experienceBar;
		copy.airBubbles = this.airBubbles;
		copy.bossBar = this.bossBar;
		copy.scoreboard = this.scoreboard;
		copy.actionBar = this.actionBar;
		copy.hotbarPosition = this.hotbarPosition.copy();
		copy.crosshairPosition = this.crosshairPosition.copy();
		copy.playerStatusPosition = this.playerStatusPosition.copy();
		copy.experienceBarPosition = this.experienceBarPosition.copy();
		copy.airBubblesPosition = this.airBubblesPosition.copy();
		copy.bossBarPosition = this.bossBarPosition.copy();
		copy.scoreboardPosition = this.scoreboardPosition.copy();
		copy.actionBarPosition = this.actionBarPosition.copy();
		return copy;
	}

	public void resetPositions() {
		this.hotbarPosition.reset();
		this.crosshairPosition.reset();
		this.playerStatusPosition.reset();
		this.experienceBarPosition.reset();
		this.airBubblesPosition.reset();
		this.bossBarPosition.reset();
		this.scoreboardPosition.reset();
		this.actionBarPosition.reset();
	}

	/**
	 * Mutates and returns this; a null field takes the default, and a present position is clamped,
	 * so x 25000 becomes 10000.
	 */
	private LaminaConfig sanitized() {
		LaminaConfig defaults = defaults();
		this.hotbar = fallback(this.hotbar, defaults.hotbar);
		this.crosshair = fallback(this.crosshair, defaults.crosshair);
		this.playerStatus = fallback(this.playerStatus, defaults.playerStatus);
		this.experienceBar = fallback(this.experienceBar, defaults.experienceBar);
		this.airBubbles = fallback(this.airBubbles, defaults.airBubbles);
		this.bossBar = fallback(this.bossBar, defaults.bossBar);
		this.scoreboard = fallback(this.scoreboard, defaults.scoreboard);
		this.actionBar = fallback(this.actionBar, defaults.actionBar);
		this.hotbarPosition = fallback(this.hotbarPosition, defaults.hotbarPosition);
		this.crosshairPosition = fallback(this.crosshairPosition, defaults.crosshairPosition);
		this.playerStatusPosition = fallback(this.playerStatusPosition, defaults.playerStatusPosition);
		this.experienceBarPosition = fallback(this.experienceBarPosition, defaults.experienceBarPosition);
		this.airBubblesPosition = fallback(this.airBubblesPosition, defaults.airBubblesPosition);
		this.bossBarPosition = fallback(this.bossBarPosition, defaults.bossBarPosition);
		this.scoreboardPosition = fallback(this.scoreboardPosition, defaults.scoreboardPosition);
		this.actionBarPosition = fallback(this.actionBarPosition, defaults.actionBarPosition);
		return this;
	}

	private static ScaleSetting fallback(final ScaleSetting value, final ScaleSetting defaultValue) {
		return value == null ? defaultValue : value;
	}

	private static HudPosition fallback(final HudPosition value, final HudPosition defaultValue) {
		return value == null ? defaultValue : value.sanitized();
	}

	public static final class HudPosition {
		/**
		 * Bound applied to both axes in set and on load, keeping offsets within -10000..10000.
		 */
		private static final int LIMIT = 10_000;

		public int x;
		public int y;

		public void set(final int x, final int y) {
			this.x = Math.clamp(x, -LIMIT, LIMIT);
			this.y = Math.clamp(y, -LIMIT, LIMIT);
		}

		/**
		 * Zero on both axes is the default offset, the same as a newly constructed position.
		 */
		public void reset() {
			this.x = 0;
			this.y = 0;
		}

		public HudPosition copy() {
			HudPosition copy = new HudPosition();
			copy.x = this.x;
			copy.y = this.y;
			return copy;
		}

		private HudPosition sanitized() {
			this.x = Math.clamp(this.x, -LIMIT, LIMIT);
			this.y = Math.clamp(this.y, -LIMIT, LIMIT);
			return this;
		}
	}
}
