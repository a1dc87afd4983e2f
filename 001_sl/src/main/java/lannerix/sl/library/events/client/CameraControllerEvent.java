/*
 * Runs timed camera offset and yaw transitions and applies their sum to the client camera.
 * startTransition stores an ActiveTransition per id in a shared static map. Each Forge
 * camera-angles event becomes a CameraEvent whose constructor calls updateAndGetOffset, which
 * advances every transition, stores the totals in currentOffset and currentYaw, and prunes
 * finished entries. The CameraEvent is then posted on the Forge bus, where OnCameraEvent applies
 * the offset and adds currentYaw to the yaw, depending on perspective and the ShoulderSurfing
 * flag.
 */
package lannerix.sl.library.events.client;

import com.github.exopandora.shouldersurfing.api.model.Perspective;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.client.Camera;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import lannerix.sl.library.helper.player.PlayerHelper;
import lannerix.sl.library.platform.config.SLLibraryConfigFile;
import lannerix.sl.library.runtime.policy.PolicyRuntimeTasks;

public class CameraControllerEvent {

    /**
     * Keyed by caller-chosen id. A new transition under an existing id replaces the old one, and
     * updateAndGetOffset removes finished entries.
     */
    public static final Map<String, ActiveTransition> activeTransitions = new HashMap<>();

    /**
     * Combined offset from the last updateAndGetOffset call.
     */
    public static Vec3 currentOffset = Vec3.f_82478_;
    /**
     * Holds the yaw total from the latest updateAndGetOffset call, so it is current only after a
     * CameraEvent has been built for the frame.
     */
    public static float currentYaw = 0;

    /** If true, absolute transitions are applied without checking the camera perspective */
    public static boolean DelegateCameraControl = false;
    /** ShoulderSurfing mod support */
    public static boolean ShoulderSurfing = false;

    // EVENT

    public static class ActiveTransition {
        /**
         * Only the in phase blends from this offset; the out phase blends from targetOffset back
         * to zero.
         */
        public Vec3 startOffset;
        public Vec3 targetOffset;

        public float startYaw;
        public float targetYaw;

        public CameraInterpolation inInterpolation;
        public long inTransitionTime;

        public long holdTime;

        public CameraInterpolation outInterpolation;
        public long outTransitionTime;

        /**
         * Set by update once all three phases have passed and never reset; updateAndGetOffset
         * removes the entry when it sees this flag.
         */
        public boolean markedForRemoval = false;

        /**
         * Phase boundaries are measured from construction, so the transition runs from when it is
         * created, not from its first update.
         */
        public long startTime;

        public ActiveTransition(Vec3 startOffset, Vec3 targetOffset, float startYaw, float targetYaw, CameraInterpolation inInterpolation, long inTransitionTime,
                long holdTime, CameraInterpolation outInterpolation, long outTransitionTime) {
            this.startOffset = startOffset;
            this.targetOffset = targetOffset;
            this.startYaw = startYaw;
            this.targetYaw = targetYaw;
            this.inInterpolation = inInterpolation;
            this.inTransitionTime = inTransitionTime;
            this.holdTime = holdTime;
            this.outInterpolation = outInterpolation;
            this.outTransitionTime = outTransitionTime;
            this.startTime = System.currentTimeMillis();
        }

        /**
         * Picks the phase from the time since start. With in 200, hold 500 and out 300 ms and
         * EASE_IN, at 100 ms t is 0.5 and the eased value 0.25. At 400 ms the target is returned,
         * and at 850 ms the out phase has run 150 ms, so t is 0.5. At 1000 ms or later the result
         * is zero and the transition is marked for removal.
         */
        public TransitionResult update(long currentTime) {
            long elapsed = currentTime - startTime;

            // With a non-negative elapsed time, a zero in time skips this branch, so the division
            // never runs by zero; the out branch works the same way.
            if (elapsed < inTransitionTime) {
                double t = Math.min(1.0, (double) elapsed / inTransitionTime);
                double easedT = inInterpolation.apply(t);
                Vec3 offset = startOffset.m_165921_(targetOffset, easedT);
                float yaw = lerpYaw(startYaw, targetYaw, (float) easedT);
                return new TransitionResult(offset, yaw);
            } else if (elapsed < inTransitionTime + holdTime) {
                return new TransitionResult(targetOffset, targetYaw);
            } else if (elapsed < inTransitionTime + holdTime + outTransitionTime) {
                long outElapsed = elapsed - (inTransitionTime + holdTime);
                double t = Math.min(1.0, (double) outElapsed / outTransitionTime);
                double easedT = outInterpolation.apply(t);
                Vec3 offset = targetOffset.m_165921_(Vec3.f_82478_, easedT);
                float yaw = lerpYaw(targetYaw, 0, (float) easedT);
                return new TransitionResult(offset, yaw);
            } else {
                // A finished transition adds zero, so the totals are unchanged by its last pass
                // before removal.
                markedForRemoval = true;
                return new TransitionResult(Vec3.f_82478_, 0);
            }
        }

