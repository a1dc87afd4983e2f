package lannerix.sl.library.platform.commands;

/**
 * Server commands of the library.
 */
public class SLLibraryCommands {

    /**
     * Registered on the Forge bus for RegisterCommandsEvent.
     */
    public static class CommandRegistry {
    }
}
