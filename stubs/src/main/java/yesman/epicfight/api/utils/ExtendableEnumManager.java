// Stand-in for Epic Fight's ExtendableEnumManager (the mod can't be had here): the enum constants registered by mods.
package yesman.epicfight.api.utils;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class ExtendableEnumManager<T> {
    private final Set<T> values = new LinkedHashSet<>();

    public void registerEnumCls(String modId, Class<? extends T> enumClass) {
        Collections.addAll(values, enumClass.getEnumConstants());
    }

    public Collection<T> universalValues() {
        return Collections.unmodifiableSet(values);
    }
}
