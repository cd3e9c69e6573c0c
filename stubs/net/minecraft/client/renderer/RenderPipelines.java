// Stand-in for Minecraft's pipeline constants; not the game's code.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public final class RenderPipelines {
	public static final RenderPipeline GUI_TEXTURED = new RenderPipeline("gui_textured");
	public static final RenderPipeline CROSSHAIR = new RenderPipeline("crosshair");

	private RenderPipelines() {
	}
}
