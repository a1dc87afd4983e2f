/*
 * Chooses how a failing UnsafeRunnable is handled. In production, RESIST discards any Exception;
 * in development it defers to ABORT. ABORT wraps the exception in RunnableConditionalException and
 * rethrows it. Throwables that are not Exceptions pass through both unchanged.
 */
package lannerix.sl.library.runtime.policy;

import net.minecraftforge.fml.loading.FMLLoader;

import lannerix.sl.library.core.exceptions.RunnableConditionalException;

public enum ExecutionPolicy {
    RESIST{
        @Override
        public void executeAction(UnsafeRunnable action) {
            if (FMLLoader.isProduction()) {
                try { action.run(); } catch (Exception e) { }
            } else {
                ABORT.executeAction(action);
            }
        }
    },

    ABORT {
        @Override
        public void executeAction(UnsafeRunnable action) {
            try {
                action.run();
            } catch (Exception e) {              
                // The middle part of the message depends on whether the game runs in production or
                // in a development environment.
                throw new RunnableConditionalException("A fatal error occurred. " + (FMLLoader.isProduction() ? "Given the configuration of your instance," : "Since it is in a development environment, the decision has been made to abort if the instance") +    " it has been decided to allow the failure to propagate critically throughout your system until it crashes. The details of the failure are:", e);
                
            }

        }
    };


    public abstract void executeAction(UnsafeRunnable action);
    
}
