/*
 * Tests the Home tab of the signed-in app and holds helpers that the other job tests import.
 * startMain() runs the splash screen into MainActivity and waits for Home's blocks, and page()
 * finds a tab's view by fragment class. block() scrolls Home's list until a holder of a given type
 * is bound, while tap() and find() locate a shown text and click it. Tests check that Home
 * requests each block once, that its controls start the right activity with the right extras, and
 * how refresh, the logo and rotation behave. Each opened activity is checked through the intent
 * returned by nextStarted() rather than by running it.
 */
package com.telsafen.mangawebtoon;

import static com.telsafen.mangawebtoon.AppHost.nextStarted;
import static com.telsafen.mangawebtoon.AppHost.signIn;
import static com.telsafen.mangawebtoon.AppHost.texts;
import static com.telsafen.mangawebtoon.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.telsafen.mangawebtoon.activities.NotificationsActivity;
import com.telsafen.mangawebtoon.activities.ProductDetailsActivity;
import com.telsafen.mangawebtoon.activities.ProductListActivity;
import com.telsafen.mangawebtoon.activities.ProductTabsActivity;
import com.telsafen.mangawebtoon.activities.SearchActivity;
import com.telsafen.mangawebtoon.blockHolder.BannerBlockViewHolder;
import com.telsafen.mangawebtoon.blockHolder.HomeProductHolder;
import com.telsafen.mangawebtoon.blockHolder.TabBlockHolder;
import com.telsafen.mangawebtoon.features.main.HomeFragment;
import com.telsafen.mangawebtoon.features.main.MainActivity;
import com.telsafen.mangawebtoon.models.HomeBlockCategory;
import com.telsafen.mangawebtoon.models.HomeBlockProduct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.data.local.UuidEntry;
import io.realm.Realm;
import technology.master.mangawebtoon.R;

