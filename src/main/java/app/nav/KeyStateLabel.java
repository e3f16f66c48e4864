/*
 * Maps the integer key state inherited from BaseKeyState to a readable name, which also serves as
 * the object's string form; any value outside 0 to 4 gives UNKNOWN.
 */
package app.nav;

public final class KeyStateLabel extends BaseKeyState {

    @Override
    public final String getStateName(int state) {
        switch (state) {
            case 1:
                return "PRESSING";
            case 0:
                return "RELEASING";
            case 2:
                return "CHORDING";
            case 3:
                return "PRESSING_ON_SHIFTED";
            case 4:
                return "IGNORING";
        }
        return "UNKNOWN";
    }

    @Override
    public final String toString() {
        return getStateName(state);
    }
}
