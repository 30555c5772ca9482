/*
 * Exercises the mod end to end through the game in Main: registration, drawing tang_heng_dao_all
 * into tang_heng_dao_dao and tang_heng_dao_qiao, and the five-swing combo with its timing. It also
 * covers the cooldown and ground slowing, tag-driven animation on the client, per-item renderers
 * and the variable sync. Helpers read the combo count and remaining combat_time from a player and
 * drain a world's sound log. hold and swing apply their action to both players, client first.
 */
package cn.fenvetia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.fenvetia.init.TangFenveTiaModMobEffects;
import cn.fenvetia.item.TangFenveTiaAllItem;
import cn.fenvetia.item.TangFenveTiaDaoItem;
import cn.fenvetia.item.TangFenveTiaQIAOItem;
import cn.fenvetia.item.model.TangFenveTiaAllItemModel;
import cn.fenvetia.item.model.TangFenveTiaDaoItemModel;
import cn.fenvetia.item.model.TangFenveTiaQIAOItemModel;
import cn.fenvetia.network.TangFenveTiaModVariables;
import cn.fenvetia.potion.CombatTimeMobEffect;
import cn.fenvetia.procedures.SetupAnimationsProcedure;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

// Each test plays through the loaded mod on a fresh server player and client player.
class TangFenveTiaModTest {
	@BeforeAll
	static void load() throws Exception {
		ModLoader.load();
	}

	/**
	 * JUnit makes a new test-class instance per test by default, so each test gets its own Main
	 * and players, while the registries filled in load stay shared.
	 */
	final Main game = new Main();

	static ResourceLocation id(String path) {
		return new ResourceLocation("tang_heng_dao", path);
	}

	static double combo(Player player) {
		return Main.variables(player).Combat_Single;
	}

	static int combatTime(Player player) {
		MobEffectInstance effect = player.m_21124_(TangFenveTiaModMobEffects.COMBAT_TIME.get());
		// Gives 0 both when the effect is absent and when it has no ticks left.
		return effect == null ? 0 : effect.m_19557_();
	}

	static List<ResourceLocation> sounds(Player player) {
		List<ResourceLocation> played = player.f_19853_.sounds.stream().map(sound -> sound.sound().getRegistryName()).toList();
		// Reading clears the log, so each call returns only the sounds since the previous call.
		player.f_19853_.sounds.clear();
		return played;
	}

	void hold(String main, String off) {
		game.both(player -> {
			// null means an empty hand; both hands are always set, so an unnamed hand is emptied.
			player.m_21008_(InteractionHand.MAIN_HAND, main == null ? ItemStack.f_41583_ : new ItemStack(Main.item(main)));
			player.m_21008_(InteractionHand.OFF_HAND, off == null ? ItemStack.f_41583_ : new ItemStack(Main.item(off)));
		});
	}

	void swing() {
		game.both(player -> player.swing(InteractionHand.MAIN_HAND));
	}

	@Test
	void loadRegistersTheModAndGivesPlayersTheirParts() {
		assertInstanceOf(TangFenveTiaDaoItem.class, Main.item("tang_heng_dao_dao"));
		assertInstanceOf(TangFenveTiaAllItem.class, Main.item("tang_heng_dao_all"));
		assertInstanceOf(TangFenveTiaQIAOItem.class, Main.item("tang_heng_dao_qiao"));
		assertInstanceOf(CombatTimeMobEffect.class, ForgeRegistries.MOB_EFFECTS.getValue(id("combat_time")));
		for (String sound : List.of("ba_dao", "shou_dao", "waving_blade", "blade_hit", "strong_slash", "goresound"))
			assertEquals(id(sound), ForgeRegistries.SOUND_EVENTS.getValue(id(sound)).getRegistryName());
		assertTrue(TangFenveTiaModVariables.PLAYER_VARIABLES_CAPABILITY.isRegistered());
		assertNotNull(Main.variables(game.serverPlayer));
		assertNotNull(Main.variables(game.clientPlayer));
		// A bare LivingEntity gets no provider, so the capability is absent on it.
		assertFalse(new LivingEntity(new Level(false)).getCapability(TangFenveTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).isPresent());
		assertTrue(game.clientPlayer.animationStack.layers.contains(SetupAnimationsProcedure.animationData.get(game.clientPlayer)));
		// Layers are made only for the client player, so the server player has none.
		assertNull(SetupAnimationsProcedure.animationData.get(game.serverPlayer));
	}

