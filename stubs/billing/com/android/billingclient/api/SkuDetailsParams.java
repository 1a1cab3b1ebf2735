package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play Billing's product-details query: the SKUs and their type. The store
 * stand-in knows no products, so it reads neither.
 */
public class SkuDetailsParams {

    private SkuDetailsParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private Builder() {
        }

        public Builder setSkusList(List<String> skusList) {
            return this;
        }

        public Builder setType(String type) {
            return this;
        }

        public SkuDetailsParams build() {
            return new SkuDetailsParams();
        }
    }
}