        /**
         * Linear blend with no angle wrapping: from 350 to 10 at t 0.5 it gives 180, not 0.
         */
        private float lerpYaw(float start, float end, float t) {
            return start + (end - start) * t;
        }
    }

    public static class CameraEvent extends Event {
        private final Player player;
        private final Vec3 offset;
        private final CameraType cameraType;
        private final Camera camera;
        private final ViewportEvent.ComputeCameraAngles forgeEvent;

        public CameraEvent(Player player, Camera camera, CameraType cameraType, ViewportEvent.ComputeCameraAngles forgeEvent) {
            this.player = player;
            // Building the event advances and prunes all transitions and refreshes currentYaw. The
            // offset is captured once here.
            this.offset = updateAndGetOffset();
            this.cameraType = cameraType;
            this.camera = camera;
            this.forgeEvent = forgeEvent;
        }

        public Player getPlayer() {
            return player;
        }

        public Vec3 getOffset() {
            return offset;
        }

        public CameraType getCameraType() {
            return cameraType;
        }

        public Camera getCamera() {
            return camera;
        }

        public ViewportEvent.ComputeCameraAngles getForgeEvent() {
            return forgeEvent;
        }

    }

    public record TransitionResult(Vec3 offset, float yaw) {
    }

    // HANDLER

    public static void startTransition(String id, Vec3 offset, float startYaw, float targetYaw, CameraInterpolation inInterpolation, long inTransitionTime,
            long holdTime, CameraInterpolation outInterpolation, long outTransitionTime, boolean isAbsolute) {
        // With ShoulderSurfing, a transition is stored in shoulder perspective only if absolute,
        // and in third-person back always. With DelegateCameraControl, only absolute ones are
        // stored, and with neither flag every one is. A transition that is not stored leaves any
        // existing one under the id in place.
        boolean shouldApply = false;

        if (ShoulderSurfing) {
            Perspective perspective = Perspective.current();

            if (perspective == Perspective.SHOULDER_SURFING && isAbsolute) shouldApply = true;

            else if (perspective == Perspective.THIRD_PERSON_BACK) shouldApply = true;
        }

        if (DelegateCameraControl && isAbsolute) shouldApply = true;

        if (!ShoulderSurfing && !DelegateCameraControl) shouldApply = true;

        // The offsets of all transitions add up, so a new one starts where the one it replaces is,
        // or at zero, and the camera blends from where it already is.
        ActiveTransition replaced = activeTransitions.get(id);
        // The replaced transition is queried even when shouldApply is false, and that call can
        // mark it for removal. Only its offset carries over; the yaw starts at the caller's
        // startYaw.
        Vec3 startOffset = replaced == null ? Vec3.f_82478_ : replaced.update(System.currentTimeMillis()).offset();
        if (shouldApply) activeTransitions.put(id, new ActiveTransition(startOffset, offset, startYaw, targetYaw, inInterpolation, inTransitionTime, holdTime,
                outInterpolation, outTransitionTime));
    }

    /**
     * Drops the id at once, with no out phase; an unknown id does nothing.
     */
    public static void endTransition(String id) {
        activeTransitions.remove(id);
    }

