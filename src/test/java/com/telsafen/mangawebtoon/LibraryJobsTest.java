/*
 * Exercises downloads, offline reading and the Library tab end to end under Robolectric, against
 * the `server` inherited from AppTest. Helper methods drive the UI. confirm and confirmDelete
 * click a button in a dialog fragment found by tag after the main looper idles, library boots the
 * splash and main screens, and tab turns the Library pager. Results are checked in three places:
 * Realm rows of ChapterDownload and ReadHistory for the signed-in user, the server's download list
 * fetched through ApiResponseHandler, and the server's per-route hit counts. Asynchronous work is
 * awaited with waitFor polling, and started screens are read from the intents that nextStarted
 * hands out in order.
 */
package com.telsafen.mangawebtoon;

import static com.telsafen.mangawebtoon.AppHost.nextStarted;
import static com.telsafen.mangawebtoon.AppHost.texts;
import static com.telsafen.mangawebtoon.AppHost.waitFor;
import static com.telsafen.mangawebtoon.SeriesJobsTest.binding;
import static com.telsafen.mangawebtoon.SeriesJobsTest.open;
import static com.telsafen.mangawebtoon.SeriesJobsTest.signInAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telsafen.mangawebtoon.activities.OfflineProductDetailsActivity;
import com.telsafen.mangawebtoon.activities.ProductDetailsActivity;
import com.telsafen.mangawebtoon.features.main.LibraryHostFragment;
import com.telsafen.mangawebtoon.features.main.MainActivity;
import com.telsafen.mangawebtoon.features.reading.OfflineReadingActivity;
import com.telsafen.mangawebtoon.features.premium.GetPremiumActivity;
import com.telsafen.mangawebtoon.features.reading.ReadingActivity;
import com.telsafen.mangawebtoon.features.reading.SelectEpisodesDownloadActivity;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.models.HomeBlockProduct;
import com.telsafen.mangawebtoon.models.ProductPagination;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import api.ApiClient;
import app.data.local.ChapterDownload;
import app.data.local.ReadHistory;
import app.databinding.CategoryTabBinding;
import app.databinding.EpisodesMenuBinding;
import app.databinding.OfflineProductDetailsBinding;
import app.databinding.OfflineReadingBinding;
import app.databinding.SelectEpisodesActivityBinding;
import app.databinding.SettingsMenuBinding;
import io.realm.Realm;
import network.ApiCall;
import technology.master.mangawebtoon.R;

