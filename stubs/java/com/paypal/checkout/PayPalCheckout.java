package com.paypal.checkout;

import android.os.Handler;
import android.os.Looper;

import com.paypal.checkout.approve.Approval;
import com.paypal.checkout.approve.OnApprove;
import com.paypal.checkout.cancel.OnCancel;
import com.paypal.checkout.config.CheckoutConfig;
import com.paypal.checkout.createorder.CreateOrder;
import com.paypal.checkout.createorder.CreateOrderActions;
import com.paypal.checkout.error.ErrorInfo;
import com.paypal.checkout.error.OnError;

/**
 * Stand-in for the PayPal checkout SDK (its dependencies aren't served). There is no buyer, so a
 * checkout creates its order and then ends in OnCancel: nothing is paid. Only a test's own call
 * to approveNextOrderForTest makes the buyer approve one order. Callbacks come on the main thread.
 */
public final class PayPalCheckout {
    private static CheckoutConfig config;
    private static OnApprove onApprove;
    private static OnCancel onCancel;
    private static OnError onError;
    private static String approveNextOrderId;
    private static int orderCount;

    private PayPalCheckout() {
    }

    public static void setConfig(CheckoutConfig checkoutConfig) {
        config = checkoutConfig;
    }

    public static void registerCallbacks(OnApprove approve, OnCancel cancel, OnError error) {
        onApprove = approve;
        onCancel = cancel;
        onError = error;
    }

    /** TEST ONLY: the buyer approves the next checkout, whose order gets this id. */
    public static synchronized void approveNextOrderForTest(String orderId) {
        approveNextOrderId = orderId;
    }

    public static void startCheckout(CreateOrder createOrder) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (config == null) {
                if (onError != null) {
                    onError.onError(new ErrorInfo("PayPalCheckout.setConfig was not called", null));
                }
                return;
            }
            createOrder.create(new CreateOrderActions((order, onOrderCreated) -> {
                String orderId;
                boolean approved;
                synchronized (PayPalCheckout.class) {
                    approved = approveNextOrderId != null;
                    orderId = approved ? approveNextOrderId : "ORDER-" + (++orderCount);
                    approveNextOrderId = null;
                }
                if (onOrderCreated != null) {
                    onOrderCreated.onCreated(orderId);
                }
                main.post(() -> {
                    if (approved && onApprove != null) {
                        onApprove.onApprove(new Approval(orderId));
                    } else if (!approved && onCancel != null) {
                        onCancel.onCancel();
                    }
                });
            }));
        });
    }
}
