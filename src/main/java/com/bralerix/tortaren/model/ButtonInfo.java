/*
 * Loads a button style's settings from its folder when it is constructed.
 */
package com.bralerix.tortaren.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The unpacked folder of a button style and its "config.json".
 */
public final class ButtonInfo {
    public final File dir;
    public final JSONObject config;

    /**
     * Reads config.json as UTF-8 in one go and parses it. A missing or unreadable file is rethrown
     * as a JSONException carrying the IO error's text, so callers handle a single exception type
     * for both an absent and a malformed config.
     */
    public ButtonInfo(File dir) throws JSONException {
        this.dir = dir;
        String text;
        try {
            text = new String(Files.readAllBytes(new File(dir, "config.json").toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new JSONException(e.toString());
        }
        this.config = new JSONObject(text);
    }
}
