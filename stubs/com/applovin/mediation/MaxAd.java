// Stand-in for AppLovin MAX's MaxAd.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();

    double getRevenue();

    String getNetworkName();

    MaxAdFormat getFormat();
}
