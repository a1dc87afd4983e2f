package lannerix.sl.library.runtime.task;

/**
 * Defines a task that can execute across multiple game ticks.
 */
public abstract class CoroutineTask {
    private int waitTicks = 0;

    /**
     * Processes the task logic.
     * @return {@code true} to keep the task alive in the registry, {@code false} if the task has concluded.
     */
    public synchronized boolean update() {
        // After waitTicks(3), the next 3 updates return true without running, and the 4th calls
        // run. Zero or negative values cause no delay.
        if (this.waitTicks > 0) {
            this.waitTicks--;
            return true;
        }
        // Once the wait is over, run's result alone decides whether the task stays registered.
        return run();
    }

    /**
     * The logic to be executed per tick.
     */
    protected abstract boolean run();

    /**
     * Pauses execution of the task for a specific amount of game ticks.
     * @param ticks Number of ticks to suspend the task.
     */
    protected void waitTicks(int ticks) {
        this.waitTicks = ticks;
    }
}
