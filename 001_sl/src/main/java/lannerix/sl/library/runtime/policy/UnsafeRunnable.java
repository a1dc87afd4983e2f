/*
 * Runnable whose run may throw the listed checked exceptions, including reflective ones, without
 * wrapping.
 */
package lannerix.sl.library.runtime.policy;

import lannerix.sl.library.core.exceptions.RunnableConditionalException;

@FunctionalInterface
public interface UnsafeRunnable {
    void run() throws RunnableConditionalException, NoSuchFieldException, IllegalAccessException;
}
