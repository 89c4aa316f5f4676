/*
 * Carries one purchase and its request bundle from MainActivity.handlePurchase onto the host
 * activity's UI thread. There, run starts UpgradePremiumTask with the host as context, and the
 * task reaches the activity, purchase and host through its parent field.
 */
package com.telsafen.mangawebtoon.features.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.Purchase;

class UpgradePremiumRunnable implements Runnable {
    final MainActivity activity;
    final Purchase purchase;
    final AppCompatActivity host;
    final Bundle bundle;


    UpgradePremiumRunnable(MainActivity mainActivity, Purchase purchase, AppCompatActivity host, Bundle bundle) {
        this.activity = mainActivity;
        this.purchase = purchase;
        this.host = host;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        new UpgradePremiumTask(this).execute(this.host, this.bundle, "upgrade-premium");
    }
}
