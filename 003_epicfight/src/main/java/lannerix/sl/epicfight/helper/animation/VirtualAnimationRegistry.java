package lannerix.sl.epicfight.helper.animation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.epicfight.SLMEpicFightMod;
import lannerix.sl.epicfight.mixins.AnimationAccessorImplInvoker;
import lannerix.sl.epicfight.mixins.AnimationManagerAccessor;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;

public class VirtualAnimationRegistry {
    /**
     * Maps the virtual id (key) to the real id (value). Putting the same virtual id twice keeps
     * only the last real id.
     */
    private static final Map<ResourceLocation, ResourceLocation> VIRTUAL_REQUEST = new HashMap<>();

    /**
     * For example, getParsedCombat("ns", "my_attack") gives ns:biped/combat/my_attack. The other
     * getParsed methods differ only in the folder.
     */
    public static ResourceLocation getParsedCombat(String id, String name) {
        return ResourceLocation.fromNamespaceAndPath(id,  "biped/combat/" + name);
    }

    public static ResourceLocation getParsedEmote(String id, String name) {
        return ResourceLocation.fromNamespaceAndPath(id,  "biped/emote/" + name);
    }

    public static ResourceLocation getParsedInteract(String id, String name) {
        return ResourceLocation.fromNamespaceAndPath(id,  "biped/interact/" + name);
    }

    public static ResourceLocation getParsedLiving(String id, String name) {
        return ResourceLocation.fromNamespaceAndPath(id,  "biped/living/" + name);
    }

    public static ResourceLocation getParsedSkill(String id, String name) {
        return ResourceLocation.fromNamespaceAndPath(id,  "biped/skill/" + name);
    }

    /**
     * Add to the structure in the same common setup in your mod constructor the mappings that define the animation
     * you want to create virtual, then add the listener to the FMLCommonSetupEvent:
     * <p>
     * Example:
     * <pre>   {@code
     *   putVirtualRequests(VirtualAnimationRegistry.getParsedCombat(SLMEpicFightMod.ASSETS_ID, "my_attack"),
     *   Assets.ROLDOF_AUTO1).
     *   modBus.addListener(VirtualAnimationRegistry::initializeVirtualizationProtocol)
     * }</pre>
     * <p/>
     * The virtual Id has to be always parsed ("namespace"/"path"), either naturally or according to the synchronization
     * method this mod has and real Id is a Key of an animation handled in the AnimationManager.
     * The virtual animation will have a NEW ID, this is automatically identified. MAKE SURE that your virtual ResourceLocation is correct.
     */

    public static void putVirtualRequests(ResourceLocation virtualName, ResourceLocation physicalName) {
        VIRTUAL_REQUEST.put(virtualName, physicalName);
    }
    /**
     * This function parses all the created virtual animations from the map,
     * along with all the dependencies to create the virtual and add it to the
     * different handlers used by the Epic Fight API
     * @param event FMLEvent.
     */
    @SubscribeEvent
    public static void initializeVirtualizationProtocol(FMLCommonSetupEvent event) {
        // With no requests, the method only logs and returns, and no work is enqueued.
        if (VIRTUAL_REQUEST.isEmpty()) {
            SLMEpicFightMod.LOGGER.warn("[Virtualization Protocol] There are no virtualization requests, cycle ending...");
            return;
        }
        // enqueueWork runs the loop on the main thread, because common setup itself may run in
        // parallel with other mods.
        event.enqueueWork(() -> {
            for (Map.Entry<ResourceLocation, ResourceLocation> requestData : VIRTUAL_REQUEST.entrySet()) {
                ResourceLocation virtualId = requestData.getKey();
                ResourceLocation realId = requestData.getValue();
                virtualizationAnimationHelper(realId, virtualId);
            }
            SLMEpicFightMod.LOGGER.warn("[Virtualization Protocol] Life cicle complete, clearing memory... Size has waiting to be cleaned: {}", VirtualAnimationRegistry.VIRTUAL_REQUEST.size());
            // The map is emptied once processed. Requests put after this point are not handled
            // here, so use manualVirtualizationProtocol for them.
            VirtualAnimationRegistry.VIRTUAL_REQUEST.clear();
        });
    }

    /**
     * ONLY use this method if you change an animation after the life cycle called "initializeVirtualizationProtocol"
     * Example:
     * <pre>   {@code
     *   manualVirtualizationProtocol(Assets.ROLDOF_AUTO1,VirtualAnimationRegistry
     *   .getParsedCombat(SLMEpicFightMod.ASSETS_ID, "my_attack"));
     * }</pre>
     *  @param realId The physical, real and original animation. Handled by key logic from the AnimationManager
     * @param virtualId The virtual namespace/path Id {@link ResourceLocation} of the animation.
     */
    public static void manualVirtualizationProtocol(ResourceLocation realId, ResourceLocation virtualId) {
        SLMEpicFightMod.LOGGER.warn("[Virtualization Protocol] Manual registration initializing for Real Path: {} to Virtual Path: {}", realId, virtualId);
        virtualizationAnimationHelper(realId, virtualId);
    }

