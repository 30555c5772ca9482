/*
 * Registers one mob effect, combat_time, through a deferred register in the "tang_heng_dao"
 * namespace; the supplier builds the CombatTimeMobEffect when the register creates its entries.
 */
package cn.fenvetia.init;

import cn.fenvetia.potion.CombatTimeMobEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TangFenveTiaModMobEffects {
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "tang_heng_dao");
	public static final RegistryObject<MobEffect> COMBAT_TIME = REGISTRY.register("combat_time", () -> new CombatTimeMobEffect());
}
