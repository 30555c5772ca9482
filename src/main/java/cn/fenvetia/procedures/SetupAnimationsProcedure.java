/*
 * On client setup, subscribes a listener to PlayerAnimationAccess.REGISTER_ANIMATION_EVENT. For
 * each player it is called with, the listener adds a new ModifierLayer at priority 1000 to that
 * player's stack and records the layer in animationData.
 */
package cn.fenvetia.procedures;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Gives every client player, when it is made, one animation layer that the procedures play on.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class SetupAnimationsProcedure {
	/**
	 * Weak keys let an entry go once its player is otherwise unreachable; server players are never
	 * added, so looking one up gives null.
	 */
	public static final Map<Player, IAnimation> animationData = new WeakHashMap<>();

	@SubscribeEvent
	public static void clientSetup(FMLClientSetupEvent event) {
		PlayerAnimationAccess.REGISTER_ANIMATION_EVENT.register((player, animationStack) -> {
			ModifierLayer<IAnimation> layer = new ModifierLayer<>();
			animationStack.addAnimLayer(1000, layer);
			animationData.put(player, layer);
		});
	}
}
