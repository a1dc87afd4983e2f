package lannerix.sl.library.util.screen;

/**
 * Base of the overlay drawing helpers.
 */
public class OverlaysUtilities {
}
