// Stand-in for Forge's IConfigSpec (Forge can't be had here): a config spec the loader can fill from a file.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;

public interface IConfigSpec<T extends IConfigSpec<T>> {
    /** Puts the spec's values into the config (keeping valid ones already there) and takes them back from it. */
    void acceptConfig(CommentedConfig config);
}
