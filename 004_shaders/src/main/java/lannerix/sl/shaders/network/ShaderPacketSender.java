/*
 * Starts shader effects either on this client alone or by asking the server, with a radius and a
 * look flag, to reach players. Each send method switches on ShaderPacketMethod: LOCAL calls the
 * effect directly, and PLAYERS builds a client-to-server packet and sends it through the shared
 * packet handler. The cancel helper acts only locally and sends nothing.
 */
package lannerix.sl.shaders.network;

import lannerix.sl.library.core.SLLCore;
import lannerix.sl.library.util.color.RGB;
import lannerix.sl.shaders.chains.ColorOverlay;
import lannerix.sl.shaders.chains.ImpactFrame;
import lannerix.sl.shaders.chains.NoiseOverlay;
import lannerix.sl.shaders.chains.ShaderType;

public class ShaderPacketSender {

    public static void sendImpactFrame(ShaderPacketMethod packetMethod, int inTime, int holdTime, int outTime, float intensity, float speed, float playerRadius, boolean playerAtLook) {
        switch (packetMethod) {
            case LOCAL -> ImpactFrame.triggerImpactFrameEffect(inTime, holdTime, outTime, intensity, speed);
            // The LOCAL branch uses the shorter trigger, which has no chromatic aberration flag.
            // The packet constructor takes playerRadius first, then the timings, then
            // playerAtLook.
            case PLAYERS -> SLLCore.PACKET_HANDLER.sendToServer(new CTSImpactFramePacket(playerRadius, inTime, holdTime, outTime, intensity, speed, playerAtLook));
        }
    }

    public static void sendColorOverlay(ShaderPacketMethod packetMethod, int inTime, int holdTime, int outTime, float strength, RGB color, float playerRadius, boolean playerAtLook) {
        switch (packetMethod) {
            case LOCAL -> ColorOverlay.triggerColorOverlayEffect(inTime, holdTime, outTime, strength, color);
            // Argument order differs from this method's own: in the packet constructor,
            // playerAtLook comes before color.
            case PLAYERS ->
                    SLLCore.PACKET_HANDLER.sendToServer(new CTSColorOverlayPacket(playerRadius, inTime, holdTime, outTime, strength, playerAtLook, color));
        }
    }

    public static void sendNoiseOverlay(ShaderPacketMethod packetMethod, int time, float strength, float scale, RGB color, float playerRadius, boolean playerAtLook) {
        switch (packetMethod) {
            case LOCAL -> NoiseOverlay.triggerNoiseEffect(time, strength, scale, color);
            case PLAYERS ->
                    SLLCore.PACKET_HANDLER.sendToServer(new CTSNoiseOverlayPacket(playerRadius, time, strength, scale, playerAtLook, color));
        }
    }

    public static void sendForceStartOutPhase(ShaderType shaderType) {
        shaderType.forceStartOutPhase();
    }

    public enum ShaderPacketMethod {
        PLAYERS, LOCAL
    }
}
