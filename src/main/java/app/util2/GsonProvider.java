/*
 * Holds a Gson, built in the constructor, that also writes null fields.
 */
package app.util2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonProvider {

    public static GsonProvider instance = null;
    public Gson gson;

    public GsonProvider() {
        if (gson == null) {
            GsonBuilder builder = new GsonBuilder();
            builder.serializeNulls();
            gson = builder.create();
        }
    }
}
