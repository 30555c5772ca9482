// Stand-in for Minecraft's client player.
package net.minecraft.client.player;

import dev.kosmx.playerAnim.api.layered.AnimationStack;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
	public final AnimationStack animationStack = new AnimationStack();

	/**
	 * Takes only a level here, while Minecraft's LocalPlayer constructor needs several more
	 * arguments.
	 */
	public LocalPlayer(Level level) {
		super(level);
		for (PlayerAnimationAccess.AnimationRegister listener : PlayerAnimationAccess.REGISTER_ANIMATION_EVENT.listeners)
			listener.registerAnimation(this, animationStack);
	}
}
