/*
 * Builds a static map of sound events when the class loads, keyed by the same ResourceLocation
 * each SoundEvent is created with. On the mod bus registry event for sounds, each map entry gets
 * its key as its registry name and is registered. The map is public and not final, so anything
 * added before the event fires is registered too.
 */
package cn.fenvetia.init;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class TangFenveTiaModSounds {
	/**
	 * HashMap iteration order is unspecified, so the order in which sounds register does not
	 * follow the order of the puts below.
	 */
	public static Map<ResourceLocation, SoundEvent> REGISTRY = new HashMap<>();
	static {
		// Key and event location are built from identical strings; a mismatch would register the
		// event under a name different from its own location.
		REGISTRY.put(new ResourceLocation("tang_heng_dao", "ba_dao"),
				new SoundEvent(new ResourceLocation("tang_heng_dao", "ba_dao")));
		REGISTRY.put(new ResourceLocation("tang_heng_dao", "shou_dao"),
				new SoundEvent(new ResourceLocation("tang_heng_dao", "shou_dao")));
		REGISTRY.put(new ResourceLocation("tang_heng_dao", "waving_blade"),
				new SoundEvent(new ResourceLocation("tang_heng_dao", "waving_blade")));
		REGISTRY.put(new ResourceLocation("tang_heng_dao", "blade_hit"),
				new SoundEvent(new ResourceLocation("tang_heng_dao", "blade_hit")));
		REGISTRY.put(new ResourceLocation("tang_heng_dao", "strong_slash"),
				new SoundEvent(new ResourceLocation("tang_heng_dao", "strong_slash")));
		REGISTRY.put(new ResourceLocation("tang_heng_dao", "goresound"),
				new SoundEvent(new ResourceLocation("tang_heng_dao", "goresound")));
	}

	@SubscribeEvent
	public static void registerSounds(RegistryEvent.Register<SoundEvent> event) {
		// setRegistryName is called on each stored event as it is registered, so this handler must
		// run only once per event instance.
		for (Map.Entry<ResourceLocation, SoundEvent> sound : REGISTRY.entrySet())
			event.getRegistry().register(sound.getValue().setRegistryName(sound.getKey()));
	}
}
