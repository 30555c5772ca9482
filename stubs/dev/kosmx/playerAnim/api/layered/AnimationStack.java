// Stand-in for PlayerAnimator's AnimationStack.
package dev.kosmx.playerAnim.api.layered;

import java.util.ArrayList;
import java.util.List;

/**
 * Ignores priority and keeps insertion order; PlayerAnimator sorts layers by priority.
 */
public class AnimationStack {
	public final List<IAnimation> layers = new ArrayList<>();

	public void addAnimLayer(int priority, IAnimation layer) {
		layers.add(layer);
	}
}
