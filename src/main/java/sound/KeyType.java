/*
 * Key groups that SoundEffect.playKey gives separate sounds: normal, enter, space and delete.
 */
package sound;

public enum KeyType {
    Key_Normal, Key_Enter, Key_Space, Key_Del
}
