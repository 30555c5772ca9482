/*
 * Consumes a one-shot animation name stored in a held stack's "geckoAnim" tag and passes it to the
 * matching blade item. On each START-phase player tick, animatedItems reads the tag from the main
 * hand and then from the off hand, and clears it. When the player's level reports m_5776_ true, it
 * writes the name into the animationprocedure field of whichever of the three item classes is
 * held, then calls disableUseAnim. That helper reaches into the in-hand renderer by reflection and
 * sets its four hand height fields to 1.
 */
package cn.fenvetia.init;

import cn.fenvetia.item.TangFenveTiaAllItem;
import cn.fenvetia.item.TangFenveTiaDaoItem;
import cn.fenvetia.item.TangFenveTiaQIAOItem;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.item.GeoArmorItem;

@Mod.EventBusSubscriber
public class ItemAnimationFactory {

	// Pins the held item heights so the vanilla equip/use bob is suppressed
	public static void disableUseAnim() {
		// The fields are looked up by name at run time; if any lookup or write throws, the trace
		// is printed and any fields already written keep their new value.
		try {
			ItemInHandRenderer renderer = Minecraft.m_91087_().f_91063_.f_109055_;
			// Nothing is written when the chained lookup yields no renderer.
			if (renderer != null) {
				Field mainHandHeightField = ItemInHandRenderer.class.getDeclaredField("mainHandHeight");
				mainHandHeightField.setAccessible(true);
				mainHandHeightField.setFloat(renderer, 1);

				Field oMainHandHeightField = ItemInHandRenderer.class.getDeclaredField("oMainHandHeight");
				oMainHandHeightField.setAccessible(true);
				oMainHandHeightField.setFloat(renderer, 1);

				Field offHandHeightField = ItemInHandRenderer.class.getDeclaredField("offHandHeight");
				offHandHeightField.setAccessible(true);
				offHandHeightField.setFloat(renderer, 1);

				Field oOffHandHeightField = ItemInHandRenderer.class.getDeclaredField("oOffHandHeight");
				oOffHandHeightField.setAccessible(true);
				oOffHandHeightField.setFloat(renderer, 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@SubscribeEvent
	public static void animatedItems(TickEvent.PlayerTickEvent event) {
		String animation = "";
		// Filtering on START keeps the work to one pass per tick rather than two.
		if (event.phase == TickEvent.Phase.START) {
			if (event.player.m_21205_().m_41720_() instanceof IAnimatable || event.player.m_21206_().m_41720_() instanceof IAnimatable) {
				// An empty string means no animation is pending; GeoArmorItem stacks are skipped
				// even if they carry the tag.
				if (!event.player.m_21205_().m_41784_().m_128461_("geckoAnim").equals("") && !(event.player.m_21205_().m_41720_() instanceof GeoArmorItem)) {
					animation = event.player.m_21205_().m_41784_().m_128461_("geckoAnim");
					// The tag is cleared before the class and m_5776_ checks, so a stored name is
					// used at most once and is dropped if no branch below matches. Example: a
					// main-hand TangFenveTiaAllItem with geckoAnim "swing" yields animation
					// "swing", the tag becomes "", and only the second branch assigns it.
					event.player.m_21205_().m_41784_().m_128359_("geckoAnim", "");
					if (event.player.m_21205_().m_41720_() instanceof TangFenveTiaDaoItem animatable && event.player.f_19853_.m_5776_()) {
						animatable.animationprocedure = animation;
						disableUseAnim();
					}
					if (event.player.m_21205_().m_41720_() instanceof TangFenveTiaAllItem animatable && event.player.f_19853_.m_5776_()) {
						animatable.animationprocedure = animation;
						disableUseAnim();
					}
					if (event.player.m_21205_().m_41720_() instanceof TangFenveTiaQIAOItem animatable && event.player.f_19853_.m_5776_()) {
						animatable.animationprocedure = animation;
						disableUseAnim();
					}
					
				}
				// The off hand repeats the same steps after the main hand; when both hands hold
				// the same item object with a pending name, the off-hand value is written last and
				// remains.
				if (!event.player.m_21206_().m_41784_().m_128461_("geckoAnim").equals("") && !(event.player.m_21206_().m_41720_() instanceof GeoArmorItem)) {
					animation = event.player.m_21206_().m_41784_().m_128461_("geckoAnim");
					event.player.m_21206_().m_41784_().m_128359_("geckoAnim", "");
					if (event.player.m_21206_().m_41720_() instanceof TangFenveTiaDaoItem animatable && event.player.f_19853_.m_5776_()) {
						animatable.animationprocedure = animation;
						disableUseAnim();
					}
					if (event.player.m_21206_().m_41720_() instanceof TangFenveTiaAllItem animatable && event.player.f_19853_.m_5776_()) {
						animatable.animationprocedure = animation;
						disableUseAnim();
					}
					if (event.player.m_21206_().m_41720_() instanceof TangFenveTiaQIAOItem animatable && event.player.f_19853_.m_5776_()) {
						animatable.animationprocedure = animation;
						disableUseAnim();
					}
					
				}
			}
		}
	}
}
