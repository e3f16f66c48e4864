// Stand-in for Firebase Crashlytics' CrashlyticsReport (Crashlytics is not served): a report's fields by name.
package com.google.firebase.crashlytics.internal.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class CrashlyticsReport {
    public final Map<String, Object> fields = new LinkedHashMap<>();
}
