// Stand-in for Google Mobile Ads' AdapterResponseInfo (play-services-ads is not served, and ad
// services are not rebuilt here).
package com.google.android.gms.ads;

/** One adapter's answer to an ad request: its class name, and its error if it served none. */
public class AdapterResponseInfo {
    private final String mAdapterClassName;
    private final AdError mAdError;

    AdapterResponseInfo(String adapterClassName, AdError adError) {
        mAdapterClassName = adapterClassName;
        mAdError = adError;
    }

    public String getAdapterClassName() {
        return mAdapterClassName;
    }

    public AdError getAdError() {
        return mAdError;
    }
}
