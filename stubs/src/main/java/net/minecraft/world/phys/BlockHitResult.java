// Stand-in for Minecraft's BlockHitResult (the game can't be had here); the stand-in world has no blocks, so only misses.
package net.minecraft.world.phys;

public class BlockHitResult extends HitResult {
    private final boolean miss;

    private BlockHitResult(boolean miss, Vec3 location) { super(location); this.miss = miss; }

    public static BlockHitResult m_82426_(Vec3 location) { return new BlockHitResult(true, location); }

    @Override public Type m_6662_() { return miss ? Type.MISS : Type.BLOCK; }
}
