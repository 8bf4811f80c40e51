/*
 * Callback contract for a result id and for a status flag paired with an error message.
 */
package app.listener2;

/**
 * 监听器
 */
public interface Listener {
    void onResult(String id);

    void onStatus(boolean status, String errorMessage);
}