	@Test
	void drawTurnsTheSheathIntoBladeAndScabbardWithItsEnchantments() {
		game.both(player -> {
			ItemStack sheathed = new ItemStack(Main.item("tang_heng_dao_all"));
			sheathed.m_41663_(Enchantments.f_44977_, 3);
			sheathed.m_41663_(Enchantments.f_44983_, 2);
			player.m_21008_(InteractionHand.OFF_HAND, sheathed);
		});
		// The take-out animation starts on the client at once, before any tick.
		game.both(Player::useItem);
		assertEquals("fenvetia_take_out", Main.animation(game.clientPlayer));
		// The draw lands on the fifth tick: four ticks pass silently, then ba_dao plays and the
		// hands hold tang_heng_dao_dao and tang_heng_dao_qiao.
		game.tick(4);
		assertEquals(List.of(), sounds(game.serverPlayer));
		game.tick(1);
		assertEquals(List.of(id("ba_dao")), sounds(game.serverPlayer));
		assertEquals(Main.item("tang_heng_dao_dao"), game.serverPlayer.m_21205_().m_41720_());
		assertEquals(Main.item("tang_heng_dao_qiao"), game.serverPlayer.m_21206_().m_41720_());
		game.tick(1);
		// The enchantments reach the held tang_heng_dao_dao one tick after the swap, at the
		// sheath's levels 3 and 2, and both stored variables are back at 0.
		assertEquals(3, EnchantmentHelper.m_44843_(Enchantments.f_44977_, game.serverPlayer.m_21205_()));
		assertEquals(2, EnchantmentHelper.m_44843_(Enchantments.f_44983_, game.serverPlayer.m_21205_()));
		assertEquals(0, Main.variables(game.serverPlayer).SharpNess);
		assertEquals(0, Main.variables(game.serverPlayer).Sweeping);
	}

	@Test
	void drawNeedsAnEmptyMainHandAndGivesNoEnchantmentsTheSheathLacks() {
		hold("tang_heng_dao_qiao", "tang_heng_dao_all");
		game.both(Player::useItem);
		// With the main hand taken, using the sheath changes nothing and starts no animation.
		game.tick(6);
		assertEquals(Main.item("tang_heng_dao_all"), game.serverPlayer.m_21206_().m_41720_());
		assertNull(Main.animation(game.clientPlayer));
		hold(null, "tang_heng_dao_all");
		game.both(player -> player.m_21206_().m_41663_(Enchantments.f_44977_, 3));
		game.both(Player::useItem);
		// Refilling the main hand during the wait, with a fresh unenchanted sheath, keeps the draw
		// from replacing what is held.
		hold("tang_heng_dao_qiao", "tang_heng_dao_all");
		game.tick(6);
		assertEquals(Main.item("tang_heng_dao_qiao"), game.serverPlayer.m_21205_().m_41720_());
		hold(null, "tang_heng_dao_all");
		game.both(Player::useItem);
		game.tick(6);
		// A draw from a plain sheath gives a blade with no enchantments, so none carry over from
		// the enchanted draw that was cut short.
		assertEquals(Main.item("tang_heng_dao_dao"), game.serverPlayer.m_21205_().m_41720_());
		assertTrue(game.serverPlayer.m_21205_().enchantments.isEmpty());
	}

