package lannerix.sl.datadriven.packers.rule;

import net.minecraft.resources.ResourceLocation;

/**
 * Redirects by whole namespace: matches when loc.m_135827_() equals from, and map builds a
 * location in namespace to that keeps loc.m_135815_() unchanged as its path.
 */
public record NamespaceRedirectRule(
        String from,
        String to
) implements ResourceRedirectRule {

    @Override
    public boolean matches(ResourceLocation loc) {
        return loc.m_135827_().equals(from);
    }

    @Override
    public ResourceLocation map(ResourceLocation loc) {
        return ResourceLocation.fromNamespaceAndPath(to, loc.m_135815_());
    }
}
