package lannerix.sl.codex.interfaces.renderable;

import lannerix.sl.codex.interfaces.core.ICodex;

/**
 * A weapon or item codex. getItemType must never return null.
 */
public interface IRenderableItemCodex extends ICodex {
    CodexItemType getItemType();

    enum CodexItemType {
        WEAPON, ITEM
    }
}
