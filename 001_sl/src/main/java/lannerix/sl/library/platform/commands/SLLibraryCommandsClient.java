package lannerix.sl.library.platform.commands;

/**
 * Client commands of the library, registered on the Forge bus on the client.
 */
public class SLLibraryCommandsClient {
}
