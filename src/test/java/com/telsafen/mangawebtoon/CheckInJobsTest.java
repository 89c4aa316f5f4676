/*
 * Tests points and messages for a signed-in reader: daily check-in, trading points for a VIP
 * package, the notifications list, and push messages. Setup signs in and keeps the server's
 * Account record, so tests can set points before opening screens and read the account afterwards.
 * userTab() opens the app through the splash screen and switches to the User tab, and open()
 * follows a button to the activity it starts; checkInScreen() and notifications() build on both.
 * latestDialog() and screen() turn dialogs and windows into text for the assertions.
 */
package com.telsafen.mangawebtoon;

import static com.telsafen.mangawebtoon.AppHost.nextStarted;
import static com.telsafen.mangawebtoon.AppHost.signIn;
import static com.telsafen.mangawebtoon.AppHost.texts;
import static com.telsafen.mangawebtoon.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telsafen.mangawebtoon.activities.CheckInActivity;
import com.telsafen.mangawebtoon.activities.NotificationsActivity;
import com.telsafen.mangawebtoon.adapters.NotificationAdapter;
import com.google.firebase.messaging.RemoteMessage;
import com.telsafen.mangawebtoon.features.main.MainActivity;
import com.telsafen.mangawebtoon.firebase.MyFirebaseMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Accounts;
import technology.master.mangawebtoon.R;

/** Check-in, VIP packages for points, notifications and push messages. */
@RunWith(RobolectricTestRunner.class)
public class CheckInJobsTest extends AppTest {
    /**
     * The address start() signs in with, also used to look up the same account on the server.
     */
    static final String EMAIL = "reader@example.com";
    /**
     * The server-side record; tests set its point field before opening screens and check point and
     * vip after acting.
     */
    private Accounts.Account account;

    @Before
    public void start() throws Exception {
        signIn(server, EMAIL, "secret1");
        account = server.accounts().find(EMAIL);
    }

    /** The app from its start, on the User tab with the profile loaded. */
    static MainActivity userTab() throws Exception {
        // The splash screen starts MainActivity, which is then built from the intent it sent. The
        // User tab is tapped only once the menu exists and a current user is set, and " days|" on
        // screen marks the profile as loaded.
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().visible().get();
        waitFor(() -> main.findViewById(R.id.menu_user) != null && ApplicationEx.currentUser != null);
        main.findViewById(R.id.menu_user).performClick();
        waitFor(() -> texts(main.getWindow().getDecorView()).contains(" days|"));
        return main;
    }

    /** Taps a button and returns the screen it opens. */
    static <T extends Activity> T open(Activity from, int button, Class<T> screen) throws Exception {
        from.findViewById(button).performClick();
        Intent next = nextStarted();
        // Fails if the button opened some other activity, before anything is built.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().visible().get();
    }

    /**
     * Waits for a DialogFragment with the given tag, then clicks the view with that id inside its
     * dialog; getDialog() is not checked, so the dialog must already have been created.
     */
    static void tapInDialog(FragmentActivity activity, String tag, int view) throws Exception {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().findViewById(view).performClick();
    }

    /** The texts of the dialog shown last (the app shows the server's error messages in one). */
    static String latestDialog() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // Returns an empty string when no dialog was shown or the latest one is closed, so a
        // contains() check stays false instead of matching a dismissed dialog.
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    static String screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /**
     * Set by checkInScreen(), so a test can check the main screen after changes made on the
     * check-in screen.
     */
    private MainActivity main;

    /**
     * The screen counts as ready once the day rows are bound and both the VIP and the download
     * packages have loaded.
     */
    private CheckInActivity checkInScreen() throws Exception {
        CheckInActivity checkIn = open(main = userTab(), R.id.btn_check_in, CheckInActivity.class);
        RecyclerView days = checkIn.findViewById(R.id.rv_days);
        waitFor(() -> days.getAdapter() != null && days.getChildCount() > 0
                && screen(checkIn).contains("VIP 7 days") && screen(checkIn).contains("Download single episodes"));
        return checkIn;
    }

