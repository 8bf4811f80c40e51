package pullable;

/**
 * A child of PullToRefreshLayout that decides itself whether it may be pulled.
 */
public interface Pullable {
    boolean canPull();
}
