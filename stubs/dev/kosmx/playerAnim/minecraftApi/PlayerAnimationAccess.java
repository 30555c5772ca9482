// Stand-in for PlayerAnimator's PlayerAnimationAccess.
package dev.kosmx.playerAnim.minecraftApi;

import dev.kosmx.playerAnim.api.layered.AnimationStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.LocalPlayer;

public class PlayerAnimationAccess {
	public static final Event<AnimationRegister> REGISTER_ANIMATION_EVENT = new Event<>();

	public interface AnimationRegister {
		void registerAnimation(LocalPlayer player, AnimationStack animationStack);
	}

	public static class Event<T> {
		public final List<T> listeners = new ArrayList<>();

		/**
		 * Only stores listeners; PlayerAnimator also calls each one as a client player is created.
		 */
		public void register(T listener) {
			listeners.add(listener);
		}
	}
}
