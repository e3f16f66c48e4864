// Stand-in for Google Mobile Ads AdRequest: the stand-in SDK sends no request.
package com.google.android.gms.ads;

public class AdRequest {
    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
