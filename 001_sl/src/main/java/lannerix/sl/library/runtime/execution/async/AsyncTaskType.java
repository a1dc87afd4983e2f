/*
 * Offers two shared background pools, light and heavy; each constant submits work to its own pool,
 * with the action wrapped by the given ErrorPolicy and a pool-specific failure message. Shutdown
 * lets queued work finish, waits up to three seconds, then forces a stop by interrupting running
 * threads. Both pools are static, so shutting one down affects every caller of that constant, and
 * the executor rejects later submits to it.
 */
package lannerix.sl.library.runtime.execution.async;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import lannerix.sl.library.runtime.policy.UnsafeRunnable;
import lannerix.sl.library.runtime.policy.error.ErrorPolicy;

public enum AsyncTaskType {

    LIGHT {
        @Override
        public void executeAsyncTask(ErrorPolicy errorHandler, UnsafeRunnable action) {
            LIGHT_EXECUTOR.submit(() -> {
                errorHandler.executeTaskWithMsg(action, "[Execution Statement - Async] Fatal error in Async Light Task: ");
            });
        }

        @Override
        public void shutDownAsyncExecutor() {
            LIGHT_EXECUTOR.shutdown();
            try {
                if (!LIGHT_EXECUTOR.awaitTermination(3, TimeUnit.SECONDS)) {
                    LIGHT_EXECUTOR.shutdownNow();
                }
            } catch (InterruptedException e) {
                LIGHT_EXECUTOR.shutdownNow();
                // Restores the interrupt flag that awaitTermination cleared, so the calling thread
                // still sees it.
                Thread.currentThread().interrupt();
            }
        }
    }, HEAVY {
        @Override
        public void executeAsyncTask(ErrorPolicy errorHandler, UnsafeRunnable action) {
            HEAVY_EXECUTOR.submit(() -> {
                errorHandler.executeTaskWithMsg(action, "[Execution Statement - Async] Fatal error in Async Heavy Task: ");
            });
        }

        @Override
        public void shutDownAsyncExecutor() {
            HEAVY_EXECUTOR.shutdown();
            try {
                if (!HEAVY_EXECUTOR.awaitTermination(3, TimeUnit.SECONDS)) {
                    HEAVY_EXECUTOR.shutdownNow();
                }
            } catch (InterruptedException e) {
                HEAVY_EXECUTOR.shutdownNow();
                Thread.currentThread().interrupt();
            }
        }

    };

    /**
     * Creates threads on demand and reuses idle ones, with no upper limit. Daemon threads do not
     * keep the JVM running.
     */
    protected static final ExecutorService LIGHT_EXECUTOR =
        Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r);
            t.setName("SL-LightAsync");
            t.setDaemon(true);
            return t;
        });

    protected static final ExecutorService HEAVY_EXECUTOR =
        Executors.newFixedThreadPool(
            Math.max(2, Runtime.getRuntime().availableProcessors() / 2),
            r -> {
                Thread t = new Thread(r);
                t.setName("SL-HeavyAsync");
                t.setDaemon(true);
                return t;
            }
        );

    


    public abstract void executeAsyncTask(ErrorPolicy errorHandler, UnsafeRunnable action);
    public abstract void shutDownAsyncExecutor();

}
