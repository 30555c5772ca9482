// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;

public class Block implements ItemLike {
	/**
	 * Each block makes its own item, while Minecraft looks up the item registered for the block.
	 */
	private final Item item = new Item(new Item.Properties());
	private final BlockState defaultState = new BlockState();

	@Override
	public Item m_5456_() {
		return item;
	}

	public BlockState m_49966_() {
		return defaultState;
	}
}
