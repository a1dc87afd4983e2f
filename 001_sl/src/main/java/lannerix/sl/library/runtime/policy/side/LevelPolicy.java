/*
 * Gates an action on a Level's f_46443_ flag. CLIENT runs it only when the flag is true, SERVER
 * only when it is false, and BOTH always runs it, at once on the calling thread.
 */
package lannerix.sl.library.runtime.policy.side;

import net.minecraft.world.level.Level;

public enum LevelPolicy {
    CLIENT {
        @Override
        public void executeOnLevelSide(Level level, Runnable action) {
            if (level.f_46443_) action.run();
        }
    },
    SERVER {
        @Override
        public void executeOnLevelSide(Level level, Runnable action) {
            if (!level.f_46443_) action.run();
        }
    },
    BOTH {
        @Override
        public void executeOnLevelSide(Level level, Runnable action) {
            action.run();
        }
    };

    public abstract void executeOnLevelSide(Level level, Runnable action);
}
