/*
 * Drives the premium screen and its payment paths under Robolectric for an account signed in on
 * the test server. The Before step signs in and keeps the server's account record, so tests read
 * premium state straight from it. payments walks from the user tab to the payment page, and
 * assertPremiumShown then checks the success dialog, the account record, the main screen text and
 * the current user's download permission. The PayPal and card clients are primed through their
 * test hooks before each click, and hit counts on the order and upgrade routes show which calls
 * reached the server.
 */
package com.telsafen.mangawebtoon;

import static com.telsafen.mangawebtoon.AppHost.signIn;
import static com.telsafen.mangawebtoon.AppHost.waitFor;
import static com.telsafen.mangawebtoon.CheckInJobsTest.latestDialog;
import static com.telsafen.mangawebtoon.CheckInJobsTest.open;
import static com.telsafen.mangawebtoon.CheckInJobsTest.screen;
import static com.telsafen.mangawebtoon.CheckInJobsTest.userTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.braintreepayments.cardform.view.CardForm;
import com.paypal.android.cardpayments.CardClient;
import com.paypal.checkout.PayPalCheckout;
import com.telsafen.mangawebtoon.features.main.MainActivity;
import com.telsafen.mangawebtoon.features.premium.GetPremiumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.Accounts;
import technology.master.mangawebtoon.R;

/** The premium screen and its payments; only a payment a test made paid upgrades. */
@RunWith(RobolectricTestRunner.class)
public class PremiumJobsTest extends AppTest {
    private static final String UPGRADE = "user/package/premium/upgrade/{id}";
    private Accounts.Account account;
    /**
     * Set inside payments or the tablet test through open(main = userTab(), ...), so
     * assertPremiumShown needs one of those to run first.
     */
    private MainActivity main;

    @Before
    public void start() throws Exception {
        signIn(server, CheckInJobsTest.EMAIL, "secret1");
        account = server.accounts().find(CheckInJobsTest.EMAIL);
    }

    /** User tab, premium button: on a phone the benefits, then the payment page. */
    private GetPremiumActivity payments() throws Exception {
        GetPremiumActivity premium = open(main = userTab(), R.id.btn_premium, GetPremiumActivity.class);
        waitFor(() -> screen(premium).contains("Read every series|"));
        premium.findViewById(R.id.btn_get_premium).performClick();
        // The expected strings end with '|', which lines them up with how screen and latestDialog
        // join the texts they read.
        waitFor(() -> screen(premium).contains("Premium 1 year|24,99USD|"));
        return premium;
    }

    private void assertPremiumShown(GetPremiumActivity premium) throws Exception {
        waitFor(() -> latestDialog().contains("Payment successful|Your order is complete|"));
        assertTrue(account.premium);
        // A completed payment leaves the account premium with 30 days remaining.
        assertEquals(Integer.valueOf(30), account.daysRemaining);
        waitFor(() -> screen(main).contains("Premium|30 days left|"));
        // Reads the in-memory current user, so the app must have refreshed it after the upgrade
        // and not just the server.
        assertTrue(ApplicationEx.currentUser.canDownloadSeries());
    }

    private static void fillCard(GetPremiumActivity premium) {
        CardForm card = premium.findViewById(R.id.card_form);
        card.getCardEditText().setText("4111111111111111");
        card.getExpirationDateEditText().setText("1230");
        card.getCvvEditText().setText("123");
        card.getCardholderNameEditText().setText("Reader One");
    }

    @Test
    public void payPalPaymentMakesTheUserPremium() throws Exception {
        GetPremiumActivity premium = payments();
        // The order id the PayPal client will approve is marked paid on the server before the
        // click, so the upgrade can succeed.
        PayPalCheckout.approveNextOrderForTest("PAYPAL-PAID-1");
        server.rewards().markPaid("PAYPAL-PAID-1");
        premium.findViewById(R.id.btn_get_premium).performClick();
        assertPremiumShown(premium);
    }

    @Test
    public void cardPaymentMakesTheUserPremium() throws Exception {
        GetPremiumActivity premium = payments();
        fillCard(premium);
        // The server creates an order it counts as paid and hands back its id, which the card
        // client will approve.
        CardClient.approveOrderForTest(server.rewards().payNextOrder());
        premium.findViewById(R.id.btn_card_payment).performClick();
        assertPremiumShown(premium);
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletShowsBenefitsAndPackagesOnOnePage() throws Exception {
        GetPremiumActivity premium = open(main = userTab(), R.id.btn_premium, GetPremiumActivity.class);
        waitFor(() -> screen(premium).contains("Read every series|") && screen(premium).contains("Premium 1 month|2,99USD|"));
        View selected = ((androidx.recyclerview.widget.RecyclerView) premium.findViewById(R.id.rv_payments)).getChildAt(0);
        // getCurrent takes the background drawable for its current state, whose colour must be the
        // selected-item colour.
        assertEquals(premium.getColor(R.color.item_selected_color), ((android.graphics.drawable.GradientDrawable) selected.getBackground().getCurrent()).getColor().getDefaultColor());
    }

    @Test
    public void paymentsWithoutMoneyNeverUpgrade() throws Exception {
        GetPremiumActivity premium = payments();
        // the PayPal buyer cancels (the stand-in's default)
        premium.findViewById(R.id.btn_get_premium).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the buyer approves at PayPal, but no payment reached the server
        PayPalCheckout.approveNextOrderForTest("PAYPAL-UNPAID-1");
        premium.findViewById(R.id.btn_get_premium).performClick();
        waitFor(() -> latestDialog().contains("The payment was not completed."));
        // a card order the card client did not approve
        fillCard(premium);
        premium.findViewById(R.id.btn_card_payment).performClick();
        waitFor(() -> ShadowToast.showedToast("The card was declined"));
        // Only the approved but unpaid PayPal order reached the order and upgrade routes, and even
        // that upgrade left the account without premium.
        assertEquals(1, server.hits("user/package/order/paypal/{id}"));
        assertEquals(1, server.hits(UPGRADE));
        assertFalse(account.premium);
    }

    @Test
    public void emptyCardFieldsAreRefused() throws Exception {
        GetPremiumActivity premium = payments();
        // With all card fields empty, the payment is refused before any order is sent.
        premium.findViewById(R.id.btn_card_payment).performClick();
        waitFor(() -> ShadowToast.showedToast("The card details are not valid"));
        assertEquals(0, server.hits("user/package/order/paypal/{id}"));
    }

    @Test
    public void playBillingReachesNoStoreSoNothingIsBought() throws Exception {
        GetPremiumActivity premium = payments();
        // The in-app purchase button stays hidden, and neither an upgrade request nor premium
        // status follows.
        assertEquals(View.GONE, premium.findViewById(R.id.btn_inapp_purchase).getVisibility());
        assertEquals(0, server.hits(UPGRADE));
        assertFalse(account.premium);
    }
}
