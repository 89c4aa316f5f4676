package com.paypal.checkout.createorder;

import com.paypal.checkout.order.OrderRequest;

import java.util.function.BiConsumer;

/** Stand-in for the PayPal checkout SDK's CreateOrderActions (its dependencies aren't served); PayPalCheckout decides what follows. */
public class CreateOrderActions {
    private final BiConsumer<OrderRequest, OnOrderCreated> onCreate;

    public CreateOrderActions(BiConsumer<OrderRequest, OnOrderCreated> onCreate) {
        this.onCreate = onCreate;
    }

    public void create(OrderRequest order, OnOrderCreated onOrderCreated) {
        onCreate.accept(order, onOrderCreated);
    }

    public interface OnOrderCreated {
        void onCreated(String orderId);
    }
}
