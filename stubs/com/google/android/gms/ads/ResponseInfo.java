// Stand-in for Google Mobile Ads' ResponseInfo (play-services-ads is not served, and ad services are
// not rebuilt here).
package com.google.android.gms.ads;

import java.util.List;

/** Which adapter served an ad, and every adapter's answer. */
public class ResponseInfo {
    private final String mMediationAdapterClassName;
    private final List<AdapterResponseInfo> mAdapterResponses;

    ResponseInfo(String mediationAdapterClassName, List<AdapterResponseInfo> adapterResponses) {
        mMediationAdapterClassName = mediationAdapterClassName;
        mAdapterResponses = adapterResponses;
    }

    public String getMediationAdapterClassName() {
        return mMediationAdapterClassName;
    }

    public List<AdapterResponseInfo> getAdapterResponses() {
        return mAdapterResponses;
    }
}
