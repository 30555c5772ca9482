// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;

public class ItemStack {
	public static final ItemStack f_41583_ = new ItemStack(Blocks.f_50016_);
	/**
	 * Enchantments sit in a plain map rather than in the stack's tag as in Minecraft.
	 */
	public final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
	private final Item item;
	private int count = 1;
	private CompoundTag tag;

	public ItemStack(ItemLike item) {
		this.item = item.m_5456_();
	}

	public boolean isEmpty() {
		return item == Blocks.f_50016_.m_5456_() || count <= 0;
	}

	public Item m_41720_() {
		return isEmpty() ? Blocks.f_50016_.m_5456_() : item;
	}

	public void m_41764_(int count) {
		this.count = count;
	}

	public CompoundTag m_41784_() {
		if (tag == null)
			tag = new CompoundTag();
		return tag;
	}

	public void m_41663_(Enchantment enchantment, int level) {
		enchantments.put(enchantment, level);
	}

	@Override
	public String toString() {
		// Minecraft prints the count before the item and shows no enchantments.
		return isEmpty() ? "empty" : item.getRegistryName() + (enchantments.isEmpty() ? "" : " " + enchantments);
	}
}
