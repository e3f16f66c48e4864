/*
 * One static field that stays null until some code stores the token.
 */
package push;

/**
 * The push messaging state: the device's messaging token once it is known.
 */
public final class PushState {
    public static String token;
}
