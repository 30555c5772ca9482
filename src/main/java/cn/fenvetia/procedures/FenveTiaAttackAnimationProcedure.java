/*
 * Advances a five-step attack combo whose position is kept in the synced Combat_Single capability
 * field. Each call takes at most one branch, chosen from three things: whether COMBAT_TIME is
 * present, its m_19557_ reading, and the current step. The first step needs the effect absent and
 * step 0, and every later step needs the reading strictly between 7 and 20. A matching branch
 * refreshes COMBAT_TIME, starts that step's keyframe animation, records the next step (steps 1 to
 * 4 only), calls AttackMovementProcedure, and registers a one-shot server-tick listener that plays
 * the waving_blade sound five ticks later.
 */
package cn.fenvetia.procedures;

import cn.fenvetia.init.TangFenveTiaModMobEffects;
import cn.fenvetia.network.TangFenveTiaModVariables;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class FenveTiaAttackAnimationProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Opening step: taken only when the entity has no COMBAT_TIME and Combat_Single is 0. A
		// missing capability is read through a fresh PlayerVariables instead of failing, but the
		// ifPresent writes below then store nothing.
		if (!(entity instanceof LivingEntity _livEnt5 && _livEnt5.m_21023_(TangFenveTiaModMobEffects.COMBAT_TIME.get()))
				&& (entity.getCapability(TangFenveTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new TangFenveTiaModVariables.PlayerVariables())).Combat_Single == 0) {
			// A 25-tick COMBAT_TIME at amplifier 1, neither ambient nor visible. The later
			// branches test this instance's m_19557_ reading against 7 and 20.
			if (entity instanceof LivingEntity _entity)
				_entity.m_7292_(new MobEffectInstance(TangFenveTiaModMobEffects.COMBAT_TIME.get(), 25, 1, false, false));
			if (entity instanceof Player _player) {
				// The layer comes from the per-player map kept by SetupAnimationsProcedure. A
				// player with no entry gets no animation, but the step still advances.
				ModifierLayer<IAnimation> animation = (ModifierLayer<IAnimation>) SetupAnimationsProcedure.animationData
						.get(_player);
				if (animation != null)
					animation.setAnimation(
							new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("tang_heng_dao", "single_attack_one"))));
			}
			// Step 1 is stored and synced before the movement and sound. A repeated call then
			// fails this branch and can only match the step-1 test.
			entity.getCapability(TangFenveTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.Combat_Single = 1;
				capability.syncPlayerVariables(entity);
			});
			AttackMovementProcedure.execute(entity);
			// One-shot timer that subscribes itself to the Forge event bus. It captures the
			// enclosing entity, so the sound uses the entity's position when it plays, not where
			// the attack started. Each call builds its own listener, so quick repeats queue
			// separate sounds.
			new Object() {
				// Number of END phases seen since registration.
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
					// Server ticks post both a START and an END phase; counting only END adds
					// exactly one per tick.
					if (event.phase == TickEvent.Phase.END) {
						this.ticks += 1;
						// With a wait of 5 the counter goes 1, 2, 3, 4, 5, and run fires on the
						// fifth tick because 5 >= 5.
						if (this.ticks >= this.waitTicks)
							run();
					}
				}

				private void run() {
					// If the stored accessor is not a Level, nothing plays, but the listener still
					// unregisters below.
					if (world instanceof Level _level) {
						// m_5776_ picks one of two calls. m_5594_ takes a null first argument and
						// a block position built from the entity's coordinates; m_7785_ takes the
						// raw coordinates and a trailing false. Both use the PLAYERS source with
						// volume and pitch 1.
						if (!_level.m_5776_())
							_level.m_5594_(null, new BlockPos(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tang_heng_dao:waving_blade")), SoundSource.PLAYERS, 1, 1);
						else
							_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tang_heng_dao:waving_blade")), SoundSource.PLAYERS, 1, 1, false);
					}
					// Without this the listener stays on the bus, and since ticks keeps rising
					// past waitTicks, it would replay the sound on every later tick.
					MinecraftForge.EVENT_BUS.unregister(this);
				}
			}.start(world, 5);
		} else if ((entity instanceof LivingEntity _livEnt16 && _livEnt16.m_21023_(TangFenveTiaModMobEffects.COMBAT_TIME.get()))
				&& ((entity instanceof LivingEntity _livEnt19 && _livEnt19.m_21023_(TangFenveTiaModMobEffects.COMBAT_TIME.get())
						? _livEnt19.m_21124_(TangFenveTiaModMobEffects.COMBAT_TIME.get()).m_19557_()
						: 0) > 7)
				&& (((entity instanceof LivingEntity _livEnt24 && _livEnt24.m_21023_(TangFenveTiaModMobEffects.COMBAT_TIME.get()))
						? _livEnt24.m_21124_(TangFenveTiaModMobEffects.COMBAT_TIME.get()).m_19557_()
						: 0) < 20)
				&& (entity.getCapability(TangFenveTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new TangFenveTiaModVariables.PlayerVariables())).Combat_Single == 1) {
			// Step 2: the effect must be present, its reading strictly between 7 and 20, and
			// Combat_Single 1. A reading of 7 or 20 fails, and 8 through 19 pass. Re-adding the
			// 25-tick COMBAT_TIME gives the next step a fresh window.
			if (entity instanceof LivingEntity _entity)
				_entity.m_7292_(new MobEffectInstance(TangFenveTiaModMobEffects.COMBAT_TIME.get(), 25, 1, false, false));
			if (entity instanceof Player _player) {
				ModifierLayer<IAnimation> animation = (ModifierLayer<IAnimation>) SetupAnimationsProcedure.animationData
						.get(_player);
				if (animation != null)
					animation.setAnimation(
							new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("tang_heng_dao", "single_attack_two"))));
			}
			// Only this value satisfies the step-3 test, so each step is reached from exactly one
			// predecessor.
			entity.getCapability(TangFenveTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.Combat_Single = 2;
				capability.syncPlayerVariables(entity);
			});
			AttackMovementProcedure.execute(entity);
			// Same delayed waving_blade listener as the first step, with its own counter.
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
					if (world instanceof Level _level) {
						if (!_level.m_5776_())
							_level.m_5594_(null, new BlockPos(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tang_heng_dao:waving_blade")), SoundSource.PLAYERS, 1, 1);
						else
							_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tang_heng_dao:waving_blade")), SoundSource.PLAYERS, 1, 1, false);
					}
					MinecraftForge.EVENT_BUS.unregister(this);
				}
			}.start(world, 5);
		} else if ((entity instanceof LivingEntity _livEnt38 && _livEnt38.m_21023_(TangFenveTiaModMobEffects.COMBAT_TIME.get()))
				&& ((entity instanceof LivingEntity _livEnt41 && _livEnt41.m_21023_(TangFenveTiaModMobEffects.COMBAT_TIME.get())
						? _livEnt41.m_21124_(TangFenveTiaModMobEffects.COMBAT_TIME.get()).m_19557_()
						: 0) > 7)
				&& (((entity instanceof LivingEntity _livEnt46 && _livEnt46.m_21023_(TangFenveTiaModMobEffects.COMBAT_TIME.get()))
						? _livEnt46.m_21124_(TangFenveTiaModMobEffects.COMBAT_TIME.get()).m_19557_()
						: 0) < 20)
				&& (entity.getCapability(TangFenveTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new TangFenveTiaModVariables.PlayerVariables())).Combat_Single == 2) {
			// Step 3, entered from Combat_Single 2 with the same 7-to-20 window; it refreshes
			// COMBAT_TIME and plays single_attack_three.
			if (entity instanceof LivingEntity _entity)
				_entity.m_7292_(new MobEffectInstance(TangFenveTiaModMobEffects.COMBAT_TIME.get(), 25, 1, false, false));
			if (entity instanceof Player _player) {
				ModifierLayer<IAnimation> animation = (ModifierLayer<IAnimation>) SetupAnimationsProcedure.animationData
						.get(_player);
				if (animation != null)
					animation.setAnimation(
							new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("tang_heng_dao", "single_attack_three"))));
			}
			// Step 3 recorded; the step-4 test needs exactly this value.
			entity.getCapability(TangFenveTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.Combat_Single = 3;
				capability.syncPlayerVariables(entity);
			});
			AttackMovementProcedure.execute(entity);
			// Independent five-tick sound listener for this step.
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
					if (world instanceof Level _level) {
						if (!_level.m_5776_())
							_level.m_5594_(null, new BlockPos(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tang_heng_dao:waving_blade")), SoundSource.PLAYERS, 1, 1);
						else
							_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tang_heng_dao:waving_blade")), SoundSource.PLAYERS, 1, 1, false);
					}
					MinecraftForge.EVENT_BUS.unregister(this);
				}
			}.start(world, 5);
		} else if ((entity instanceof LivingEntity _livEnt60 && _livEnt60.m_21023_(TangFenveTiaModMobEffects.COMBAT_TIME.get()))
				&& ((entity instanceof LivingEntity _livEnt63 && _livEnt63.m_21023_(TangFenveTiaModMobEffects.COMBAT_TIME.get())
						? _livEnt63.m_21124_(TangFenveTiaModMobEffects.COMBAT_TIME.get()).m_19557_()
						: 0) > 7)
				&& (((entity instanceof LivingEntity _livEnt68 && _livEnt68.m_21023_(TangFenveTiaModMobEffects.COMBAT_TIME.get()))
						? _livEnt68.m_21124_(TangFenveTiaModMobEffects.COMBAT_TIME.get()).m_19557_()
						: 0) < 20)
				&& (entity.getCapability(TangFenveTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new TangFenveTiaModVariables.PlayerVariables())).Combat_Single == 3) {
			// Step 4, entered from Combat_Single 3 under the same window test.
			if (entity instanceof LivingEntity _entity)
				_entity.m_7292_(new MobEffectInstance(TangFenveTiaModMobEffects.COMBAT_TIME.get(), 25, 1, false, false));
			if (entity instanceof Player _player) {
				ModifierLayer<IAnimation> animation = (ModifierLayer<IAnimation>) SetupAnimationsProcedure.animationData
						.get(_player);
				if (animation != null)
					animation.setAnimation(
							new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("tang_heng_dao", "single_attack_four"))));
			}
			// 4 is the last value this method stores; the final branch tests for it.
			entity.getCapability(TangFenveTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.Combat_Single = 4;
				capability.syncPlayerVariables(entity);
			});
			AttackMovementProcedure.execute(entity);
			// Independent five-tick sound listener for this step.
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
					if (world instanceof Level _level) {
						if (!_level.m_5776_())
							_level.m_5594_(null, new BlockPos(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tang_heng_dao:waving_blade")), SoundSource.PLAYERS, 1, 1);
						else
							_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tang_heng_dao:waving_blade")), SoundSource.PLAYERS, 1, 1, false);
					}
					MinecraftForge.EVENT_BUS.unregister(this);
				}
			}.start(world, 5);
		} else if ((entity instanceof LivingEntity _livEnt82 && _livEnt82.m_21023_(TangFenveTiaModMobEffects.COMBAT_TIME.get()))
				&& ((entity instanceof LivingEntity _livEnt85 && _livEnt85.m_21023_(TangFenveTiaModMobEffects.COMBAT_TIME.get())
						? _livEnt85.m_21124_(TangFenveTiaModMobEffects.COMBAT_TIME.get()).m_19557_()
						: 0) > 7)
				&& (((entity instanceof LivingEntity _livEnt90 && _livEnt90.m_21023_(TangFenveTiaModMobEffects.COMBAT_TIME.get()))
						? _livEnt90.m_21124_(TangFenveTiaModMobEffects.COMBAT_TIME.get()).m_19557_()
						: 0) < 20)
				&& (entity.getCapability(TangFenveTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new TangFenveTiaModVariables.PlayerVariables())).Combat_Single == 4) {
			// Final step, entered from Combat_Single 4. The running COMBAT_TIME is removed before
			// the new one is added, so the entity is left with just the 16-tick instance, shorter
			// than the 25 ticks used by earlier steps.
			if (entity instanceof LivingEntity _entity)
				_entity.m_21195_(TangFenveTiaModMobEffects.COMBAT_TIME.get());
			if (entity instanceof LivingEntity _entity)
				_entity.m_7292_(new MobEffectInstance(TangFenveTiaModMobEffects.COMBAT_TIME.get(), 16, 1, false, false));
			// Combat_Single is not changed here and stays 4. The opening branch needs 0, so no new
			// combo can start until something resets it, as CombatResetProcedure does. Meanwhile,
			// any call with the reading inside the window replays this final step.
			if (entity instanceof Player _player) {
				ModifierLayer<IAnimation> animation = (ModifierLayer<IAnimation>) SetupAnimationsProcedure.animationData
						.get(_player);
				if (animation != null)
					animation.setAnimation(
							new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("tang_heng_dao", "single_attack_five"))));
			}
			// Movement and the delayed sound run as in every other step.
			AttackMovementProcedure.execute(entity);
			// Independent five-tick sound listener for the final step.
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
					if (world instanceof Level _level) {
						if (!_level.m_5776_())
							_level.m_5594_(null, new BlockPos(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tang_heng_dao:waving_blade")), SoundSource.PLAYERS, 1, 1);
						else
							_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tang_heng_dao:waving_blade")), SoundSource.PLAYERS, 1, 1, false);
					}
					MinecraftForge.EVENT_BUS.unregister(this);
				}
			}.start(world, 5);
		}
	}
}
