package lannerix.sl.codex.interfaces.renderable.epicfight;

import lannerix.sl.codex.interfaces.renderable.IRenderableItemCodex;

/**
 * Marks a weapon with an Epic Fight innate skill. Links to no Epic Fight class.
 */
public interface IInnateSkillCodex extends IRenderableItemCodex {
    boolean isUnImplementedInnateSkill();
}
