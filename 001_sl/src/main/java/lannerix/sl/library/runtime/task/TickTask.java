package lannerix.sl.library.runtime.task;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * Same layout as Coroutine but for ITickTask instances, whose execute is called on every tick with
 * no built-in delay.
 */
public enum TickTask {

    SERVER {
        @Override
        public void start(ITickTask task) {
            ACTIVE_SERVER_TASKS.add(task);
        }

        @Override
        public void stop() {
            ACTIVE_SERVER_TASKS.clear();
        }

        @Override
        public void stopAs(ITickTask task) {
            ACTIVE_SERVER_TASKS.remove(task);
        }

        @Override
        public void stopIf(Predicate<ITickTask> predicate) {
            ACTIVE_SERVER_TASKS.removeIf(predicate);
        }
    },
    CLIENT {
        @Override
        public void start(ITickTask task) {
            ACTIVE_CLIENT_TASKS.add(task);
        }

        @Override
        public void stop() {
            ACTIVE_CLIENT_TASKS.clear();
        }

        @Override
        public void stopAs(ITickTask task) {
            ACTIVE_CLIENT_TASKS.remove(task);
        }

        @Override
        public void stopIf(Predicate<ITickTask> predicate) {
            ACTIVE_CLIENT_TASKS.removeIf(predicate);
        }
    },
    BOTH {
        @Override
        public void start(ITickTask task) {
            ACTIVE_CLIENT_TASKS.add(task);
            // One instance is shared by both sets, so any state it keeps is advanced by client and
            // server ticks alike.
            ACTIVE_SERVER_TASKS.add(task);
        }

        @Override
        public void stop() {
            ACTIVE_CLIENT_TASKS.clear();
            ACTIVE_SERVER_TASKS.clear();
        }

        @Override
        public void stopAs(ITickTask task) {
            ACTIVE_SERVER_TASKS.remove(task);
            ACTIVE_CLIENT_TASKS.remove(task);
        }

        @Override
        public void stopIf(Predicate<ITickTask> predicate) {
            // The predicate is tested separately against each set, so it may be called twice for
            // the same task.
            ACTIVE_SERVER_TASKS.removeIf(predicate);
            ACTIVE_CLIENT_TASKS.removeIf(predicate);
        }
    };

    /**
     * These sets are static and shared by all constants. They throw on null and keep a single copy
     * of an instance already added.
     */
    private static final Set<ITickTask> ACTIVE_SERVER_TASKS = ConcurrentHashMap.newKeySet();
    private static final Set<ITickTask> ACTIVE_CLIENT_TASKS = ConcurrentHashMap.newKeySet();

    /**
     * Processes the client set, whichever constant it is called on.
     */
    public void tickClient() {
        if (ACTIVE_CLIENT_TASKS.isEmpty()) return;
        // Removes tasks whose execute returns false. A task started during this pass may or may
        // not run before the next tick, and an exception stops the pass and propagates.
        ACTIVE_CLIENT_TASKS.removeIf(task -> !task.execute());
    }

    /**
     * Processes the server set, whichever constant it is called on.
     */
    public void tickServer() {
        if (ACTIVE_SERVER_TASKS.isEmpty()) return;

        ACTIVE_SERVER_TASKS.removeIf(task -> !task.execute());
    }

    /**
     * Registers a new task into the active execution set.
     * Non-null instances of {@link ITickTask} will be processed according to the current mode.
     *
     * @param task The logical unit to be processed. This must be non-null.
     */
    public abstract void start(ITickTask task);

    /**
     * Clears all active tasks from the processing queue.
     */
    public abstract void stop();

    /**
     * Stops a specific tick task from the execution queue.
     *
     * @param task The logical unit to be removed. This must be non-null.
     */
    public abstract void stopAs(ITickTask task);

    /**
     * Stops tick tasks based on a provided predicate.
     * This is useful for filtering and clearing specific tasks that match certain criteria.
     *
     * @param predicate A predicate used to filter which tick tasks to cancel.
     */
    public abstract void stopIf(Predicate<ITickTask> predicate);
}
