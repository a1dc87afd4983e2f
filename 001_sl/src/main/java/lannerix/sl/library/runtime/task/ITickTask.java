package lannerix.sl.library.runtime.task;

/**
 * A task that is processed once per game tick.
 */
public interface ITickTask {
    /**
     * Processes the internal task logic for the current tick.
     *
     * @return {@code true} if the task should continue running in future ticks,
     * {@code false} if the task has concluded and should be removed.
     */
    boolean execute();
}
