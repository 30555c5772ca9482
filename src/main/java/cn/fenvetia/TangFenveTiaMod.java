/*
 * Registers the mod's item and mob-effect deferred registers on the mod event bus. It also opens
 * one network channel, tang_heng_dao:tang_heng_dao, whose only message, id 0, carries the player
 * variables.
 */
package cn.fenvetia;

import cn.fenvetia.init.TangFenveTiaModItems;
import cn.fenvetia.init.TangFenveTiaModMobEffects;
import cn.fenvetia.network.TangFenveTiaModVariables;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod("tang_heng_dao")
public class TangFenveTiaMod {
	public static final String MODID = "tang_heng_dao";
	private static final String PROTOCOL_VERSION = "1";
	/**
	 * Both acceptors compare the peer's version string with "1" by equals, so client and server
	 * must both report "1" for the channel to be accepted.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation(MODID, MODID), () -> PROTOCOL_VERSION,
			PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

	public TangFenveTiaMod() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		TangFenveTiaModItems.REGISTRY.register(bus);
		TangFenveTiaModMobEffects.REGISTRY.register(bus);
		// buffer is the encoder and the FriendlyByteBuf constructor is the decoder, so their field
		// order must match; handler runs when a message arrives.
		PACKET_HANDLER.registerMessage(0, TangFenveTiaModVariables.PlayerVariablesSyncMessage.class, TangFenveTiaModVariables.PlayerVariablesSyncMessage::buffer,
				TangFenveTiaModVariables.PlayerVariablesSyncMessage::new, TangFenveTiaModVariables.PlayerVariablesSyncMessage::handler);
	}
}
