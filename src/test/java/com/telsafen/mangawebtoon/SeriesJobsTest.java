/*
 * Exercises the series details screen against the test backend and provides the helpers
 * ReaderJobsTest imports. Those helpers sign in the way the login screen leaves things, post
 * comments straight through the API client, open the details screen, and read its binding and
 * latest dialog. A test opens a series by id with open, which waits until either the status line
 * or an error dialog shows. The test then acts on the binding and checks views, started intents or
 * server state. Calls made through ApiResponseHandler return their result directly through
 * getResponse or getData.
 */
package com.telsafen.mangawebtoon;

import static com.telsafen.mangawebtoon.AppHost.nextStarted;
import static com.telsafen.mangawebtoon.AppHost.signIn;
import static com.telsafen.mangawebtoon.AppHost.texts;
import static com.telsafen.mangawebtoon.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telsafen.mangawebtoon.activities.CommentDetailsActivity;
import com.telsafen.mangawebtoon.activities.ProductDetailsActivity;
import com.telsafen.mangawebtoon.activities.RatingActivity;
import com.telsafen.mangawebtoon.features.premium.GetPremiumActivity;
import com.telsafen.mangawebtoon.features.reading.ReadingActivity;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.models.Chapter;
import com.telsafen.mangawebtoon.models.HomeBlockProduct;
import com.telsafen.mangawebtoon.models.User;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import api.ApiClient;
import app.databinding.ActivityCommentDetailsBinding;
import app.databinding.ActivityRatingBinding;
import app.databinding.ProductDetailsBinding;
import backend.BackendServer;
import network.ApiCall;
import technology.master.mangawebtoon.R;

/** Jobs of the series details screen. */
@RunWith(RobolectricTestRunner.class)
public class SeriesJobsTest extends AppTest {

    /** Signed in as the login screen leaves it: tokens stored, the profile loaded and cached. */
    static void signInAs(BackendServer server, String email, boolean premium) {
        // Signs in first, then sets the account's premium flag on the server, so the profile
        // fetched next already carries it.
        signIn(server, email, "secret1");
        server.accounts().find(email).premium = premium;
        // The profile is fetched by push id and stored both as currentUser and as the cached user
        // JSON, so the in-memory and cached copies match the server.
        ApplicationEx.currentUser = new ApiResponseHandler<User>(User.class) {
            @Override
            protected ApiCall buildCall() {
                return ApiClient.getInstance().getUser(ApplicationEx.getInstance().getPushId());
            }
        }.getData();
        ApplicationEx.getInstance().prefs.setCacheUser(ApplicationEx.getInstance().getGson().toJson(ApplicationEx.currentUser));
    }

    /** A comment the signed-in user posts as the app sends it. */
    static void comment(int story, int chapter, String text) {
        // Chapter 0 posts on the series itself, as the tests below use it.
        new ApiResponseHandler(null) {
            @Override
            protected ApiCall buildCall() {
                return ApiClient.getInstance().sendComment(ApplicationEx.getInstance().getPushId(), story, chapter, text, null);
            }
        }.getResponse();
    }

    /** The details screen as a Home list item opens it (HomeProductHolder), once its details show. */
    static ProductDetailsActivity open(int id) throws InterruptedException {
        // Builds the extras a Home item sends: a copy of the item under data and a maxImgSize of
        // 540.
        HomeBlockProduct item = new HomeBlockProduct();
        item.id = id;
        item.name = "Series " + id;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class)
                .putExtra("data", item.copy()).putExtra("maxImgSize", 540);
        ProductDetailsActivity a = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().visible().get();
        // Returns once the status text holds a label and value joined by ': ' or once an
        // AlertDialog is up, so unknown series and ended sessions, which end in a dialog, don't
        // hang the wait.
        waitFor(() -> binding(a).tvStatus.getText().toString().contains(": ") || org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        return a;
    }

