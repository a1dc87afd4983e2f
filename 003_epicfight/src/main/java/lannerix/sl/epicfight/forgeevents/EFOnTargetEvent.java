/*
 * Re-posts the library's OnTargetEvent.TargetEvent as Epic Fight target events that also carry the
 * player's PlayerPatch. onTarget posts the client or server variant according to the level's
 * f_46443_ flag, then the side-neutral EpicFightTargetEvent. The three event classes share one
 * shape: the constructor looks up the patch once and the getter returns it, marked @Nullable.
 */
package lannerix.sl.epicfight.forgeevents;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import lannerix.sl.library.events.OnTargetEvent;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class EFOnTargetEvent {

    @SubscribeEvent
    public static void onTarget(OnTargetEvent.TargetEvent event) {
        Player player = event.getPlayer();
        Level level = event.getLevel();
        LivingEntity target = event.getTarget();

        // Since target is already typed LivingEntity, this check only filters out a null target;
        // with no target, nothing is posted.
        if (target instanceof LivingEntity) {
            if (level.f_46443_) {
                MinecraftForge.EVENT_BUS.post(new EpicFightClientTargetEvent(player, target));
            } else {
                MinecraftForge.EVENT_BUS.post(new EpicFightServerTargetEvent(player, target));
            }
            MinecraftForge.EVENT_BUS.post(new EpicFightTargetEvent(player, target));
        }
    }

    public static class EpicFightTargetEvent extends OnTargetEvent.ATargetEvent {

        @Nullable
        private final PlayerPatch<?> playerPatch;

        public EpicFightTargetEvent(Player player, LivingEntity target) {
            super(player, target);
            // Each of the three events runs its own getPlayerPatch lookup, so one target event
            // costs two lookups: one for the side variant and one here.
            this.playerPatch = EpicFightCapabilities.getPlayerPatch(player);
        }

        @Nullable
        public PlayerPatch<?> getPlayerPatch() {
            return this.playerPatch;
        }
    }

    public static class EpicFightServerTargetEvent extends OnTargetEvent.ATargetEvent {

        @Nullable
        private final PlayerPatch<?> playerPatch;

        public EpicFightServerTargetEvent(Player player, LivingEntity target) {
            super(player, target);
            this.playerPatch = EpicFightCapabilities.getPlayerPatch(player);
        }

        @Nullable
        public PlayerPatch<?> getPlayerPatch() {
            return this.playerPatch;
        }
    }

    public static class EpicFightClientTargetEvent extends OnTargetEvent.ATargetEvent {

        @Nullable
        private final PlayerPatch<?> playerPatch;

        public EpicFightClientTargetEvent(Player player, LivingEntity target) {
            super(player, target);
            this.playerPatch = EpicFightCapabilities.getPlayerPatch(player);
        }

        @Nullable
        public PlayerPatch<?> getPlayerPatch() {
            return this.playerPatch;
        }
    }

}
