/*
 * Function-like callback that maps a context to a result and may throw
 * RunnableConditionalException.
 */
package lannerix.sl.library.runtime.policy;

import lannerix.sl.library.core.exceptions.RunnableConditionalException;

@FunctionalInterface
public interface UnsafeConsumer<T, R> {
    R accept(T context) throws RunnableConditionalException;
}
