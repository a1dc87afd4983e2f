/*
 * Unchecked SLExceptions subtype whose constructors both require a cause, with or without a
 * message, and which records no stack trace of its own.
 */
package lannerix.sl.library.core.exceptions;

import lannerix.sl.library.core.exceptions.base.SLExceptions;

public class CapabilityRunException extends SLExceptions {
    public CapabilityRunException(String message, Throwable thrown) {
        super(message, thrown);
    }
    public CapabilityRunException(Throwable thrown) {
        super(thrown);
    }
}
