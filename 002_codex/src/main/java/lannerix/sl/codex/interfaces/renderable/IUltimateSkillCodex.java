package lannerix.sl.codex.interfaces.renderable;

/**
 * Marks a weapon with an ultimate skill; it takes precedence over an innate skill.
 */
public interface IUltimateSkillCodex extends IRenderableItemCodex {
}
