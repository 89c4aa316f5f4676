package com.paypal.checkout.approve;

/** Stand-in for the PayPal checkout SDK's Approval (its dependencies aren't served): the approved order. */
public class Approval {
    private final ApprovalData data;

    public Approval(String orderId) {
        data = new ApprovalData(orderId);
    }

    public ApprovalData getData() {
        return data;
    }
}
