package com.paypal.checkout.cancel;

/** Stand-in for the PayPal checkout SDK's OnCancel (its dependencies aren't served). */
public interface OnCancel {
    void onCancel();
}
