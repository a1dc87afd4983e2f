/*
 * Posts a Runnable onto the given Minecraft event loop; the client variant does so only on a
 * client distribution.
 */
package lannerix.sl.library.runtime.policy.thread;

import net.minecraft.util.thread.ReentrantBlockableEventLoop;

import lannerix.sl.library.runtime.policy.error.ErrorPolicy;
import lannerix.sl.library.runtime.policy.side.LogicalPolicy;

public enum ThreadPolicy {
    CLIENT_MAIN_THREAD {
        @Override
        public <T extends ReentrantBlockableEventLoop<?>> void execute(T thread, Runnable action) {
            // DEPURATE_ERROR guards only the act of posting. An exception thrown later by action,
            // when the loop runs it, is not caught here.
            LogicalPolicy.LOGICAL_CLIENT.executeOnLogicalSide(ErrorPolicy.DEPURATE_ERROR, ()-> {
                thread.execute(action);
            });
        }
    },
    SERVER_MAIN_THREAD {
        @Override
        public <T extends ReentrantBlockableEventLoop<?>> void execute(T thread, Runnable action) {
            // No distribution check is made, so this posts on any distribution.
            thread.execute(action);
        }
    };

    public abstract <T extends ReentrantBlockableEventLoop<?>> void execute(T thread,Runnable action);




}
