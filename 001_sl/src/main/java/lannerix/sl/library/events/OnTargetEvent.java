package lannerix.sl.library.events;

import java.util.Optional;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import lannerix.sl.library.helper.player.PlayerHelper;
import lannerix.sl.library.runtime.policy.PolicyRuntimeTasks;
import lannerix.sl.library.runtime.policy.ResultExecutionPolicy;

/**
 * Posts target events for whatever living entity the player's view ray reaches first within 13
 * blocks.
 */
public class OnTargetEvent {
    /**
     * Handles calling the target event every three ticks
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The policy is fixed to RESIST here, unlike the other tick handlers, which read it from
        // SLLibraryConfigFile. Only the END phase runs, so a matching tick posts once.
        if (event.phase == TickEvent.Phase.START) return;
        PolicyRuntimeTasks.runResultConditionally(
                ResultExecutionPolicy.RESIST,
                "Player - TargetEvent",
                event,
                OnTargetEvent::inPlayerTickEvent
        );
    }

    /**
     * Always hands back the same event. Every early exit returns it unchanged and posts nothing.
     */
    public static TickEvent.PlayerTickEvent inPlayerTickEvent(TickEvent.PlayerTickEvent event) {
        final Player player = PlayerHelper.safeParametricePlayerTickEvent(event);
        if (player == null) return event;

        // Continues only when the counter is a multiple of 3. For example, 0, 3 and 6 pass, while
        // 1 and 2 return early.
        if ((player.f_19797_ % 3) != 0) return event;

        final Level level = event.player.m_9236_();
        final Entity targetEntity = getEntityTargeted(level, player, 13.0);

        // Only a LivingEntity can be posted. A null or non-living result ends the tick quietly.
        if (!(targetEntity instanceof LivingEntity livingTarget)) return event;
        // The side-specific event is posted first. TargetEvent follows on both sides, so listeners
        // there see every target.
        if (level.f_46443_) {
            MinecraftForge.EVENT_BUS.post(new ClientTargetEvent(player, livingTarget));
        }else{
            MinecraftForge.EVENT_BUS.post(new ServerTargetEvent(player, livingTarget));
        }

        MinecraftForge.EVENT_BUS.post(new TargetEvent(player, livingTarget));

        return event;
    }

    /**
     * Calculates the entity currently targeted
     * including checks for line of sight
     *
     * @param level        the level of the world
     * @param player       the player performing the targeting
     * @param maxDistance  the maximum distance for targeting
     * @return the entity being targeted, or null if none is found
     * or if player or level is null
     */
    public static Entity getEntityTargeted(Level level, Player player, double maxDistance) {
        if (player == null || level == null) return null;

        Vec3 eyePosition = player.m_20299_(1.0F);
        Vec3 lookVector = player.m_20252_(1.0F);
        Vec3 endPosition = eyePosition.m_82520_(
                lookVector.f_82479_ * maxDistance,
                lookVector.f_82480_ * maxDistance,
                lookVector.f_82481_ * maxDistance
        );

        Entity targetEntity = null;
        // Starting at maxDistance with the strict < below means a hit exactly at maxDistance is
        // never chosen.
        double closestDistance = maxDistance;
        // The ray's bounding box is widened by 2 on every side so entities near the ray's edges
        // are still collected.
        AABB searchArea = new AABB(eyePosition, endPosition).m_82400_(2.0D);

        for (Entity entity : level.m_45933_(player, searchArea)) {
            // Ensure entity is valid and not the player
            if (entity == player || !entity.m_6084_() || !(entity instanceof LivingEntity)) continue;

            // The 0.3 margin lets a ray that narrowly misses the real box still count as a hit.
            AABB entityBoundingBox = entity.m_20191_().m_82400_(0.3D); // Inflate bounding box for precision
            Optional<Vec3> hitResult = entityBoundingBox.m_82371_(eyePosition, endPosition);

            if (hitResult.isPresent()) {
                double distance = eyePosition.m_82554_(hitResult.get());
                // Check if the hit is closer and has line of sight
                if (distance < closestDistance && hasLineOfSight(player, eyePosition, hitResult.get())) {
                    closestDistance = distance;
                    targetEntity = entity;
                }
            }
        }
        return targetEntity;
    }

    /**
     * Checks if there is an unobstructed line of sight between the player and the target position.
     */
    private static boolean hasLineOfSight(Player player, Vec3 start, Vec3 end) {
        if (player == null) return false;

        // COLLIDER with Fluid.NONE means water and lava never block sight.
        BlockHitResult blockHit = player.m_9236_().m_45547_(
                new ClipContext(
                        start,
                        end,
                        ClipContext.Block.COLLIDER,
                        ClipContext.Fluid.NONE,
                        player
                )
        );
        // A block hit at the same distance as the target, or beyond it, still counts as clear
        // because the check is >= rather than >.
        return blockHit.m_6662_() == HitResult.Type.MISS || blockHit.m_82450_().m_82554_(start) >= start.m_82554_(end);
    }

    public static class TargetEvent extends ATargetEvent {
        public TargetEvent(Player player, LivingEntity target) {
            super(player, target);
        }
    }

    public static class ServerTargetEvent extends ATargetEvent {
        public ServerTargetEvent(Player player, LivingEntity target) {
            super(player, target);
        }
    }

    public static class ClientTargetEvent extends ATargetEvent {
        public ClientTargetEvent(Player player, LivingEntity target) {
            super(player, target);
        }
    }

    /**
     * Triggered when a player targets something
     */
    public static class ATargetEvent extends Event{
        /**
         * player must be non-null: the constructor reads the level from it straight away.
         */
        private final Player player;
        private final Level level;
        private final LivingEntity target;
        public ATargetEvent(Player player, LivingEntity target) {
            this.player = player;
            this.level = player.m_9236_();
            this.target = target;
        }

        public Player getPlayer() {
            return this.player;
        }
        public Level getLevel() {
            return this.level;
        }

        public LivingEntity getTarget() {
            return this.target;
        }
    }
}
