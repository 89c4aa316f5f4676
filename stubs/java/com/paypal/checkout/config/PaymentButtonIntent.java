package com.paypal.checkout.config;

/** Stand-in for the PayPal checkout SDK's PaymentButtonIntent (its dependencies aren't served). */
public enum PaymentButtonIntent {
    CAPTURE, AUTHORIZE
}
