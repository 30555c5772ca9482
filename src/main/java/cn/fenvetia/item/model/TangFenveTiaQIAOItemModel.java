/*
 * Supplies GeckoLib with the animation, geometry and texture paths for TangFenveTiaQIAOItem, all
 * in the "tang_heng_dao" namespace. Each getter ignores its argument and returns a fixed path, and
 * the texture file is the same one the other two blade models use.
 */
package cn.fenvetia.item.model;

import cn.fenvetia.item.TangFenveTiaQIAOItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class TangFenveTiaQIAOItemModel extends AnimatedGeoModel<TangFenveTiaQIAOItem> {
	@Override
	public ResourceLocation getAnimationFileLocation(TangFenveTiaQIAOItem animatable) {
		return new ResourceLocation("tang_heng_dao", "animations/tanghengdao_qiao.animation.json");
	}

	@Override
	public ResourceLocation getModelLocation(TangFenveTiaQIAOItem animatable) {
		return new ResourceLocation("tang_heng_dao", "geo/tanghengdao_qiao.geo.json");
	}

	@Override
	public ResourceLocation getTextureLocation(TangFenveTiaQIAOItem animatable) {
		return new ResourceLocation("tang_heng_dao", "textures/items/tanghengdao.png");
	}
}
