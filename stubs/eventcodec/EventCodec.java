// Stand-in for Firebase Messaging's event encoder (not served): writes an event as JSON.
package eventcodec;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import encoding.Encoder;
import events.MessagingEvent;

public final class EventCodec {
    public static final Encoder<MessagingEvent> ENCODER = (event, stream) -> {
        JSONObject json = new JSONObject(event.fields);
        try {
            json.put("event", event.name);
        } catch (org.json.JSONException e) {
            throw new java.io.IOException(e);
        }
        stream.write(json.toString().getBytes(StandardCharsets.UTF_8));
    };
}