/** Jobs of downloads, offline reading and the Library tab. */
@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest extends AppTest {

    /** Taps a button of the download dialog the activity shows. */
    private static void confirm(FragmentActivity a, int button) {
        // Idling first lets the pending fragment transaction that shows the dialog commit; without
        // it findFragmentByTag can return null and getDialog fails.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("DownloadDialogFragment");
        // The button is looked up in the dialog's own view tree, because the dialog's window is
        // not part of the activity's views.
        d.getDialog().findViewById(button).performClick();
    }

    /** The stored chapters of the story for the signed-in user, once every one has finished downloading. */
    static List<ChapterDownload> downloaded(int story, int count) throws InterruptedException {
        // The user id is read once so that the polling lambda and the final query filter on the
        // same user.
        long user = ApplicationEx.currentUser.id;
        // Keeps polling until exactly count rows exist for this user and story and each one
        // reports completed; fewer rows, or one still in progress, keeps it waiting.
        waitFor(() -> {
            List<ChapterDownload> rows = Realm.getDefaultInstance().where(ChapterDownload.class).equalTo("user_id", user).and().equalTo("story_id", story).findAll();
            return rows.size() == count && rows.stream().allMatch(ChapterDownload::isCompleted);
        });
        // Queries again after the wait because the lambda's result cannot be returned out of
        // waitFor.
        return Realm.getDefaultInstance().where(ChapterDownload.class).equalTo("user_id", user).and().equalTo("story_id", story).findAll();
    }

    /** The page files stored for a chapter. */
    static List<ReadHistory> pages(int story, int chapter) {
        // ReadHistory rows match the chapter through "id", so one chapter yields one row per
        // stored page; for example pages(1, 102) returns 3 rows in the tests below.
        return Realm.getDefaultInstance().where(ReadHistory.class).equalTo("user_id", ApplicationEx.currentUser.id)
                .and().equalTo("story_id", story).and().equalTo("id", chapter).findAll();
    }

    /** The series the server lists as the signed-in user's downloads. */
    @SuppressWarnings("unchecked")
    static List<HomeBlockProduct> serverDownloads() {
        // A one-off handler runs the downloaded-products request keyed by the push id, and the
        // TypeToken gives Gson the full ProductPagination<HomeBlockProduct> type so list items
        // parse as HomeBlockProduct; the cast of getData is unchecked, hence the suppression.
        return ((ProductPagination<HomeBlockProduct>) new ApiResponseHandler(ProductPagination.class,
                com.google.gson.reflect.TypeToken.getParameterized(ProductPagination.class, HomeBlockProduct.class).getType()) {
            @Override
            protected ApiCall buildCall() {
                return ApiClient.getInstance().getDownloadedProducts(ApplicationEx.getInstance().getPushId());
            }
        }.getData()).getListItem();
    }

    /**
     * Signing in with true lets the download button go through: series 1 must end with 3 completed
     * chapters locally, 3 page rows for chapter 102, and 3 chapters in the server's first download
     * entry.
     */
    @Test
    public void downloadSeriesStoresItsChaptersAndPages() throws Exception {
        signInAs(server, "reader@example.com", true);
        Activity details = open(1);
        binding(details).btnPremium.performClick();
        confirm((FragmentActivity) details, R.id.tv_donwload);
        assertEquals(3, downloaded(1, 3).size());
        List<ReadHistory> pages = pages(1, 102);
        assertEquals(3, pages.size());
        // Each page row's chapter url is a local file path, and this checks that the file was
        // really written.
        assertTrue(pages.stream().allMatch(p -> new File(p.getChapterUrl()).isFile()));
        assertEquals(3, serverDownloads().get(0).chapters.size());
    }

    /**
     * Signed in with false, the download dialog still opens, but its download button is disabled
     * and only the premium route is offered.
     */
    @Test
    public void seriesDownloadOffersPremiumToOtherReaders() throws Exception {
        signInAs(server, "reader@example.com", false);
        Activity details = open(1);
        binding(details).btnPremium.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is fetched by hand here because the enabled state must be read before confirm
        // clicks anything.
        DialogFragment d = (DialogFragment) ((FragmentActivity) details).getSupportFragmentManager().findFragmentByTag("DownloadDialogFragment");
        assertFalse(d.getDialog().findViewById(R.id.tv_donwload).isEnabled());
        confirm((FragmentActivity) details, R.id.tv_get_premium);
        assertEquals(GetPremiumActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Zero hits on the download log route shows that no download was recorded on the server.
        assertEquals(0, server.hits("user/story/download/log/{id}"));
    }

    /**
     * Reading screen, download button, then the episode picker: a single chosen episode downloads
     * even without the series permission.
     */
    @Test
    public void episodePickerDownloadsTheChosenEpisode() throws Exception {
        signInAs(server, "reader@example.com", false);
        binding(open(1)).btnRead.performClick();
        ReadingActivity reader = Robolectric.buildActivity(ReadingActivity.class, nextStarted()).setup().get();
        reader.findViewById(R.id.fl_download).performClick();
        Intent pick = nextStarted();
        assertEquals(SelectEpisodesDownloadActivity.class.getName(), pick.getComponent().getClassName());
        SelectEpisodesDownloadActivity seda = Robolectric.buildActivity(SelectEpisodesDownloadActivity.class, pick).setup().visible().get();
        SelectEpisodesActivityBinding s = SelectEpisodesActivityBinding.bind(((ViewGroup) seda.findViewById(android.R.id.content)).getChildAt(0));
        // Waits for the three episode rows to be laid out, since getChildAt is used on them below.
        waitFor(() -> s.episodesList.getChildCount() == 3);
        assertEquals("3 Episodes", s.countText.getText().toString());
        s.downloadEpisodesButton.performClick();
        // Pressing download with nothing selected only shows this toast and opens no dialog.
        assertEquals("Please select Episode", ShadowToast.getTextOfLatestToast());
        // Row 1 is chapter 102, as the stored end page and the server's first chapter id confirm
        // below.
        s.episodesList.getChildAt(1).performClick();
        s.downloadEpisodesButton.performClick();
        confirm(seda, R.id.tv_donwload);
        assertEquals(1, downloaded(1, 1).size());
        assertEquals(102, downloaded(1, 1).get(0).getEndPage());
        assertEquals(3, pages(1, 102).size());
        assertEquals(102, serverDownloads().get(0).chapters.get(0).id);

        // Without the series permission, the series button's dialog leads to the premium path, so
        // some intent must be started.
        s.downloadSeriesButton.performClick();
        confirm(seda, R.id.tv_get_premium);
        assertNotNull(nextStarted());
    }

    /** The app started as a user does (splash, main screen) with its Library tab open. */
    private static LibraryHostFragment library() throws Exception {
        // The splash screen is set up only so that it starts MainActivity, whose intent
        // nextStarted then returns.
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().visible().get();
        main.findViewById(R.id.menu_library).performClick();
        // Advancing 500 ms of looper time lets delayed work from the tab tap run before the
        // fragments are scanned.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LibraryHostFragment) {
                return (LibraryHostFragment) f;
            }
        }
        // Reached only when no fragment of the main screen is a LibraryHostFragment.
        throw new AssertionError("no Library tab");
    }

    /** Shows tab i of the Library as a tap on its title does, and returns its views. */
    private static CategoryTabBinding tab(LibraryHostFragment host, int i) {
        ((androidx.viewpager.widget.ViewPager) host.getView().findViewById(R.id.pager)).setCurrentItem(i);
        // Advancing 300 ms lets the pager create the page and its view; before that
        // getPage(i).getView() may be null.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        return CategoryTabBinding.bind(host.pagerAdapter.getPage(i).getView());
    }

    /** The next intent the app starts for that screen (others started before it are passed over). */
    private static Intent started(Class<?> screen) throws InterruptedException {
        // Discards intents with no component or with another class, so earlier screens such as the
        // online details do not break the match; it keeps calling nextStarted until one matches.
        Intent next;
        do {
            next = nextStarted();
        } while (next.getComponent() == null || !next.getComponent().getClassName().equals(screen.getName()));
        return next;
    }

    private static java.util.stream.Stream<HomeBlockProduct> items(RecyclerView list) {
        // Each adapter item is cast to HomeBlockProduct, so an item of another type would throw
        // ClassCastException.
        return ((com.telsafen.mangawebtoon.adapters.HeaderFooterAdapter) list.getAdapter()).getItems().stream().map(p -> (HomeBlockProduct) p);
    }

    private static int count(RecyclerView list) {
        // Counts the adapter's data items rather than laid-out child views, so rows scrolled out
        // of view are still counted.
        return ((com.telsafen.mangawebtoon.adapters.HeaderFooterAdapter) list.getAdapter()).getDataItemCount();
    }

    private static void call(java.util.function.Supplier<ApiCall> call) {
        // Runs one API call through getResponse and ignores the result; the tests use it to put
        // server state in place before the UI opens.
        new ApiResponseHandler(null) {
            @Override
            protected ApiCall buildCall() {
                return call.get();
            }
        }.getResponse();
    }

    /**
     * The push id is the token the user-scoped API calls take.
     */
    private static String token() {
        return ApplicationEx.getInstance().getPushId();
    }

    /** Confirms the Library's delete dialog. */
    private static void confirmDelete(LibraryHostFragment host, int tab) {
        shadowOf(Looper.getMainLooper()).idle();
        // The delete dialog belongs to the tab page's child fragment manager, not the activity's,
        // and tv_order is its confirm button.
        DialogFragment d = (DialogFragment) host.pagerAdapter.getPage(tab).getChildFragmentManager().findFragmentByTag("confirm-delete");
        d.getDialog().findViewById(R.id.tv_order).performClick();
    }

    /**
     * Reading a page of chapter 101 lists series 1 under reading, favouriting 2 lists it under
     * liked, and posting chapter 401 of series 4 lists it under downloads.
     */
    @Test
    public void libraryTabsListReadingLikedAndDownloadedSeries() throws Exception {
        signInAs(server, "reader@example.com", false);
        call(() -> api.ApiClient2.getInstance().getPageAuthSimple(1, 101));
        call(() -> ApiClient.getInstance().addFavorite(token(), 2));
        call(() -> ApiClient.getInstance().postStoryChapter(token(), 4, 401));
        LibraryHostFragment host = library();
        CategoryTabBinding reading = tab(host, 0);
        waitFor(() -> texts(reading.rvDataArticle).contains("Blade of Dawn"));
        CategoryTabBinding liked = tab(host, 1);
        waitFor(() -> texts(liked.rvDataArticle).contains("Letters in Spring"));
        // Series 1 was only read, so it must not appear in the liked tab.
        assertFalse(texts(liked.rvDataArticle).contains("Blade of Dawn"));
        // Liking series 4 from its details while the Library is open must reach the liked list
        // without the tab being reopened.
        binding(open(4)).flHeart.performClick();
        waitFor(() -> items(liked.rvDataArticle).anyMatch(p -> p.id == 4));
        CategoryTabBinding downloads = tab(host, 2);
        waitFor(() -> texts(downloads.rvDataArticle).contains("Cafe at Midnight"));
        assertEquals(1, downloaded(4, 1).size());
        // Chapter 401 must end up with two page rows stored locally.
        waitFor(() -> pages(4, 401).size() == 2);

        // A reading item opens the online details screen, while a downloads item opens the offline
        // one, each carrying the series as the "data" extra.
        reading.rvDataArticle.getChildAt(0).performClick();
        Intent details = started(ProductDetailsActivity.class);
        assertEquals(1, ((HomeBlockProduct) details.getSerializableExtra("data")).id);
        downloads.rvDataArticle.getChildAt(0).performClick();
        Intent offline = started(OfflineProductDetailsActivity.class);
        assertEquals(4, ((HomeBlockProduct) offline.getSerializableExtra("data")).id);
        host.getView().findViewById(R.id.fl_search).performClick();
        assertNotNull(started(com.telsafen.mangawebtoon.activities.SearchActivity.class));
        host.getView().findViewById(R.id.fl_noti).performClick();
        assertNotNull(started(com.telsafen.mangawebtoon.activities.NotificationsActivity.class));
    }

    /**
     * A long press enters select mode with that item selected; deleting one item sends one single
     * unfavourite, and select-all sends the all route instead.
     */
    @Test
    public void libraryDeletesSelectedAndAllItems() throws Exception {
        signInAs(server, "reader@example.com", false);
        for (int id : new int[]{1, 2, 4}) {
            call(() -> ApiClient.getInstance().addFavorite(token(), id));
        }
        call(() -> ApiClient.getInstance().postStoryChapter(token(), 4, 401));
        LibraryHostFragment host = library();
        CategoryTabBinding liked = tab(host, 1);
        waitFor(() -> count(liked.rvDataArticle) == 3);
        liked.rvDataArticle.getChildAt(0).performLongClick();
        assertEquals(View.VISIBLE, liked.lnSelectMode.getVisibility());
        liked.ivTrash.performClick();
        confirmDelete(host, 1);
        waitFor(() -> count(liked.rvDataArticle) == 2);
        // Child 0 held series 4, the last one favourited, so the list shows the newest favourite
        // first.
        assertFalse(items(liked.rvDataArticle).anyMatch(p -> p.id == 4));
        assertEquals(1, server.hits("user/story/unfavourite/{id}"));
        liked.rvDataArticle.getChildAt(0).performLongClick();
        liked.lnSelectAll.performClick();
        liked.ivTrash.performClick();
        confirmDelete(host, 1);
        waitFor(() -> liked.tvNoData.getVisibility() == View.VISIBLE);
        assertEquals(1, server.hits("user/story/unfavourite/all"));

        CategoryTabBinding downloads = tab(host, 2);
        waitFor(() -> texts(downloads.rvDataArticle).contains("Cafe at Midnight"));
        // Waits for the local download of series 4 to finish, so the delete below has Realm rows
        // to remove.
        downloaded(4, 1);
        downloads.rvDataArticle.getChildAt(0).performLongClick();
        downloads.ivTrash.performClick();
        confirmDelete(host, 2);
        waitFor(() -> downloads.tvNoData.getVisibility() == View.VISIBLE);
        // Deleting a download removes the server's entry and every local ChapterDownload and
        // ReadHistory row.
        assertTrue(serverDownloads().isEmpty());
        assertTrue(Realm.getDefaultInstance().where(ChapterDownload.class).findAll().isEmpty());
        assertTrue(Realm.getDefaultInstance().where(ReadHistory.class).findAll().isEmpty());
    }

    /**
     * Two items are selected, the second row first; both must go, and the third, recorded
     * beforehand, must stay.
     */
    @Test
    public void libraryDeletesTheItemsSelectedLastFirst() throws Exception {
        signInAs(server, "reader@example.com", false);
        for (int id : new int[]{1, 2, 4}) {
            call(() -> ApiClient.getInstance().addFavorite(token(), id));
        }
        LibraryHostFragment host = library();
        CategoryTabBinding liked = tab(host, 1);
        waitFor(() -> count(liked.rvDataArticle) == 3);
        int kept = items(liked.rvDataArticle).skip(2).findFirst().get().id;
        liked.rvDataArticle.getChildAt(1).performLongClick();
        liked.rvDataArticle.getChildAt(0).performLongClick();
        liked.ivTrash.performClick();
        confirmDelete(host, 1);
        waitFor(() -> count(liked.rvDataArticle) == 1);
        assertEquals(kept, items(liked.rvDataArticle).findFirst().get().id);
        // Two selected items give two single unfavourite hits, not one call to the all route.
        assertEquals(2, server.hits("user/story/unfavourite/{id}"));
    }

    @Test
    public void downloadedSeriesIsReadOfflineAfterARestart() throws Exception {
        signInAs(server, "reader@example.com", true);
        library();
        Activity details = open(1);
        // Each image response from the test server is held back 500 ms during this download.
        server.imageDelayMillis = 500;
        binding(details).btnPremium.performClick();
        confirm((FragmentActivity) details, R.id.tv_donwload);
        downloaded(1, 3);
        // Chapter rows can report completed while download_chapter_ tasks are still running, so
        // this waits for all of them to end before the files are counted.
        waitFor(() -> com.telsafen.mangawebtoon.worker.SimpleTask.getRunningTasks().stream().noneMatch(t -> t.startsWith("download_chapter_")));
        // 9 files agrees with three chapters of three pages each, which is what chapter 102 has.
        assertEquals(9, new File(ApplicationEx.getInstance().getFilesDir(), "downloaded").list().length);

        // Running onCreate and startProviders again stands for an app restart with the same stored
        // data.
        ApplicationEx.getInstance().onCreate();
        AppHost.startProviders();
        // The port is bound and then closed when the try ends, so the base url points at a
        // loopback port with no listener; together with the null network info, any request fails
        // and the screens must rely on local data.
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            System.setProperty("api.base_url", "http://127.0.0.1:" + closed.getLocalPort() + "/api/");
        }
        shadowOf((android.net.ConnectivityManager) ApplicationEx.getInstance().getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        CategoryTabBinding downloads = tab(library(), 2);
        waitFor(() -> texts(downloads.rvDataArticle).contains("Blade of Dawn"));
        downloads.rvDataArticle.getChildAt(0).performClick();
        OfflineProductDetailsActivity opda = Robolectric.buildActivity(OfflineProductDetailsActivity.class, started(OfflineProductDetailsActivity.class)).setup().visible().get();
        OfflineProductDetailsBinding o = OfflineProductDetailsBinding.bind(((ViewGroup) opda.findViewById(android.R.id.content)).getChildAt(0));
        // Waits for three chapters in the adapter and more than one laid-out row, because row 1 is
        // clicked next.
        waitFor(() -> count(o.dataList) == 3 && o.dataList.getChildCount() > 1);
        assertEquals("Blade of Dawn", o.titleText.getText().toString());
        // The row of a downloaded chapter is enabled, so clicking it opens the offline reader.
        assertTrue(o.dataList.getChildAt(1).isEnabled());
        o.dataList.getChildAt(1).performClick();
        Intent read = started(OfflineReadingActivity.class);
        OfflineReadingActivity reader = Robolectric.buildActivity(OfflineReadingActivity.class, read).setup().visible().get();
        OfflineReadingBinding r = OfflineReadingBinding.bind(((ViewGroup) reader.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("Chapter 2", r.titleText.getText().toString());
        // Waits until the first page's image has been decoded into a BitmapDrawable from the
        // stored file.
        waitFor(() -> r.dataList.getChildCount() > 0
                && ((android.widget.ImageView) r.dataList.getChildAt(0).findViewById(R.id.iv_gesture)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        assertEquals(3, r.dataList.getAdapter().getItemCount());
        // The guide overlay is closed first so that the menu taps below reach their icons.
        r.closeGuideIcon.performClick();
        r.episodeMenuIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EpisodesMenuBinding e = EpisodesMenuBinding.bind(reader.getSupportFragmentManager().findFragmentByTag("EPISODES").getView());
        assertEquals("3 Episodes", e.countText.getText().toString());
        waitFor(() -> e.recyclerView.getChildCount() == 3);
        // Picking the third episode switches the open reader to Chapter 3 in place, without
        // starting a new screen.
        e.recyclerView.getChildAt(2).performClick();
        assertEquals("Chapter 3", r.titleText.getText().toString());
        r.settingMenuIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SettingsMenuBinding s = SettingsMenuBinding.bind(reader.getSupportFragmentManager().findFragmentByTag("SETTINGS").getView());
        // The horizontal option shows the pages in a pager, and its adapter holds the same three
        // pages.
        s.horizontalOption.performClick();
        assertEquals(3, r.imagePager.getAdapter().getCount());
    }
}
