// Stand-in for Forge's ViewportEvent (Forge can't be had here): camera events of each rendered frame.
package net.minecraftforge.client.event;

import net.minecraft.client.Camera;
import net.minecraftforge.eventbus.api.Event;

public class ViewportEvent extends Event {
    private final Camera camera;

    public ViewportEvent(Camera camera) {
        this.camera = camera;
    }

    public Camera getCamera() {
        return camera;
    }

    /** Listeners may change the yaw the camera is turned to. */
    public static class ComputeCameraAngles extends ViewportEvent {
        private float yaw;

        public ComputeCameraAngles(Camera camera, float yaw) {
            super(camera);
            this.yaw = yaw;
        }

        public float getYaw() {
            return yaw;
        }

        public void setYaw(float yaw) {
            this.yaw = yaw;
        }
    }
}
