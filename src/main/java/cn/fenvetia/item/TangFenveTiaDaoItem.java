/*
 * A GeckoLib-animated item that runs the single-attack procedure each time its holder swings it,
 * drawn by a GeoItemRenderer over its own model. Its one controller plays the name held in
 * animationprocedure once and then resets the field to "empty". That field sits on the Item, so it
 * is shared by every stack.
 */
package cn.fenvetia.item;

import cn.fenvetia.item.model.TangFenveTiaDaoItemModel;
import cn.fenvetia.procedures.TangFenveTiaSingleAttackProcedure;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.IItemRenderProperties;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class TangFenveTiaDaoItem extends Item implements IAnimatable {
	public AnimationFactory factory = new AnimationFactory(this);
	public String animationprocedure = "empty";

	public TangFenveTiaDaoItem() {
		super(new Item.Properties());
	}

	@Override
	public void initializeClient(Consumer<IItemRenderProperties> consumer) {
		super.initializeClient(consumer);
		consumer.accept(new IItemRenderProperties() {
			// Built once with the properties object and shared by every stack.
			private final BlockEntityWithoutLevelRenderer renderer = new GeoItemRenderer<>(new TangFenveTiaDaoItemModel());

			@Override
			public BlockEntityWithoutLevelRenderer getItemStackRenderer() {
				return renderer;
			}
		});
	}

	@Override
	public boolean onEntitySwing(ItemStack itemstack, LivingEntity entity) {
		// The inherited result is kept and returned after the procedure; in Forge a true result
		// here would cancel the swing.
		boolean retval = super.onEntitySwing(itemstack, entity);
		TangFenveTiaSingleAttackProcedure.execute(entity.f_19853_, entity);
		return retval;
	}

	// Plays a waiting animation once.
	private <E extends IAnimatable> PlayState procedurePredicate(AnimationEvent<E> event) {
		if (!this.animationprocedure.equals("empty")) {
			// Playing with loop false and clearing the field at once means later frames keep the
			// running animation rather than restarting it.
			event.getController().setAnimation(new AnimationBuilder().addAnimation(this.animationprocedure, false));
			this.animationprocedure = "empty";
		}
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimationData data) {
		data.addAnimationController(new AnimationController<>(this, "procedureController", 0, this::procedurePredicate));
	}

	@Override
	public AnimationFactory getFactory() {
		return this.factory;
	}
}
