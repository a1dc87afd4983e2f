/*
 * Unchecked SLExceptions subtype built from a message, optionally with a cause, and carrying no
 * stack frames.
 */
package lannerix.sl.library.core.exceptions;

import lannerix.sl.library.core.exceptions.base.SLExceptions;

public class SyncPacketException extends SLExceptions {
    public SyncPacketException(String msg) {
        super(msg);
    }
    public SyncPacketException(String msg, Throwable thrown) {
        super(msg, thrown);
    }
}
