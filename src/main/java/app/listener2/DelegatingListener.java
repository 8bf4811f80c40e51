/*
 * Forwards each Listener callback to a wrapped delegate held in a public field that can be swapped
 * at any time; while the delegate is null, callbacks are silently dropped.
 */
package app.listener2;

/**
 * 代理监听器
 */
public class DelegatingListener implements Listener {
    public Listener delegate;

    public DelegatingListener(Listener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResult(String id) {
        if (delegate != null) {
            delegate.onResult(id);
        }
    }

    @Override
    public void onStatus(boolean status, String errorMessage) {
        if (delegate != null) {
            delegate.onStatus(status, errorMessage);
        }
    }
}
