// Stand-in for Firebase's FirebaseCommonRegistrar (not served): the app's target SDK version as a
// library-version value.
package com.google.firebase;

import android.content.Context;

public final class FirebaseCommonRegistrar {
    public static String a(Context context) {
        return String.valueOf(context.getApplicationInfo().targetSdkVersion);
    }
}
