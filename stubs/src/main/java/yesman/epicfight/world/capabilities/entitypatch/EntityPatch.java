// Stand-in for Epic Fight's EntityPatch (the mod can't be had here): Epic Fight's data attached to an entity.
package yesman.epicfight.world.capabilities.entitypatch;

import net.minecraft.world.entity.Entity;

public class EntityPatch<T extends Entity> {
    private final T original;

    public EntityPatch(T original) {
        this.original = original;
    }

    public T getOriginal() {
        return original;
    }
}
