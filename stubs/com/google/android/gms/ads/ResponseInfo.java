// Stand-in for Google Mobile Ads ResponseInfo: every stand-in ad is filled by AdMob itself.
package com.google.android.gms.ads;

public final class ResponseInfo {
    public String getMediationAdapterClassName() {
        // Always gives this fixed name, while the SDK reports whichever adapter filled the ad.
        return "com.google.ads.mediation.admob.AdMobAdapter";
    }
}
