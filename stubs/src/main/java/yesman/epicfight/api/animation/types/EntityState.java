// Stand-in for Epic Fight's EntityState (the mod can't be had here): the animation phase level of an entity.
package yesman.epicfight.api.animation.types;

public class EntityState {
    private final int level;

    public EntityState(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
