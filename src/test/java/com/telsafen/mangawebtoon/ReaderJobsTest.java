/*
 * Drives the reading screen under Robolectric against the test backend. Each test opens series 1's
 * details, starts the reader from the intent the read button started, and then works the reader's
 * controls. read() builds the reader from that intent and waits until the reader has loaded its
 * chapter list. It keeps the details activity and the intent in fields so a test can hand the
 * reader's result back to the details screen. ui and panel reach the reader's live binding and its
 * menu fragments, tap sends a touch at a height fraction, and chapterLiked asks the server
 * directly for a chapter's like status.
 */
package com.telsafen.mangawebtoon;

import static com.telsafen.mangawebtoon.AppHost.nextStarted;
import static com.telsafen.mangawebtoon.AppHost.texts;
import static com.telsafen.mangawebtoon.AppHost.waitFor;
import static com.telsafen.mangawebtoon.SeriesJobsTest.binding;
import static com.telsafen.mangawebtoon.SeriesJobsTest.comment;
import static com.telsafen.mangawebtoon.SeriesJobsTest.open;
import static com.telsafen.mangawebtoon.SeriesJobsTest.signInAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.telsafen.mangawebtoon.activities.ProductDetailsActivity;
import com.telsafen.mangawebtoon.activities.RatingActivity;
import com.telsafen.mangawebtoon.dialogs.ImageDialogActivity;
import com.telsafen.mangawebtoon.features.reading.ReadingActivity;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import backend.BackendServer;
import app.databinding.ActivityReadingBinding;
import app.databinding.CommentsMenuBinding;
import app.databinding.EpisodesMenuBinding;
import app.databinding.SettingsMenuBinding;
import network.ApiCall;
import technology.master.mangawebtoon.R;

/** Jobs of the reader. */
@RunWith(RobolectricTestRunner.class)
public class ReaderJobsTest extends AppTest {
    /**
     * Set by read(); kept so a test can deliver the reader's result back to this screen once the
     * reader finishes.
     */
    private ProductDetailsActivity details;
    /**
     * The exact intent the read button started; receiveResult matches the result to the pending
     * request through this intent.
     */
    private Intent readIntent;

    /**
     * Every test here starts signed in as a non-premium reader, so a test that needs another
     * account must sign in again.
     */
    @Before
    public void start() throws Exception {
        signInAs(server, "reader@example.com", false);
    }

    /** The reader as the details' read button opens it, on the first chapter of story 1. */
    private ReadingActivity read() throws Exception {
        details = open(1);
        // The click only records a started intent; nextStarted takes it so the reader is built
        // from exactly what the details screen sent, including its chapter extras.
        binding(details).btnRead.performClick();
        readIntent = nextStarted();
        ReadingActivity reader = Robolectric.buildActivity(ReadingActivity.class, readIntent).setup().visible().get();
        // The counter reads position over the story's chapter total (chapter 2 shows 2/3), so
        // ending in /3 means the three-chapter list is in; horizontalMode must also be set before
        // any test clicks.
        waitFor(() -> reader.horizontalMode != null && ui(reader).currentPageText.getText().toString().endsWith("/3"));
        return reader;
    }

