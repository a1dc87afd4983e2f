// Stand-in for Minecraft's Entity (the game can't be had here): id, UUID, position, rotation, box, level and Forge's persistent data.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Every entity has the same 0.6 by 1.8 box and 1.62 eye height, where the game takes these from
 * type and pose. No previous-tick position or rotation is kept, so m_20299_ and m_20252_ ignore
 * the partial tick.
 */
public class Entity {
    private static int nextId = 1;
    private int id = nextId++;
    private UUID uuid = UUID.randomUUID();
    protected Level level;
    private double x, y, z;
    private float yRot, xRot;
    protected float width = 0.6F, height = 1.8F, eyeHeight = 1.62F;
    public int f_19797_;
    private boolean removed;
    private final CompoundTag persistentData = new CompoundTag();
    protected Component name = Component.m_237113_("entity");

    public Entity(Level level) { this.level = level; }

    public int m_19879_() { return id; }
    public void m_20234_(int id) { this.id = id; }
    public UUID m_20148_() { return uuid; }
    public void m_20084_(UUID uuid) { this.uuid = uuid; }
    public Level m_9236_() { return level; }
    public Vec3 deltaMovement = Vec3.f_82478_;
    public Vec3 m_20184_() { return deltaMovement; } // getDeltaMovement
    public Component m_7755_() { return name; }
    public CompoundTag getPersistentData() { return persistentData; }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }

    public AABB m_20191_() { return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2); }
    public Vec3 m_20299_(float partialTick) { return new Vec3(x, y + eyeHeight, z); }
    // view vector from yRot/xRot in degrees (yaw 0 looks to +z, pitch 90 looks down)
    public Vec3 m_20252_(float partialTick) {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }
    public double m_20275_(double x, double y, double z) { double a = this.x - x, b = this.y - y, c = this.z - z; return a * a + b * b + c * c; }
    public float m_20270_(Entity other) { return (float) Math.sqrt(m_20275_(other.x, other.y, other.z)); }

    public boolean m_6084_() { return !removed; }
    public boolean m_213877_() { return removed; }
    public void m_8119_() { f_19797_++; }
    public void m_146870_() { removed = true; if (level != null) level.removeEntity(this); }
}
