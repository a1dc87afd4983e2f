package lannerix.sl.library.helper.player;

/**
 * Base of the client-side player helpers, which read the local player.
 */
public class ClientPlayerHelper {
}
