/*
 * Runs caller code that may throw checked exceptions and handles any Exception, but not an Error,
 * by one of two strategies. IGNORE_ERROR drops task failures silently, and DEPURATE_ERROR logs
 * them. For suppliers, both strategies rethrow in development and return the caller's fallback in
 * production. LogicalPolicy passes its side-filtered tasks to one of these constants through
 * executeTask.
 */
package lannerix.sl.library.runtime.policy.error;

import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLLoader;

import lannerix.sl.library.core.SLLibrary;
import lannerix.sl.library.core.exceptions.RunnableConditionalException;
import lannerix.sl.library.runtime.policy.UnsafeRunnable;
import lannerix.sl.library.runtime.policy.UnsafeSupplier;

public enum ErrorPolicy {
    IGNORE_ERROR {
        @Override
        public void executeTask(UnsafeRunnable action) {
            // A failure inside action leaves no trace, so the caller cannot tell that the task
            // stopped partway.
            try {action.run();} catch (Exception ignored) {}
        }

        @Override
        public void executeTaskWithMsg(UnsafeRunnable action, String msg) {
            try {action.run();} catch (Exception ignored) {}
        }

        @Override
        public <T> T executeSupplier(UnsafeSupplier<T> supplier, T fallback) {
            try {
                return supplier.get();
            } catch (Exception exception) {
                // Outside production the failure is rethrown even under this policy. The new exception
                // carries only the original message, not the caught exception.
                if (!FMLLoader.isProduction()) {
                    throw new RunnableConditionalException(exception.getMessage());
                }

                return fallback;
            }
        }
    },
    DEPURATE_ERROR{

        @Override
        public void executeTask(UnsafeRunnable action) {
            try {action.run();} catch (Exception error) {
                // The label comes from the physical distribution, so a failure on a client
                // install's integrated server is reported as Client Side. The exception comes
                // after the one placeholder value.
                SLLibrary.LOGGER.error("An fatal error occurred which was captured when executing code from the {} the details of the error are as follows:",
                        (FMLEnvironment.dist.isDedicatedServer() ? "Dedicated Server Side" : "Client Side"), error);
            }
        }

        @Override
        public void executeTaskWithMsg(UnsafeRunnable action, String msg) {
            // The caller's msg is the whole log text, followed by the caught exception.
            try {action.run();} catch (Exception error) {SLLibrary.LOGGER.error(msg, error);}
        }

        @Override
        public <T> T executeSupplier(UnsafeSupplier<T> supplier, T fallback) {
            try {
                return supplier.get();
            } catch (Exception exception) {
                // This is the same development rethrow as IGNORE_ERROR. Logging and the fallback
                // happen only in production.
                if (!FMLLoader.isProduction()) {
                    throw new RunnableConditionalException(exception.getMessage());
                }
                SLLibrary.LOGGER.error(
                        "A fatal error has occurred during the Supplier process, resulting in a fallback. Whether the fallback is correct or not is ignored, which could trigger another failure!.", exception);
                return fallback;
            }
        }
    };


    public abstract void executeTask(UnsafeRunnable action);

    /**
     * The message is used only by DEPURATE_ERROR, which logs it in place of the side-labelled
     * text.
     */
    public abstract void executeTaskWithMsg(UnsafeRunnable action, String msg);

    /**
     * Returns the supplier's value, or fallback if the supplier throws in production. The fallback
     * is not checked and may be null.
     */
    public abstract <T> T executeSupplier(UnsafeSupplier<T> supplier, T fallback);
}
