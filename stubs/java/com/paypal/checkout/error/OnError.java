package com.paypal.checkout.error;

/** Stand-in for the PayPal checkout SDK's OnError (its dependencies aren't served). */
public interface OnError {
    void onError(ErrorInfo errorInfo);
}
