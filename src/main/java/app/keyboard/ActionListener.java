/*
 * Callback contract between the key view's pointer tracking and the code that acts on keys.
 */
package app.keyboard;

/**
 * Receives the key actions of the key view: press, release, and the code to type.
 */
public interface ActionListener {
    void onPressKey(int code, Key key, int repeatCount, boolean isSinglePointer);

    void onReleaseKey(int code, int x, int y, boolean withSliding);

    void onHandleKey(int code, boolean isRepeat);
}
