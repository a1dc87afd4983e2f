package lannerix.sl.library.runtime.policy;

/**
 * Outcome of a ResultExecutionPolicy: Ok with the action's result, or Fail with the caught exception.
 */
public sealed interface ResultProtocol<T> permits ResultProtocol.Ok, ResultProtocol.Fail {

    boolean isSuccess();

    /**
     * The caught exception, or null for Ok.
     */
    Exception getError();

    record Ok<T>(T value) implements ResultProtocol<T> {
        @Override
        public boolean isSuccess() {
            return true;
        }

        @Override
        public Exception getError() {
            return null;
        }
    }

    record Fail<T>(Exception error) implements ResultProtocol<T> {
        @Override
        public boolean isSuccess() {
            return false;
        }

        @Override
        public Exception getError() {
            return error;
        }
    }
}
