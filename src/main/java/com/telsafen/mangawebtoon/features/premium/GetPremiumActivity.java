/*
 * Runs the premium purchase flow, hosting a benefits page and a payment page in fragmentContainer.
 * onCreate sets up PayPal checkout when baseUrl is non-empty. It then adds the starting page:
 * benefits on smartphones, payment otherwise. showPage moves to another page with slide animations
 * and a back-stack entry named after the page. currentPage tracks the visible page and is also
 * updated by fragments through setCurrentPage. The back control pops the stack or, when the stack
 * is empty, finishes the activity.
 */
package com.telsafen.mangawebtoon.features.premium;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.telsafen.mangawebtoon.ActivityBase;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.Logger;
import com.paypal.checkout.PayPalCheckout;
import com.paypal.checkout.config.CheckoutConfig;
import com.paypal.checkout.config.Environment;
import com.paypal.checkout.config.PaymentButtonIntent;
import com.paypal.checkout.config.SettingsConfig;
import com.paypal.checkout.config.UIConfig;
import com.paypal.checkout.createorder.CurrencyCode;
import com.paypal.checkout.createorder.UserAction;

import app.databinding.ActivityGetPremiumBinding;

import technology.master.mangawebtoon.R;

public class GetPremiumActivity extends ActivityBase {

    ActivityGetPremiumBinding binding;

    /**
     * The toString name of each constant serves as both the fragment tag and the back-stack entry
     * name.
     */
    public enum PremiumPage {
        BENEFITS,
        PAYMENT;
    }

    /**
     * Set in onCreate only on first creation. After recreation it stays null until a fragment
     * calls setCurrentPage.
     */
    GetPremiumActivity.PremiumPage currentPage;

    /**
     * Steps back one page while entries remain. The initial page is never on the back stack, so on
     * that page this finishes the activity.
     */
    private void onCloseClicked(View view) {
        hideKeyboard();
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    /**
     * The caller in onNewIntent ensures getExtras is non-null.
     */
    private void logExtra(Intent intent, String key) {
        Logger.log(this, key + " -> " + intent.getExtras().get(key));
    }

    /**
     * Does nothing if the requested page is already current. Otherwise any earlier entry with the
     * same name, and everything above it, is popped first. That pop is queued before this
     * transaction commits, so executePendingTransactions runs it first and the page never appears
     * twice on the stack.
     */
    public void showPage(Fragment fragment, PremiumPage premiumPage) {
        hideKeyboard();
        if (currentPage == premiumPage) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right_to_left, R.anim.slide_out_right_to_left, R.anim.slide_in_left_to_right, R.anim.slide_out_left_to_right);
        if (currentPage != null) {
            getSupportFragmentManager().popBackStack(premiumPage.toString(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        fragmentTransaction.addToBackStack(premiumPage.toString());
        fragmentTransaction.replace(R.id.fragmentContainer, fragment, premiumPage.toString());
        // commitAllowingStateLoss lets this run even after state is saved, at the cost of the
        // change being lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
        // Executes the queued pop and replace now, so currentPage matches the shown fragment when
        // it is assigned.
        getSupportFragmentManager().executePendingTransactions();
        currentPage = premiumPage;
    }

    /**
     * Lets a fragment report itself as visible on resume, for example after a back pop, so the
     * duplicate check in showPage stays accurate.
     */
    public void setCurrentPage(PremiumPage premiumPage) {
        currentPage = premiumPage;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On tablets the banner takes the screen width / 1.5 in portrait and / 2 in landscape. For
        // example, 1200px gives 800px and 1920px gives 960px.
        if (!getResources().getBoolean(R.bool.isSmartphone)) {
            binding.clBannerContent.getLayoutParams().width = (int) (getResources().getDisplayMetrics().widthPixels / (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ? 1.5 : 2));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGetPremiumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Region matching is case-insensitive: "live" or "production" selects the LIVE
        // environment, and any other value selects SANDBOX.
        if (!TextUtils.isEmpty(ApplicationEx.getInstance().baseUrl)) {
            PayPalCheckout.setConfig(new CheckoutConfig(
                    ApplicationEx.getInstance(),
                    ApplicationEx.getInstance().baseUrl,
                    "live".equalsIgnoreCase(ApplicationEx.getInstance().region) || "production".equalsIgnoreCase(ApplicationEx.getInstance().region) ? Environment.LIVE : Environment.SANDBOX,
                    CurrencyCode.USD,
                    UserAction.PAY_NOW,
                    PaymentButtonIntent.CAPTURE,
                    new SettingsConfig(true, false),
                    new UIConfig(true),
                    "technology.master.mangawebtoon://paypalpay"
            ));
        }
        applyStatusBarColor(Color.BLACK);
        Glide.with(this).load(R.drawable.premium_bg).into(binding.ivTopBg);
        if (!getResources().getBoolean(R.bool.isSmartphone)) {
            // Applies the same tablet width rule as onConfigurationChanged, using the current
            // orientation.
            binding.clBannerContent.getLayoutParams().width = (int) (getResources().getDisplayMetrics().widthPixels / (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 1.5 : 2));
        }
        // Runs only on first creation; after recreation the fragment manager restores the existing
        // page, and adding another would duplicate it.
        if (savedInstanceState == null) {
            Fragment fragment;
            if (getResources().getBoolean(R.bool.isSmartphone)) {
                fragment = new PremiumBenefitsFragment();
            } else {
                fragment = new PremiumPaymentsFragment();
            }
            Bundle fragmentArgs = new Bundle();
            // Launch extras are copied into the page's arguments.
            if (getIntent().getExtras() != null) {
                fragmentArgs.putAll(getIntent().getExtras());
            }
            currentPage = getResources().getBoolean(R.bool.isSmartphone) ? PremiumPage.BENEFITS : PremiumPage.PAYMENT;
            fragment.setArguments(fragmentArgs);
            // Added without a back-stack entry, so it forms the bottom of the flow.
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, fragment, currentPage.toString()).commit();
        }
        binding.flBack.setOnClickListener(this::onCloseClicked);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getExtras() != null) {
            intent.getExtras().keySet().forEach(key -> logExtra(intent, key));
        }
    }
}
