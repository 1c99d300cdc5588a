// Stand-in for Google's User Messaging Platform (user-messaging-platform is not served, and consent
// services are not rebuilt here).
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Hands out the application's one ConsentInformation, and consent forms for it. */
public class UserMessagingPlatform {
    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    private static Context sApplication;
    private static ConsentInformation sConsentInformation;

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (sApplication != context.getApplicationContext()) {
            sApplication = context.getApplicationContext();
            sConsentInformation = new ConsentInformation();
        }
        return sConsentInformation;
    }

    /** Answers on the main looper with a form. */
    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener successListener,
                                       OnConsentFormLoadFailureListener failureListener) {
        ConsentForm form = new ConsentForm(getConsentInformation(context));
        // Always succeeds, even where no form is available; the platform's load can fail through
        // the failure listener.
        new Handler(Looper.getMainLooper()).post(() -> successListener.onConsentFormLoadSuccess(form));
    }
}
