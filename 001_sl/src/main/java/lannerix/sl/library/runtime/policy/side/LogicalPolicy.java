/*
 * Runs an UnsafeRunnable only on one physical distribution and passes it through the given
 * ErrorPolicy, so a failure is swallowed or logged instead of thrown.
 */
package lannerix.sl.library.runtime.policy.side;

import net.minecraftforge.fml.loading.FMLEnvironment;

import lannerix.sl.library.runtime.policy.UnsafeRunnable;
import lannerix.sl.library.runtime.policy.error.ErrorPolicy;

public enum LogicalPolicy {
    LOGICAL_CLIENT {
        @Override
        public void executeOnLogicalSide(ErrorPolicy errorHandler, UnsafeRunnable action) {
            // This checks the physical distribution, so on a client install the task also runs for
            // code on its integrated server.
            if (FMLEnvironment.dist.isClient()) errorHandler.executeTask(action);
        }
    },
    DEDICATED_SERVER {
        @Override
        public void executeOnLogicalSide(ErrorPolicy errorHandler, UnsafeRunnable action) {
            if (FMLEnvironment.dist.isDedicatedServer()) errorHandler.executeTask(action);
        }
    };

    public abstract void executeOnLogicalSide(ErrorPolicy errorHandler, UnsafeRunnable action);

}
