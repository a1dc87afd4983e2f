package lannerix.sl.datadriven.packers.rule;

import net.minecraft.resources.ResourceLocation;

/**
 * Contract pairing a test, matches, with map, which builds the replacement location.
 */
public interface ResourceRedirectRule {
    boolean matches(ResourceLocation loc);
    ResourceLocation map(ResourceLocation original);
}
