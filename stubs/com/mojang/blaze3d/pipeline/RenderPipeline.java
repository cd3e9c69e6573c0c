// Stand-in for Minecraft's render pipeline, only a name here; not the game's code.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name) {
}
