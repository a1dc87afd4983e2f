/*
 * Runs an action on one of the AsyncTaskType pools and blocks the caller until it finishes or the
 * timeout passes. Failures are logged, not thrown.
 */
package lannerix.sl.library.runtime.execution.async;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import lannerix.sl.library.core.SLLibrary;
import lannerix.sl.library.runtime.policy.UnsafeRunnable;
import lannerix.sl.library.runtime.policy.error.ErrorPolicy;

public class AsyncTasks {
    public static void runWithTimeout(AsyncTaskType taskType, UnsafeRunnable action, long timeout, TimeUnit unit, ErrorPolicy errorHandler) {

        // Any type other than HEAVY uses the light pool.
        ExecutorService executor = taskType == AsyncTaskType.HEAVY ? AsyncTaskType.HEAVY_EXECUTOR : AsyncTaskType.LIGHT_EXECUTOR;

        Future<?> future = executor.submit(() -> {
            errorHandler.executeTask(action);
        });

        try {
            future.get(timeout, unit);
        } catch (Exception e) {
            // On any failure the task is cancelled with interruption. An interrupted wait re-sets
            // the caller's flag, a timeout logs only the duration, and other failures are logged
            // with their stack trace.
            future.cancel(true);
            if (e instanceof InterruptedException) Thread.currentThread().interrupt();
            if (e instanceof TimeoutException) SLLibrary.LOGGER.error("Task timed out after {}, {}", timeout, unit);
            else SLLibrary.LOGGER.error("Task failed while waiting up to {}, {}", timeout, unit, e);
        }
    }
}
