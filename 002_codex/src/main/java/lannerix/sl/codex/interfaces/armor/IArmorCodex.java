package lannerix.sl.codex.interfaces.armor;

import lannerix.sl.codex.interfaces.core.ICodex;

/**
 * Marks an armor codex item: the armor hint and the armor screen.
 */
public interface IArmorCodex extends ICodex {
}
