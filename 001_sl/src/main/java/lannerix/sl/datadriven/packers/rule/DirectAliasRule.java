package lannerix.sl.datadriven.packers.rule;

import net.minecraft.resources.ResourceLocation;

/**
 * Redirect rule for one exact location: matches only a location equal to from, and map always
 * returns to, whatever its argument.
 */
public record DirectAliasRule(
        ResourceLocation from,
        ResourceLocation to
) implements ResourceRedirectRule {

    @Override
    public boolean matches(ResourceLocation loc) {
        return loc.equals(from);
    }

    @Override
    public ResourceLocation map(ResourceLocation loc) {
        return to;
    }
}
