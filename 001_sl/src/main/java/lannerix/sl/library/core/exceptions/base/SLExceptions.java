/*
 * Unchecked base class shared by the library's exceptions; the override below means none of them
 * capture a stack trace.
 */
package lannerix.sl.library.core.exceptions.base;

public class SLExceptions extends RuntimeException {
    public SLExceptions(Throwable thrown) {
        super(thrown);
    }

    public SLExceptions(String message) {
        super(message);
    }

    public SLExceptions(String message, Throwable thrown) {
        super(message, thrown);
    }

    /**
     * Returning this without filling anything in leaves the stack trace empty, so throwing is
     * cheaper, but logs show only the message and cause chain.
     */
    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }
}
