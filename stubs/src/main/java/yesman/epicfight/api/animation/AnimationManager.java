// Stand-in for Epic Fight's AnimationManager (the mod can't be had here): animations by name, by id and by accessor.
package yesman.epicfight.api.animation;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;

import yesman.epicfight.api.animation.types.StaticAnimation;

public class AnimationManager {
    private static final AnimationManager INSTANCE = new AnimationManager();
    // Private, as the project reaches them only through its mixin accessors.
    private final Map<ResourceLocation, AnimationAccessor<? extends StaticAnimation>> animationByName = new HashMap<>();
    private final Map<Integer, AnimationAccessor<? extends StaticAnimation>> animationById = new HashMap<>();
    private final Map<AnimationAccessor<? extends StaticAnimation>, StaticAnimation> animations = new HashMap<>();

    public static AnimationManager getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public static <A extends StaticAnimation> AnimationAccessor<A> byKey(ResourceLocation registryName) {
        return (AnimationAccessor<A>) INSTANCE.animationByName.get(registryName);
    }

    public interface AnimationAccessor<A extends StaticAnimation> {
        ResourceLocation registryName();

        A get();
    }

    public static class AnimationAccessorImpl<A extends StaticAnimation> implements AnimationAccessor<A> {
        private final ResourceLocation registryName;
        private final Function<AnimationAccessor<A>, A> onLoad;

        private AnimationAccessorImpl(ResourceLocation registryName, Function<AnimationAccessor<A>, A> onLoad) {
            this.registryName = registryName;
            this.onLoad = onLoad;
        }

        /**
         * Drops the id and inRegistry arguments, which Epic Fight's accessor keeps; an accessor
         * here carries only its name and its loader.
         */
        private static <A extends StaticAnimation> AnimationAccessor<A> create(ResourceLocation registryName, int id, boolean inRegistry, Function<AnimationAccessor<A>, A> onLoad) {
            return new AnimationAccessorImpl<>(registryName, onLoad);
        }

        public ResourceLocation registryName() {
            return registryName;
        }

        public A get() {
            return onLoad.apply(this);
        }
    }
}
