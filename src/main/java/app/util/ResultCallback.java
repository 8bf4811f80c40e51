/*
 * onFailure takes an Object so that a failure can be a response body, a status code or an
 * exception.
 */
package app.util;

public interface ResultCallback {
    void onSuccess(String result);

    void onFailure(Object error);
}
