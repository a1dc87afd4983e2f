package lannerix.sl.datadriven.packers.rule;

import net.minecraft.resources.ResourceLocation;

/**
 * Matches when loc.m_135827_() equals namespace and loc.m_135815_() starts with prefix. map moves
 * the location into targetNamespace without stripping the prefix, so the path "textures/a.png"
 * stays "textures/a.png".
 */
public record PrefixRedirectRule(
        String namespace,
        String prefix,
        String targetNamespace
) implements ResourceRedirectRule {

    @Override
    public boolean matches(ResourceLocation loc) {
        return loc.m_135827_().equals(namespace)
                && loc.m_135815_().startsWith(prefix);
    }

    @Override
    public ResourceLocation map(ResourceLocation loc) {
        return ResourceLocation.fromNamespaceAndPath(
                targetNamespace,
                loc.m_135815_()
        );
    }
}
