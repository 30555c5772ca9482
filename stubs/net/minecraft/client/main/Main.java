// Stand-in for Minecraft's launcher (the host's part): plays one session through the mod on both sides.
package net.minecraft.client.main;

import cn.fenvetia.init.TangFenveTiaModMobEffects;
import cn.fenvetia.item.TangFenveTiaDaoItem;
import cn.fenvetia.network.TangFenveTiaModVariables;
import cn.fenvetia.procedures.SetupAnimationsProcedure;

import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Unlike the game's launcher Main, which parses launch options and starts the client, this class
 * holds a server, a server player and the local player and drives them itself.
 */
public class Main {
	public final MinecraftServer server = new MinecraftServer();
	public final ServerPlayer serverPlayer = new ServerPlayer(new Level(false));
	public final LocalPlayer clientPlayer = new LocalPlayer(new Level(true));

	public Main() {
		server.players.add(serverPlayer);
		Minecraft.m_91087_().f_91074_ = clientPlayer;
	}

	// Game ticks: the integrated server's tick, then the client player's.
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			server.tickServer();
			clientPlayer.tick();
		}
	}

	// A player's action runs on the client, then on the server that the client tells of it.
	public void both(Consumer<Player> action) {
		action.accept(clientPlayer);
		action.accept(serverPlayer);
	}

	public static Item item(String name) {
		return ForgeRegistries.ITEMS.getValue(new ResourceLocation("tang_heng_dao", name));
	}

	public static TangFenveTiaModVariables.PlayerVariables variables(Player player) {
		return player.getCapability(TangFenveTiaModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	// The player animation that the player's layer plays, or null.
	public static String animation(Player player) {
		return SetupAnimationsProcedure.animationData.get(player) instanceof ModifierLayer<?> layer
				&& layer.getAnimation() instanceof KeyframeAnimationPlayer playing ? playing.getData().name() : null;
	}

	/**
	 * Prints both players' state and then clears each world's sound log, so the next report shows
	 * only new sounds.
	 */
	private void report(String step) {
		System.out.println(step);
		for (Player player : new Player[] {serverPlayer, clientPlayer}) {
			MobEffectInstance effect = player.m_21124_(TangFenveTiaModMobEffects.COMBAT_TIME.get());
			System.out.println((player.f_19853_.m_5776_() ? "  client: " : "  server: ") + player.m_21205_() + " / " + player.m_21206_() + ", Combat_Single "
					+ variables(player).Combat_Single + ", CoolDown " + variables(player).CoolDown
					+ ", combat_time " + (effect == null ? "off" : effect.m_19557_()) + ", weakness " + player.m_21023_(MobEffects.f_19613_) + ", slowed "
					+ player.stuckSpeedMultiplier + ", motion " + player.m_20184_() + ", animation " + animation(player) + ", sounds "
					+ player.f_19853_.sounds.stream().map(sound -> sound.sound().location).toList());
			player.f_19853_.sounds.clear();
		}
	}

	/**
	 * Ignores args and plays a scripted session: the draw, five swings, the effect running out and
	 * a tagged render, printing the state after each.
	 */
	public static void main(String[] args) throws Exception {
		ModLoader.load();
		System.out.println("Registered: " + ForgeRegistries.ITEMS.getKeys() + ForgeRegistries.MOB_EFFECTS.getKeys() + ForgeRegistries.SOUND_EVENTS.getKeys());
		Main game = new Main();
		game.both(player -> {
			player.onGround = true;
			player.look = new Vec3(1, 0, 0);
			ItemStack sheathed = new ItemStack(item("tang_heng_dao_all"));
			sheathed.m_41663_(Enchantments.f_44977_, 3);
			sheathed.m_41663_(Enchantments.f_44983_, 2);
			player.m_21008_(InteractionHand.OFF_HAND, sheathed);
		});
		game.both(Player::useItem);
		game.report("Used the sheathed sabre (Sharpness 3, Sweeping Edge 2) in the off hand with the main hand empty:");
		game.tick(5);
		game.report("5 ticks later:");
		game.tick(1);
		game.report("1 tick later:");
		game.both(player -> player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_));
		for (int swing = 1; swing <= 5; swing++) {
			game.both(player -> player.swing(InteractionHand.MAIN_HAND));
			game.report("Swing " + swing + ":");
			game.tick(6);
			game.report("6 ticks later:");
		}
		while (game.serverPlayer.m_21023_(TangFenveTiaModMobEffects.COMBAT_TIME.get()))
			game.tick(1);
		game.report("The effect ran out:");
		game.both(player -> player.m_21205_().m_41784_().m_128359_("geckoAnim", "draw"));
		game.tick(1);
		TangFenveTiaDaoItem blade = (TangFenveTiaDaoItem) item("tang_heng_dao_dao");
		ItemInHandRenderer hands = Minecraft.m_91087_().f_91063_.f_109055_;
		System.out.println("The held blade tagged geckoAnim=draw, 1 tick later: tags '" + game.serverPlayer.m_21205_().m_41784_().m_128461_("geckoAnim") + "' '"
				+ game.clientPlayer.m_21205_().m_41784_().m_128461_("geckoAnim") + "', animationprocedure " + blade.animationprocedure + ", held-item heights "
				+ hands.mainHandHeight + " " + hands.oMainHandHeight + " " + hands.offHandHeight + " " + hands.oOffHandHeight);
		blade.getRenderProperties().getItemStackRenderer().renderByItem(game.clientPlayer.m_21205_());
		System.out.println("Rendered: the blade's controller plays " + blade.getFactory().getAnimationData().controllers.get(0).getCurrentAnimation().animations);
		System.out.println("combat_time drawn on the HUD: " + TangFenveTiaModMobEffects.COMBAT_TIME.get().getEffectRenderer()
				.shouldRenderHUD(new MobEffectInstance(TangFenveTiaModMobEffects.COMBAT_TIME.get(), 25, 1, false, false)));
	}
}
