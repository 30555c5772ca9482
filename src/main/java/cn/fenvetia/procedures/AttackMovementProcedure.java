package cn.fenvetia.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class AttackMovementProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// The lunge of a swing: along the horizontal look, keeping the vertical motion.
		Vec3 look = entity.m_20154_();
		entity.m_20256_(new Vec3(look.f_82479_ * 0.5, entity.m_20184_().f_82480_, look.f_82481_ * 0.5));
	}
}
