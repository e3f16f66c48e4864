/*
 * equals is inherited, so two instances with the same name differ. toString gives <idle> for the
 * name idle.
 */
package state;

/**
 * A named marker value, compared by identity.
 */
public final class DecisionState {
    public final String name;

    public DecisionState(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
