/*
 * Supplies GeckoLib with the animation, geometry and texture paths for TangFenveTiaAllItem, all in
 * the "tang_heng_dao" namespace. Each getter ignores its argument and returns a fixed path, and
 * the texture file is the same one the other two blade models use.
 */
package cn.fenvetia.item.model;

import cn.fenvetia.item.TangFenveTiaAllItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class TangFenveTiaAllItemModel extends AnimatedGeoModel<TangFenveTiaAllItem> {
	@Override
	public ResourceLocation getAnimationFileLocation(TangFenveTiaAllItem animatable) {
		return new ResourceLocation("tang_heng_dao", "animations/tanghengdao_all.animation.json");
	}

	@Override
	public ResourceLocation getModelLocation(TangFenveTiaAllItem animatable) {
		return new ResourceLocation("tang_heng_dao", "geo/tanghengdao_all.geo.json");
	}

	@Override
	public ResourceLocation getTextureLocation(TangFenveTiaAllItem animatable) {
		return new ResourceLocation("tang_heng_dao", "textures/items/tanghengdao.png");
	}
}
