// Stand-in for Epic Fight's EpicFightCapabilities (the mod can't be had here): the patches of entities and the capabilities of items.
package yesman.epicfight.world.capabilities;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.EntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

public class EpicFightCapabilities {
    /**
     * Patches live only in this map and are put there only by attach, unlike Epic Fight, which
     * attaches them as Forge capabilities; any other entity gets null.
     */
    public static final Map<Entity, EntityPatch<?>> ENTITY_PATCHES = new WeakHashMap<>();
    public static final Map<Item, CapabilityItem> ITEM_CAPABILITIES = new WeakHashMap<>();

    /** Called by the start for each player: its patch, whose equipped skills update at each of its ticks. */
    public static void attach(Player player) {
        PlayerPatch<?> patch = player instanceof ServerPlayer server ? new ServerPlayerPatch(server)
                : player instanceof LocalPlayer local ? new LocalPlayerPatch(local) : new PlayerPatch<>(player);
        ENTITY_PATCHES.put(player, patch);
        // Each attach adds a listener that stays on the bus; it iterates a copy so that a skill's
        // update can change the map.
        MinecraftForge.EVENT_BUS.addListener((TickEvent.PlayerTickEvent event) -> {
            if (event.player == player && event.phase == TickEvent.Phase.END)
                List.copyOf(patch.skills.values()).forEach(container -> container.getSkill().updateContainer(container));
        });
    }

    public static <T extends EntityPatch<?>> T getEntityPatch(Entity entity, Class<T> type) {
        EntityPatch<?> patch = entity == null ? null : ENTITY_PATCHES.get(entity);
        return type.isInstance(patch) ? type.cast(patch) : null;
    }

    public static PlayerPatch<?> getPlayerPatch(Player player) {
        return getEntityPatch(player, PlayerPatch.class);
    }

    public static ServerPlayerPatch getServerPlayerPatch(ServerPlayer player) {
        return getEntityPatch(player, ServerPlayerPatch.class);
    }

    public static LocalPlayerPatch getLocalPlayerPatch(Entity player) {
        return getEntityPatch(player, LocalPlayerPatch.class);
    }

    public static CapabilityItem getItemStackCapability(ItemStack stack) {
        return stack.m_41619_() ? null : ITEM_CAPABILITIES.get(stack.m_41720_());
    }

    public static Optional<CapabilityItem> getItemCapability(ItemStack stack) {
        return Optional.ofNullable(getItemStackCapability(stack));
    }
}
