// Stand-in for Minecraft's Level (the game can't be had here): a side flag, a game time and a list of entities; no blocks.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

public abstract class Level {
    public final boolean f_46443_;
    protected final List<Entity> entities = new ArrayList<>();
    private long gameTime;

    protected Level(boolean clientSide) { f_46443_ = clientSide; }
    public boolean m_5776_() { return f_46443_; } // isClientSide

    public boolean m_7967_(Entity entity) { return !entities.contains(entity) && entities.add(entity); }
    public void removeEntity(Entity entity) { entities.remove(entity); }

    public Entity m_6815_(int id) {
        for (Entity e : entities) if (e.m_19879_() == id) return e;
        return null;
    }

    // the other entities whose box meets the given box
    public List<Entity> m_45933_(Entity except, AABB box) {
        List<Entity> found = new ArrayList<>();
        for (Entity e : entities) if (e != except && e.m_20191_().m_82381_(box)) found.add(e);
        return found;
    }

    public List<? extends Player> m_6907_() {
        List<Player> players = new ArrayList<>();
        for (Entity e : entities) if (e instanceof Player p) players.add(p);
        return players;
    }

    // no blocks here: every ray misses at its end point
    public BlockHitResult m_45547_(ClipContext context) { return BlockHitResult.m_82426_(context.m_45693_()); }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {}

    public long m_46467_() { return gameTime; }
    public void advanceTime() { gameTime++; }
}
