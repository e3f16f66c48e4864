/*
 * Immutable once built; Payload is an empty type with no fields.
 */
package event;

/**
 * The keyboard's EventBus message: a type number and the data that goes with it.
 */
public final class ClipboardEvent {
    public final int type;
    public final Object data;

    public ClipboardEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    /** Data of a suggestion press (type 18). */
    public static final class Payload {
    }
}
