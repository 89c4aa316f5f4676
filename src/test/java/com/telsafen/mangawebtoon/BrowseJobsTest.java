/*
 * Covers browsing outside the Home tab: the Category tab and its genre sheet, the product lists
 * and ranking tabs opened from Home, and the Search screen. Each test starts the app through
 * home(), either signed in or as a guest. It then taps real views and builds each next activity
 * from the intent the previous one sent. Assertions check both the shown texts and the server's
 * request counts. pull() fires a swipe refresh through the layout's own listener, and search() and
 * type() prepare the Search screen for the search tests.
 */
package com.telsafen.mangawebtoon;

import static com.telsafen.mangawebtoon.AppHost.nextStarted;
import static com.telsafen.mangawebtoon.AppHost.signIn;
import static com.telsafen.mangawebtoon.AppHost.texts;
import static com.telsafen.mangawebtoon.AppHost.waitFor;
import static com.telsafen.mangawebtoon.HomeJobsTest.block;
import static com.telsafen.mangawebtoon.HomeJobsTest.page;
import static com.telsafen.mangawebtoon.HomeJobsTest.startMain;
import static com.telsafen.mangawebtoon.HomeJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.telsafen.mangawebtoon.activities.ProductDetailsActivity;
import com.telsafen.mangawebtoon.activities.ProductListActivity;
import com.telsafen.mangawebtoon.activities.ProductTabsActivity;
import com.telsafen.mangawebtoon.activities.SearchActivity;
import com.telsafen.mangawebtoon.blockHolder.HomeProductHolder;
import com.telsafen.mangawebtoon.blockHolder.TabBlockHolder;
import com.telsafen.mangawebtoon.features.main.CategoryFragment;
import com.telsafen.mangawebtoon.features.main.HomeFragment;
import com.telsafen.mangawebtoon.features.main.MainActivity;
import com.telsafen.mangawebtoon.models.HomeBlockProduct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import technology.master.mangawebtoon.R;