    /**
     * Row 0 is treated as today, which the first check-in test bears out through the check mark on
     * row 0.
     */
    private static void tapToday(CheckInActivity checkIn) {
        ((RecyclerView) checkIn.findViewById(R.id.rv_days)).getChildAt(0).performClick();
    }

    @Test
    public void checkInTodayMarksTheDayAndAddsPoints() throws Exception {
        CheckInActivity checkIn = checkInScreen();
        // There are eleven day rows. One check-in adds 100 points, both on screen and on the
        // account, marks row 0 and sets the count to one day.
        assertEquals(11, ((RecyclerView) checkIn.findViewById(R.id.rv_days)).getAdapter().getItemCount());
        assertTrue(screen(checkIn).contains("Today|"));
        tapToday(checkIn);
        waitFor(() -> ((android.widget.TextView) checkIn.findViewById(R.id.tv_point)).getText().toString().equals("100"));
        assertEquals(100, account.point);
        View today = ((RecyclerView) checkIn.findViewById(R.id.rv_days)).getChildAt(0);
        assertEquals(View.VISIBLE, today.findViewById(R.id.iv_check).getVisibility());
        assertTrue(screen(checkIn).contains("1 day(s)"));
    }

    @Test
    public void secondCheckInTheSameDayIsRefused() throws Exception {
        CheckInActivity checkIn = checkInScreen();
        tapToday(checkIn);
        // Waiting on the account makes sure the first check-in has reached the server before the
        // second tap.
        waitFor(() -> account.point == 100);
        tapToday(checkIn);
        // The refusal arrives as the server's message in a dialog, and the points stay at 100.
        waitFor(() -> latestDialog().contains("You have already checked in today."));
        assertEquals(100, account.point);
    }

    @Test
    public void redeemingVipWithEnoughPointsMakesTheUserVip() throws Exception {
        // 600 points covers the first package: buying VIP 7 days at 500 points leaves 600 − 500 =
        // 100, the price the too-few-points test's message names.
        account.point = 600;
        CheckInActivity checkIn = checkInScreen();
        View selected = ((RecyclerView) checkIn.findViewById(R.id.rv_vip_package)).getChildAt(0);
        // The first package starts selected, so the current state of its background is a
        // GradientDrawable in item_selected_color.
        assertEquals(checkIn.getColor(R.color.item_selected_color), ((android.graphics.drawable.GradientDrawable) selected.getBackground().getCurrent()).getColor().getDefaultColor());
        checkIn.findViewById(R.id.btn_change_now).performClick();
        tapInDialog(checkIn, "confirm", R.id.tv_order);
        // Both the account's vip flag and the toast naming the package must show the purchase.
        waitFor(() -> account.vip && ShadowToast.showedToast("You are VIP: VIP 7 days"));
        assertEquals(100, account.point);
        assertEquals("100", ((android.widget.TextView) checkIn.findViewById(R.id.tv_point)).getText().toString());
        // The User tab in main must then show VIP as well.
        waitFor(() -> screen(main).contains("VIP|"));
    }

    @Test
    public void redeemingWithTooFewPointsShowsTheServersMessage() throws Exception {
        // 300 is short of the 500 the package costs, so the server's message appears in a dialog
        // and neither the points nor vip change.
        account.point = 300;
        CheckInActivity checkIn = checkInScreen();
        checkIn.findViewById(R.id.btn_change_now).performClick();
        tapInDialog(checkIn, "confirm", R.id.tv_order);
        waitFor(() -> latestDialog().contains("You need 500 points for VIP 7 days but have 300."));
        assertTrue(!account.vip && account.point == 300);
    }

    // ---- notifications ----

    private NotificationsActivity notifications(int count) throws Exception {
        // Notifications are created oldest first, "Reply 1" to "Reply count", and the list loads
        // ten at a time.
        for (int i = 1; i <= count; i++) {
            server.rewards().notify(account, "Reply " + i, "Someone replied to your comment " + i);
        }
        NotificationsActivity screen = open(userTab(), R.id.iv_noti, NotificationsActivity.class);
        // With 12 notifications the first page holds min(12, 10) = 10; with 2 it holds both.
        waitFor(() -> adapter(screen).getDataItemCount() == Math.min(count, 10));
        return screen;
    }

