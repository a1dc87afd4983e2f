package lannerix.sl.codex.interfaces.core;

/**
 * Implemented by items that have a codex. Each answers whether it has content and which sections it has.
 */
public interface ICodex {
    boolean isUnImplemented();

    boolean existDescription();

    boolean existPassives();

    boolean existSkills();
}
