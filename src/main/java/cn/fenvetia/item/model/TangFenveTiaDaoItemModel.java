/*
 * Supplies GeckoLib with the animation, geometry and texture paths for TangFenveTiaDaoItem, all in
 * the "tang_heng_dao" namespace. Each getter ignores its argument and returns a fixed path, and
 * the texture file is the same one the other two blade models use.
 */
package cn.fenvetia.item.model;

import cn.fenvetia.item.TangFenveTiaDaoItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class TangFenveTiaDaoItemModel extends AnimatedGeoModel<TangFenveTiaDaoItem> {
	@Override
	public ResourceLocation getAnimationFileLocation(TangFenveTiaDaoItem animatable) {
		return new ResourceLocation("tang_heng_dao", "animations/tanghengdao_dao.animation.json");
	}

	@Override
	public ResourceLocation getModelLocation(TangFenveTiaDaoItem animatable) {
		return new ResourceLocation("tang_heng_dao", "geo/tanghengdao_dao.geo.json");
	}

	@Override
	public ResourceLocation getTextureLocation(TangFenveTiaDaoItem animatable) {
		return new ResourceLocation("tang_heng_dao", "textures/items/tanghengdao.png");
	}
}
