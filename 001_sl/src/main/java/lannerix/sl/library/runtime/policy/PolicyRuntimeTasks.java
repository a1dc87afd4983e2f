/*
 * Static entry points that route actions through the policy enums and through side or thread
 * checks, returning the fallback when the side does not match. The task-id overload of
 * runResultConditionally keeps a shared set of task ids whose last run failed, so a failing task
 * is reported once in detail and again only after a success in between.
 */
package lannerix.sl.library.runtime.policy;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.util.thread.ReentrantBlockableEventLoop;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import lannerix.sl.library.annotations.LegacyFunction;
import lannerix.sl.library.annotations.OpaqueMethod;
import lannerix.sl.library.runtime.policy.error.ErrorPolicy;
import lannerix.sl.library.runtime.policy.side.LevelPolicy;
import lannerix.sl.library.runtime.policy.side.LogicalPolicy;
import lannerix.sl.library.runtime.policy.thread.ThreadPolicy;

public class PolicyRuntimeTasks {

    /**
     * Concurrent set, so add and remove stay atomic when tasks on different threads report at the
     * same time.
     */
    private static final Set<String> LOGGED_ERRORS = ConcurrentHashMap.newKeySet();
    private static final Logger LOGGER = LogManager.getLogger(PolicyRuntimeTasks.class);
    

    public static <T> void runResultConditionally(ResultExecutionPolicy policy, String taskId, T context, UnsafeConsumer<T, T> consumer) {
        // ABORT, and RESIST outside production, throw here on failure, so the report below only
        // covers RESIST in production.
        ResultProtocol<T> result = policy.execute(context, consumer);

        if (!result.isSuccess()) {
            // Only the first failure since the last success is reported. For example, fail, fail,
            // succeed, fail logs a report, nothing, a recovery note, then a report.
            if (LOGGED_ERRORS.add(taskId)) {
                Exception exception = result.getError();

                // Looks down only one level of cause.
                Throwable rootCause = exception.getCause() != null ? exception.getCause() : exception;

                // A lambda's JVM class name has the form Outer$$Lambda..., so the part before $$
                // names the declaring class. Class names without $$ stay whole.
                String originClass = consumer.getClass().getName().split("\\$\\$")[0];

                String report = "\n[SL Library] Runtime task failure detected.\n" + "=================================================================\n" + "Task ID      : " + taskId + "\n" + "Origin Class : " + originClass + "\n" + "Policy       : " + policy.name() + "\n" + "Thread       : " + Thread.currentThread().getName() + "\n" + "Context Type : " + (context != null ? context.getClass().getSimpleName() : "null") + "\n" + "Brief Cause  : " + rootCause.getMessage() + "\n" + "=================================================================\n";

                LOGGER.error(report, exception);  
                
            }
            
        } else {
            if (LOGGED_ERRORS.remove(taskId)) LOGGER.info("[SL Library] Task '{}' has recovered after previous failures...", taskId);
        }
    }

    @OpaqueMethod
    public static <T> void runResultConditionally(ResultExecutionPolicy policy, T context, UnsafeConsumer<T, T> consumer) {
        // The result is discarded, so a failure under RESIST in production goes unreported.
        policy.execute(context, consumer);
    }

    @LegacyFunction(since = "1.2.1")
    public static void runConditionally(ExecutionPolicy lazyRunner, UnsafeRunnable action) {
        lazyRunner.executeAction(action);
    }

    public static void runConditionallyOnLevel(ExecutionPolicy lazyRunner, LevelPolicy policyOnLevelSide, Level level, UnsafeRunnable action) {
        // LevelPolicy receives the action already wrapped in the execution policy, so errors are
        // handled the same way whenever it runs it.
        policyOnLevelSide.executeOnLevelSide(level, () -> lazyRunner.executeAction(action));
    }

    public static void runOnLogicalSide(LogicalPolicy onLogicalSide, ErrorPolicy errorHandler, UnsafeRunnable action) {
        onLogicalSide.executeOnLogicalSide(errorHandler, action);
    }

    public static <T> T getOrDefault(ErrorPolicy errorHandler, UnsafeSupplier<T> action, T fallback) {
        return errorHandler.executeSupplier(action, fallback);
    }

    public static <T> T getOnClient(ErrorPolicy errorHandler, UnsafeSupplier<T> action, T fallback) {
        // Checks the physical distribution, so a client running an integrated server also counts
        // as client.
        if (FMLEnvironment.dist.isClient()) return getOrDefault(errorHandler, action, fallback);

        return fallback;
    }

    public static <T> T getOnDedicatedServer(ErrorPolicy errorHandler, UnsafeSupplier<T> action, T fallback) {
        if (FMLEnvironment.dist.isDedicatedServer()) return getOrDefault(errorHandler, action, fallback);

        return fallback;
    }

    public static <T extends ReentrantBlockableEventLoop<?>> void runOnMainThread(ThreadPolicy policy, T thread, Runnable action) {
        policy.execute(thread, action);
    }

}
