/*
 * The chapter list is read once in onCreate from Realm's ChapterDownload rows for the current user
 * and story. Each chapter's pages come from loadPages, which also records that chapter on the
 * story's HomeProductCache row. showChapter stores the chapter and pages, clears built and calls
 * applyReadingModeAt, which builds either a pager of ImageViewFragments or a vertical
 * ChapterListAdapter and then re-arms the auto-turn timer. The timer runs autoTurn on the main
 * thread every autoScrollDelayMs, and taps on centerTapView reach onTap through the gesture
 * detector. Episode and settings panels are back-stack fragments; while one is open the timer
 * stays off.
 */
package com.telsafen.mangawebtoon.features.reading;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telsafen.library.smarttablayout.FragmentPagerItem;
import com.telsafen.library.smarttablayout.FragmentPagerItemAdapter;
import com.telsafen.library.smarttablayout.FragmentPagerItems;
import com.telsafen.library.smarttablayout.SmartTabLayout;
import com.telsafen.mangawebtoon.ActivityBase;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.activities.NotificationsActivity;
import com.telsafen.mangawebtoon.activities.SearchActivity;
import com.telsafen.mangawebtoon.adapters.ChapterAdapter;
import com.telsafen.mangawebtoon.adapters.ChapterListAdapter;
import com.telsafen.mangawebtoon.fragments.LoadableFragment;
import com.telsafen.mangawebtoon.models.Chapter;
import com.telsafen.mangawebtoon.models.ChapterDetail;
import com.telsafen.mangawebtoon.models.ProductPagination;

import java.util.ArrayList;
import java.util.List;

import app.data.local.ChapterDownload;
import app.data.local.HomeProductCache;
import app.data.local.ReadHistory;
import app.databinding.OfflineReadingBinding;
import io.realm.Realm;
import technology.master.mangawebtoon.R;

/**
 * Reader for downloaded chapters, launched by OfflineProductDetailsActivity with "id", "rating",
 * "chapter", "chapterDetail" (its pages) and "selectedChapterPosition". Pages are the chapter's
 * ReadHistory rows (local PNG files), shown in a vertical list or a pager as ReadingActivity does.
 * Back and next move to the nearest downloaded chapter among the story's ChapterDownload rows. It
 * never calls the server.
 */
public class OfflineReadingActivity extends ActivityBase implements View.OnClickListener {

    public enum MenuType {EPISODES, SETTINGS}

    /**
     * Pause between automatic page turns, in milliseconds.
     */
    private final long autoScrollDelayMs = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance, so removeCallbacks can cancel whatever tick is pending.
     */
    private final Runnable autoScroller = this::autoTurn;
    /**
     * Chapters of this story built from ChapterDownload rows; selectedPosition is the chapter
     * being read and the starting point for downloadedNeighbour.
     */
    public ChapterAdapter chapters;
    public ProductPagination<Chapter> pagination;
    public boolean horizontal;
    /**
     * Starts from the saved preference; each applyReadingModeAt writes it back.
     */
    public boolean autoScroll = ApplicationEx.getInstance().prefs.isAutoPlay();
    /**
     * The panel now open, or null; showMenuFragment compares against it so that a panel tapped
     * twice closes.
     */
    MenuType menuType;
    OfflineReadingBinding binding;
    int productId;
    Chapter currentChapter;
    List<ChapterDetail> chapterDetails = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private GestureDetector gestureDetector;
    /** False until pages are shown, and again after a chapter change, so the next apply rebuilds. */
    private boolean built = false;
    /**
     * Last scroll state of the pager or list; autoTurn only turns a page while it is idle.
     */
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;
    /**
     * Raised on each pager build and folded into the page ids.
     */
    private long pagerGeneration = 0;

