/*
 * Holds one flag that starts false and that reset sets back to false.
 */
package be;

/**
 * State shared by the containers while boards are open: the board that asked for the language
 * board; cleared whenever the containers are.
 */
public final class BoardHelper {
    public boolean usingBoardLanguage;

    public void reset() {
        usingBoardLanguage = false;
    }
}
