// Stand-in for an R8-merged lambda holder of the Firebase Messaging SDK (not served): the
// continuation that answers 403, the code for a message resent through the service.
package com.facebook.appevents;

import com.google.android.gms.tasks.Continuation;

public final class o_2 {
    public static final Continuation<Integer, Integer> j = task -> 403;
}
