/*
 * Reads the property on every call and adds a trailing slash when it is missing, since Retrofit
 * base urls need one.
 */
package com.bralerix.request;

/**
 * The one setting for the server the app talks to: the system property "app.server", by default
 * this machine.
 */
public final class ServerConfig {

    public static String getBaseUrl() {
        String url = System.getProperty("app.server", "http://127.0.0.1:8089");
        return url.endsWith("/") ? url : url + "/";
    }
}
