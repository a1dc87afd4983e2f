/*
 * Pack reader that serves an archive's namespaces under new names and maps them back for lookups.
 * The rules are built once in the constructor, then consulted by both namespace mappings.
 */
package lannerix.sl.epicfight.packers.reader;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;

import lannerix.sl.datadriven.packers.reader.ExternalAssetsAccessor;
import lannerix.sl.datadriven.packers.rule.NamespaceRedirectRule;

/**
 * A .zip pack whose namespaces are renamed by the given map, for example "redirected_mymod" served
 * as "mymod".
 */
public class EpicFightAssetsRedirector extends ExternalAssetsAccessor {
    /**
     * With no rules, both mappings return their input unchanged.
     */
    private List<NamespaceRedirectRule> rules = List.of();

    /**
     * Only a namespace the archive holds is redirected, so a plain namespace is served as it is.
     */
    public EpicFightAssetsRedirector(File file, Map<String, String> namespaceRedirects) throws IOException {
        super(file);
        // Namespaces of client resources and server data are taken together, so a namespace found
        // in either kind is redirected.
        Set<String> archiveNamespaces = new HashSet<>(m_5698_(PackType.CLIENT_RESOURCES));
        archiveNamespaces.addAll(m_5698_(PackType.SERVER_DATA));
        this.rules = namespaceRedirects.entrySet().stream()
                .filter(redirect -> archiveNamespaces.contains(redirect.getKey()))
                .map(redirect -> new NamespaceRedirectRule(redirect.getKey(), redirect.getValue()))
                .toList();
    }

    @Override
    protected String mapNamespace(String archiveNamespace) {
        // An empty path is enough because only the namespace is matched; the first matching rule
        // wins, so "redirected_mymod" gives "mymod".
        ResourceLocation location = ResourceLocation.fromNamespaceAndPath(archiveNamespace, "");
        return rules.stream().filter(rule -> rule.matches(location)).findFirst()
                .map(rule -> rule.map(location).m_135827_()).orElse(archiveNamespace);
    }

    @Override
    protected String archiveNamespace(String namespace) {
        // The reverse step: a served name such as "mymod" returns its archive name
        // "redirected_mymod", and a name with no rule comes back as it is.
        return rules.stream().filter(rule -> rule.to().equals(namespace)).findFirst()
                .map(NamespaceRedirectRule::from).orElse(namespace);
    }
}
