/*
 * Gate for the combo: forwards to FenveTiaAttackAnimationProcedure only when the entity's m_21205_
 * item is TANG_HENG_DAO_DAO and its m_21206_ item is not TANG_HENG_DAO_QIAO.
 */
package cn.fenvetia.procedures;

import cn.fenvetia.init.TangFenveTiaModItems;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class TangFenveTiaSingleAttackProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Non-living entities fall back to ItemStack.f_41583_ for both checks, so they pass only
		// if that stack's item matches.
		if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == TangFenveTiaModItems.TANG_HENG_DAO_DAO.get())
				&& (!((entity instanceof LivingEntity _livEnt1 ? _livEnt1.m_21206_() : ItemStack.f_41583_).m_41720_() == TangFenveTiaModItems.TANG_HENG_DAO_QIAO.get()))) {
			FenveTiaAttackAnimationProcedure.execute(world, entity);
		}
	}
}