	@Test
	void fiveSwingsSixTicksApartRunTheComboOnce() {
		hold("tang_heng_dao_dao", null);
		// Look along +x and vertical motion -0.5: the first swing's lunge gives x = 1 × 0.5 = 0.5,
		// keeps y at -0.5 and gives z = 0.
		game.serverPlayer.look = new Vec3(1, 0, 0);
		game.serverPlayer.m_20256_(new Vec3(0, -0.5, 0));
		List<String> steps = List.of("one", "two", "three", "four", "five");
		for (int step = 1; step <= 5; step++) {
			swing();
			if (step == 1)
				assertEquals("(0.5, -0.5, 0.0)", game.serverPlayer.m_20184_().toString());
			// The count climbs from 1 to 4 and the fifth swing resets it to 0; each of the first
			// four swings sets combat_time to 25, the fifth to 16.
			assertEquals(step < 5 ? step : 0, combo(game.serverPlayer));
			assertEquals(step < 5 ? 25 : 16, combatTime(game.serverPlayer));
			assertEquals("single_attack_" + steps.get(step - 1), Main.animation(game.clientPlayer));
			game.tick(4);
			assertEquals(List.of(), sounds(game.serverPlayer));
			game.tick(1);
			assertEquals(List.of(id("waving_blade")), sounds(game.serverPlayer));
			game.tick(1);
		}
		// Six ticks after the fifth swing, 16 - 6 = 10 ticks remain; this swing neither counts nor
		// resets the effect.
		swing();
		assertEquals(0, combo(game.serverPlayer));
		assertEquals(10, combatTime(game.serverPlayer));
		game.tick(10);
		// Once those 10 ticks run out, a swing starts a new combo at 1.
		swing();
		assertEquals(1, combo(game.serverPlayer));
	}

	@Test
	void swingsOutsideTheWindowOrBesideTheScabbardDoNothing() {
		hold("tang_heng_dao_dao", null);
		swing();
		game.tick(5);
		// A swing five ticks in is ignored: the count stays 1 and 25 - 5 = 20 ticks remain.
		swing();
		assertEquals(1, combo(game.serverPlayer));
		assertEquals(20, combatTime(game.serverPlayer));
		game.tick(13);
		// Eighteen ticks in, with 20 - 13 = 7 ticks left, a swing is ignored as well.
		swing();
		assertEquals(1, combo(game.serverPlayer));
		assertEquals(7, combatTime(game.serverPlayer));
		game.tick(7);
		hold("tang_heng_dao_dao", "tang_heng_dao_qiao");
		// After the effect has run out, a swing with tang_heng_dao_qiao in the off hand neither
		// counts nor starts combat_time.
		swing();
		assertEquals(0, combo(game.serverPlayer));
		assertEquals(0, combatTime(game.serverPlayer));
	}

	@Test
	void combatTimeCoolsDownOutsideTheWindowSlowsOnTheGroundAndEndsTheCombo() {
		hold("tang_heng_dao_dao", null);
		game.serverPlayer.onGround = true;
		swing();
		game.tick(1);
		// One tick after a swing on the ground, CoolDown is on, the f_19613_ effect is applied and
		// the player is slowed by (0.25, 0.05, 0.25).
		assertTrue(Main.variables(game.serverPlayer).CoolDown);
		assertTrue(game.serverPlayer.m_21023_(MobEffects.f_19613_));
		assertEquals("(0.25, 0.05, 0.25)", String.valueOf(game.serverPlayer.stuckSpeedMultiplier));
		game.tick(6);
		// Seven ticks in, CoolDown is off, while the f_19613_ effect, now under 10 ticks, and the
		// slowing remain.
		assertFalse(Main.variables(game.serverPlayer).CoolDown);
		assertTrue(game.serverPlayer.m_21124_(MobEffects.f_19613_).m_19557_() < 10);
		assertEquals("(0.25, 0.05, 0.25)", String.valueOf(game.serverPlayer.stuckSpeedMultiplier));
		game.serverPlayer.onGround = false;
		game.tick(12);
		// Off the ground, by tick 19 the slowing is gone and CoolDown is still off.
		assertFalse(Main.variables(game.serverPlayer).CoolDown);
		assertNull(game.serverPlayer.stuckSpeedMultiplier);
		game.tick(1);
		// At tick 20 CoolDown is back on, with the count still 1.
		assertTrue(Main.variables(game.serverPlayer).CoolDown);
		assertEquals(1, combo(game.serverPlayer));
		game.tick(5);
		// At tick 25 combat_time has run out and the count is reset to 0.
		assertEquals(0, combatTime(game.serverPlayer));
		assertEquals(0, combo(game.serverPlayer));
	}

