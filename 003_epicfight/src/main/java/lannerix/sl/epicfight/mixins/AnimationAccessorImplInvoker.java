/*
 * Mixin interface that exposes the static create factory and the onLoad field of Epic Fight's
 * AnimationAccessorImpl. VirtualAnimationRegistry reads a source accessor's onLoad and hands a
 * wrapped copy to create, building a second accessor under a new name and id.
 */
package lannerix.sl.epicfight.mixins;

import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.StaticAnimation;

@Mixin(value = AnimationManager.AnimationAccessorImpl.class, remap = false)
public interface AnimationAccessorImplInvoker {

    /**
     * Mixin replaces this body, so a call goes straight to AnimationAccessorImpl.create.
     */
    @Invoker("create")
    static <A extends StaticAnimation> AnimationManager.AnimationAccessor<A> invokeCreate(
            ResourceLocation registryName,
            int id,
            boolean inRegistry,
            Function<AnimationManager.AnimationAccessor<A>, A> onLoad) {
        throw new AssertionError(); // Se reemplaza en runtime por Mixin
    }

    @Accessor("onLoad")
    <A extends StaticAnimation> Function<AnimationManager.AnimationAccessor<A>, A> getOnLoad();
}