    static ProductDetailsBinding binding(Activity a) {
        return ProductDetailsBinding.bind(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The text of the latest dialog shown. */
    static String dialogText() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Empty text when no dialog has been shown, so callers can use contains without a null
        // check.
        return d == null ? "" : texts(d.getWindow().getDecorView());
    }

    private static String first(RecyclerView list) {
        // Text of the first attached row's content view; the row must already be laid out.
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void seriesShowsItsDetails() throws Exception {
        ProductDetailsBinding b = binding(open(1));
        // Related series arrive separately, so the test waits for one before reading the whole
        // screen.
        waitFor(() -> texts(b.relatedList).contains("The Tower Mage"));
        String shown = texts(b.getRoot());
        // The regex takes a dot or a comma as the decimal mark of the rating, and (?s) lets .*
        // cross line breaks in the joined text.
        assertTrue(shown, shown.contains("Blade of Dawn") && shown.contains("Kim Ha") && shown.contains("Ongoing") && shown.contains("15k") && shown.matches("(?s).*4[.,]5/5.*"));
        assertTrue(b.btnRead.isEnabled() && b.btnReadLast.isEnabled());
        // With no premium sign-in here, the premium row shows and the heart, comment compose and
        // rating rows stay hidden; the premium test below shows the reverse.
        assertEquals(View.VISIBLE, b.lnGetPremium.getVisibility());
        assertEquals(View.GONE, b.flHeart.getVisibility());
        assertEquals(View.GONE, b.lnCommentCompose.getVisibility());
        assertEquals(View.GONE, b.lnRating.getVisibility());
    }

    @Test
    public void relatedSeriesLoadTheirNextPage() throws Exception {
        // Series 4's first related page lacks The Tower Mage; the more item fetches the next page,
        // which has it.
        ProductDetailsBinding b = binding(open(4));
        waitFor(() -> texts(b.relatedList).contains("Letters in Spring"));
        assertFalse(texts(b.relatedList).contains("The Tower Mage"));
        b.relatedList.findViewById(R.id.tv_more).performClick();
        waitFor(() -> texts(b.relatedList).contains("The Tower Mage"));
    }

    /**
     * Native graphics measure text for real, which cutting the description down to end in '...
     * More' depends on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void descriptionMoreOpensTheWholeDescription() throws Exception {
        ProductDetailsBinding b = binding(open(2));
        waitFor(() -> b.tvDesc.getText().toString().endsWith("... More"));
        assertFalse(b.tvDesc.getText().toString().contains("keep their secret forever."));
        android.text.Spanned desc = (android.text.Spanned) b.tvDesc.getText();
        // Takes the clickable span on the last four characters, 'More', and calls its onClick
        // directly, which acts as a tap on that word.
        desc.getSpans(desc.length() - 4, desc.length(), android.text.style.ClickableSpan.class)[0].onClick(b.tvDesc);
        waitFor(() -> dialogText().contains("Two strangers trade letters") && dialogText().contains("let the book keep their secret forever."));
    }

    @Test
    public void premiumReaderGetsAccountControlsAndNoPremiumRow() throws Exception {
        signInAs(server, "reader@example.com", true);
        ProductDetailsBinding b = binding(open(1));
        assertEquals(View.GONE, b.lnGetPremium.getVisibility());
        assertEquals(View.VISIBLE, b.flHeart.getVisibility());
        assertEquals(View.VISIBLE, b.lnCommentCompose.getVisibility());
        assertEquals(View.VISIBLE, b.lnRating.getVisibility());
    }

    @Test
    public void lockedSeriesCannotBeReadAndUnknownSeriesCloses() throws Exception {
        signInAs(server, "reader@example.com", true);
        // Series 3 stays locked even for this premium account: both read buttons are disabled and
        // the premium row still shows.
        ProductDetailsBinding b = binding(open(3));
        assertFalse(b.btnRead.isEnabled() || b.btnReadLast.isEnabled());
        // getCurrent takes the drawable in use for the button's present state, here disabled,
        // whose colour must be grey_600.
        assertEquals(b.btnRead.getContext().getColor(R.color.grey_600), ((android.graphics.drawable.ColorDrawable) b.btnRead.getBackground().getCurrent()).getColor());
        assertEquals(View.VISIBLE, b.lnGetPremium.getVisibility());

        // Id 99 is unknown to the backend, so open returns on the error dialog; pressing its
        // negative button and running the looper finishes the screen.
        ProductDetailsActivity unknown = open(99);
        assertTrue(dialogText().contains("The series was not found."));
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(unknown.isFinishing());
    }

    @Test
    public void expiredSessionDuringLoadSignsOutAndSaysSo() throws Exception {
        signInAs(server, "reader@example.com", false);
        // The server expires the account's access tokens and the stored token is replaced, after
        // which the screen's load must end the session.
        server.accounts().expireAccessTokens("reader@example.com");
        ApplicationEx.getInstance().setToken("ended-refresh-token");
        open(1);
        waitFor(() -> dialogText().contains("Your session has ended"));
        // Ending the session clears the current user and leaves the push id null or empty.
        assertNull(ApplicationEx.currentUser);
        assertTrue(ApplicationEx.getInstance().getPushId() == null || ApplicationEx.getInstance().getPushId().isEmpty());
    }

    @Test
    public void commentsSortAndLoadTheNextPage() throws Exception {
        signInAs(server, "reader@example.com", false);
        // Eleven comments on series 1, plus one on series 2 and one on a chapter, which the series
        // list must leave out.
        for (int i = 1; i <= 11; i++) {
            comment(1, 0, "note " + i);
        }
        comment(2, 0, "other series");
        comment(1, 101, "on a chapter");
        // Comment id 2 gets one like, so under Hot the test expects note 2 first.
        new ApiResponseHandler(null) {
            @Override
            protected ApiCall buildCall() {
                return ApiClient.getInstance().likeComment(ApplicationEx.getInstance().getPushId(), 2);
            }
        }.getResponse();
        ProductDetailsBinding b = binding(open(1));
        // Newest comes first, and note 1 shows only after the next page loads, so with at least
        // ten loaded the first page holds exactly ten of the eleven.
        waitFor(() -> b.commentList.getAdapter().getItemCount() >= 10 && b.commentList.getChildCount() > 0);
        // The count is 11 because the other series' comment and the chapter comment are not
        // counted.
        assertEquals("11", b.tvCommentCount.getText().toString());
        assertEquals("note 11", first(b.commentList));
        // The string 'note 1|' cannot occur inside 'note 10' or 'note 11', so it tests for note 1
        // alone.
        assertFalse(texts(b.commentList).contains("note 1|"));
        // Scrolling the outer scroll view to its bottom makes the list fetch its next page.
        b.scrollView.scrollTo(0, b.scrollView.getChildAt(0).getBottom());
        waitFor(() -> texts(b.commentList).contains("note 1|"));
        assertFalse(texts(b.commentList).contains("other series") || texts(b.commentList).contains("on a chapter"));
        b.tvHot.performClick();
        waitFor(() -> first(b.commentList).equals("note 2"));
        assertTrue(b.tvHot.isSelected() && !b.tvNew.isSelected());
    }

    @Test
    public void postedCommentShowsAndEmptyOneIsNotSent() throws Exception {
        signInAs(server, "reader@example.com", false);
        ProductDetailsBinding b = binding(open(1));
        // Send with an empty field posts nothing; the single hit on story/comment below confirms
        // it.
        b.ivSend.performClick();
        b.etComment.setText("What a first chapter");
        b.ivSend.performClick();
        waitFor(() -> texts(b.commentList).contains("What a first chapter"));
        assertEquals(1, server.hits("story/comment"));
        assertEquals("1", b.tvCommentCount.getText().toString());
    }

    @Test
    public void commentThreadTakesLikesAndReplies() throws Exception {
        signInAs(server, "reader@example.com", false);
        comment(1, 0, "Who forged the blade?");
        ProductDetailsBinding b = binding(open(1));
        waitFor(() -> b.commentList.getChildCount() > 0);
        b.commentList.getChildAt(0).performClick();
        Intent thread = nextStarted();
        assertEquals(CommentDetailsActivity.class.getName(), thread.getComponent().getClassName());
        // The thread screen is built from the intent the row click started.
        Activity cda = Robolectric.buildActivity(CommentDetailsActivity.class, thread).setup().visible().get();
        ActivityCommentDetailsBinding c = ActivityCommentDetailsBinding.bind(((ViewGroup) cda.findViewById(android.R.id.content)).getChildAt(0));
        c.etComment.setText("The smith did");
        c.ivSend.performClick();
        waitFor(() -> texts(c.rvData).contains("The smith did"));
        // The first row is the parent comment's header; its like raises tv_rating_count to 1, and
        // tv_view also reads 1.
        View header = c.rvData.getChildAt(0);
        header.findViewById(R.id.iv_like).performClick();
        waitFor(() -> "1".equals(((TextView) header.findViewById(R.id.tv_rating_count)).getText().toString()));
        assertEquals("1", ((TextView) header.findViewById(R.id.tv_view)).getText().toString());
    }

    @Test
    public void readOpensTheReaderAndComingBackOffersContinue() throws Exception {
        signInAs(server, "reader@example.com", false);
        ProductDetailsActivity a = open(1);
        ProductDetailsBinding b = binding(a);
        // Read latest starts on chapter 103, the story's last, while Read starts on 101 and passes
        // all three chapters in chapterDetail.
        b.btnReadLast.performClick();
        Intent latest = nextStarted();
        assertEquals(103, ((Chapter) latest.getSerializableExtra("chapter")).id);
        b.btnRead.performClick();
        Intent read = nextStarted();
        assertEquals(ReadingActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(101, ((Chapter) read.getSerializableExtra("chapter")).id);
        assertEquals(3, ((ArrayList<?>) read.getSerializableExtra("chapterDetail")).size());
        // A cancelled result from the reader makes the read button offer to continue chapter 1.
        shadowOf(a).receiveResult(read, Activity.RESULT_CANCELED, null);
        waitFor(() -> b.tvRead.getText().toString().equals("Continue Chapter 1"));
    }

    @Test
    public void ratingIsSentOnceAndTheDetailsShowIt() throws Exception {
        signInAs(server, "reader@example.com", false);
        ProductDetailsActivity a = open(4);
        binding(a).lnRating.performClick();
        Intent intent = nextStarted();
        Activity rating = Robolectric.buildActivity(RatingActivity.class, intent).setup().visible().get();
        ActivityRatingBinding r = ActivityRatingBinding.bind(((ViewGroup) rating.findViewById(android.R.id.content)).getChildAt(0));
        // Send appears only after the screen has finished its check, so rating starts after that.
        waitFor(() -> r.btnSend.getVisibility() == View.VISIBLE);
        r.ratingBar.setRating(1);
        r.etComment.setText("Too slow for me");
        r.btnSend.performClick();
        // Sending finishes the rating screen with a thank-you toast, and the details screen's
        // average for series 4 moves to 3.8 out of 5.
        waitFor(rating::isFinishing);
        assertEquals("Thank you for rating this series.", ShadowToast.getTextOfLatestToast());
        waitFor(() -> binding(a).tvRatingCount.getText().toString().matches("3[.,]8/5"));

        // Opened again with userRatingStatus false, the screen checks with the server itself; the
        // second hit on story/rating/check together with a disabled bar shows the earlier rating
        // was found, and send stays hidden.
        Activity again = Robolectric.buildActivity(RatingActivity.class, new Intent(intent).putExtra("userRatingStatus", false)).setup().visible().get();
        ActivityRatingBinding r2 = ActivityRatingBinding.bind(((ViewGroup) again.findViewById(android.R.id.content)).getChildAt(0));
        waitFor(() -> server.hits("story/rating/check") == 2 && !r2.ratingBar.isEnabled());
        assertEquals(View.GONE, r2.btnSend.getVisibility());
    }

    @Test
    public void getPremiumOpensPremiumForUsersAndAsksGuestsToSignIn() throws Exception {
        // A guest's Get premium shows a dialog fragment tagged dialog, laid out with a title of
        // non-zero width, and starts no activity.
        ProductDetailsActivity guest = open(1);
        binding(guest).tvGetPremium.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(guest.getSupportFragmentManager().findFragmentByTag("dialog"));
        assertTrue(((androidx.fragment.app.DialogFragment) guest.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog().findViewById(R.id.tv_title).getWidth() > 0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        signInAs(server, "reader@example.com", false);
        // Once signed in, the same row starts GetPremiumActivity.
        binding(open(1)).tvGetPremium.performClick();
        assertEquals(GetPremiumActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void heartAddsAndRemovesTheFavourite() throws Exception {
        signInAs(server, "reader@example.com", false);
        ProductDetailsBinding b = binding(open(2));
        b.flHeart.performClick();
        // The heart's state is read from the drawable resource its icon was created from.
        waitFor(() -> shadowOf(b.ivHeart.getDrawable()).getCreatedFromResId() == R.drawable.ic_heart_act);
        // The server confirms the favourite after the first click and clears it after the second.
        assertEquals(1, favourite(2));
        b.flHeart.performClick();
        waitFor(() -> shadowOf(b.ivHeart.getDrawable()).getCreatedFromResId() == R.drawable.ic_heart);
        assertEquals(0, favourite(2));
    }

    /** The favourite status the server holds for the signed-in user. */
    private static int favourite(int story) throws Exception {
        // Reads the integer status from the raw check response: 1 while the story is a favourite
        // and 0 after removal, as the test uses it.
        return new JSONObject(new ApiResponseHandler(null) {
            @Override
            protected ApiCall buildCall() {
                return ApiClient.getInstance().checkFavorite(ApplicationEx.getInstance().getPushId(), story);
            }
        }.getResponse()).getInt("status");
    }
}
