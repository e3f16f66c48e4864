/*
 * Describes each board by a class name, a launch mode and a container index, with one constant per
 * board. The constructor looks up the class by name once, when the constants are created.
 */
package board;

/**
 * A board the keyboard can show: the screen class that draws it, how it is pushed and which of the
 * five containers of the input root view holds it.
 */
public final class BoardType {
    /**
     * Index 0 holds the input board; most others share index 1, the extra clipboard uses 2 and the
     * floating clear view 4.
     */
    public static final BoardType BOARD_INPUT = new BoardType("boardview.BoardView", 0, 0);
    public static final BoardType BOARD_EMOJI = new BoardType("app.ui.listeners.FloatingEmojiHost", 0, 1);
    public static final BoardType BOARD_CLIPBOARD = new BoardType("popup.ClipboardPopup", 0, 1);
    public static final BoardType BOARD_LANGUAGE = new BoardType("app.board.language.LanguageBoard", 0, 1);
    public static final BoardType BOARD_LAYOUT = new BoardType("popup.SettingsMenuPopup", 0, 1);
    /**
     * Has no class name, so screenClass stays null.
     */
    public static final BoardType BOARD_MENU = new BoardType(null, 0, 1);
    public static final BoardType BOARD_THEME = new BoardType("popup.QuickThemePopup", 0, 1);
    public static final BoardType EXTRA_CLIPBOARD = new BoardType("clipboard.ExtraClipboardHolder", 0, 2);
    public static final BoardType FLOAT_CLIPBOARD_CLEAR = new BoardType("app.ui.listeners.ClipboardFloatView", 0, 4);

    public final String className;
    public final Class<?> screenClass;
    public final int launchMode;
    public final int containerIndex;

    public BoardType(String className, int launchMode, int containerIndex) {
        this.className = className;
        this.launchMode = launchMode;
        this.containerIndex = containerIndex;
        Class<?> found = null;
        if (className != null) {
            try {
                // A class that can't be found leaves screenClass null instead of failing class
                // set-up.
                found = Class.forName(className);
            } catch (ClassNotFoundException ignored) {
            }
        }
        this.screenClass = found;
    }

    public String getClassName() {
        return className;
    }
}
