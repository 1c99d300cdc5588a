// Stand-in for Google Mobile Ads' AdListener (play-services-ads is not served, and ad services are
// not rebuilt here).
package com.google.android.gms.ads;

/** A banner's events; each does nothing unless overridden. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
