/*
 * Exercises the library's task runners in a started game: policy-wrapped calls and their logging,
 * tick tasks and coroutines driven by game ticks, and the pooled, delayed, debounced, run-once and
 * retrying helpers. Tick checks count calls after exact numbers of ticks. Asynchronous checks wait
 * on a latch and then a fixed sleep.
 */
package lannerix.sl.library;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

import lannerix.sl.library.runtime.execution.async.AsyncTaskType;
import lannerix.sl.library.runtime.execution.control.RunOnceTask;
import lannerix.sl.library.runtime.execution.sheluder.DebounceTasks;
import lannerix.sl.library.runtime.execution.sheluder.SchedulerTask;
import lannerix.sl.library.runtime.policy.PolicyRuntimeTasks;
import lannerix.sl.library.runtime.policy.ResultExecutionPolicy;
import lannerix.sl.library.runtime.policy.error.ErrorPolicy;
import lannerix.sl.library.runtime.task.Coroutine;
import lannerix.sl.library.runtime.task.CoroutineTask;
import lannerix.sl.library.runtime.task.TickTask;
import stubs.Launcher;

class TasksTest {

    @Test
    void aFailingTaskIsLoggedOnceAndItsRecoveryOnce() {
        Game.start();
        List<String> log = Game.logOf(PolicyRuntimeTasks.class);
        AtomicInteger calls = new AtomicInteger();
        // Calls 1 and 2 throw, call 3 succeeds and call 4 succeeds too. The log must hold one
        // ERROR for both failures and one recovery line, not one line per call.
        for (int i = 0; i < 3; i++) {
            PolicyRuntimeTasks.runResultConditionally(ResultExecutionPolicy.RESIST, "test-task", calls, c -> {
                if (c.incrementAndGet() <= 2) throw new IllegalStateException("not yet");
                return c;
            });
        }
        PolicyRuntimeTasks.runResultConditionally(ResultExecutionPolicy.RESIST, "test-task", calls, c -> c);
        assertEquals(2, log.size(), log::toString);
        assertTrue(log.get(0).startsWith("ERROR") && log.get(0).contains("Task ID      : test-task"));
        assertEquals("INFO [SL Library] Task 'test-task' has recovered after previous failures...", log.get(1));
    }

    @Test
    void tickTasksAndCoroutinesRunOnceATickUntilTheyReturnFalseAndWaitTicksDelays() {
        Launcher game = Game.start();
        AtomicInteger taskRuns = new AtomicInteger();
        TickTask.CLIENT.start(() -> taskRuns.incrementAndGet() < 3);
        AtomicInteger coroutineRuns = new AtomicInteger();
        Coroutine.SERVER.start(new CoroutineTask() {
            @Override
            protected boolean run() {
                // The body gets past waitTicks(2) in the first tick, then waits out the next two
                // ticks. Its second run returns 2 < 2, false, and ends it, while the tick task
                // ends after its third run.
                waitTicks(2);
                return coroutineRuns.incrementAndGet() < 2;
            }
        });
        game.tick(1);
        assertEquals(1, taskRuns.get());
        assertEquals(1, coroutineRuns.get());
        game.tick(2); // the coroutine waits these two ticks
        assertEquals(3, taskRuns.get());
        assertEquals(1, coroutineRuns.get());
        game.tick(5);
        assertEquals(3, taskRuns.get());
        assertEquals(2, coroutineRuns.get());
    }

    @Test
    void asyncPoolsSchedulerDebounceAndRunOnce() throws Exception {
        Game.start();
        // Counted down once each by the LIGHT pool, the HEAVY pool and runLater(20, ...).
        CountDownLatch done = new CountDownLatch(3);
        AtomicReference<String> asyncThread = new AtomicReference<>();
        AsyncTaskType.LIGHT.executeAsyncTask(ErrorPolicy.DEPURATE_ERROR, () -> {
            asyncThread.set(Thread.currentThread().getName());
            done.countDown();
        });
        AsyncTaskType.HEAVY.executeAsyncTask(ErrorPolicy.DEPURATE_ERROR, done::countDown);
        SchedulerTask.runLater(20, done::countDown);

        AtomicInteger debounced = new AtomicInteger();
        // Three calls under the same key within 100 must collapse to one run.
        for (int i = 0; i < 3; i++) DebounceTasks.runDebounced("test", 100, debounced::incrementAndGet);
        AtomicInteger once = new AtomicInteger();
        for (int i = 0; i < 2; i++) RunOnceTask.runOnce(ErrorPolicy.DEPURATE_ERROR, "test", once::incrementAndGet);

        AtomicInteger tries = new AtomicInteger();
        // The body fails until its tenth try, so every attempt fails. The first try plus 2 retries
        // give the 3 tries asserted below.
        SchedulerTask.runWithRetry(2, 10, () -> {
            if (tries.incrementAndGet() < 10) throw new IllegalStateException("fails");
        });

        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertNotEquals(Thread.currentThread().getName(), asyncThread.get());
        // Gives the debounce delay and the retries time to finish before the counts are read.
        Thread.sleep(400);
        assertEquals(1, debounced.get());
        assertEquals(1, once.get());
        assertEquals(3, tries.get());
    }
}