	@Test
	void aTaggedHeldItemAnimatesWhenRenderedOnTheClientAlone() {
		hold("tang_heng_dao_dao", null);
		TangFenveTiaDaoItem blade = (TangFenveTiaDaoItem) Main.item("tang_heng_dao_dao");
		ItemInHandRenderer hands = Minecraft.m_91087_().f_91063_.f_109055_;
		// Heights are zeroed first so that the 1s checked later can only come from the client
		// tick.
		hands.mainHandHeight = hands.oMainHandHeight = hands.offHandHeight = hands.oOffHandHeight = 0;
		game.serverPlayer.m_21205_().m_41784_().m_128359_("geckoAnim", "draw");
		game.server.tickServer();
		// getString gives "" for a missing key as well, so this only shows the tag is gone, and
		// the server side queues no animation.
		assertEquals("", game.serverPlayer.m_21205_().m_41784_().m_128461_("geckoAnim"));
		assertEquals("empty", blade.animationprocedure);
		game.clientPlayer.m_21205_().m_41784_().m_128359_("geckoAnim", "draw");
		game.clientPlayer.tick();
		assertEquals("", game.clientPlayer.m_21205_().m_41784_().m_128461_("geckoAnim"));
		// The client tick clears the tag and sets all four held-item heights to 1.
		assertEquals(List.of(1f, 1f, 1f, 1f), List.of(hands.mainHandHeight, hands.oMainHandHeight, hands.offHandHeight, hands.oOffHandHeight));
		// Rendering runs the controller's predicate, which takes the queued name, here draw, plays
		// it once without looping and resets animationprocedure to "empty".
		blade.getRenderProperties().getItemStackRenderer().renderByItem(game.clientPlayer.m_21205_());
		assertEquals(List.of(new AnimationBuilder.RawAnimation("draw", false)),
				blade.getFactory().getAnimationData().controllers.get(0).getCurrentAnimation().animations);
		assertEquals("empty", blade.animationprocedure);
	}

	@Test
	void eachItemRendersThroughItsOwnModel() {
		Map<String, Class<?>> models = Map.of("tang_heng_dao_all", TangFenveTiaAllItemModel.class, "tang_heng_dao_dao", TangFenveTiaDaoItemModel.class,
				"tang_heng_dao_qiao", TangFenveTiaQIAOItemModel.class);
		models.forEach((name, model) -> {
			ItemStack stack = new ItemStack(Main.item(name));
			GeoItemRenderer<?> renderer = (GeoItemRenderer<?>) stack.m_41720_().getRenderProperties().getItemStackRenderer();
			// Each renderer must wrap its item's own model class, and rendering once must not
			// throw.
			assertInstanceOf(model, renderer.getGeoModelProvider());
			renderer.renderByItem(stack);
		});
	}

	@Test
	void aSwingOnTheServerReachesTheClientsVariables() {
		hold("tang_heng_dao_dao", null);
		game.serverPlayer.swing(InteractionHand.MAIN_HAND);
		// Only the server swings; the sync message brings the count of 1 to the client, but not
		// the combat_time effect.
		assertEquals(1, combo(game.clientPlayer));
		assertEquals(0, combatTime(game.clientPlayer));
	}
}
