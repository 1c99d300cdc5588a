// Stand-in for Google Mobile Ads' AdError (play-services-ads is not served, and ad services are not
// rebuilt here).
package com.google.android.gms.ads;

public class AdError {
    private final int mCode;
    private final String mMessage;

    public AdError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }

    /** The error underneath this one; this stand-in has none. */
    public AdError getCause() {
        return null;
    }

    @Override
    public String toString() {
        // Google's toString gives the error as JSON text; this one gives a short line.
        return "AdError " + mCode + ": " + mMessage;
    }
}
