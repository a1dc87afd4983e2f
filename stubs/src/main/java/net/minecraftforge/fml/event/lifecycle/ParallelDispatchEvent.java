// Stand-in for Forge's ParallelDispatchEvent (Forge can't be had here): a loading event whose enqueued work the start runs after it.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

public class ParallelDispatchEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    public CompletableFuture<Void> enqueueWork(Runnable runnable) {
        CompletableFuture<Void> future = new CompletableFuture<>();
        work.add(() -> {
            try {
                runnable.run();
                future.complete(null);
            } catch (RuntimeException | Error e) {
                future.completeExceptionally(e);
            }
        });
        return future;
    }

    /** Runs the enqueued work in order (the start calls this once the event was posted to every mod). */
    public void runEnqueuedWork() {
        for (Runnable r : List.copyOf(work)) r.run();
        work.clear();
    }
}
