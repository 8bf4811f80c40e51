package app.http;

/**
 * A failed ad-server call: the server's code and message, or -1 and the cause of a network failure.
 */
public class ApiError extends Exception {
    public final int code;
    public final String message;

    public ApiError(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
        this.message = message;
    }
}
