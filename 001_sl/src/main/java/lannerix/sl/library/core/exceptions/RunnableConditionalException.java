/*
 * Unchecked SLExceptions subtype that needs a message every time and may also take a cause.
 */
package lannerix.sl.library.core.exceptions;

import lannerix.sl.library.core.exceptions.base.SLExceptions;

public class RunnableConditionalException extends SLExceptions {
    public RunnableConditionalException(String message) {
        super(message);
    }
    public RunnableConditionalException(String message, Throwable thrown) {
        super(message, thrown);
    }
}
