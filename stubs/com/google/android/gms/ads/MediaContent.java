// Stand-in for Google Mobile Ads MediaContent (the stand-in native ads carry none).
package com.google.android.gms.ads;

public interface MediaContent {
}
