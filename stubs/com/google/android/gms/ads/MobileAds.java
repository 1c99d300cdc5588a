// Stand-in for Google Mobile Ads' MobileAds (play-services-ads is not served, and ad services are not
// rebuilt here).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts the SDK and its one mediation adapter, the one that serves this stand-in's ads. The
 * state is the process's, that is the application's.
 */
public class MobileAds {
    static final String SDK = "com.google.android.gms.ads.MobileAds";
    static final String ADAPTER = "com.google.ads.mediation.admob.AdMobAdapter";
    private static Context sMediationDisabledFor;

    public static void disableMediationAdapterInitialization(Context context) {
        sMediationDisabledFor = context.getApplicationContext();
    }

    /** Calls the listener with the status of the SDK and of each mediation adapter started. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Map<String, AdapterStatus> statusMap = new HashMap<>();
        statusMap.put(SDK, new AdapterStatus("Ready", 0));
        if (sMediationDisabledFor != context.getApplicationContext()) {
            statusMap.put(ADAPTER, new AdapterStatus("Ready", 0));
        }
        // Calls back at once, on the caller's thread; the SDK calls back later, once its adapters
        // have started.
        listener.onInitializationComplete(() -> statusMap);
    }
}
