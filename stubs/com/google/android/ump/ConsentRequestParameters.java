// Stand-in for Google's User Messaging Platform ConsentRequestParameters (user-messaging-platform is
// not served, and consent services are not rebuilt here).
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
            // The flag is ignored here.
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
