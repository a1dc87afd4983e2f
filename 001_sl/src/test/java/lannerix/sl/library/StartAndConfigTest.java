/*
 * Checks what the library reads at start: the common config file with its error policy, and the
 * start.production property that decides whether failing suppliers fall back or rethrow. It also
 * checks compatibility hooks that run only for loaded mods. Restarts reuse Game.gameDir, so a
 * config edited between starts is read by the next one.
 */
package lannerix.sl.library;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraftforge.common.MinecraftForge;

import lannerix.sl.library.annotations.CompatibilityRun;
import lannerix.sl.library.core.SLLCore;
import lannerix.sl.library.core.exceptions.RunnableConditionalException;
import lannerix.sl.library.events.PlayerAttackSpeedEvent;
import lannerix.sl.library.runtime.policy.PolicyRuntimeTasks;
import lannerix.sl.library.runtime.policy.UnsafeSupplier;
import lannerix.sl.library.runtime.policy.error.ErrorPolicy;
import stubs.Launcher;

class StartAndConfigTest {

    @Test
    void configIsWrittenWithResistAndAbortMakesAFailingHandlerThrow() throws Exception {
        Launcher game = Game.start();
        Path config = Game.gameDir.resolve("config/sl_library-common.toml");
        assertTrue(Files.readString(config).contains("fatalEpicFightRuntimeHandler = \"RESIST\""));
        MinecraftForge.EVENT_BUS.addListener((PlayerAttackSpeedEvent.AttackSpeedEvent event) -> {
            throw new IllegalStateException("listener failed");
        });
        game.tick(1); // RESIST in production: the failure is kept from the game

        // Editing the file and starting again in the same folder makes the new start read ABORT.
        // The failing listener then surfaces as RunnableConditionalException from the tick.
        Files.writeString(config, Files.readString(config).replace("RESIST", "ABORT"));
        Launcher restarted = Game.start();
        MinecraftForge.EVENT_BUS.addListener((PlayerAttackSpeedEvent.AttackSpeedEvent event) -> {
            throw new IllegalStateException("listener failed");
        });
        assertThrows(RunnableConditionalException.class, () -> restarted.tick(1));
    }

    @Test
    void aFailingSupplierFallsBackInProductionAndRethrowsInDevelopment() {
        Game.start();
        UnsafeSupplier<String> failing = () -> {
            throw new IllegalStateException("broken");
        };
        // In production both DEPURATE_ERROR and IGNORE_ERROR swallow the failure and return the
        // default.
        assertEquals("fallback", PolicyRuntimeTasks.getOrDefault(ErrorPolicy.DEPURATE_ERROR, failing, "fallback"));
        assertEquals("fallback", PolicyRuntimeTasks.getOrDefault(ErrorPolicy.IGNORE_ERROR, failing, "fallback"));

        // Set before Game.start so the restart runs as development. The finally clears it so later
        // starts run as production again.
        System.setProperty("start.production", "false");
        try {
            Game.start();
            assertThrows(RunnableConditionalException.class, () -> PolicyRuntimeTasks.getOrDefault(ErrorPolicy.DEPURATE_ERROR, failing, "fallback"));
            assertThrows(RunnableConditionalException.class, () -> PolicyRuntimeTasks.getOrDefault(ErrorPolicy.IGNORE_ERROR, failing, "fallback"));
        } finally {
            System.clearProperty("start.production");
        }
    }

    /**
     * Three annotated hooks: two for sl_library, which is loaded, and one for epicfight, which the
     * assertion shows is not.
     */
    static class CompatMod {
        final List<String> ran = new ArrayList<>();

        @CompatibilityRun(modid = "sl_library")
        private void withLibrary() {
            ran.add("sl_library");
        }

        @CompatibilityRun(modid = "epicfight")
        private void withEpicFight() {
            ran.add("epicfight");
        }

        @CompatibilityRun(modid = "sl_library")
        private void failing() {
            throw new IllegalStateException("broken compat");
        }
    }

    @Test
    void capabilityRunCallsOnlyTheMethodsOfLoadedModsAndKeepsAFailureFromTheGame() {
        Game.start();
        CompatMod mod = new CompatMod();
        // Only withLibrary leaves a mark. withEpicFight is skipped, and failing throws, yet
        // CapabilityRun still returns normally.
        SLLCore.CapabilityRun(mod, "Test Mod");
        assertEquals(List.of("sl_library"), mod.ran);
    }
}
