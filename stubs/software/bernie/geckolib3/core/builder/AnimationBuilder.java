// Stand-in for GeckoLib's AnimationBuilder.
package software.bernie.geckolib3.core.builder;

import java.util.ArrayList;
import java.util.List;

public class AnimationBuilder {
	public record RawAnimation(String animationName, boolean loop) {
	}

	public final List<RawAnimation> animations = new ArrayList<>();

	public AnimationBuilder addAnimation(String animationName, boolean loop) {
		animations.add(new RawAnimation(animationName, loop));
		return this;
	}
}
