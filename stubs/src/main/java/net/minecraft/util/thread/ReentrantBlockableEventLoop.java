// Stand-in for Minecraft's ReentrantBlockableEventLoop (the game can't be had here): the start has one thread, so work runs at once.
package net.minecraft.util.thread;

import java.util.concurrent.Executor;

public abstract class ReentrantBlockableEventLoop<R extends Runnable> implements Executor {
    private final String name;

    protected ReentrantBlockableEventLoop(String name) { this.name = name; }

    @Override public void execute(Runnable task) { task.run(); }

    @Override public String toString() { return name; }
}
