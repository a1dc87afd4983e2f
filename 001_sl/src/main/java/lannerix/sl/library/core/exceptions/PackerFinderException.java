/*
 * Unchecked SLExceptions subtype that can be built from a message, a cause, or both; like its
 * base, it records no stack trace.
 */
package lannerix.sl.library.core.exceptions;

import lannerix.sl.library.core.exceptions.base.SLExceptions;

public class PackerFinderException extends SLExceptions {
    public PackerFinderException(String message) {
        super(message);
    }
    public PackerFinderException(String message, Throwable thrown) {
        super(message, thrown);
    }
    public PackerFinderException(Throwable thrown) {
        super(thrown);
    }
}