    private static ActivityReadingBinding ui(Activity a) {
        // Binds the first child of the content frame, the root the activity already set, so the
        // binding points at the live views rather than new ones.
        return ActivityReadingBinding.bind(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static View panel(ReadingActivity reader, ReadingActivity.ReadingTab tab) {
        // Runs queued main-looper work first so fragment transactions queued by a menu icon are
        // committed before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = reader.getSupportFragmentManager().findFragmentByTag(tab.toString());
        // Gives null for a panel that was closed or never added, which tests use to assert the
        // panel is gone.
        return f == null ? null : f.getView();
    }

    /** A tap at the given fraction of the reading area's height; a page turn's scroll then ends. */
    private static void tap(ActivityReadingBinding r, float fraction) {
        View area = r.flCenter;
        long t = SystemClock.uptimeMillis();
        // Taps at the horizontal centre; for example a fraction of 0.9 on an area 600 pixels high
        // lands at y = 540, in the bottom third.
        float x = area.getWidth() / 2f, y = area.getHeight() * fraction;
        // Down and up share one position and are 50 ms apart, well under the platform's long-press
        // timeout, so the pair reads as a tap.
        area.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Advances the paused main looper by 1.5 seconds so handlers and scrolling posted by the
        // tap get to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Called by hand because nothing draws views in the test, and drawing is what normally
        // drives computeScroll; getCurrentItem is then up to date.
        r.pagerImg.computeScroll();
    }

    private static int chapterLiked(int chapter) throws Exception {
        // A one-off handler whose call asks whether the user behind the app's push id has liked
        // the given chapter; getResponse gives the raw body, and its integer status is 1 after a
        // like.
        return new JSONObject(new ApiResponseHandler(null) {
            @Override
            protected ApiCall buildCall() {
                return ApiClient.getInstance().checkChapterFavourite(ApplicationEx.getInstance().getPushId(), chapter);
            }
        }.getResponse()).getInt("status");
    }

    @Test
    public void readerShowsPagesLikesAndGoesOnWithProgressKept() throws Exception {
        ReadingActivity reader = read();
        ActivityReadingBinding r = ui(reader);
        // The guide overlay shows on this first entry; the showGuide setting is checked once the
        // reader has closed.
        assertEquals(View.VISIBLE, r.lnGuide.getVisibility());
        r.closeGuideIcon.performClick();
        assertEquals(View.GONE, r.lnGuide.getVisibility());
        assertEquals(View.VISIBLE, r.lnMenu.getVisibility());
        assertEquals("Chapter 1", r.titleText.getText().toString());
        assertEquals(3, r.dataList.getAdapter().getItemCount());
        // Waits until the first row's image view holds a decoded bitmap, so the page image has
        // actually loaded and not only been bound.
        waitFor(() -> r.dataList.getChildCount() > 0
                && ((ImageView) r.dataList.getChildAt(0).findViewById(R.id.iv_gesture)).getDrawable() instanceof BitmapDrawable);

        // The like shows first as the icon's selected state and is then confirmed on the server,
        // where 101 is the first chapter's id.
        r.menuLikeIcon.performClick();
        waitFor(r.menuLikeIcon::isSelected);
        assertEquals(1, chapterLiked(101));

        // Going on to chapter 2 clears the like, since only chapter 1 was liked, and going back
        // restores it, so the like state follows the chapter shown.
        r.lnNext.performClick();
        waitFor(() -> "Chapter 2".equals(r.titleText.getText().toString()));
        assertEquals("2/3", r.currentPageText.getText().toString());
        waitFor(() -> !r.menuLikeIcon.isSelected());
        r.lnBack.performClick();
        waitFor(() -> "Chapter 1".equals(r.titleText.getText().toString()) && r.menuLikeIcon.isSelected());
        r.lnNext.performClick();
        waitFor(() -> "Chapter 2".equals(r.titleText.getText().toString()));

        reader.finish();
        // Robolectric does not pass a result between separately built activities, so the cancelled
        // result is delivered by hand; the details screen then offers the last chapter open.
        shadowOf(details).receiveResult(readIntent, Activity.RESULT_CANCELED, null);
        waitFor(() -> binding(details).tvRead.getText().toString().equals("Continue Chapter 2"));
        assertFalse(ApplicationEx.getInstance().getSettings().getBoolean("showGuide", true));
    }

    /** Back and Next step one chapter while the reader pages through a list the server sends five chapters at a time. */
    @Test
    public void backAndNextStepOneChapterAcrossTheChapterListsPages() throws Exception {
        // Twelve one-page chapters, chapter n having id 100 + n.
        List<JsonObject> chapters = new ArrayList<>();
        for (int n = 1; n <= 12; n++) {
            JsonObject c = new JsonObject();
            c.addProperty("id", 100 + n);
            c.addProperty("story_id", 1);
            c.addProperty("name", "Chapter " + n);
            c.addProperty("count", 1);
            chapters.add(c);
        }
        server.get("story/story/detail/list/chapter/{id}", call -> {
            // Without page or limit the route returns every chapter at once; with them it returns
            // five chapters of the requested page, page 1 by default, so the reader must fetch
            // further pages as it moves on.
            if (call.param("page") == null && call.param("limit") == null) {
                JsonArray all = new JsonArray();
                chapters.forEach(all::add);
                return BackendServer.ok(all);
            }
            return BackendServer.ok(BackendServer.page(chapters, call.intParam("page", 1), 5));
        });
        server.get("story/story/detail/chapter/{story}/{chapter}", call -> {
            JsonObject page = new JsonObject();
            // Each chapter gets a single page whose image path comes from the chapter id in the
            // request path, so each chapter's content differs.
            page.addProperty("image", server.origin() + "/images/page-" + call.path("chapter") + "-1.png");
            page.addProperty("stt", 1);
            JsonArray pages = new JsonArray();
            pages.add(page);
            return BackendServer.ok(pages);
        });
        details = open(1);
        binding(details).btnRead.performClick();
        ReadingActivity reader = Robolectric.buildActivity(ReadingActivity.class, nextStarted()).setup().visible().get();
        ActivityReadingBinding r = ui(reader);
        // With twelve chapters the counter starts at 1/12.
        waitFor(() -> "1/12".equals(r.currentPageText.getText().toString()));
        r.closeGuideIcon.performClick();
        // The walk crosses from the fifth chapter to the sixth and from the tenth to the eleventh,
        // and steps back from 8 to 7 and on again, so both directions are tried.
        int[] steps = {2, 3, 4, 5, 6, 7, 8, 7, 8, 9, 10, 11, 12};
        // last starts at 1 and takes each visited chapter after its step, so a step to a lower
        // number clicks Back and any other clicks Next; from 8 to 7 that is Back, from 7 to 8 it
        // is Next.
        for (int i = 0, last = 1; i < steps.length; last = steps[i++]) {
            int n = steps[i];
            String title = "Chapter " + n;
            (n < last ? r.lnBack : r.lnNext).performClick();
            // title and n are declared fresh in each pass, so the lambda captures this step's
            // effectively final values.
            waitFor(() -> title.equals(r.titleText.getText().toString()) && (n + "/12").equals(r.currentPageText.getText().toString()));
            // Called between steps so each click starts from a settled state.
            AppHost.settle();
        }
    }

    @Test
    public void tapsOnThirdsTurnPagesOrShowTheMenu() throws Exception {
        // Set before the reader opens, so it starts with the pager in place of the vertical list.
        ApplicationEx.getInstance().prefs.setScreenSetting("horizontal");
        ReadingActivity reader = read();
        ActivityReadingBinding r = ui(reader);
        r.closeGuideIcon.performClick();
        assertEquals(3, r.pagerImg.getAdapter().getCount());
        // A tap in the bottom third turns forward one page, to index 1.
        tap(r, 0.9f);
        assertEquals(1, r.pagerImg.getCurrentItem());
        // Forward again to index 2 and then a tap in the top third back to index 1 shows that top
        // taps turn backward.
        tap(r, 0.9f);
        tap(r, 0.1f);
        assertEquals(1, r.pagerImg.getCurrentItem());
        // A tap in the middle third hides the menu, which was visible until now; the extra second
        // lets the hide finish.
        tap(r, 0.5f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, r.lnMenu.getVisibility());
    }

    @Test
    public void settingsPanelSwitchesOrientationAutoPlayAndQuality() throws Exception {
        ReadingActivity reader = read();
        ActivityReadingBinding r = ui(reader);
        r.closeGuideIcon.performClick();
        r.menuSettingIcon.performClick();
        SettingsMenuBinding s = SettingsMenuBinding.bind(panel(reader, ReadingActivity.ReadingTab.SETTINGS));
        // Choosing horizontal drops the vertical list's adapter and fills the pager with the same
        // three items.
        s.horizontalOption.performClick();
        assertNull(r.dataList.getAdapter());
        assertEquals(3, r.pagerImg.getAdapter().getCount());
        // Pager pages are fragments, so the image view is reached through the fragment adapter's
        // first page.
        ImageView page = ((com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter) r.pagerImg.getAdapter()).getPage(0).getView().findViewById(R.id.iv_gesture);
        waitFor(() -> page.getDrawable() instanceof BitmapDrawable);
        // Width at the starting quality, the reference for the SD check below.
        int hd = ((BitmapDrawable) page.getDrawable()).getBitmap().getWidth();
        // SD is saved in prefs and reloads the shown page at half that width; for instance an
        // image 800 wide must come back 400 wide.
        s.sdOption.performClick();
        assertEquals("SD", ApplicationEx.getInstance().prefs.getImageQuality());
        waitFor(() -> ((BitmapDrawable) page.getDrawable()).getBitmap().getWidth() == hd / 2);
        // With auto play on and the panel closed, six idle seconds let auto play turn exactly one
        // page, leaving the pager on index 1.
        s.autoPlaySwitch.setChecked(true);
        r.menuSettingIcon.performClick();
        assertNull(panel(reader, ReadingActivity.ReadingTab.SETTINGS));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, r.pagerImg.getCurrentItem());
        // Both choices persist in prefs after the panel closes.
        assertTrue(ApplicationEx.getInstance().prefs.isAutoPlay());
        assertEquals("horizontal", ApplicationEx.getInstance().prefs.getScreenSetting());
    }

    @Test
    public void episodesPanelMarksTheCurrentChapterAndOpensAnother() throws Exception {
        ReadingActivity reader = read();
        ActivityReadingBinding r = ui(reader);
        r.closeGuideIcon.performClick();
        r.menuEpisodeIcon.performClick();
        EpisodesMenuBinding e = EpisodesMenuBinding.bind(panel(reader, ReadingActivity.ReadingTab.EPISODES));
        // The count shows the story's three chapters.
        assertEquals("3 Episodes", e.countText.getText().toString());
        waitFor(() -> e.recyclerView.getChildCount() == 3);
        // The first row, chapter 1, is the one marked as current.
        assertTrue(e.recyclerView.getChildAt(0).isSelected());
        // Picking the third row opens chapter 3, closes the panel and moves the counter to 3/3.
        e.recyclerView.getChildAt(2).performClick();
        waitFor(() -> "Chapter 3".equals(r.titleText.getText().toString()));
        assertNull(panel(reader, ReadingActivity.ReadingTab.EPISODES));
        assertEquals("3/3", r.currentPageText.getText().toString());
    }

    /**
     * The 360 by 640 dp qualifier makes the overlap check between the compose row and the page
     * counter run on a phone-sized screen.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void chapterCommentsPanelListsPostsSortsAndRates() throws Exception {
        // One comment each on the series (chapter 0), on chapter 101 and on chapter 102; the panel
        // for chapter 1 lists only its own.
        comment(1, 0, "about the series");
        comment(1, 101, "about chapter one");
        comment(1, 102, "about chapter two");
        ReadingActivity reader = read();
        ActivityReadingBinding r = ui(reader);
        r.closeGuideIcon.performClick();
        r.menuCommentIcon.performClick();
        CommentsMenuBinding c = CommentsMenuBinding.bind(panel(reader, ReadingActivity.ReadingTab.COMMENTS));
        waitFor(() -> "1 Comments".equals(c.tvCommentCount.getText().toString()));
        assertTrue(texts(c.rvData).contains("about chapter one"));
        android.graphics.Rect page = new android.graphics.Rect(), compose = new android.graphics.Rect();
        // getGlobalVisibleRect returns false for a view that is not on screen, so this also
        // requires both views to be visible before checking that they don't overlap.
        assertTrue(r.currentPageText.getGlobalVisibleRect(page) && c.lnCompose.getGlobalVisibleRect(compose) && !android.graphics.Rect.intersects(page, compose));
        c.etComment.setText("page two is great");
        // The new post lifts the count to 2 and is listed above the older comment.
        c.ivSend.performClick();
        waitFor(() -> "2 Comments".equals(c.tvCommentCount.getText().toString()));
        assertTrue(texts(c.rvData).indexOf("page two is great") < texts(c.rvData).indexOf("about chapter one"));
        c.tvHot.performClick();
        waitFor(() -> c.tvHot.isSelected() && !c.tvNew.isSelected());
        // A row's click starts an activity whose data extra carries the comment, here one on
        // chapter 101.
        c.rvData.getChildAt(0).performClick();
        assertEquals(101, ((com.telsafen.mangawebtoon.models.Comment) nextStarted().getSerializableExtra("data")).chapterId);
        // The rating row starts RatingActivity for story 1.
        c.lnRating.performClick();
        Intent rating = nextStarted();
        assertEquals(RatingActivity.class.getName(), rating.getComponent().getClassName());
        assertEquals(1, rating.getIntExtra("id", 0));
    }

    @Test
    public void backClosesAnOpenPanelBeforeTheReader() throws Exception {
        ReadingActivity reader = read();
        ActivityReadingBinding r = ui(reader);
        r.closeGuideIcon.performClick();
        r.menuCommentIcon.performClick();
        assertNotNull(panel(reader, ReadingActivity.ReadingTab.COMMENTS));
        // The first back press removes the panel's fragment and leaves the reader open.
        reader.getOnBackPressedDispatcher().onBackPressed();
        assertNull(panel(reader, ReadingActivity.ReadingTab.COMMENTS));
        assertFalse(reader.isFinishing());
    }

    @Test
    public void longPressOnAPageOpensTheImageViewer() throws Exception {
        ReadingActivity reader = read();
        ActivityReadingBinding r = ui(reader);
        waitFor(() -> r.dataList.getChildCount() > 0
                && ((ImageView) r.dataList.getChildAt(0).findViewById(R.id.iv_gesture)).getDrawable() instanceof BitmapDrawable);
        // A long press on a loaded page starts the image dialog, which is then built from that
        // intent and waits for its image.
        r.dataList.getChildAt(0).findViewById(R.id.iv_gesture).performLongClick();
        Intent viewer = nextStarted();
        assertEquals(ImageDialogActivity.class.getName(), viewer.getComponent().getClassName());
        Activity dialog = Robolectric.buildActivity(ImageDialogActivity.class, viewer).setup().visible().get();
        waitFor(() -> ((ImageView) dialog.findViewById(R.id.iv_icon)).getDrawable() != null);
    }
}