    private static NotificationAdapter adapter(NotificationsActivity screen) {
        return (NotificationAdapter) ((RecyclerView) screen.findViewById(R.id.rv_data)).getAdapter();
    }

    private static View row(NotificationsActivity screen, int position) {
        // Returns null while no holder is bound at that position, so callers can wait until the
        // row is laid out.
        RecyclerView.ViewHolder holder = ((RecyclerView) screen.findViewById(R.id.rv_data)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    @Test
    public void notificationsPageOnAndATapShowsTheDetail() throws Exception {
        // Row 0 is the newest, "Reply 12". Scrolling to position 10 loads the remaining 2 and
        // drops the footer, and tapping row 0 then shows its full text in a dialog.
        NotificationsActivity screen = notifications(12);
        assertTrue(screen(screen).contains("Reply 12|Someone replied to your comment 12|"));
        ((RecyclerView) screen.findViewById(R.id.rv_data)).scrollToPosition(10);
        waitFor(() -> adapter(screen).getDataItemCount() == 12 && !adapter(screen).hasFooter());
        ((RecyclerView) screen.findViewById(R.id.rv_data)).scrollToPosition(0);
        waitFor(() -> row(screen, 0) != null);
        row(screen, 0).performClick();
        waitFor(() -> latestDialog().contains("Reply 12|Someone replied to your comment 12|"));
    }

    @Test
    public void selectAllDeletesTheLoadedNotificationsNotTheFooter() throws Exception {
        NotificationsActivity screen = notifications(12);
        // Select all covers the 10 loaded items but not the footer row, so deleting them leaves
        // the 2 not yet loaded on the server and an empty list.
        assertTrue(adapter(screen).hasFooter());
        // A long press enters select mode.
        row(screen, 0).performLongClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ln_select_mode).getVisibility());
        screen.findViewById(R.id.ln_select_all).performClick();
        assertTrue(screen(screen).contains("Select none|"));
        screen.findViewById(R.id.iv_trash).performClick();
        tapInDialog(screen, "confirm-delete", R.id.tv_order);
        waitFor(() -> server.rewards().notifications(account).size() == 2);
        waitFor(() -> adapter(screen).getDataItemCount() == 0);
    }

    @Test
    public void closingOneNotificationDeletesItOnly() throws Exception {
        NotificationsActivity screen = notifications(2);
        // With newest first, row 1 is "Reply 1"; closing it deletes only that notification and
        // leaves "Reply 2" on the server.
        row(screen, 1).findViewById(R.id.iv_close).performClick();
        waitFor(() -> adapter(screen).getDataItemCount() == 1);
        assertEquals(1, server.rewards().notifications(account).size());
        assertEquals("Reply 2", server.rewards().notifications(account).get(0).get("name").getAsString());
    }

    // ---- push messages ----

    @Test
    public void pushMessageShowsANotificationWhoseTapOpensMain() throws Exception {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Bundle message = new Bundle();
        message.putString("from", "sender");
        // The gcm.n.* keys make the RemoteMessage carry a notification with a title, body and
        // image, with the image served by the test server.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "New chapter");
        message.putString("gcm.n.body", "Blade of Dawn has chapter 4");
        message.putString("gcm.n.image", server.origin() + "/images/banner-push.png");
        // onMessageReceived runs on a thread of its own, and join() waits for it to end, so the
        // notification has been posted before it is read.
        Thread delivery = new Thread(() -> service.onMessageReceived(new RemoteMessage(message)));
        delivery.start();
        delivery.join();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        android.app.Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New chapter", shown.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString());
        assertEquals("Blade of Dawn has chapter 4", shown.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
        // The picture extra shows that the image was fetched and attached to the notification.
        assertNotNull(shown.extras.get(android.app.Notification.EXTRA_PICTURE));
        assertEquals(MainActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        // A new token must be stored in the app settings under "push_id".
        service.onNewToken("push-token-1");
        assertEquals("push-token-1", ApplicationEx.getInstance().getSettings().getString("push_id", ""));
    }
}
