// Stand-in for GeckoLib's GeoItemRenderer.
package software.bernie.geckolib3.renderers.geo;

import java.util.List;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.model.AnimatedGeoModel;

public class GeoItemRenderer<T extends Item & IAnimatable> extends BlockEntityWithoutLevelRenderer {
	private final AnimatedGeoModel<T> model;

	public GeoItemRenderer(AnimatedGeoModel<T> model) {
		this.model = model;
	}

	public AnimatedGeoModel<T> getGeoModelProvider() {
		return model;
	}

	/**
	 * Draws nothing: it only checks that the model, animation and texture files exist and runs
	 * each controller's predicate, where GeckoLib renders the item.
	 */
	@Override
	public void renderByItem(ItemStack stack) {
		T animatable = (T) stack.m_41720_();
		for (ResourceLocation file : List.of(model.getModelLocation(animatable), model.getAnimationFileLocation(animatable), model.getTextureLocation(animatable)))
			if (GeoItemRenderer.class.getResource("/assets/" + file.namespace() + "/" + file.path()) == null)
				throw new IllegalStateException("Missing model file " + file);
		for (AnimationController<?> controller : animatable.getFactory().getAnimationData().controllers)
			controller.process();
	}
}
