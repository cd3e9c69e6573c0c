// Stand-in for the game's start, doing the hosts' part and no more; not the game's, Fabric's or
// Mod Menu's code. It starts the mods named in fabric.mod.json as Fabric Loader does, opens the
// config screen as Mod Menu does, and hands typed lines to the open screen as the game hands it
// mouse and key input. Arguments: GUI width, height and scale.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;

import org.lwjgl.glfw.GLFW;

public final class Main {
	private Main() {
	}

	public static void main(final String[] args) throws IOException {
		Minecraft.getInstance().getWindow().setGuiSize(
			args.length > 0 ? Integer.parseInt(args[0]) : 480,
			args.length > 1 ? Integer.parseInt(args[1]) : 270,
			args.length > 2 ? Integer.parseInt(args[2]) : 2);
		startMods();
		run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)), System.out);
	}

	/**
	 * Fabric Loader's part: each client entrypoint is created and started. Then Mod Menu's part:
	 * the first modmenu entrypoint's config screen opens with no parent.
	 */
	public static void startMods() throws IOException {
		JsonObject entrypoints;
		try (Reader reader = new InputStreamReader(Main.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
			entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
		}
		for (Object entrypoint : create(entrypoints, "client")) {
			((ClientModInitializer) entrypoint).onInitializeClient();
		}
		List<Object> menus = create(entrypoints, "modmenu");
		if (!menus.isEmpty()) {
			Minecraft.getInstance().setScreen(((ModMenuApi) menus.get(0)).getModConfigScreenFactory().create(null));
		}
	}

	private static List<Object> create(final JsonObject entrypoints, final String kind) {
		List<Object> created = new ArrayList<>();
		if (entrypoints != null && entrypoints.has(kind)) {
			for (JsonElement name : entrypoints.getAsJsonArray(kind)) {
				try {
					created.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
				} catch (ReflectiveOperationException exception) {
					throw new IllegalStateException("Could not create entrypoint " + name, exception);
				}
			}
		}
		return created;
	}

	/**
	 * Reads commands until the last screen closes or the input ends: click X Y [BUTTON], drag X Y,
	 * release X Y, esc, show, render X Y.
	 */
	public static void run(final BufferedReader input, final PrintStream out) throws IOException {
		Minecraft minecraft = Minecraft.getInstance();
		double lastX = 0;
		double lastY = 0;
		String line;
		while (minecraft.screen != null && (line = input.readLine()) != null) {
			String[] words = line.trim().split("\\s+");
			Screen screen = minecraft.screen;
			try {
				switch (words[0]) {
					case "click" -> screen.mouseClicked(new MouseButtonEvent(number(words, 1), number(words, 2), words.length > 3 ? Integer.parseInt(words[3]) : GLFW.GLFW_MOUSE_BUTTON_LEFT), false);
					case "drag" -> screen.mouseDragged(new MouseButtonEvent(number(words, 1), number(words, 2), GLFW.GLFW_MOUSE_BUTTON_LEFT), number(words, 1) - lastX, number(words, 2) - lastY);
					case "release" -> screen.mouseReleased(new MouseButtonEvent(number(words, 1), number(words, 2), GLFW.GLFW_MOUSE_BUTTON_LEFT));
					case "esc" -> screen.onClose();
					case "show" -> {
						out.println("screen \"" + screen.getTitle().getString() + "\"");
						for (Button widget : screen.children()) {
							out.println("  " + widget);
						}
					}
					case "render" -> {
						GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(screen.width, screen.height);
						screen.extractRenderState(graphics, (int) number(words, 1), (int) number(words, 2), 0.0F);
						graphics.lines().forEach(drawn -> out.println("  " + drawn));
					}
					case "" -> {
					}
					default -> out.println("unknown command: " + words[0]);
				}
				if (words.length > 2 && !words[0].equals("render")) {
					lastX = number(words, 1);
					lastY = number(words, 2);
				}
			} catch (NumberFormatException | ArrayIndexOutOfBoundsException exception) {
				out.println("bad command \"" + line + "\": " + exception.getMessage());
			}
			if (minecraft.screen != screen) {
				out.println(minecraft.screen == null ? "closed" : "opened \"" + minecraft.screen.getTitle().getString() + "\"");
			}
		}
	}

	private static double number(final String[] words, final int index) {
		return Double.parseDouble(words[index]);
	}
}
