package com.paypal.checkout.createorder;

/** Stand-in for the PayPal checkout SDK's OrderIntent (its dependencies aren't served). */
public enum OrderIntent {
    CAPTURE, AUTHORIZE
}
