/*
 * Wraps one single-threaded scheduler, also used by DebounceTasks. Every scheduled action runs in
 * sequence on that one thread, so a slow action delays the rest.
 */
package lannerix.sl.library.runtime.execution.sheluder;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import lannerix.sl.library.runtime.policy.UnsafeRunnable;

public class SchedulerTask {

    protected static final ScheduledExecutorService SCHEDULER =
        Executors.newSingleThreadScheduledExecutor();

    public static ScheduledFuture<?> runRepeating(long periodMs, Runnable action) {
        // The first run is immediate, then one runs every periodMs.
        return SCHEDULER.scheduleAtFixedRate(action, 0, periodMs, TimeUnit.MILLISECONDS);
    }

    public static void runLater(long delayMs, Runnable action) {
        SCHEDULER.schedule(action, delayMs, TimeUnit.MILLISECONDS);
    }

    public static void runWithRetry(int attempts, long delayMs, UnsafeRunnable action) {
        SCHEDULER.schedule(() -> {
            try {
                action.run();
            } catch (Exception e) {
                // Each failure schedules one more run after delayMs, so up to attempts + 1 runs
                // occur. With attempts = 2, the runs have 2, 1 and 0 attempts left, and a failure
                // at 0 is dropped silently.
                if (attempts > 0) {
                    runWithRetry(attempts - 1, delayMs, action);
                }
            }
        }, delayMs, TimeUnit.MILLISECONDS);
    }

    public static void shutDownScheduler() {
        SCHEDULER.shutdown();
        try {
            if (!SCHEDULER.awaitTermination(3, TimeUnit.SECONDS)) {
                SCHEDULER.shutdownNow();
            }
        } catch (InterruptedException e) {
            SCHEDULER.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }
}
