package lannerix.sl.codex.interfaces.curios;

import lannerix.sl.codex.interfaces.core.ICodex;

/**
 * A curios codex item. curiosSlot returns the Curios slot id, or the literal string "null" for no slot.
 */
public interface ICuriosCodex extends ICodex {
    String curiosSlot();
}
