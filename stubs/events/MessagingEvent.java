// Stand-in for Firebase Messaging's client metrics event (not served): its name and fields.
package events;

import java.util.Map;

public final class MessagingEvent {
    public final String name;
    public final Map<String, Object> fields;

    public MessagingEvent(String name, Map<String, Object> fields) {
        this.name = name;
        this.fields = fields;
    }
}
