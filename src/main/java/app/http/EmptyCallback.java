package app.http;

/**
 * For calls whose answer nobody reads.
 */
public class EmptyCallback<T> extends ApiCallback<T> {
    @Override
    public void onSuccess(T data) {
    }
}
