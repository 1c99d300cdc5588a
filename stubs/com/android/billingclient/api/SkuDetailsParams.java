// Stand-in for Google Play Billing's SkuDetailsParams (com.android.billingclient:billing 4.0.0 talks only to
// the Play Store app's billing service, which these machines lack; billing is not rebuilt here).
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {
    final List<String> mSkusList;
    final String mSkuType;

    private SkuDetailsParams(List<String> skusList, String skuType) {
        mSkusList = skusList;
        mSkuType = skuType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private List<String> mSkusList;
        private String mSkuType;

        public Builder setSkusList(List<String> skusList) {
            mSkusList = skusList;
            return this;
        }

        public Builder setType(String type) {
            mSkuType = type;
            return this;
        }

        public SkuDetailsParams build() {
            // No check is made here. Play Billing's build throws when the sku type or the sku list
            // is unset.
            return new SkuDetailsParams(mSkusList, mSkuType);
        }
    }
}
