// Stand-in for Minecraft's Camera (the game can't be had here): set up at an entity's eyes each frame; the moves since then are kept in offset.
package net.minecraft.client;

import org.joml.Quaternionf;
import org.joml.Vector3f;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private boolean initialized;
    private Entity entity;
    private Vec3 position = Vec3.f_82478_;
    public Vec3 offset = Vec3.f_82478_;
    private float xRot, yRot;

    public void setup(Entity entity) {
        this.entity = entity;
        initialized = true;
        position = entity.m_20299_(1.0F);
        offset = Vec3.f_82478_;
        xRot = entity.m_146909_();
        yRot = entity.m_146908_();
    }

    // move (protected in the game; the project widens it)
    public void m_90568_(double x, double y, double z) {
        offset = offset.m_82520_(x, y, z);
        position = position.m_82520_(x, y, z);
    }

    public boolean m_90593_() { return initialized; }
    public Entity m_90592_() { return entity; }
    public Vec3 m_90583_() { return position; }
    public float m_90589_() { return xRot; }
    public float m_90590_() { return yRot; }
    public Vector3f m_253058_() { // look vector
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vector3f((float) (Math.sin(yaw) * Math.cos(pitch)), (float) -Math.sin(pitch), (float) (Math.cos(yaw) * Math.cos(pitch)));
    }
    public Quaternionf m_253121_() { return new Quaternionf().rotationYXZ((float) Math.toRadians(-yRot), (float) Math.toRadians(xRot), 0); }
}
