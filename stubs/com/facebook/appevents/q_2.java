// Stand-in for the Facebook SDK class (R8 name) that the crash shield watches around the merged feature
// callback; the code only names it.
package com.facebook.appevents;

public final class q_2 {
}
