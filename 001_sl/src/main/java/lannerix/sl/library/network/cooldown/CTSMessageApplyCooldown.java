/*
 * Carries an item id and a tick count from client to server. The buffer constructor reads the two
 * fields in the order toBytes writes them, and handle applies the cooldown on the game thread.
 */
package lannerix.sl.library.network.cooldown;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Client to server: the server puts a cooldown of the given ticks on the given item for the sender.
 */
public class CTSMessageApplyCooldown {
    private final ResourceLocation item;
    private final int ticks;

    public CTSMessageApplyCooldown(ResourceLocation item, int ticks) {
        this.item = item;
        this.ticks = ticks;
    }

    public CTSMessageApplyCooldown(FriendlyByteBuf buffer) {
        // Reads the id first and the int second, matching toBytes; changing one order without the
        // other misreads the message.
        this(buffer.m_130281_(), buffer.readInt());
    }

    public void toBytes(FriendlyByteBuf buffer) {
        buffer.m_130085_(item);
        buffer.writeInt(ticks);
    }

    public void handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            Item cooldownItem = ForgeRegistries.ITEMS.getValue(item);
            // Nothing happens when the sender is absent or the registry returns null for the id.
            if (sender != null && cooldownItem != null) sender.m_36335_().m_41524_(cooldownItem, ticks);
        });
        // Marked handled at once; the queued work runs later.
        context.setPacketHandled(true);
    }
}