    /**
     * All transitions are read at one timestamp and summed. Offsets (1,0,0) and (0,2,0) with yaws
     * 10 and -4 give (1,2,0) and 6, and an empty map gives zero for both.
     */
    public static Vec3 updateAndGetOffset() {
        long currentTime = System.currentTimeMillis();
        Vec3 totalOffset = Vec3.f_82478_;
        float totalYaw = 0.0f;

        Iterator<Map.Entry<String, ActiveTransition>> it = activeTransitions.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, ActiveTransition> entry = it.next();
            ActiveTransition transition = entry.getValue();
            TransitionResult result = transition.update(currentTime);

            totalOffset = totalOffset.m_82549_(result.offset());
            totalYaw += result.yaw();

            if (transition.markedForRemoval) it.remove();
        }

        currentOffset = totalOffset;
        currentYaw = totalYaw;
        return currentOffset;
    }

    // ENUM

    public enum CameraInterpolation {

        /**
         * Ignores t, so the in phase jumps straight to the target and the out phase straight to
         * zero.
         */
        DIRECT {
            @Override
            public double apply(double t) {
                return 1;
            }
        },

        LINEAR {
            @Override
            public double apply(double t) {
                return t;
            }
        },

        EASE_IN {
            @Override
            public double apply(double t) {
                return t * t;  // Quadratische Ease-In
            }
        },

        EASE_OUT {
            @Override
            public double apply(double t) {
                return 1 - Math.pow(1 - t, 2);  // Quadratische Ease-Out
            }
        },

        EASE_IN_OUT {
            @Override
            public double apply(double t) {
                // t 0.25 gives 0.125, t 0.5 gives 0.5 and t 0.75 gives 0.875; the two halves meet
                // at 0.5.
                return t < 0.5 ? 2 * t * t : 1 - Math.pow(-2 * t + 2, 2) / 2;  // Ease-In-Out
            }
        };

        /**
         * update only passes t values from 0 up to below 1.
         */
        public abstract double apply(double t);
    }

    // PLATFORM

    @OnlyIn(Dist.CLIENT)
    @net.minecraftforge.eventbus.api.SubscribeEvent
    public static void OnCameraEvent(CameraEvent event) {

        // Without ShoulderSurfing, the offset and yaw are applied only when the camera type is
        // third-person back. A RuntimeException from either step is swallowed, so the frame goes
        // on.
        if (event.player == null) return;

        if (ShoulderSurfing) {
            Perspective perspective = Perspective.current();

            if (perspective == Perspective.SHOULDER_SURFING || perspective == Perspective.THIRD_PERSON_BACK) {
                try {
                    event.camera.m_90568_(event.offset.f_82479_, event.offset.f_82480_, event.offset.f_82481_);
                    // currentYaw is the static total set when this event was built, not a field of
                    // the event.
                    event.forgeEvent.setYaw(event.forgeEvent.getYaw() + currentYaw);
                } catch (RuntimeException ignored) {
                }
            }
        }

        if (!ShoulderSurfing && event.cameraType == CameraType.THIRD_PERSON_BACK) {
            try {
                event.camera.m_90568_(event.offset.f_82479_, event.offset.f_82480_, event.offset.f_82481_);
                event.forgeEvent.setYaw(event.forgeEvent.getYaw() + currentYaw);
            } catch (RuntimeException ignored) {
            }
        }
    }

    @net.minecraftforge.eventbus.api.SubscribeEvent
    public static void onCameraAnglesEvent(ViewportEvent.ComputeCameraAngles event) {
        // Hands the event to inCameraAnglesEvent through PolicyRuntimeTasks, with the library
        // error setting and the label Camera - Controller.
        PolicyRuntimeTasks.runResultConditionally(SLLibraryConfigFile.getErrorSLLibrary(), "Camera - Controller", event,
                CameraControllerEvent::inCameraAnglesEvent);
    }

    private static ViewportEvent.ComputeCameraAngles inCameraAnglesEvent(ViewportEvent.ComputeCameraAngles event) {

        // If this check fails, no CameraEvent is built, so currentOffset and currentYaw keep their
        // previous values.
        if (event.getCamera().m_90593_()) {
            CameraType cameraType = Minecraft.m_91087_().f_91066_.m_92176_();
            Camera camera = event.getCamera();

            Player player = PlayerHelper.getPlayer(event.getCamera().m_90592_());
            // Only a valid player gets a CameraEvent. Forge runs its subscribers during post,
            // before this method returns.
            if (PlayerHelper.isValidPlayer(player)) MinecraftForge.EVENT_BUS.post(new CameraEvent(player, camera, cameraType, event));
        }

        return event;
    }

}
