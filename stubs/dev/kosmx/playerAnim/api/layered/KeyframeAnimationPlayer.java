// Stand-in for PlayerAnimator's KeyframeAnimationPlayer.
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

import java.util.Objects;

/**
 * Only holds the animation; PlayerAnimator's player also plays its keyframes tick by tick.
 */
public class KeyframeAnimationPlayer implements IAnimation {
	private final KeyframeAnimation data;

	public KeyframeAnimationPlayer(KeyframeAnimation animation) {
		this.data = Objects.requireNonNull(animation, "animation");
	}

	public KeyframeAnimation getData() {
		return data;
	}
}
