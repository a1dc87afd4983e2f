package lannerix.sl.epicfight.packers.reader;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

import lannerix.sl.datadriven.packers.reader.ExternalAssetsAccessor;
import lannerix.sl.datadriven.packers.rule.NamespaceRedirectRule;

/**
 * A .zip pack whose namespaces are renamed by the given map, for example "redirected_mymod" served
 * as "mymod".
 */
public class EpicFightAssetsRedirector extends ExternalAssetsAccessor {
    private final List<NamespaceRedirectRule> rules;

    public EpicFightAssetsRedirector(File file, Map<String, String> namespaceRedirects) throws IOException {
        super(file);
        this.rules = namespaceRedirects.entrySet().stream()
                .map(redirect -> new NamespaceRedirectRule(redirect.getKey(), redirect.getValue()))
                .toList();
    }

    @Override
    protected String mapNamespace(String archiveNamespace) {
        ResourceLocation location = ResourceLocation.fromNamespaceAndPath(archiveNamespace, "");
        return rules.stream().filter(rule -> rule.matches(location)).findFirst()
                .map(rule -> rule.map(location).m_135827_()).orElse(archiveNamespace);
    }

    @Override
    protected String archiveNamespace(String namespace) {
        return rules.stream().filter(rule -> rule.to().equals(namespace)).findFirst()
                .map(NamespaceRedirectRule::from).orElse(namespace);
    }
}
