// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.IItemRenderProperties;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Item extends ForgeRegistryEntry<Item> implements ItemLike {
	private IItemRenderProperties renderProperties;

	/**
	 * Properties are ignored, while Minecraft's item takes its stack size, durability and more
	 * from them.
	 */
	public Item(Item.Properties properties) {
		initializeClient(renderProperties -> this.renderProperties = renderProperties);
	}

	public void initializeClient(Consumer<IItemRenderProperties> consumer) {
	}

	public IItemRenderProperties getRenderProperties() {
		return renderProperties;
	}

	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
		return InteractionResultHolder.m_19098_(player.m_21120_(hand));
	}

	public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
		return false;
	}

	@Override
	public Item m_5456_() {
		return this;
	}

	public static class Properties {
	}
}
