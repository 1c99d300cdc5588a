// Stand-in for Google Mobile Ads' InitializationStatus (play-services-ads is not served, and ad
// services are not rebuilt here).
package com.google.android.gms.ads.initialization;

import java.util.Map;

/** Each started adapter's status, by its class name. */
public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
