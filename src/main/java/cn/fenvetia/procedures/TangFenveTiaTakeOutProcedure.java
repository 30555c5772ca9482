/*
 * Turns a sheathed blade into a drawn one. When execute finds the item of Blocks.f_50016_ from
 * m_21205_ and TANG_HENG_DAO_ALL from m_21206_, it clears CoolDown, copies two enchantment levels
 * from itemstack into the player capability and starts the take-out animation. A self-registering
 * tick counter then waits five server ticks, plays the ba_dao sound, rechecks the hands, and puts
 * TANG_HENG_DAO_DAO in the main hand and TANG_HENG_DAO_QIAO in the off hand. A second counter one
 * tick later reads SharpNess and Sweeping back from the capability, applies them to the stack from
 * m_21205_, and zeroes them, so the capability fields carry the levels between the two delayed
 * steps.
 */
package cn.fenvetia.procedures;

import cn.fenvetia.init.TangFenveTiaModItems;
import cn.fenvetia.network.TangFenveTiaModVariables;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class TangFenveTiaTakeOutProcedure {
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// Both checks must hold; an entity that is not a LivingEntity reads ItemStack.f_41583_ for
		// each hand, so that stack's item is compared instead.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == Blocks.f_50016_.m_5456_()
				&& (entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() == TangFenveTiaModItems.TANG_HENG_DAO_ALL.get()) {
			// CoolDown is reset and synced as soon as the draw starts, before any delay.
			entity.getCapability(TangFenveTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.CoolDown = false;
				capability.syncPlayerVariables(entity);
			});
			// remember the sheathed item's enchantment levels so they can be put onto the drawn blade
			if (EnchantmentHelper.m_44843_(Enchantments.f_44977_, itemstack) != 0) {
				// A zero level skips the write, so SharpNess keeps whatever value it already held.
				entity.getCapability(TangFenveTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.SharpNess = EnchantmentHelper.m_44843_(Enchantments.f_44977_, itemstack);
					capability.syncPlayerVariables(entity);
				});
			}
			// Sweeping follows the same rule, using the level of Enchantments.f_44983_.
			if (EnchantmentHelper.m_44843_(Enchantments.f_44983_, itemstack) != 0) {
				entity.getCapability(TangFenveTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Sweeping = EnchantmentHelper.m_44843_(Enchantments.f_44983_, itemstack);
					capability.syncPlayerVariables(entity);
				});
			}
			// One-shot delay: start registers the object on the Forge event bus, tick counts only
			// END phases of server ticks, and run fires once ticks reaches waitTicks; with
			// waitTicks 5 the count goes 1, 2, 3, 4, 5 and run happens at the fifth tick end.
			new Object() {
				private int ticks = 0;
				private float waitTicks;
				private LevelAccessor world;

				public void start(LevelAccessor world, int waitTicks) {
					this.waitTicks = waitTicks;
					MinecraftForge.EVENT_BUS.register(this);
					this.world = world;
				}

				@SubscribeEvent
				public void tick(TickEvent.ServerTickEvent event) {
					if (event.phase == TickEvent.Phase.END) {
						this.ticks += 1;
						// run would be called on every later tick too, but each path through run
						// unregisters this object, so it executes once.
						if (this.ticks >= this.waitTicks)
							run();
					}
				}

				private void run() {
					// The sound plays before the hand check, so it is heard even when the draw is
					// abandoned.
					if (this.world instanceof Level _level) {
						// Which of the two calls is used depends on m_5776_; both play
						// tang_heng_dao:ba_dao at the entity's position with volume 1 and pitch 1.
						if (!_level.m_5776_()) {
							_level.m_5594_(null, new BlockPos(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tang_heng_dao:ba_dao")), SoundSource.PLAYERS, 1, 1);
						} else {
							_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tang_heng_dao:ba_dao")), SoundSource.PLAYERS, 1, 1, false);
						}
					}
					// The draw goes on only while the hands still hold what it started from;
					// otherwise the stored levels are dropped and nothing is swapped.
					if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() != Blocks.f_50016_.m_5456_()
							|| (entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() != TangFenveTiaModItems.TANG_HENG_DAO_ALL.get()) {
						// Zeroing both levels here matters because the stores at the start skip
						// zero levels, so stale values would otherwise be applied by a later draw
						// whose itemstack lacks them.
						entity.getCapability(TangFenveTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.SharpNess = 0;
							capability.Sweeping = 0;
							capability.syncPlayerVariables(entity);
						});
						MinecraftForge.EVENT_BUS.unregister(this);
						return;
					}
					// The new stacks replace whatever the hands held, each with a count of 1, and
					// for a player m_6596_ is called on m_150109_ after each set.
					if (entity instanceof LivingEntity _entity) {
						ItemStack _setstack = new ItemStack(TangFenveTiaModItems.TANG_HENG_DAO_DAO.get());
						_setstack.m_41764_(1);
						_entity.m_21008_(InteractionHand.MAIN_HAND, _setstack);
						if (_entity instanceof Player _player)
							_player.m_150109_().m_6596_();
					}
					if (entity instanceof LivingEntity _entity) {
						ItemStack _setstack = new ItemStack(TangFenveTiaModItems.TANG_HENG_DAO_QIAO.get());
						_setstack.m_41764_(1);
						_entity.m_21008_(InteractionHand.OFF_HAND, _setstack);
						if (_entity instanceof Player _player)
							_player.m_150109_().m_6596_();
					}
					// A second counter with waitTicks 1 runs the enchantment step at the next
					// server tick end, after the new blade is in place.
					new Object() {
						private int ticks = 0;
						private float waitTicks;
						private LevelAccessor world;

						public void start(LevelAccessor world, int waitTicks) {
							this.waitTicks = waitTicks;
							MinecraftForge.EVENT_BUS.register(this);
							this.world = world;
						}

						@SubscribeEvent
						public void tick(TickEvent.ServerTickEvent event) {
							if (event.phase == TickEvent.Phase.END) {
								this.ticks += 1;
								if (this.ticks >= this.waitTicks)
									run();
							}
						}

						private void run() {
							// If the capability is absent, orElse supplies a fresh
							// PlayerVariables, so the check reads that object's field instead of
							// failing; the stored level is cast to int for m_41663_ and then
							// zeroed so it is not applied twice.
							if ((entity.getCapability(TangFenveTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new TangFenveTiaModVariables.PlayerVariables())).SharpNess > 0) {
								(entity instanceof LivingEntity _entity ? _entity.m_21205_() : ItemStack.f_41583_)
										.m_41663_(Enchantments.f_44977_,
												(int) (entity.getCapability(TangFenveTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
														.orElse(new TangFenveTiaModVariables.PlayerVariables())).SharpNess);
								entity.getCapability(TangFenveTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.SharpNess = 0;
									capability.syncPlayerVariables(entity);
								});
							}
							if ((entity.getCapability(TangFenveTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElse(new TangFenveTiaModVariables.PlayerVariables())).Sweeping > 0) {
								(entity instanceof LivingEntity _entity ? _entity.m_21205_() : ItemStack.f_41583_)
										.m_41663_(Enchantments.f_44983_,
												(int) (entity.getCapability(TangFenveTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
														.orElse(new TangFenveTiaModVariables.PlayerVariables())).Sweeping);
								entity.getCapability(TangFenveTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.Sweeping = 0;
									capability.syncPlayerVariables(entity);
								});
							}
							MinecraftForge.EVENT_BUS.unregister(this);
						}
					}.start(world, 1);
					// The outer counter unregisters only after scheduling the inner one, which
					// stays on its own registration until its run ends.
					MinecraftForge.EVENT_BUS.unregister(this);
				}
			}.start(world, 5);
			//动画
			if (entity instanceof Player _plr) {
				// The animation starts right away, five ticks before the swap, and a player with
				// no entry in animationData gets none.
				ModifierLayer<IAnimation> animation = (ModifierLayer<IAnimation>) SetupAnimationsProcedure.animationData.get(_plr);
				if (animation != null)
					animation.setAnimation(new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("tang_heng_dao", "fenvetia_take_out"))));
			}
		}
	}
}
