package com.paypal.checkout.order;

/** Stand-in for the PayPal checkout SDK's PurchaseUnit (its dependencies aren't served). */
public class PurchaseUnit {
    private final Amount amount;

    private PurchaseUnit(Amount amount) {
        this.amount = amount;
    }

    public static class Builder {
        private Amount amount;

        public Builder amount(Amount amount) {
            this.amount = amount;
            return this;
        }

        public PurchaseUnit build() {
            return new PurchaseUnit(amount);
        }
    }
}
