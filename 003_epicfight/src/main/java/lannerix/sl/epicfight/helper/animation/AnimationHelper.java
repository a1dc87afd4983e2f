package lannerix.sl.epicfight.helper.animation;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;

/**
 * Helpers that only change the generic type of Epic Fight animation accessors. The accessor object
 * itself is never replaced.
 */
public class AnimationHelper {

    /**
     * This function is only to remove incompatibility warnings on the AnimationAccessor generics.
     * <p>
     *     Since the AttackAnimation class extends StaticAnimation, the accessor is returned as is.
     *     The cast is unchecked and does not verify the actual type of the animation.
     * </p>
     * @param animationKey The Animation that should be converted.
     * @return The same accessor, typed as an AttackAnimation accessor.
     */
    @SuppressWarnings("unchecked")
    public static AnimationManager.AnimationAccessor<? extends AttackAnimation> getAttackAnimationAccessor(
            AnimationManager.AnimationAccessor<StaticAnimation> animationKey
    ) {
        // Nothing is checked at runtime. A non-attack animation passed here only fails later,
        // where its value is used as an AttackAnimation.
        return (AnimationManager.AnimationAccessor<? extends AttackAnimation>) (AnimationManager.AnimationAccessor<?>) animationKey;
    }

    /**
     * Only widens the type to a StaticAnimation wildcard. No narrowing to a subclass happens.
     */
    public static AnimationManager.AnimationAccessor<? extends StaticAnimation> getStaticAnimationAccessor(
            AnimationManager.AnimationAccessor<StaticAnimation> animationKey
    ) {
        return animationKey;
    }

}
