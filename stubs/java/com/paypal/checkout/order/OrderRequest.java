package com.paypal.checkout.order;

import com.paypal.checkout.createorder.OrderIntent;

import java.util.List;

/** Stand-in for the PayPal checkout SDK's OrderRequest (its dependencies aren't served). */
public class OrderRequest {
    private final OrderIntent intent;
    private final AppContext appContext;
    private final List<PurchaseUnit> purchaseUnits;

    public OrderRequest(OrderIntent intent, AppContext appContext, List<PurchaseUnit> purchaseUnits) {
        this.intent = intent;
        this.appContext = appContext;
        this.purchaseUnits = purchaseUnits;
    }
}
