package com.khalti.checkout.helper;

/**
 * Stand-in for Khalti's checkout configuration (the SDK isn't served): the product, its amount in
 * paisa and the listener that the checkout reports to.
 */
public class Config {
    private final String productName;
    private final long amount;
    private final OnCheckOutListener onCheckOutListener;

    private Config(Builder builder) {
        this.productName = builder.productName;
        this.amount = builder.amount;
        this.onCheckOutListener = builder.onCheckOutListener;
    }

    String getProductName() {
        return productName;
    }

    long getAmount() {
        return amount;
    }

    /** The listener that the checkout reports to; a test may call it to play the paid path. */
    public OnCheckOutListener getOnCheckOutListener() {
        return onCheckOutListener;
    }

    public static class Builder {
        private final String productName;
        private final long amount;
        private final OnCheckOutListener onCheckOutListener;

        public Builder(String publicKey, String productId, String productName, long amount,
                       OnCheckOutListener onCheckOutListener) {
            this.productName = productName;
            this.amount = amount;
            this.onCheckOutListener = onCheckOutListener;
        }

        public Config build() {
            return new Config(this);
        }
    }
}