/** The Home tab's jobs, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends AppTest {
    /**
     * Kept so the rotation test can feed a configuration change to this same activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private View home;

    @Before
    public void start() throws Exception {
        signIn(server, "reader@example.com", "secret1");
        controller = startMain();
        main = controller.get();
        home = page(main, HomeFragment.class);
    }

    /** MainActivity as the splash screen opens it, its Home tab loaded. */
    static ActivityController<MainActivity> startMain() throws InterruptedException {
        // The splash screen runs first, and MainActivity is built from the intent it started, as
        // on a real launch.
        Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().visible();
        View home = page(controller.get(), HomeFragment.class);
        // "Top of the week", a tab label in the ranking block, marks Home as loaded.
        waitFor(() -> texts(home).contains("Top of the week"));
        return controller;
    }

    /** The view of the main screen's tab of that fragment class. */
    static View page(MainActivity main, Class<?> tab) {
        // Returns the view of the first attached fragment that is an instance of tab, or null when
        // there is none yet, which lets callers keep waiting.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return f.getView();
        }
        return null;
    }

    /** The holder of the first home block of that type (scrolled into view). */
    static <T> T block(View page, Class<T> type) throws InterruptedException {
        RecyclerView rv = page.findViewById(R.id.rv_data);
        // found carries the holder out of the lambda, which can only capture effectively final
        // locals.
        Object[] found = new Object[1];
        waitFor(() -> {
            // Each pass starts again from position 0 and stops at the first match, so the result
            // is the first block of that type.
            for (int i = 0; i < rv.getAdapter().getItemCount() && found[0] == null; i++) {
                // scrollToPosition only requests a layout, so the list is measured and laid out by
                // hand at its current size to bind the holder at i at once.
                rv.scrollToPosition(i);
                rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
                rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
                RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
                if (type.isInstance(h)) found[0] = h;
            }
            // false keeps the wait going, for example while the adapter is still empty.
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** Taps the view showing text (or its nearest clickable parent) and returns the tapped view. */
    static View tap(View root, String text) throws InterruptedException {
        View[] v = new View[1];
        waitFor(() -> (v[0] = find(root, text)) != null);
        // Climbs from the matching TextView to its first clickable ancestor, because a label
        // inside a row or tab is often not clickable itself.
        View target = v[0];
        while (!target.isClickable()) target = (View) target.getParent();
        target.performClick();
        return target;
    }

    static View find(View view, String text) {
        // Depth-first search for a shown TextView whose text equals text exactly; views that are
        // not shown are skipped, so pages out of view and closed dialogs cannot match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        // Only a ViewGroup enters the loop, and the first match in child order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static String started(Class<?> activity) throws InterruptedException {
        Intent next = nextStarted();
        assertEquals(activity.getName(), next.getComponent().getClassName());
        return next.toUri(0);
    }

    @Test
    public void homeShowsEveryBlockFromTheServer() throws Exception {
        // Each Home block comes from its own endpoint, and each must be requested exactly once at
        // start; the path doubles as the failure message.
        for (String path : new String[]{"config/get/banner/home", "story/genre/home", "story/story/best/seller", "story/genre/ranking",
                "story/story/for/you", "story/story/weekly/update", "story/story/completed"}) {
            assertEquals(path, 1, server.hits(path));
        }
        String shown = texts(home);
        assertTrue(shown, shown.contains("Genre|") && shown.contains("Romance|") && shown.contains("Best seller|") && shown.contains("The Tower Mage|"));
        // The banner has three slides, and the product block's tvNewProduct text must be drawn
        // with a non-zero alpha.
        assertEquals(3, block(home, BannerBlockViewHolder.class).binding.sliderLayout.getSlideCount());
        assertTrue(android.graphics.Color.alpha(block(home, HomeProductHolder.class).binding.tvNewProduct.getCurrentTextColor()) > 0);
    }

    @Test
    public void pullToRefreshReloadsTheBlocks() throws Exception {
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipe_refresh);
        // setRefreshing does not call the listener, so the private mListener is read by reflection
        // and called directly.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Two requests to the last block's endpoint, with the spinner stopped, mark the refresh as
        // finished.
        waitFor(() -> server.hits("story/story/completed") == 2 && !swipe.isRefreshing());
        assertTrue(texts(home).contains("Top of the week"));
    }

    @Test
    public void toolbarLogoIsTheConfigLogo() throws Exception {
        ImageView logo = home.findViewById(R.id.iv_logo);
        // The logo counts as the config logo once a decoded bitmap 240 pixels wide is set on the
        // view.
        waitFor(() -> logo.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth() == 240);
    }

    @Test
    public void searchButtonOpensSearchAndKeepsItsKeyword() throws Exception {
        home.findViewById(R.id.fl_search).performClick();
        Intent search = nextStarted();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // Search opens with an empty keyword in its "search" extra.
        assertEquals("", search.getStringExtra("search"));
        // The keyword returned from Search must be stored in Realm; the query ignores case, so
        // "mage" is found by "MAGE".
        shadowOf(main).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("search", "mage"));
        assertNotNull(Realm.getDefaultInstance().where(UuidEntry.class).equalTo("keyword", "MAGE", io.realm.Case.INSENSITIVE).findFirst());
    }

    @Test
    public void bellOpensNotifications() throws Exception {
        home.findViewById(R.id.fl_noti).performClick();
        started(NotificationsActivity.class);
    }

    @Test
    public void bannerTapsOpenTheSeriesOrTheGenre() throws Exception {
        // Slide 0 opens the details of series 1. Slide 2 opens no activity; instead it moves the
        // main pager to the Category tab, index 1, showing Romance.
        BannerBlockViewHolder banner = block(home, BannerBlockViewHolder.class);
        ViewPager pager = findPager(banner.itemView);
        clickSlide(pager, 0);
        Intent details = nextStarted();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, ((HomeBlockProduct) details.getSerializableExtra("data")).id);
        clickSlide(pager, 2);
        waitFor(() -> ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem() == 1 && "Romance".contentEquals(((TextView) category().findViewById(R.id.tv_title)).getText()));
        assertTrue(texts(category()).contains("Letters in Spring|"));
    }

    private View category() {
        return page(main, com.telsafen.mangawebtoon.features.main.CategoryFragment.class);
    }

    /**
     * Depth-first search for the first ViewPager, v itself included.
     */
    private static ViewPager findPager(View v) {
        if (v instanceof ViewPager) return (ViewPager) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ViewPager p = findPager(((ViewGroup) v).getChildAt(i));
            if (p != null) return p;
        }
        return null;
    }

    private static void clickSlide(ViewPager pager, int index) throws InterruptedException {
        // Jumps without animation, then clicks the first item of the slide whose left edge equals
        // the pager's scroll offset, which is the slide in view; returning true ends the wait.
        pager.setCurrentItem(index, false);
        waitFor(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                View page = pager.getChildAt(i);
                RecyclerView rv = page.findViewById(R.id.recyclerView);
                if (page.getLeft() == pager.getScrollX() && rv != null && rv.getChildCount() > 0) {
                    rv.getChildAt(0).performClick();
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void productBlockOpensSeriesAndItsList() throws Exception {
        HomeProductHolder best = block(home, HomeProductHolder.class);
        // The product row needs bound items before its first one is tapped; that item opens series
        // 1, and All opens the list named "Best seller".
        waitFor(() -> best.binding.recyclerProducts.getChildCount() > 0);
        best.binding.recyclerProducts.getChildAt(0).performClick();
        Intent details = nextStarted();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, ((HomeBlockProduct) details.getSerializableExtra("data")).id);
        best.binding.tvAll.performClick();
        Intent list = nextStarted();
        assertEquals(ProductListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("Best seller", list.getStringExtra("category_name"));
    }

    @Test
    public void genreBlockOpensTheGenresList() throws Exception {
        // Tapping Romance in the genre block opens its list, carrying genre id 2.
        tap(home, "Romance");
        Intent list = nextStarted();
        assertEquals(ProductListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(2, ((HomeBlockCategory) list.getSerializableExtra("category")).id);
    }

    @Test
    public void rankingTabsShowTheirSeriesAndViewAllOpensTheTabs() throws Exception {
        TabBlockHolder ranking = block(home, TabBlockHolder.class);
        waitFor(() -> texts(ranking.itemView).contains("Cafe at Midnight"));
        // The shortened count must appear as a text item of its own, hence the bars on both sides.
        assertTrue(texts(ranking.itemView), texts(ranking.itemView).contains("|4,2k|"));
        TextView name = (TextView) find(ranking.itemView, "Cafe at Midnight");
        // A laid-out width and a non-zero alpha show that the name is visible, not merely present.
        assertTrue(name.getWidth() > 0 && android.graphics.Color.alpha(name.getCurrentTextColor()) > 0);
        View tab = tap(ranking.itemView, "Top of the month");
        // Switching to the second tab loads its ranking, the second request to that endpoint, and
        // View all then passes tab 1.
        waitFor(() -> server.hits("story/genre/ranking/{id}") == 2);
        assertTrue(tab.isSelected());
        ranking.binding.lnViewAll.performClick();
        Intent tabs = nextStarted();
        assertEquals(ProductTabsActivity.class.getName(), tabs.getComponent().getClassName());
        assertEquals(1, tabs.getIntExtra("tab", -1));
    }

    @Test
    @Config(qualifiers = "sw600dp-port")
    public void rotationRelaysTheBannerBlock() throws Exception {
        BannerBlockViewHolder banner = block(home, BannerBlockViewHolder.class);
        // On a 600dp portrait screen the banner shows one slide at a time; after turning to
        // landscape it must show two, and a slide must still open series details.
        assertEquals(1, banner.binding.sliderLayout.getSpan());
        android.content.res.Configuration land = new android.content.res.Configuration(main.getResources().getConfiguration());
        land.orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(land, main.getResources().getDisplayMetrics(), android.content.pm.ActivityInfo.CONFIG_ORIENTATION | android.content.pm.ActivityInfo.CONFIG_SCREEN_SIZE);
        // The activity is not recreated, so banner still refers to a live holder.
        assertTrue(controller.get() == main);
        waitFor(() -> banner.binding.sliderLayout.getSpan() == 2);
        clickSlide(findPager(banner.itemView), 0);
        started(ProductDetailsActivity.class);
    }
}
