// Stand-in for Minecraft's text component; not the game's code. Translations come from each mod's
// assets/<id>/lang/en_us.json on the classpath, as the game loads them; a missing key shows as is.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Component {
	private static Map<String, String> language;

	private final String text;
	private final boolean translate;

	private Component(final String text, final boolean translate) {
		this.text = text;
		this.translate = translate;
	}

	public static Component translatable(final String key) {
		return new Component(key, true);
	}

	public static Component literal(final String text) {
		return new Component(text, false);
	}

	public String getString() {
		return this.translate ? language().getOrDefault(this.text, this.text) : this.text;
	}

	private static synchronized Map<String, String> language() {
		if (language == null) {
			Map<String, String> loaded = new HashMap<>();
			ClassLoader loader = Component.class.getClassLoader();
			try {
				for (URL mod : Collections.list(loader.getResources("fabric.mod.json"))) {
					String id = read(mod).get("id").getAsString();
					// Only the en_us file is read; the game also loads the player's chosen
					// language over it.
					URL lang = loader.getResource("assets/" + id + "/lang/en_us.json");
					if (lang != null) {
						read(lang).entrySet().forEach(entry -> loaded.put(entry.getKey(), entry.getValue().getAsString()));
					}
				}
			} catch (IOException exception) {
				throw new UncheckedIOException(exception);
			}
			language = loaded;
		}
		return language;
	}

	private static JsonObject read(final URL url) throws IOException {
		try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
			return new Gson().fromJson(reader, JsonObject.class);
		}
	}
}
