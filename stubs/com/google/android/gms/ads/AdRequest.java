// Stand-in for Google Mobile Ads' AdRequest (play-services-ads is not served, and ad services are
// not rebuilt here).
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
