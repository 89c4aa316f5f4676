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
import androidx.fragment.app.FragmentActivity;

import com.telsafen.mangawebtoon.activities.CheckInActivity;
import com.telsafen.mangawebtoon.features.premium.GetPremiumActivity;
import com.telsafen.mangawebtoon.features.reading.ReadingActivity;
import com.telsafen.mangawebtoon.features.reading.SelectEpisodesDownloadActivity;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.models.HomeBlockProduct;
import com.telsafen.mangawebtoon.models.ProductPagination;

import org.junit.After;
import org.junit.Before;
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
import app.databinding.SelectEpisodesActivityBinding;
import backend.BackendServer;
import io.realm.Realm;
import network.ApiCall;
import technology.master.mangawebtoon.R;

/** Jobs of downloads, offline reading and the Library tab (issue 15). */
@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        AppHost.startProviders();
        server = BackendServer.start();
        System.setProperty("api.base_url", server.baseUrl());
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("api.base_url");
    }

    /** Taps a button of the download dialog the activity shows. */
    private static void confirm(FragmentActivity a, int button) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("DownloadDialogFragment");
        d.getDialog().findViewById(button).performClick();
    }

    /** The stored chapters of the story for the signed-in user, once every one has finished downloading. */
    static List<ChapterDownload> downloaded(int story, int count) throws InterruptedException {
        long user = ApplicationEx.currentUser.id;
        waitFor(() -> {
            List<ChapterDownload> rows = Realm.getDefaultInstance().where(ChapterDownload.class).equalTo("user_id", user).and().equalTo("story_id", story).findAll();
            return rows.size() == count && rows.stream().allMatch(ChapterDownload::isCompleted);
        });
        return Realm.getDefaultInstance().where(ChapterDownload.class).equalTo("user_id", user).and().equalTo("story_id", story).findAll();
    }

    /** The page files stored for a chapter. */
    static List<ReadHistory> pages(int story, int chapter) {
        return Realm.getDefaultInstance().where(ReadHistory.class).equalTo("user_id", ApplicationEx.currentUser.id)
                .and().equalTo("story_id", story).and().equalTo("id", chapter).findAll();
    }

    /** The series the server lists as the signed-in user's downloads. */
    @SuppressWarnings("unchecked")
    static List<HomeBlockProduct> serverDownloads() {
        return ((ProductPagination<HomeBlockProduct>) new ApiResponseHandler(ProductPagination.class,
                com.google.gson.reflect.TypeToken.getParameterized(ProductPagination.class, HomeBlockProduct.class).getType()) {
            @Override
            protected ApiCall buildCall() {
                return ApiClient.getInstance().getDownloadedProducts(ApplicationEx.getInstance().getPushId());
            }
        }.getData()).getListItem();
    }

    @Test
    public void downloadSeriesStoresItsChaptersAndPages() throws Exception {
        signInAs(server, "reader@example.com", true);
        Activity details = open(1);
        binding(details).btnPremium.performClick();
        confirm((FragmentActivity) details, R.id.tv_donwload);
        assertEquals(3, downloaded(1, 3).size());
        List<ReadHistory> pages = pages(1, 102);
        assertEquals(3, pages.size());
        assertTrue(pages.stream().allMatch(p -> new File(p.getChapterUrl()).isFile()));
        assertEquals(3, serverDownloads().get(0).chapters.size());
    }

    @Test
    public void seriesDownloadOffersPremiumToOtherReaders() throws Exception {
        signInAs(server, "reader@example.com", false);
        Activity details = open(1);
        binding(details).btnPremium.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment d = (DialogFragment) ((FragmentActivity) details).getSupportFragmentManager().findFragmentByTag("DownloadDialogFragment");
        assertFalse(d.getDialog().findViewById(R.id.tv_donwload).isEnabled());
        confirm((FragmentActivity) details, R.id.tv_get_premium);
        assertEquals(GetPremiumActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(0, server.hits("user/story/download/log/{id}"));
    }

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
        waitFor(() -> s.episodesList.getChildCount() == 3);
        assertEquals("3 Episodes", s.countText.getText().toString());
        s.downloadEpisodesButton.performClick();
        assertEquals("Please select Episode", ShadowToast.getTextOfLatestToast());
        s.episodesList.getChildAt(1).performClick();
        s.downloadEpisodesButton.performClick();
        confirm(seda, R.id.tv_donwload);
        assertEquals(1, downloaded(1, 1).size());
        assertEquals(102, downloaded(1, 1).get(0).getEndPage());
        assertEquals(3, pages(1, 102).size());
        assertEquals(102, serverDownloads().get(0).chapters.get(0).id);

        s.downloadSeriesButton.performClick();
        confirm(seda, R.id.tv_get_premium);
        assertNotNull(nextStarted());
    }
}
