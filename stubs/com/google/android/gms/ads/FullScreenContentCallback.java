// Stand-in for Google Mobile Ads' FullScreenContentCallback (play-services-ads is not served, and ad
// services are not rebuilt here).
package com.google.android.gms.ads;

/** A full-screen ad's events; each does nothing unless overridden. */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
