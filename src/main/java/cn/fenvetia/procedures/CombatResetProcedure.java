package cn.fenvetia.procedures;

import cn.fenvetia.network.TangFenveTiaModVariables;

import net.minecraft.world.entity.Entity;

public class CombatResetProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Sets the combo stage to 0, the only value that lets FenveTiaAttackAnimationProcedure
		// start a new combo.
		entity.getCapability(TangFenveTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.Combat_Single = 0;
			capability.syncPlayerVariables(entity);
		});
	}
}
