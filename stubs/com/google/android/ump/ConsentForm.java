// Stand-in for Google's User Messaging Platform ConsentForm (user-messaging-platform is not served,
// and consent services are not rebuilt here). Showing it stands for the person agreeing.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    private final ConsentInformation mConsentInformation;

    ConsentForm(ConsentInformation consentInformation) {
        mConsentInformation = consentInformation;
    }

    /**
     * The form's dialog shows and the person agrees: consent is obtained and the form is dismissed
     * with no error.
     */
    public void show(Activity activity, OnConsentFormDismissedListener dismissedListener) {
        Dialog dialog = new AlertDialog.Builder(activity).setMessage("Consent").show();
        mConsentInformation.obtain();
        dialog.dismiss();
        // The listener runs before show returns; the real form calls back only after the person
        // closes it.
        dismissedListener.onConsentFormDismissed(null);
    }
}
