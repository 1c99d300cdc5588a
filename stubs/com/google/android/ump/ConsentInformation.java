// Stand-in for Google's User Messaging Platform ConsentInformation (user-messaging-platform is not
// served, and consent services are not rebuilt here).
package com.google.android.ump;

import android.app.Activity;

import java.util.Arrays;
import java.util.List;

/** The app's consent status. Consent is required where the device's region is in the EEA or UK. */
public class ConsentInformation {
    private static final List<String> EEA_AND_UK = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ",
            "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL",
            "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO", "GB");

    public interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public interface ConsentType {
        int UNKNOWN = 0;
        int PERSONALIZED = 1;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    private int mConsentStatus = ConsentStatus.UNKNOWN;
    private boolean mConsentFormAvailable;

    /** Consent given before stands; otherwise the status follows the region of the locale. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        // The region is the first locale's country, and the parameters are ignored; the platform
        // asks its servers instead.
        String region = activity.getResources().getConfiguration().getLocales().get(0).getCountry();
        mConsentFormAvailable = EEA_AND_UK.contains(region);
        if (mConsentStatus != ConsentStatus.OBTAINED) {
            mConsentStatus = mConsentFormAvailable ? ConsentStatus.REQUIRED : ConsentStatus.NOT_REQUIRED;
        }
        // Succeeds before returning, every time; the platform calls back later and may call the
        // failure listener.
        successListener.onConsentInfoUpdateSuccess();
    }

    public int getConsentStatus() {
        return mConsentStatus;
    }

    public int getConsentType() {
        return mConsentStatus == ConsentStatus.OBTAINED ? ConsentType.PERSONALIZED : ConsentType.UNKNOWN;
    }

    public boolean isConsentFormAvailable() {
        return mConsentFormAvailable;
    }

    void obtain() {
        mConsentStatus = ConsentStatus.OBTAINED;
    }
}