    private static void virtualizationAnimationHelper(ResourceLocation realId, ResourceLocation virtualId) {
        // A null real id is logged and skipped. The virtual id is not checked.
        if (realId == null) {
            SLMEpicFightMod.LOGGER.warn("[Virtualization Protocol] The assigned Real Animation for the virtual animation: {} CANNOT be null", virtualId);
            return;
        }

        AnimationManager.AnimationAccessor<StaticAnimation> animationKey = AnimationManager.byKey(realId);

        // An id unknown to AnimationManager is logged and skipped, and nothing is registered.
        if (animationKey == null) {
            SLMEpicFightMod.LOGGER.warn("[Virtualization Protocol] The assigned Animation Key for the virtual animation: {} does NOT exist in the manager", virtualId);
            return;
        }

        // Unchecked cast. The accessor is not verified to hold an attack animation.
        AnimationManager.AnimationAccessor<? extends AttackAnimation> attackAnimationKey = AnimationHelper.getAttackAnimationAccessor(animationKey);

        requestVirtualization(virtualId, attackAnimationKey);

        // Processing right after each request empties VIRTUAL_ENTRIES, so it holds at most the
        // entry just added.
        processVirtualAnimations();
    }

    /**
     * Pending virtual entries. Only requestVirtualization adds to this list, and
     * processVirtualAnimations clears it.
     */
    private static final List<VirtualEntry<?>> VIRTUAL_ENTRIES = new ArrayList<>();

    private record VirtualEntry<T extends StaticAnimation>(
            ResourceLocation virtualRL,
            AnimationManager.AnimationAccessor<T> sourceAccessor
    ) {}

    /**
     * The raw VirtualEntry lets any accessor type be stored under the wildcard list.
     */
    private static <T extends StaticAnimation> void requestVirtualization(ResourceLocation virtualRL, AnimationManager.AnimationAccessor<T> sourceAccessor) {
        //noinspection unchecked,rawtypes
        VIRTUAL_ENTRIES.add(new VirtualEntry(virtualRL, sourceAccessor));
    }

    private static void processVirtualAnimations() {
        // The cast works because the mixin applies AnimationManagerAccessor to AnimationManager,
        // which exposes its private maps.
        AnimationManagerAccessor manager = (AnimationManagerAccessor) AnimationManager.getInstance();

        for (VirtualEntry<?> entry : VIRTUAL_ENTRIES) {
            registerVirtual(manager, entry.virtualRL(), entry.sourceAccessor());
        }

        VIRTUAL_ENTRIES.clear();
    }

    private static <T extends StaticAnimation> void registerVirtual(AnimationManagerAccessor manager, ResourceLocation virtualRL, AnimationManager.AnimationAccessor<T> sourceAccessor) {
        // The new id is one past the current number of animations. For example, 120 entries give
        // id 121.
        int virtualId = manager.getAnimations().size() + 1;

        AnimationManager.AnimationAccessor<T> virtualAccessor = createVirtualAccessor(virtualRL, virtualId, (AnimationAccessorImplInvoker) sourceAccessor, sourceAccessor);


        // The accessor goes into all three manager maps, so lookups by name, by id and by accessor
        // all find it.
        manager.getAnimationByName().put(virtualRL, virtualAccessor);
        manager.getAnimationById().put(virtualId, virtualAccessor);
        manager.getAnimations().put(virtualAccessor, virtualAccessor.get());

        SLMEpicFightMod.LOGGER.info("[Virtualization Protocol] Virtual animation successfully created! {} mapped to {}", virtualRL, sourceAccessor.registryName());
    }

    @SuppressWarnings("unchecked")
    private static  <T extends StaticAnimation> AnimationManager.@NotNull AnimationAccessor<T> createVirtualAccessor(ResourceLocation virtualRL, int virtualId, AnimationAccessorImplInvoker sourceInvokerAccessor, AnimationManager.AnimationAccessor<T> sourceAccessor) {
        // The source accessor's onLoad factory is reused, so the virtual animation is built the
        // same way as the source.
        Function<AnimationManager.AnimationAccessor<T>, T> originalFactory = sourceInvokerAccessor.getOnLoad();

        // The factory receives the new accessor, so the built animation belongs to the virtual
        // accessor. It is created with inRegistry set to true.
        return AnimationAccessorImplInvoker.invokeCreate(virtualRL, virtualId, true, newAccessor -> {
            T freshAnimation = originalFactory.apply(newAccessor);
            
            ResourceLocation resourceKey = sourceAccessor.registryName();
            // The animation's resource location is set back to the source's registry name, passed
            // as the values of m_135827_ and m_135815_. The accessor keeps the virtual name.
            freshAnimation.setResourceLocation(resourceKey.m_135827_(), resourceKey.m_135815_());

            return freshAnimation;
        });
    }
}
