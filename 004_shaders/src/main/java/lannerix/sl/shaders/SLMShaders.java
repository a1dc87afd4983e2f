/*
 * Bootstraps the slm_shaders mod. The constructor records whether the oculus mod is present and
 * hooks common setup on the mod event bus. On the logical client only, it registers the command
 * and global shader event classes on the Forge bus. Common setup then registers five
 * client-to-server and five server-to-client packet types, each with its encode, decode and handle
 * references, so the overlay and impact-frame effects can be requested across the network.
 */
package lannerix.sl.shaders;

import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

import lannerix.sl.library.core.SLLCore;
import lannerix.sl.library.runtime.policy.PolicyRuntimeTasks;
import lannerix.sl.library.runtime.policy.error.ErrorPolicy;
import lannerix.sl.library.runtime.policy.side.LogicalPolicy;
import lannerix.sl.shaders.commands.ShadersCommandsClient;
import lannerix.sl.shaders.events.GlobalShadersEvents;
import lannerix.sl.shaders.network.CTSColorOverlayPacket;
import lannerix.sl.shaders.network.CTSColoredImpactFramePacket;
import lannerix.sl.shaders.network.CTSImpactFramePacket;
import lannerix.sl.shaders.network.CTSNoiseOverlayPacket;
import lannerix.sl.shaders.network.CTSShaderCancelPacket;
import lannerix.sl.shaders.network.STCColorOverlayPacket;
import lannerix.sl.shaders.network.STCColoredImpactFramePacket;
import lannerix.sl.shaders.network.STCImpactFramePacket;
import lannerix.sl.shaders.network.STCNoiseOverlayPacket;
import lannerix.sl.shaders.network.STCShaderCancelPacket;

@Mod("slm_shaders")
public class SLMShaders {
	public final static String MODID = "slm_shaders";
	public static final Logger LOGGER = LogUtils.getLogger();
	/**
	 * Static and mutable: it is false until the constructor runs, then holds whatever
	 * SLLCore.getIfExist reports for oculus.
	 */
	public static boolean isOculus = false;
	
	public SLMShaders(FMLJavaModLoadingContext context) {
		IEventBus modEventBus = context.getModEventBus();
	 	isOculus = SLLCore.getIfExist("oculus");
		
		modEventBus.addListener(this::commonSetup);
		// SLMShadersClient runs only when the logical side is the client, under the DEPURATE_ERROR
		// policy, so on a server neither client event class is registered.
		PolicyRuntimeTasks.runOnLogicalSide(LogicalPolicy.LOGICAL_CLIENT, ErrorPolicy.DEPURATE_ERROR, this::SLMShadersClient);
	}
	
	public void SLMShadersClient() {
		// Registering a Class object on the Forge bus subscribes its static event handler methods,
		// not instance ones.
		MinecraftForge.EVENT_BUS.register(ShadersCommandsClient.class);
		MinecraftForge.EVENT_BUS.register(GlobalShadersEvents.class);
	}
	
	private void commonSetup(final FMLCommonSetupEvent event) {
		// enqueueWork defers these registrations to the main thread after parallel mod setup
		// rather than running them on the setup worker thread.
		event.enqueueWork(() -> {
			// Client to Server Packets
			SLLCore.addNetworkMessage(CTSColorOverlayPacket.class, CTSColorOverlayPacket::encode, CTSColorOverlayPacket::decode, CTSColorOverlayPacket::handle);
			SLLCore.addNetworkMessage(CTSImpactFramePacket.class, CTSImpactFramePacket::encode, CTSImpactFramePacket::decode, CTSImpactFramePacket::handle);
			SLLCore.addNetworkMessage(CTSNoiseOverlayPacket.class, CTSNoiseOverlayPacket::encode, CTSNoiseOverlayPacket::decode, CTSNoiseOverlayPacket::handle);
			SLLCore.addNetworkMessage(CTSShaderCancelPacket.class, CTSShaderCancelPacket::encode, CTSShaderCancelPacket::decode, CTSShaderCancelPacket::handle);
			SLLCore.addNetworkMessage(CTSColoredImpactFramePacket.class, CTSColoredImpactFramePacket::encode, CTSColoredImpactFramePacket::decode, CTSColoredImpactFramePacket::handle);
			
			// Server to Client Packets
			SLLCore.addNetworkMessage(STCColorOverlayPacket.class, STCColorOverlayPacket::encode, STCColorOverlayPacket::decode, STCColorOverlayPacket::handle);
			SLLCore.addNetworkMessage(STCImpactFramePacket.class, STCImpactFramePacket::encode, STCImpactFramePacket::decode, STCImpactFramePacket::handle);
			SLLCore.addNetworkMessage(STCNoiseOverlayPacket.class, STCNoiseOverlayPacket::encode, STCNoiseOverlayPacket::decode, STCNoiseOverlayPacket::handle);
			SLLCore.addNetworkMessage(STCShaderCancelPacket.class, STCShaderCancelPacket::encode, STCShaderCancelPacket::decode, STCShaderCancelPacket::handle);
			SLLCore.addNetworkMessage(STCColoredImpactFramePacket.class, STCColoredImpactFramePacket::encode, STCColoredImpactFramePacket::decode, STCColoredImpactFramePacket::handle);
		});
	}
}
