package com.paypal.checkout.createorder;

/** Stand-in for the PayPal checkout SDK's CreateOrder (its dependencies aren't served). */
public interface CreateOrder {
    void create(CreateOrderActions actions);
}
