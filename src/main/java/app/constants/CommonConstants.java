/*
 * Holds a shared integer zero constant in a final class that cannot be subclassed.
 */
package app.constants;

public final class CommonConstants {

    public static final int ZERO = 0;

}
