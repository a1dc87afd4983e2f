package lannerix.sl.library.runtime.task;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * A temporal execution scheduler for tasks that span across multiple ticks.
 * Tasks are processed during the Minecraft tick cycle.
 */
public enum Coroutine {
    /**
     * All constants share the two static sets below. Which set holds a task depends only on the
     * constant used to start it.
     */
    CLIENT {
        @Override
        public void start(CoroutineTask task) {
            ACTIVE_CLIENT_TASKS.add(task);
        }

        @Override
        public void stop() {
            ACTIVE_CLIENT_TASKS.clear();
        }

        @Override
        public void stopAs(CoroutineTask task) {
            ACTIVE_CLIENT_TASKS.remove(task);
        }

        @Override
        public void stopIf(Predicate<CoroutineTask> predicate) {
            ACTIVE_CLIENT_TASKS.removeIf(predicate);
        }
    },
    SERVER {
        @Override
        public void start(CoroutineTask task) {
            ACTIVE_SERVER_TASKS.add(task);
        }

        @Override
        public void stop() {
            ACTIVE_SERVER_TASKS.clear();
        }

        @Override
        public void stopAs(CoroutineTask task) {
            ACTIVE_SERVER_TASKS.remove(task);
        }

        @Override
        public void stopIf(Predicate<CoroutineTask> predicate) {
            ACTIVE_SERVER_TASKS.removeIf(predicate);
        }
    },
    BOTH {
        @Override
        public void start(CoroutineTask task) {
            // The same instance goes into both sets, so it is updated on client and server ticks
            // alike, one update at a time. Its wait counter counts down on each.
            ACTIVE_CLIENT_TASKS.add(task);
            ACTIVE_SERVER_TASKS.add(task);
        }

        @Override
        public void stop() {
            ACTIVE_CLIENT_TASKS.clear();
            ACTIVE_SERVER_TASKS.clear();
        }

        @Override
        public void stopAs(CoroutineTask task) {
            ACTIVE_SERVER_TASKS.remove(task);
            ACTIVE_CLIENT_TASKS.remove(task);
        }

        @Override
        public void stopIf(Predicate<CoroutineTask> predicate) {
            ACTIVE_SERVER_TASKS.removeIf(predicate);
            ACTIVE_CLIENT_TASKS.removeIf(predicate);
        }

    };

    /**
     * These concurrent key sets throw on null tasks and ignore an instance already present. A task
     * added during a tick may or may not be updated in that same tick.
     */
    private static final Set<CoroutineTask> ACTIVE_CLIENT_TASKS = ConcurrentHashMap.newKeySet();
    private static final Set<CoroutineTask> ACTIVE_SERVER_TASKS = ConcurrentHashMap.newKeySet();

    /**
     * This is an instance method over static state, so calling it on any constant ticks the same
     * client set.
     */
    public void tickClient() {
        if (ACTIVE_CLIENT_TASKS.isEmpty()) return;
        // A task whose update returns false is dropped. An exception from update escapes, and the
        // remaining tasks are not visited this tick.
        ACTIVE_CLIENT_TASKS.removeIf(task -> !task.update());
    }

    public void tickServer() {
        if (ACTIVE_SERVER_TASKS.isEmpty()) return;
        ACTIVE_SERVER_TASKS.removeIf(task -> !task.update());
    }

    /**
     * Adds a task to the active execution registry.
     * @param task The coroutine instance to be processed.
     */
    public abstract void start(CoroutineTask task);

    /**
     * Clears all pending and active tasks from the scheduler.
     */
    public abstract void stop();

    /**
     * Removes only that instance, and only from this constant's set; BOTH removes it from both.
     */
    public abstract void stopAs(CoroutineTask task);

    public abstract void stopIf(Predicate<CoroutineTask> predicate);
}
