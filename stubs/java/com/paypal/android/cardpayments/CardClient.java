package com.paypal.android.cardpayments;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import java.util.HashSet;
import java.util.Set;

import payments.PayPalConfig;

/**
 * Stand-in for PayPal card-payments' CardClient (not served). No card is charged here: approving
 * an order ends in Failure, unless a test's own call to approveOrderForTest named that order,
 * which then succeeds once. The result comes on the main thread.
 */
public class CardClient {
    private static final Set<String> approvedForTest = new HashSet<>();

    public CardClient(FragmentActivity activity, PayPalConfig config) {
    }

    /** TEST ONLY: the next approveOrder of this order id succeeds. */
    public static synchronized void approveOrderForTest(String orderId) {
        approvedForTest.add(orderId);
    }

    private static synchronized boolean takeApproval(String orderId) {
        return approvedForTest.remove(orderId);
    }

    public void approveOrder(CardRequest request, CardApproveOrderCallback callback) {
        CardApproveOrderResult result = takeApproval(request.orderId)
                ? new CardApproveOrderResult.Success(request.orderId, "APPROVED")
                : new CardApproveOrderResult.Failure(new Exception("The card was declined"));
        new Handler(Looper.getMainLooper()).post(() -> callback.onCardApproveOrderResult(result));
    }
}
