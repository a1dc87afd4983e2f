/*
 * Supplier that may throw RunnableConditionalException, used by getOrDefault.
 */
package lannerix.sl.library.runtime.policy;

import lannerix.sl.library.core.exceptions.RunnableConditionalException;

@FunctionalInterface
public interface UnsafeSupplier<T> {
    T get() throws RunnableConditionalException;
}
