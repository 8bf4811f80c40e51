package listener;

/**
 * Marks the module's voice pages.
 */
public interface PageListener {
}
