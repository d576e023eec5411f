/*
 * Holds one shared integer constant that is set to zero when the class loads.
 */
package app.keyboard;

public class Constants {
    public static final int ZERO_VALUE;

    static {
        ZERO_VALUE = 0;
    }
}
