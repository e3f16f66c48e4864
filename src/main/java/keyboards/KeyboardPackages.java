/*
 * Only MAIN_PACKAGE has the form of a package name; the other three are short plain labels.
 */
package keyboards;

/** Keyboard packages the launch analytics tell apart; the main one is this app's own keyboard. */
public final class KeyboardPackages {
    public static final String MAIN_PACKAGE = "com.ikeyboard.theme.pink.roses";
    public static final String MAIN_ALT_PACKAGE = "main_alt";
    public static final String PRO_PACKAGE = "pro";
    public static final String IKEY_PACKAGE = "ikey";
}
