// Stand-in for Minecraft's MobEffect.
package net.minecraft.world.effect;

import java.util.function.Consumer;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraftforge.client.EffectRenderer;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class MobEffect extends ForgeRegistryEntry<MobEffect> {
	private EffectRenderer effectRenderer;

	/**
	 * Category and colour are dropped here, while Minecraft keeps both.
	 */
	protected MobEffect(MobEffectCategory category, int color) {
		initializeClient(effectRenderer -> this.effectRenderer = effectRenderer);
	}

	public EffectRenderer getEffectRenderer() {
		return effectRenderer;
	}

	public String m_19481_() {
		return "effect." + getRegistryName().namespace() + "." + getRegistryName().path();
	}

	public void m_6742_(LivingEntity entity, int amplifier) {
	}

	public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
	}

	/**
	 * Always false here; Minecraft's own version answers true on some ticks for built-in effects
	 * such as regeneration.
	 */
	public boolean m_6584_(int duration, int amplifier) {
		return false;
	}

	public void initializeClient(Consumer<EffectRenderer> consumer) {
	}
}
