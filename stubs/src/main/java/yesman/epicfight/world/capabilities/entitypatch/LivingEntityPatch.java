// Stand-in for Epic Fight's LivingEntityPatch (the mod can't be had here).
package yesman.epicfight.world.capabilities.entitypatch;

import net.minecraft.world.entity.LivingEntity;

public class LivingEntityPatch<T extends LivingEntity> extends EntityPatch<T> {
    public LivingEntityPatch(T original) {
        super(original);
    }
}
