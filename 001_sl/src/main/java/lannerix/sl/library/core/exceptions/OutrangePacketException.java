/*
 * Unchecked SLExceptions subtype built only from a message string, so it never carries a cause.
 */
package lannerix.sl.library.core.exceptions;

import lannerix.sl.library.core.exceptions.base.SLExceptions;

public class OutrangePacketException extends SLExceptions {
    public OutrangePacketException(String message) {
        super(message);
    }
}
