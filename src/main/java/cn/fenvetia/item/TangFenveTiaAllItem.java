/*
 * A GeckoLib-animated item: using it runs the take-out procedure on the stack from the use result,
 * and a GeoItemRenderer over its own model draws it. Its single controller plays whatever name
 * animationprocedure holds, once, and then resets the field to "empty". The field sits on the
 * Item, which is one registered object for all stacks, so a name set there reaches every stack of
 * this item.
 */
package cn.fenvetia.item;

import cn.fenvetia.item.model.TangFenveTiaAllItemModel;
import cn.fenvetia.procedures.TangFenveTiaTakeOutProcedure;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.IItemRenderProperties;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class TangFenveTiaAllItem extends Item implements IAnimatable {
	public AnimationFactory factory = new AnimationFactory(this);
	/**
	 * "empty" means nothing is waiting; any other value is taken as a GeckoLib animation name.
	 */
	public String animationprocedure = "empty";

	public TangFenveTiaAllItem() {
		super(new Item.Properties());
	}

	@Override
	public void initializeClient(Consumer<IItemRenderProperties> consumer) {
		super.initializeClient(consumer);
		// One renderer is built together with this properties object and returned on every call,
		// so all stacks share it.
		consumer.accept(new IItemRenderProperties() {
			private final BlockEntityWithoutLevelRenderer renderer = new GeoItemRenderer<>(new TangFenveTiaAllItemModel());

			@Override
			public BlockEntityWithoutLevelRenderer getItemStackRenderer() {
				return renderer;
			}
		});
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		// The inherited result is computed first; the stack it holds goes to the procedure, and
		// the same result is returned unchanged.
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		TangFenveTiaTakeOutProcedure.execute(world, entity, ar.m_19095_());
		return ar;
	}

	// Plays a waiting animation once.
	private <E extends IAnimatable> PlayState procedurePredicate(AnimationEvent<E> event) {
		if (!this.animationprocedure.equals("empty")) {
			// Loop false plays the animation once; clearing the field straight after keeps the
			// next frame from starting it again.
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
