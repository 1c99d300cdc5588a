// Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener (com.android.billingclient:billing 4.0.0 talks only to
// the Play Store app's billing service, which these machines lack; billing is not rebuilt here).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