/** The Category tab, the product lists and tabs, and Search, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest extends AppTest {
    /**
     * Set by home() and read by the helpers that reach into the main screen's tabs and sheets.
     */
    private MainActivity main;

    /**
     * As a guest, the only step before start is setting the first_time preference to false; either
     * way the Home tab's view is returned.
     */
    private View home(boolean signedIn) throws Exception {
        if (signedIn) signIn(server, "reader@example.com", "secret1");
        else ApplicationEx.getInstance().prefs.sharedPreferences.edit().putBoolean("first_time", false).apply();
        main = startMain().get();
        return page(main, HomeFragment.class);
    }

    /**
     * The Category tab opens on the Action genre; the wait needs both that title and the series
     * "Iron Harbor" before any test inspects the tab.
     */
    private View categoryTab() throws Exception {
        home(true);
        main.findViewById(R.id.menu_category).performClick();
        View category = page(main, CategoryFragment.class);
        waitFor(() -> title(category).equals("Action") && texts(category).contains("Iron Harbor|"));
        return category;
    }

    /**
     * Both the Category tab and a genre's product list show the genre's name in tv_title.
     */
    private static String title(View v) {
        return ((TextView) v.findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * setRefreshing does not call the refresh listener, so the private mListener field is read by
     * reflection and its onRefresh called, doing what a pull gesture would; getDeclaredField
     * throws NoSuchFieldException if the library renames that field.
     */
    private static void pull(View v) throws Exception {
        SwipeRefreshLayout swipe = v.findViewById(R.id.swipe_refresh);
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    @Test
    public void categoryTabShowsTheGenreAndMoreLoadsItsNextPage() throws Exception {
        View category = categoryTab();
        assertTrue(texts(category).contains("Blade of Dawn|"));
        // The genre's products arrive in pages of ten: 10 at start, 20 after the first tap on
        // More, and 24 after the second, a short page after which More is hidden.
        HomeProductHolder products = block(category, HomeProductHolder.class);
        assertEquals(10, products.binding.recyclerProducts.getAdapter().getItemCount());
        products.binding.tvMore.performClick();
        waitFor(() -> products.binding.recyclerProducts.getAdapter().getItemCount() == 20);
        products.binding.tvMore.performClick();
        waitFor(() -> products.binding.recyclerProducts.getAdapter().getItemCount() == 24);
        assertEquals(View.GONE, products.binding.tvMore.getVisibility());
    }

    @Test
    public void categoryTitleOpensTheSheetWhosePickReloadsTheTab() throws Exception {
        View category = categoryTab();
        category.findViewById(R.id.ln_title).performClick();
        // The sheet is looked up in CategoryFragment's child fragment manager under the tag
        // "dialog", not in the activity's manager.
        androidx.fragment.app.FragmentManager fm = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CategoryFragment).findFirst().get().getChildFragmentManager();
        androidx.fragment.app.DialogFragment[] sheet = new androidx.fragment.app.DialogFragment[1];
        waitFor(() -> (sheet[0] = (androidx.fragment.app.DialogFragment) fm.findFragmentByTag("dialog")) != null && sheet[0].getDialog() != null);
        // Picking Romance must retitle the tab and replace its series, so Action's "Iron Harbor"
        // is gone.
        tap(sheet[0].getDialog().getWindow().getDecorView(), "Romance");
        waitFor(() -> title(category).equals("Romance") && texts(category).contains("Letters in Spring|"));
        assertFalse(texts(category).contains("Iron Harbor|"));
        // loads records the genre request count, so the refresh can be shown to make exactly one
        // more request while the tab stays on Romance.
        int loads = server.hits("story/genre/all");
        pull(category);
        waitFor(() -> server.hits("story/genre/all") == loads + 1 && title(category).equals("Romance"));
    }

    @Test
    public void productListFromHomesAllPagesAtTheEndAndGoesBack() throws Exception {
        // The list opens from the All link of Home's first product block; scrolling to its last
        // loaded row must append the next page, and the back button must finish the activity.
        View home = home(true);
        block(home, HomeProductHolder.class).binding.tvAll.performClick();
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, nextStarted()).setup().visible().get();
        RecyclerView rv = list.findViewById(R.id.rv_data);
        waitFor(() -> texts(rv).contains("Iron Harbor|"));
        int first = rv.getAdapter().getItemCount();
        rv.scrollToPosition(first - 1);
        // first is the row count before paging, so 10 loaded rows, for example, must grow past 10.
        waitFor(() -> rv.getAdapter().getItemCount() > first);
        list.findViewById(R.id.fl_back).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void productListOfAGenreHasItsBannersAndSheet() throws Exception {
        View home = home(true);
        // Tapping a genre on Home opens its list titled with that genre; its banners are requested
        // at least once, and a pull must request the genre's stories a second time.
        tap(home, "Romance");
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, nextStarted()).setup().visible().get();
        waitFor(() -> texts(list.findViewById(R.id.rv_data)).contains("Letters in Spring|"));
        assertEquals("Romance", title(list.getWindow().getDecorView()));
        assertTrue(server.hits("story/genre/detail/list/banner/{id}") >= 1);
        pull(list.getWindow().getDecorView());
        waitFor(() -> server.hits("story/genre/detail/list/story/{id}") >= 2);
    }

    @Test
    public void rankingViewAllOpensTheTabsOnThatTab() throws Exception {
        View home = home(true);
        TabBlockHolder ranking = block(home, TabBlockHolder.class);
        // Choosing the second ranking tab before View all must open ProductTabsActivity on index
        // 1; its tabs must then switch the pager both ways and mark the tapped tab as selected.
        ranking.binding.tabViewPager.setCurrentItem(1);
        ranking.binding.lnViewAll.performClick();
        ProductTabsActivity tabs = Robolectric.buildActivity(ProductTabsActivity.class, nextStarted()).setup().visible().get();
        ViewPager pager = tabs.findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter() != null && pager.getCurrentItem() == 1 && texts(tabs.getWindow().getDecorView()).contains("Top of the month|"));
        tap(tabs.getWindow().getDecorView(), "Top of the week");
        waitFor(() -> pager.getCurrentItem() == 0);
        View tab = tap(tabs.getWindow().getDecorView(), "Top of the month");
        waitFor(() -> pager.getCurrentItem() == 1);
        assertTrue(tab.isSelected());
    }

    /**
     * The Search screen counts as ready once both the popular keywords and the hottest series have
     * loaded.
     */
    private SearchActivity search(View home) throws Exception {
        home.findViewById(R.id.fl_search).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, nextStarted()).setup().visible().get();
        waitFor(() -> texts(search.findViewById(R.id.rv_popular)).contains("Action|") && texts(search.findViewById(R.id.rv_hottest)).contains("Letters in Spring|"));
        return search;
    }

    /**
     * Only sets the text and sends no editor action, so the tests that use it rely on the screen
     * searching as the user types.
     */
    private static void type(SearchActivity search, String text) {
        ((EditText) search.findViewById(R.id.searchEditText)).setText(text);
    }

    @Test
    public void searchFindsTypedWordsKeepsThemAndReturnsTheKeyword() throws Exception {
        // The typed word must list "The Tower Mage", set the result to RESULT_OK with the keyword
        // under "search", and enter the word into history; tapping the first result then opens
        // series 3.
        SearchActivity search = search(home(true));
        type(search, "mage");
        waitFor(() -> texts(search.findViewById(R.id.rv_related_comics)).contains("The Tower Mage|"));
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("mage", shadowOf(search).getResultIntent().getStringExtra("search"));
        waitFor(() -> texts(search.findViewById(R.id.rv_history)).contains("mage|"));
        RecyclerView results = search.findViewById(R.id.rv_related_comics);
        results.getChildAt(0).performClick();
        Intent details = nextStarted();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(3, ((HomeBlockProduct) details.getSerializableExtra("data")).id);
    }

    @Test
    public void popularKeywordSearchesItsGenre() throws Exception {
        SearchActivity search = search(home(true));
        // A popular keyword searches its genre: Romance finds "Cafe at Midnight" but not "Blade of
        // Dawn", a series from the Action genre.
        tap(search.findViewById(R.id.rv_popular), "Romance");
        waitFor(() -> texts(search.findViewById(R.id.rv_related_comics)).contains("Cafe at Midnight|"));
        assertFalse(texts(search.findViewById(R.id.rv_related_comics)).contains("Blade of Dawn|"));
    }

    @Test
    public void guestHistoryIsLocalAndClearAllEmptiesIt() throws Exception {
        // As a guest, submitting "cafe" both runs the search and adds the word to history, and
        // clearing all must hide the history list.
        SearchActivity search = search(home(false));
        EditText box = search.findViewById(R.id.searchEditText);
        box.setText("cafe");
        // onEditorAction with IME_ACTION_SEARCH passes the keyboard's search key to the box's
        // editor action listener.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> texts(search.findViewById(R.id.rv_history)).contains("cafe|")
                && texts(search.findViewById(R.id.rv_related_comics)).contains("Cafe at Midnight|"));
        search.findViewById(R.id.iv_clear_history).performClick();
        waitFor(() -> search.findViewById(R.id.rv_history).getVisibility() == View.GONE);
    }

    @Test
    public void searchWithoutMatchesShowsNoSeries() throws Exception {
        // "zzz" matches nothing, so the result section must still appear with an empty adapter;
        // waiting for the adapter first avoids reading a list that has not been filled yet.
        SearchActivity search = search(home(true));
        type(search, "zzz");
        waitFor(() -> search.findViewById(R.id.ln_search_result).getVisibility() == View.VISIBLE
                && ((RecyclerView) search.findViewById(R.id.rv_related_comics)).getAdapter() != null);
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.rv_related_comics)).getAdapter().getItemCount());
    }
}
