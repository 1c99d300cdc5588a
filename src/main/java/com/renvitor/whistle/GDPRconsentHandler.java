/*
 * Runs the User Messaging Platform consent flow and starts the Mobile Ads SDK once consent is
 * settled. init stores the activity and requests a consent info update. On success, REQUIRED with
 * a form available leads to loadConsentForm, OBTAINED leads to initializeAds(true) and
 * NOT_REQUIRED to initializeAds(false); any other status does nothing. The activity and
 * consentInformation fields are set only by init, so init must run before loadConsentForm or
 * initializeAds. A dismissed form triggers a new load, which shows the form again while consent is
 * still REQUIRED, or starts ads once it becomes OBTAINED.
 */
package com.renvitor.whistle;

import android.util.Log;

import com.facebook.react.ReactActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Map;

import javax.annotation.Nullable;

public class GDPRconsentHandler {
    /**
     * Holds the most recently loaded form; set in the load-success callback.
     */
    private ConsentForm consentForm;
    private ConsentInformation consentInformation;

    /**
     * The one shared handler, created lazily by getInstance.
     */
    private static GDPRconsentHandler instance = null;
    /**
     * Set by init and read by the form and ads code, which run later on callbacks.
     */
    private ReactActivity activity = null;
    private GDPRconsentHandler() {}

    /**
     * Returns the shared handler and creates it on the first call.
     */
    public static GDPRconsentHandler getInstance() {
        if (instance == null) {
            synchronized (GDPRconsentHandler.class) {
                instance = new GDPRconsentHandler();
            }
        }
        return instance;
    }

    /**
     * Called from MainActivity.onResume, so consent info is requested again on every resume and
     * the activity reference is replaced each time.
     */
    public void init(final ReactActivity activity) {
        this.activity = activity;
        // Requests are sent with the user not tagged as under the age of consent.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        // The ConsentInformation is kept in a field so the callbacks below and loadConsentForm can
        // read its status.
        consentInformation = UserMessagingPlatform.getConsentInformation(activity);

        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // When consent is REQUIRED but no form is available, neither a form nor
                        // ads are started.
                        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                            if (consentInformation.isConsentFormAvailable()) {
                                loadConsentForm();
                            }
                        }
                        else if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
                            initializeAds(true);
                        }
                        else if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
                            initializeAds(false);
                        }
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        // A failed update is only logged, so ads are not initialized on this path.
                        Log.d(GDPRconsentHandler.this.getClass().getCanonicalName(), formError.getMessage());
                        Log.d(GDPRconsentHandler.this.getClass().getCanonicalName(), String.valueOf(formError.getErrorCode()));
                    }
                });
    }
    public void loadConsentForm() {
        // The form is loaded and shown from the activity's UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserMessagingPlatform.loadConsentForm(
                        activity.getApplicationContext(),
                        new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                            @Override
                            public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                                GDPRconsentHandler.this.consentForm = consentForm;
                                System.out.println(consentInformation.getConsentType());
                                // The status is read again after the form loads, because it may
                                // have changed since init checked it.
                                if(consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                                    // After the user dismisses the form, loadConsentForm runs
                                    // again. Example: consent now OBTAINED leads to
                                    // initializeAds(true) instead of another form.
                                    consentForm.show(
                                            activity,
                                            new ConsentForm.OnConsentFormDismissedListener() {
                                                @Override
                                                public void onConsentFormDismissed(@Nullable FormError formError) {
                                                    // Handle dismissal by reloading form.
                                                    loadConsentForm();
                                                }
                                            }
                                    );
                                } else if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
                                    initializeAds(true);
                                }
                            }
                        },
                        new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                            @Override
                            public void onConsentFormLoadFailure(FormError formError) {
                                // Handle the error.
                                Log.d(GDPRconsentHandler.this.getClass().getCanonicalName(), formError.getMessage());
                                // A load failure is only logged, which ends the flow without
                                // initializing ads.
                                Log.d(GDPRconsentHandler.this.getClass().getCanonicalName(), String.valueOf(formError.getErrorCode()));
                            }
                        }
                );
            }
        });
    }

    /**
     * With true, the OBTAINED path, mediation adapter initialization is turned off before the SDK
     * starts; with false, adapters initialize normally.
     */
    public void initializeAds (boolean showNonPersonalisedAds) {

        if(showNonPersonalisedAds) {
            MobileAds.disableMediationAdapterInitialization(activity);
        }
        // Initializes the SDK with the stored activity and, on completion, logs each adapter's
        // description and latency.
        MobileAds.initialize(this.activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                System.out.println("**********************Ads initialed properly !!!!!!!!!!!!!!!");
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                // The loop covers every adapter the SDK reported in its status map.
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }

            }
        });
    }

}
