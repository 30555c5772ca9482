// Stand-in for Minecraft's Enchantments.
package net.minecraft.world.item.enchantment;

public class Enchantments {
	public static final Enchantment f_44977_ = new Enchantment("sharpness");
	public static final Enchantment f_44983_ = new Enchantment("sweeping");
}
