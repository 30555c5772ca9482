/*
 * Runs for an entity that carries the COMBAT_TIME effect. It sets the synced CoolDown capability
 * flag from that effect's m_19557_ reading, and adds a short MobEffects.f_19613_ effect while the
 * reading is outside 7 to 20. Whenever m_20096_ holds, it also calls m_7601_ with a fixed vector.
 */
package cn.fenvetia.procedures;

import cn.fenvetia.init.TangFenveTiaModMobEffects;
import cn.fenvetia.network.TangFenveTiaModVariables;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public class CombatTimeOnEffectActiveTickProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// A reading below 7 or above 20 counts as cooldown, and an entity without the effect reads
		// 0 and lands here too. Readings of 7, 20 and everything between go to the else branch and
		// clear the flag.
		if ((entity instanceof LivingEntity _livEnt4 && _livEnt4.m_21023_(TangFenveTiaModMobEffects.COMBAT_TIME.get())
				? _livEnt4.m_21124_(TangFenveTiaModMobEffects.COMBAT_TIME.get()).m_19557_()
				: 0) < 7
				|| (entity instanceof LivingEntity _livEnt7 && _livEnt7.m_21023_(TangFenveTiaModMobEffects.COMBAT_TIME.get())
						? _livEnt7.m_21124_(TangFenveTiaModMobEffects.COMBAT_TIME.get()).m_19557_()
						: 0) > 20) {
			if (entity instanceof LivingEntity _entity)
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 10, 254, false, false));
			entity.getCapability(TangFenveTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.CoolDown = true;
				capability.syncPlayerVariables(entity);
			});
		} else {
			entity.getCapability(TangFenveTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.CoolDown = false;
				capability.syncPlayerVariables(entity);
			});
		}
		// Runs on every call whatever the flag decided, passing the default state of
		// Blocks.f_50016_ and a vector of 0.25 on both horizontal axes and 0.05 vertically.
		if (entity.m_20096_()) {
			entity.m_7601_(Blocks.f_50016_.m_49966_(), new Vec3(0.25, 0.05, 0.25));
		}
	}
}
