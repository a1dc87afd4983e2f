/*
 * Runs an action at most once per string id, until that id is removed or the whole cache is
 * cleared.
 */
package lannerix.sl.library.runtime.execution.control;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import lannerix.sl.library.runtime.policy.UnsafeRunnable;
import lannerix.sl.library.runtime.policy.error.ErrorPolicy;

public class RunOnceTask {
    private static final Set<String> RUN_ONCE_CACHE = ConcurrentHashMap.newKeySet();

    
    public static void runOnce(ErrorPolicy errorHandler, String id, UnsafeRunnable action) {
        // add is atomic on the concurrent set, so only the first caller with an id runs the
        // action. The id stays marked even if the action fails.
        if (RUN_ONCE_CACHE.add(id)) {
            errorHandler.executeTaskWithMsg(action, "[Execution Statement - Run Once] A fatal error occurred while attempting to execute a single action for: " + id);
        }
    }

    public static boolean wasRunOnce(String id) {
        return RUN_ONCE_CACHE.contains(id);
    }

    public static void removeOneTaskExecuted(String id) {
        if (wasRunOnce(id)) RUN_ONCE_CACHE.remove(id);
    }

    public static void clearOnceTask() {
        RUN_ONCE_CACHE.clear();
    }

}
