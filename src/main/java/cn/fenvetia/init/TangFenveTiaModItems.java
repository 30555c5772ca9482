/*
 * Declares a deferred item register in the "tang_heng_dao" namespace and queues three entries, one
 * for each blade item class. Each entry's supplier constructs its item only when the register
 * performs registration, and the matching RegistryObject then resolves to that single instance.
 */
package cn.fenvetia.init;

import cn.fenvetia.item.TangFenveTiaAllItem;
import cn.fenvetia.item.TangFenveTiaDaoItem;
import cn.fenvetia.item.TangFenveTiaQIAOItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TangFenveTiaModItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "tang_heng_dao");
	/**
	 * The registry names given here must stay unique within the namespace, because a second entry
	 * with the same name cannot be registered.
	 */
	public static final RegistryObject<Item> TANG_HENG_DAO_DAO = REGISTRY.register("tang_heng_dao_dao", () -> new TangFenveTiaDaoItem());
	public static final RegistryObject<Item> TANG_HENG_DAO_ALL = REGISTRY.register("tang_heng_dao_all", () -> new TangFenveTiaAllItem());
	public static final RegistryObject<Item> TANG_HENG_DAO_QIAO = REGISTRY.register("tang_heng_dao_qiao", () -> new TangFenveTiaQIAOItem());
}
