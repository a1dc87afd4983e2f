/*
 * Runs an UnsafeConsumer on a context and reports the outcome as a ResultProtocol. In production,
 * RESIST turns any Exception into a Fail value. ABORT, and RESIST in development, rethrow the
 * exception wrapped in RunnableConditionalException. Fail is therefore returned only by RESIST in
 * production.
 */
package lannerix.sl.library.runtime.policy;

import net.minecraftforge.fml.loading.FMLLoader;

import lannerix.sl.library.core.exceptions.RunnableConditionalException;

public enum ResultExecutionPolicy {
    RESIST {
        @Override
        public <T> ResultProtocol<T> execute(T context, UnsafeConsumer<T, T> action) {
            if (FMLLoader.isProduction()) {
                try {
                    T result = action.accept(context);
                    return new ResultProtocol.Ok<>(result);
                } catch (Exception e) {
                    return new ResultProtocol.Fail<>(e);
                }
            }

            // Outside production RESIST behaves exactly as ABORT, matching the config comment that
            // development always aborts.
            return ABORT.execute(context, action);
        }
        
    },
    ABORT {
        @Override
        public <T> ResultProtocol<T> execute(T context, UnsafeConsumer<T, T> action) {
            try {
                // A null result is still wrapped as Ok.
                return new ResultProtocol.Ok<>(action.accept(context));
            } catch (Exception e) {
                throw new RunnableConditionalException("A fatal error occurred. " + (FMLLoader.isProduction() ? "Given the configuration of your instance," : "Since it is in a development environment, the decision has been made to abort if the instance") +    " it has been decided to allow the failure to propagate critically throughout your system until it crashes. The details of the failure are:", e);
            }
        }
    };

    public abstract <T> ResultProtocol<T> execute(T context, UnsafeConsumer<T, T> action);
}
