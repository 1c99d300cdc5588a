// Stand-in for Google Mobile Ads' AdapterStatus (play-services-ads is not served, and ad services
// are not rebuilt here).
package com.google.android.gms.ads.initialization;

public class AdapterStatus {
    private final String mDescription;
    private final int mLatency;

    public AdapterStatus(String description, int latency) {
        mDescription = description;
        mLatency = latency;
    }

    public String getDescription() {
        return mDescription;
    }

    /** Milliseconds that the adapter took to start. */
    public int getLatency() {
        return mLatency;
    }
}
