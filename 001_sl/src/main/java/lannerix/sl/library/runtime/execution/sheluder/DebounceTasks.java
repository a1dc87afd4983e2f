/*
 * Delays an action per id so that only the last of a quick series of calls runs, using the
 * scheduler thread shared with SchedulerTask.
 */
package lannerix.sl.library.runtime.execution.sheluder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class DebounceTasks {
    private static final Map<String, ScheduledFuture<?>> DEBOUNCE_TASKS = new ConcurrentHashMap<>();

    public static void runDebounced(String id, long delayMs, Runnable action) {
        // The finished run removes only its own entry, not a newer call's.
        ScheduledFuture<?>[] self = new ScheduledFuture<?>[1];
        var prev = DEBOUNCE_TASKS.put(id, self[0] = SchedulerTask.SCHEDULER.schedule(() -> {
            try {
                action.run();
            } finally {
                DEBOUNCE_TASKS.remove(id, self[0]);
            }
        }, delayMs, TimeUnit.MILLISECONDS));

        // A newer call cancels the earlier pending one, and cancel(false) lets an action that is
        // already running finish. Example: with a 100 ms delay, calls at 0 and 50 ms run once, at
        // 150 ms.
        if (prev != null) prev.cancel(false);
    }

    public static void cancelDebounce(String id) {
        ScheduledFuture<?> future = DEBOUNCE_TASKS.remove(id);
        if (future != null) future.cancel(false);
    }

    public static void shutDownDebounce() {
        DEBOUNCE_TASKS.values().forEach(future -> future.cancel(true));
        DEBOUNCE_TASKS.clear();
    }
}
