/*
 * Sends a purchase to the server for verification and reloads the current user. It then consumes
 * the purchase, tells every RefreshListener to refresh, and shows a non-cancelable success dialog.
 * The request data comes from the bundle keys set in MainActivity.handlePurchase; the purchase and
 * host activity come from the parent UpgradePremiumRunnable.
 */
package com.telsafen.mangawebtoon.features.main;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;

import com.android.billingclient.api.ConsumeParams;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.dialogs.MessageDialogFragment;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.listeners.RefreshListener;
import com.telsafen.mangawebtoon.models.User;
import com.telsafen.mangawebtoon.worker.SimpleTask;

import api.ApiClient;

import network.ApiCall;

import java.util.ArrayList;

import technology.master.mangawebtoon.R;

class UpgradePremiumTask extends SimpleTask<String>  {
    final UpgradePremiumRunnable parent;

    UpgradePremiumTask(UpgradePremiumRunnable upgradePremiumRunnable) {
        this.parent = upgradePremiumRunnable;
    }


    @Override
    protected void onError(Bundle data, Throwable details) {



    }

    @Override
    protected String doInBackground(Context context, Bundle data) {

        // handlePurchase always puts payment_method, so its bundles take the
        // verifyPurchaseWithMethod branch. product_id reads 0 when handlePurchase put none.
        String payment_method = data.getString("payment_method");
        int product_id = data.getInt("product_id");
        String orderId = data.getString("orderId");

       ApiResponseHandler handler = new ApiResponseHandler(null) {

            @Override
            protected ApiCall buildCall() {
                if (TextUtils.isEmpty(payment_method))
                    return ApiClient.getService().verifyPurchase(ApplicationEx.getInstance().getPushId(), product_id, orderId);
                else
                    return ApiClient.getService().verifyPurchaseWithMethod(ApplicationEx.getInstance().getPushId(), product_id, orderId, payment_method);
            }

        };
        // The user reload below runs whatever the verification answers, and handler.message
        // becomes the task's result.
        handler.getResponse();

        // A failed user reload is swallowed, which leaves currentUser as it was.
        try {
            ApplicationEx.currentUser = (User) new ApiResponseHandler(User.class) {

                @Override
                protected ApiCall buildCall() {
                    return ApiClient.getService().getUser(ApplicationEx.getInstance().getPushId());
                }
            }.getData();
        } catch (Throwable throwable) {

        }

        return handler.message;
    }

    @Override
    protected void onSuccess(Bundle data, String result) {
        // The purchase is consumed by the same token that was sent for verification, so the
        // product can be bought again; ConsumeCallback only logs the outcome.
        MainActivity.getBillingClient(parent.activity).consumeAsync(ConsumeParams
                .newBuilder()
                .setPurchaseToken(parent.purchase.getPurchaseToken())
                .build(), new ConsumeCallback(this));
        // The listeners are copied first so that a listener registering or unregistering during
        // onRefresh does not change the list being looped. A live MainActivity is among them and
        // re-queries purchases.
        ArrayList<RefreshListener> listeners = new ArrayList<>(ApplicationEx.getInstance().getUnmodifiableListeners(RefreshListener.class));
        for (RefreshListener listener : listeners) {
            listener.onRefresh();
        }
        DialogFragment dialog = MessageDialogFragment.newInstance(parent.activity.getString(R.string.payment_success), parent.activity.getString(R.string.order_completed_successfully), parent.activity.getString(R.string.close), parent.activity.getString(R.string.check_now), new PremiumDialogListener(this));

        // The dialog cannot be dismissed by back or an outside tap, so the user answers through
        // its buttons, and PremiumDialogListener receives the result.
        dialog.setCancelable(false);
        dialog.show(parent.host.getSupportFragmentManager(),"dialog");
    }
}