    private long userId() {
        // 0 when nobody is signed in; every Realm query here filters on this user id.
        return ApplicationEx.currentUser != null ? ApplicationEx.currentUser.id : 0L;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OfflineReadingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The header bar appears only where the isSmartphone resource is false.
        binding.headerLayout.setVisibility(getResources().getBoolean(R.bool.isSmartphone) ? View.GONE : View.VISIBLE);
        productId = getIntent().getIntExtra("id", 0);
        currentChapter = (Chapter) getIntent().getSerializableExtra("chapter");

        chapters = new ChapterAdapter(getCurrentActivity(), false) {
            // Nothing to fetch, because the full list is local.
            @Override
            protected void onLoadMore(int page) {
            }
        };
        chapters.allowSelection = false;
        chapters.dimDisabled = true;
        chapters.onChapterClickListener = (chapter, previous, position) -> {
            // Picking a chapter first pops every panel, which closes the episode list.
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            openChapter(position);
        };
        ArrayList<Chapter> rows = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            // Each row is copied into a Chapter while the Realm is open, since results from a
            // closed Realm cannot be read.
            for (ChapterDownload row : realm.where(ChapterDownload.class).equalTo("user_id", userId()).and()
                    .equalTo("story_id", productId).findAll()) {
                rows.add(new Chapter(row));
            }
        } finally {
            realm.close();
        }
        chapters.setItems(rows);
        pagination = new ProductPagination<>();
        pagination.listItems = rows;
        pagination.totalItems = rows.size();
        // Every chapter is already in the list, so the pagination reports no more pages.
        pagination.has_more_pages = false;
        int selected = getIntent().getIntExtra("selectedChapterPosition", -1);
        // Falls back to finding the chapter itself when the passed position is absent or out of
        // range; indexOf uses Chapter.equals and gives -1 if nothing matches.
        if ((selected < 0 || selected >= rows.size()) && currentChapter != null) {
            selected = rows.indexOf(currentChapter);
        }
        chapters.selectedPosition = selected;

        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector see the rest of the gesture, so
                // onSingleTapConfirmed can fire.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
                onTap(e);
                return true;
            }
        });
        binding.backButton.setOnClickListener(this);
        binding.backLayout.setOnClickListener(this);
        binding.nextLayout.setOnClickListener(this);
        binding.episodeMenuIcon.setOnClickListener(this);
        binding.settingMenuIcon.setOnClickListener(this);
        binding.closeGuideIcon.setOnClickListener(this);
        binding.nextGuideIcon.setOnClickListener(this);
        binding.searchButton.setOnClickListener(v -> startActivity(new Intent(this, SearchActivity.class).putExtra("search", "")));
        binding.notificationButton.setOnClickListener(v -> startActivity(new Intent(this, NotificationsActivity.class)));
        getSupportFragmentManager().addOnBackStackChangedListener(this::onBackStackChanged);
        // The guide shows until its close icon stores showGuide as false.
        if (ApplicationEx.getInstance().getSettings().getBoolean("showGuide", true)) {
            showGuide();
        } else {
            binding.guideLayout.setVisibility(View.GONE);
        }

        List<ChapterDetail> pages = (List<ChapterDetail>) getIntent().getSerializableExtra("chapterDetail");
        // Pages passed in the intent are used as given; otherwise they are read from Realm. Either
        // way, reading starts at page 0.
        showChapter(currentChapter, pages != null ? pages : loadPages(currentChapter), 0);
    }

    /** The guide is the same three pages the online reader shows until the user closes it. */
    private void showGuide() {
        binding.menuLayout.setVisibility(View.GONE);
        binding.guideLayout.setVisibility(View.VISIBLE);
        binding.tabLayout.addView(LayoutInflater.from(this).inflate(R.layout.tab_indicator_trick, binding.tabLayout, false));
        SmartTabLayout tabs = findViewById(R.id.viewpagercircletab);
        FragmentPagerItems items = new FragmentPagerItems(this);
        Class[] guides = {Guide1Fragment.class, Guide2Fragment.class, Guide3Fragment.class};
        for (int i = 0; i < guides.length; i++) {
            Bundle bundle = new Bundle();
            // Each guide fragment gets its index.
            bundle.putInt("page", i);
            items.add(FragmentPagerItem.of("", guides[i], bundle));
        }
        binding.mainPager.setenable(true);
        binding.mainPager.setAdapter(new FragmentPagerItemAdapter(getSupportFragmentManager(), items));
        tabs.setViewPager(binding.mainPager);
        binding.mainPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                // The next arrow hides on the third and last guide page.
                binding.nextGuideIcon.setVisibility(page == 2 ? View.INVISIBLE : View.VISIBLE);
            }
        });
    }

    /** Pages of a chapter from its ReadHistory rows, in page order (stt). */
    List<ChapterDetail> loadPages(Chapter chapter) {
        List<ChapterDetail> pages = new ArrayList<>();
        if (chapter == null) {
            return pages;
        }
        Realm realm = Realm.getDefaultInstance();
        try {
            for (ReadHistory row : realm.where(ReadHistory.class).equalTo("user_id", userId()).and()
                    .equalTo("story_id", productId).and().equalTo("id", chapter.id).findAll()) {
                pages.add(new ChapterDetail(row));
            }
            // The story's current chapter follows the reader, as on the details screen.
            realm.beginTransaction();
            HomeProductCache cache = realm.where(HomeProductCache.class).equalTo("user_id", userId()).and()
                    .equalTo("id", productId).findFirst();
            if (cache != null) {
                cache.setChapterIdFromInt(chapter.id);
            }
            realm.commitTransaction();
        } finally {
            realm.close();
        }
        // The query has no sort, so pages are sorted by stt ascending: stt 3, 1, 2 becomes 1, 2,
        // 3.
        pages.sort((a, b) -> Integer.compare(a.stt, b.stt));
        return pages;
    }

    private void openChapter(int position) {
        Chapter chapter = (Chapter) chapters.getItems().get(position);
        // Chapters that are not downloaded are ignored, and the selection stays where it was.
        if (!chapter.isDownloaded) {
            return;
        }
        int previous = chapters.selectedPosition;
        chapters.selectedPosition = position;
        // Both the old and the new row are redrawn so the highlight moves.
        chapters.notifyDataItemChangedAt(previous);
        chapters.notifyDataItemChangedAt(position);
        showChapter(chapter, loadPages(chapter), 0);
    }

    private void showChapter(Chapter chapter, List<ChapterDetail> pages, int position) {
        currentChapter = chapter;
        chapterDetails = pages;
        if (chapter != null) {
            binding.titleText.setText(chapter.name);
        }
        // Forces applyReadingModeAt to rebuild even when the mode has not changed.
        built = false;
        // The saved screen setting chooses the mode: "horizontal" in any letter case gives the
        // pager, anything else gives the list.
        applyReadingModeAt("horizontal".equalsIgnoreCase(ApplicationEx.getInstance().prefs.getScreenSetting()) , autoScroll, position);
        updateNavigation();
    }

    /** Index of the nearest downloaded chapter from the selected one in direction step, or -1. */
    private int downloadedNeighbour(int step) {
        // Walks from the selected chapter by step until the list ends. Example: selected 3, step
        // -1, chapter 2 not downloaded and chapter 1 downloaded gives 1.
        for (int i = chapters.selectedPosition + step; i >= 0 && i < chapters.getDataItemCount(); i += step) {
            if (((Chapter) chapters.getItems().get(i)).isDownloaded) {
                return i;
            }
        }
        return -1;
    }

    private void updateNavigation() {
        // Each button is enabled only when a downloaded chapter lies in that direction.
        binding.backLayout.setEnabled(downloadedNeighbour(-1) >= 0);
        binding.nextLayout.setEnabled(downloadedNeighbour(1) >= 0);
    }

    public void applyReadingMode(boolean isHorizontal, boolean isAutoScroll) {
        // Position 0 only matters when a rebuild happens; scroll-idle and panel changes call this
        // just to re-arm the timer.
        applyReadingModeAt(isHorizontal, isAutoScroll, 0);
    }

    /** Rebuilds the pages only when the mode changes or a chapter was just loaded. */
    public void applyReadingModeAt(boolean isHorizontal, boolean isAutoScroll, int position) {
        if (!built || horizontal != isHorizontal) {
            built = true;
            horizontal = isHorizontal;
            // Saved so the next chapter opens in the same mode.
            ApplicationEx.getInstance().prefs.setScreenSetting(isHorizontal ? "horizontal" : "vertical");
            if (isHorizontal) {
                // Only one view holds pages at a time, so the list drops its adapter.
                binding.dataList.setAdapter(null);
                // The pager is handed to centerTapView together with the gesture detector.
                binding.centerTapView.setTouchHandlers(gestureDetector, binding.imagePager);
                FragmentPagerItems items = new FragmentPagerItems(this);
                for (int i = 0; i < chapterDetails.size(); i++) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("page", i);
                    // Each page fragment gets its index and the image path of its ChapterDetail.
                    bundle.putString("image", chapterDetails.get(i).image);
                    items.add(FragmentPagerItem.of("", ImageViewFragment.class, bundle));
                }
                long generation = ++pagerGeneration;
                // Ids change with every build so the pager does not reuse the previous chapter's pages.
                FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), items) {
                    @Override
                    public long getItemId(int page) {
                        // Example: generation 2, page 5 gives 2 * 1048576 + 5 = 2097157. Ids stay
                        // distinct between builds while a chapter has fewer than 1048576 pages.
                        return (generation << 20) + page;
                    }
                };
                // Listeners from an earlier build hold that build's adapter, so they are dropped
                // first.
                binding.imagePager.clearOnPageChangeListeners();
                // Keeps every page of the chapter alive; the limit is at least 1 so an empty
                // chapter still gives a valid value.
                binding.imagePager.setOffscreenPageLimit(Math.max(1, chapterDetails.size()));
                binding.imagePager.setAdapter(adapter);
                binding.imagePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int state) {
                        scrollState = state;
                        if (state == ViewPager.SCROLL_STATE_IDLE) {
                            // Re-arms the timer once a swipe settles, so the next automatic turn
                            // comes a full delay later. No rebuild happens, since built is set and
                            // the mode is unchanged.
                            applyReadingMode(horizontal, autoScroll);
                        }
                    }

                    @Override
                    public void onPageSelected(int page) {
                        // The page's fragment is asked to load 250 ms after selection, using the
                        // adapter of this build.
                        binding.imagePager.postDelayed(() -> loadPage(adapter, page), 250);
                    }
                });
                binding.imagePager.setCurrentItem(position);
                // The start page is loaded directly, since setCurrentItem does not report a
                // selection when the pager is already on that page.
                binding.imagePager.postDelayed(() -> loadPage(adapter, position), 250);
            } else {
                binding.imagePager.clearOnPageChangeListeners();
                binding.imagePager.setAdapter(null);
                binding.centerTapView.setTouchHandlers(gestureDetector, binding.dataList);
                binding.dataList.setSnapEnable(false);
                // Kept in layoutManager for getCurrentPosition and turnPage.
                binding.dataList.setLayoutManager(layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                binding.dataList.setAdapter(new ChapterListAdapter(this, binding.dataList, chapterDetails, false));
                binding.dataList.clearOnScrollListeners();
                binding.dataList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        // Same idle re-arm as in the pager branch.
                        scrollState = newState;
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            applyReadingMode(horizontal, autoScroll);
                        }
                    }
                });
                layoutManager.scrollToPosition(position);
            }
        }
        // Cancels any pending tick first, so this call leaves at most one queued.
        handler.removeCallbacks(autoScroller);
        autoScroll = isAutoScroll;
        ApplicationEx.getInstance().prefs.setAutoPlay(isAutoScroll);
        // The timer starts only when no panel is open and the guide is closed.
        if (isAutoScroll && getSupportFragmentManager().getBackStackEntryCount() == 0 && binding.guideLayout.getVisibility() == View.GONE) {
            handler.postDelayed(autoScroller, autoScrollDelayMs);
        }
    }

    private void loadPage(PagerAdapter adapter, int page) {
        // The instanceof test skips anything that is not a LoadableFragment, null included.
        Fragment fragment = ((FragmentPagerItemAdapter) adapter).getPage(page);
        if (fragment instanceof LoadableFragment) {
            ((LoadableFragment) fragment).loadData();
        }
    }

    public int getCurrentPosition() {
        if (horizontal) {
            return binding.imagePager.getCurrentItem();
        }
        // In the list, the first visible page; 0 before the list is built.
        return layoutManager != null ? layoutManager.findFirstVisibleItemPosition() : 0;
    }

    /** Applies the chosen image quality (HD/SD) to the shown pages. */
    public void highlightKeyword(String quality) {
        // In list mode the adapter takes the quality. In pager mode every page fragment is marked
        // not loaded and the current one is reloaded at once; the rest reload when next selected.
        RecyclerView.Adapter listAdapter = binding.dataList.getAdapter();
        if (listAdapter instanceof ChapterListAdapter) {
            ((ChapterListAdapter) listAdapter).setImageQuality(quality);
        } else if (binding.imagePager.getAdapter() instanceof FragmentPagerItemAdapter) {
            FragmentPagerItemAdapter adapter = (FragmentPagerItemAdapter) binding.imagePager.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (adapter.getPage(i) instanceof ImageViewFragment) {
                    ((ImageViewFragment) adapter.getPage(i)).loaded = false;
                }
            }
            loadPage(adapter, binding.imagePager.getCurrentItem());
        }
    }

    /** Advances one page; stops at the chapter's last page. */
    private void autoTurn() {
        // Returning without reposting ends the loop; applyReadingModeAt starts it again.
        if (!autoScroll || getSupportFragmentManager().getBackStackEntryCount() != 0) {
            return;
        }
        // While the user drags or a scroll settles, the turn is skipped but the timer keeps going.
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            turnPage(1);
        }
        // Reposts even when turnPage failed at the last page, so ticks continue there until
        // auto-play is turned off or a panel opens.
        handler.postDelayed(autoScroller, autoScrollDelayMs);
    }

    /** Moves one page; returns false at either end of the chapter. */
    private boolean turnPage(int step) {
        if (horizontal) {
            int target = binding.imagePager.getCurrentItem() + step;
            if (target < 0 || target >= chapterDetails.size()) {
                return false;
            }
            binding.imagePager.setCurrentItem(target);
            return true;
        }
        if (layoutManager == null) {
            return false;
        }
        // In the list the target is just outside the visible range: with pages 4 to 6 visible,
        // forward targets 7 and back targets 3.
        int target = step > 0 ? layoutManager.findLastVisibleItemPosition() + 1 : layoutManager.findFirstVisibleItemPosition() - 1;
        if (target < 0 || target >= layoutManager.getItemCount()) {
            return false;
        }
        binding.dataList.smoothScrollToPosition(target);
        return true;
    }

    /** Thirds of the reader (along Y in portrait, X in landscape): previous page, menu, next page. */
    private void onTap(MotionEvent e) {
        boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        float size = portrait ? binding.centerTapView.getHeight() : binding.centerTapView.getWidth();
        float at = portrait ? e.getY() : e.getX();
        boolean turned = false;
        // Example in portrait with height 1800: y below 600 turns back, y above 1200 turns
        // forward, and anything between toggles the menu.
        if (at < size / 3) {
            turned = turnPage(-1);
        } else if (at > size - size / 3) {
            turned = turnPage(1);
        }
        // A tap at the first or last page that cannot turn opens or closes the menu instead.
        if (!turned) {
            toggleMenu();
        }
    }

    private void toggleMenu() {
        int visibility = binding.menuLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        // Menu and app bar take the same visibility, flipped from what the menu shows now.
        binding.menuLayout.setVisibility(visibility);
        binding.appBar.setVisibility(visibility);
    }

    public void setMenuType(MenuType type) {
        menuType = type;
        binding.episodeMenuIcon.setSelected(type == MenuType.EPISODES);
        binding.settingMenuIcon.setSelected(type == MenuType.SETTINGS);
    }

    /** Opens a panel; the panel already open closes instead. */
    public void showMenuFragment(Fragment fragment, MenuType type) {
        hideKeyboard();
        // Any open panel is popped first; tapping the icon of the open panel stops here, which
        // closes it.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (menuType == type) {
            setMenuType(null);
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_bottom_to_top, R.anim.slide_out_to_bottom, R.anim.slide_in_bottom_to_top, R.anim.slide_out_to_bottom);
        // Named by type; Back pops the panel and fires onBackStackChanged.
        transaction.addToBackStack(type.toString());
        transaction.replace(R.id.fragmentContainer, fragment, type.toString());
        transaction.commit();
        // Runs the pop and the replace now, so the listener's reset of menuType happens before the
        // new type is set, not after.
        getSupportFragmentManager().executePendingTransactions();
        setMenuType(type);
    }

    private void onBackStackChanged() {
        boolean open = getSupportFragmentManager().getBackStackEntryCount() != 0;
        // The cover is shown while any panel is open.
        binding.coverLayout.setVisibility(open ? View.VISIBLE : View.GONE);
        if (!open) {
            setMenuType(null);
        }
        // Stops the timer while a panel is open and starts it again when the last one closes.
        applyReadingMode(horizontal, autoScroll);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fl_back) {
            finish();
        } else if (id == R.id.ln_back || id == R.id.ln_next) {
            // Back and next share this branch; with no downloaded chapter in that direction, the
            // tap does nothing.
            int target = downloadedNeighbour(id == R.id.ln_back ? -1 : 1);
            if (target >= 0) {
                openChapter(target);
            }
        } else if (id == R.id.iv_menu_episode) {
            showMenuFragment(new EpisodesFragment(), MenuType.EPISODES);
        } else if (id == R.id.iv_menu_setting) {
            showMenuFragment(new ReadingSettingsFragment(), MenuType.SETTINGS);
        } else if (id == R.id.iv_close_guide) {
            // Later launches skip the guide.
            ApplicationEx.getInstance().getSettings().edit().putBoolean("showGuide", false).apply();
            binding.guideLayout.setVisibility(View.GONE);
            binding.menuLayout.setVisibility(View.VISIBLE);
            // Starts auto-turn now that the guide is gone.
            applyReadingMode(horizontal, autoScroll);
        } else if (id == R.id.iv_next_guide) {
            int item = binding.mainPager.getCurrentItem();
            // Stops on the third page, index 2.
            if (item < 2) {
                binding.mainPager.setCurrentItem(item + 1, false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending tick so none runs after the activity is destroyed.
        handler.removeCallbacks(autoScroller);
    }
}
