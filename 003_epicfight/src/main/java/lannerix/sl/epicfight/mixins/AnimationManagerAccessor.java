/*
 * Mixin accessor exposing AnimationManager's three lookup maps, by name, by id, and from accessor
 * to animation. VirtualAnimationRegistry writes each new accessor into all three, and takes its id
 * from the animations map size plus one.
 */
package lannerix.sl.epicfight.mixins;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.StaticAnimation;

@Mixin(value = AnimationManager.class, remap = false)
public interface AnimationManagerAccessor {

    @Accessor("animationByName")
    Map<ResourceLocation, AnimationManager.AnimationAccessor<? extends StaticAnimation>> getAnimationByName();

    @Accessor("animationById")
    Map<Integer, AnimationManager.AnimationAccessor<? extends StaticAnimation>> getAnimationById();

    @Accessor("animations")
    Map<AnimationManager.AnimationAccessor<? extends StaticAnimation>, StaticAnimation> getAnimations();
}
