// Stand-in for Forge's IItemRenderProperties.
package net.minecraftforge.client;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;

public interface IItemRenderProperties {
	/**
	 * No default here, while Forge's default returns Minecraft's own renderer.
	 */
	BlockEntityWithoutLevelRenderer getItemStackRenderer();
}
