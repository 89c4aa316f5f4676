package com.paypal.checkout.createorder;

/** Stand-in for the PayPal checkout SDK's UserAction (its dependencies aren't served). */
public enum UserAction {
    CONTINUE, PAY_NOW
}
