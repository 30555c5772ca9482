/*
 * Attaches to every Player a PlayerVariables capability holding four fields and copies it from the
 * server to the owning client. Registration runs on the mod bus, and attachment runs on the Forge
 * bus as each entity is built. Each entity gets its own provider, which hands out its own
 * instance. syncPlayerVariables sends all four fields in one message. The client handler then
 * copies them into the local player's capability on the main thread.
 */
package cn.fenvetia.network;

import cn.fenvetia.TangFenveTiaMod;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber
public class TangFenveTiaModVariables {
	/**
	 * Forge fills this in; it can be used only after registerCapabilities has run.
	 */
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {
	});

	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	public static class CapabilityRegistration {
		@SubscribeEvent
		public static void registerCapabilities(RegisterCapabilitiesEvent event) {
			event.register(PlayerVariables.class);
		}
	}

	@SubscribeEvent
	public static void attachCapabilities(AttachCapabilitiesEvent<Entity> event) {
		// Only players get the provider, so any other entity reports the capability as absent.
		if (event.getObject() instanceof Player)
			event.addCapability(new ResourceLocation(TangFenveTiaMod.MODID, "player_variables"), new PlayerVariablesProvider());
	}

	private static class PlayerVariablesProvider implements ICapabilityProvider {
		/**
		 * One instance per provider, hence per entity, and the LazyOptional always yields that
		 * same object, so writes through it stay on the entity; the provider does not serialize,
		 * so nothing here is saved with the entity.
		 */
		private final PlayerVariables playerVariables = new PlayerVariables();
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// The side argument is ignored; asking for any other capability gives an empty
			// optional.
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}
	}

	public static class PlayerVariables {
		public double Combat_Single = 0;
		public boolean CoolDown = false;
		public double SharpNess = 0;
		public double Sweeping = 0;

		public void syncPlayerVariables(Entity entity) {
			// Sends only to this ServerPlayer itself; for any other entity nothing is sent.
			if (entity instanceof ServerPlayer serverPlayer)
				TangFenveTiaMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(this));
		}
	}

	public static class PlayerVariablesSyncMessage {
		public PlayerVariables data;

		/**
		 * Reads in the order buffer writes: double, boolean, double, double, which is 8 + 1 + 8 +
		 * 8 = 25 bytes in all.
		 */
		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			this.data = new PlayerVariables();
			data.Combat_Single = buffer.readDouble();
			data.CoolDown = buffer.readBoolean();
			data.SharpNess = buffer.readDouble();
			data.Sweeping = buffer.readDouble();
		}

		public PlayerVariablesSyncMessage(PlayerVariables data) {
			this.data = data;
		}

		public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			buffer.writeDouble(message.data.Combat_Single);
			buffer.writeBoolean(message.data.CoolDown);
			buffer.writeDouble(message.data.SharpNess);
			buffer.writeDouble(message.data.Sweeping);
		}

		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// The copy is queued onto the client's main thread and writes to
			// Minecraft.m_91087_().f_91074_, not to a player looked up from the message.
			context.enqueueWork(() -> Minecraft.m_91087_().f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent(variables -> {
				variables.Combat_Single = message.data.Combat_Single;
				variables.CoolDown = message.data.CoolDown;
				variables.SharpNess = message.data.SharpNess;
				variables.Sweeping = message.data.Sweeping;
			}));
			// The packet is marked handled at once, before the queued copy has run.
			context.setPacketHandled(true);
		}
	}
}
