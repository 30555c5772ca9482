/*
 * Defines a neutral mob effect whose behaviour lives in two procedures. m_6742_ hands the affected
 * entity to CombatTimeOnEffectActiveTickProcedure. m_6386_ runs the inherited logic first and then
 * CombatResetProcedure. m_6584_ answers true for every duration and amplifier, and the client
 * renderer suppresses all inventory and HUD display.
 */
package cn.fenvetia.potion;

import cn.fenvetia.procedures.CombatResetProcedure;
import cn.fenvetia.procedures.CombatTimeOnEffectActiveTickProcedure;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraftforge.client.EffectRenderer;

public class CombatTimeMobEffect extends MobEffect {
	public CombatTimeMobEffect() {
		// MobEffect takes a category and a colour; -1 is passed as the colour.
		super(MobEffectCategory.NEUTRAL, -1);
	}

	@Override
	public String m_19481_() {
		return "effect.tang_heng_dao.combat_time";
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		// The amplifier is not forwarded, so every level of the effect behaves the same here.
		CombatTimeOnEffectActiveTickProcedure.execute(entity);
	}

	@Override
	public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		super.m_6386_(entity, attributeMap, amplifier);
		// Running the reset after super keeps the inherited attribute handling in place before the
		// procedure acts on the entity.
		CombatResetProcedure.execute(entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		// The result ignores both arguments, so no duration or amplifier value is ever filtered
		// out.
		return true;
	}

	@Override
	public void initializeClient(Consumer<EffectRenderer> consumer) {
		// Every visibility check returns false and both draw methods are empty, so the effect has
		// no visible icon or text in the inventory or HUD.
		consumer.accept(new EffectRenderer() {
			@Override
			public boolean shouldRender(MobEffectInstance effect) {
				return false;
			}

			@Override
			public boolean shouldRenderInvText(MobEffectInstance effect) {
				return false;
			}

			@Override
			public boolean shouldRenderHUD(MobEffectInstance effect) {
				return false;
			}

			@Override
			public void renderInventoryEffect(MobEffectInstance effect, EffectRenderingInventoryScreen<?> gui,
					PoseStack mStack, int x, int y, float z) {
			}

			@Override
			public void renderHUDEffect(MobEffectInstance effect, GuiComponent gui, PoseStack mStack, int x, int y,
					float z, float alpha) {
			}
		});
	}
}
