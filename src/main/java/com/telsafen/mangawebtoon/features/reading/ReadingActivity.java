/*
 * Shows a chapter's page images either as a horizontal pager of ImageViewFragment pages or as a
 * vertical RecyclerView, and lets the reader move between chapters and open episode, comment and
 * settings panels. Chapter pages come from the intent or from the server. updateReadingMode and
 * applyReadingMode rebuild the page view and schedule the AutoPageTurner. loadChapter swaps in a
 * new chapter and nulls horizontalMode to force that rebuild. loadChapterDetails and nextPageTask
 * fill chapterAdapter, whose selectedPosition drives the back and next buttons. Tap zones, a
 * first-run guide, like and unlike calls and timed ad display share fields such as menuVisible,
 * scrollState, zooming and lastAdTime.
 */
package com.telsafen.mangawebtoon.features.reading;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.data.local.UuidEntry;
import app.databinding.ActivityReadingBinding;
import app.util.ToastUtils;

import api.ApiClient;
import api.ApiClient2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telsafen.library.smarttablayout.FragmentPagerItem;
import com.telsafen.library.smarttablayout.FragmentPagerItemAdapter;
import com.telsafen.library.smarttablayout.FragmentPagerItems;
import com.telsafen.library.smarttablayout.SmartTabLayout;
import com.telsafen.mangawebtoon.ActivityBase;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.Logger;
import com.telsafen.mangawebtoon.activities.NotificationsActivity;
import com.telsafen.mangawebtoon.activities.SearchActivity;
import com.telsafen.mangawebtoon.adapters.ChapterAdapter;
import com.telsafen.mangawebtoon.adapters.ChapterListAdapter;
import com.telsafen.mangawebtoon.dialogs.LoadingDialog;
import com.telsafen.mangawebtoon.fragments.LoadableFragment;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.models.Chapter;
import com.telsafen.mangawebtoon.models.ChapterDetail;
import com.telsafen.mangawebtoon.models.ProductPagination;
import com.telsafen.mangawebtoon.worker.SimpleTask;

import io.realm.Case;
import io.realm.Realm;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import network.ApiCall;

import org.json.JSONObject;

import technology.master.mangawebtoon.R;

/**
 * Implements View.OnClickListener so that one onClick dispatches every menu, guide and navigation
 * button by view id.
 */
public class ReadingActivity extends ActivityBase implements View.OnClickListener {
   /**
    * Interval in milliseconds between automatic page turns. The same value is used for the first
    * post in applyReadingMode and for each repost in AutoPageTurner.run.
    */
   private final long autoScrollDelayMs = 5000;
   /**
    * Main-thread handler that runs autoScroller. Every reschedule first removes pending callbacks,
    * so at most one turn is queued from these paths.
    */
   private final Handler handler = new Handler();
   private final AutoPageTurner autoScroller = new AutoPageTurner();
   /**
    * Null until a reading mode has been applied. loadChapter sets it back to null so the next
    * updateReadingMode rebuilds the page view even when the mode is unchanged.
    */
   public Boolean horizontalMode = null;
   public Chapter currentChapter;
   public AdView adView;
   /**
    * Read from the stored preferences when the activity object is constructed. applyReadingMode
    * writes it back to the preferences whenever it changes.
    */
   public boolean autoScrollEnabled = ApplicationEx.getInstance().prefs.isAutoPlay();
   int productId = 0;
   double rating = 0;
   /**
    * Time of the last ad load or display in epoch milliseconds. The chapter back and next handlers
    * load ads again only when more than 90000 ms have passed. Its start value of 0 makes the first
    * chapter change always qualify.
    */
   long lastAdTime = 0;
   /**
    * Page list of the current chapter, each element cast to ChapterDetail. Its size bounds the
    * horizontal pager, the tap navigation and the auto page turner.
    */
   List chapterDetails = new ArrayList();
   ChapterAdapter chapterAdapter;
   /**
    * A single task instance, created in onCreate, that fetches further pages of the chapter list.
    * Both the adapter's load-more and the next button run it.
    */
   SimpleTask nextPageTask;
   /**
    * Last chapter page result from the server. Its has_more_pages and totalItems feed the next
    * button and the page indicator. It stays null until the first result arrives.
    */
   ProductPagination<Chapter> chapterPagination;
   private ActivityReadingBinding binding;
   private SmartTabLayout tabLayout;
   private GestureDetector gestureDetector;
   /// vertical mode
   private LinearLayoutManager layoutManager;
   /**
    * Set by the keyboard layout listener. Nothing in this class reads it.
    */
   private boolean keyboardOpen;
   /**
    * True while the top bar and bottom menu are shown. When hiding, it turns false only at the end
    * of the slide-out animation. The keyboard handler reads it to decide whether the menu may come
    * back.
    */
   private boolean menuVisible = true;
   private final ViewTreeObserver.OnGlobalLayoutListener keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
         // a large height difference between root view and content means the soft keyboard is shown
         int heightDiff = getBinding().getRoot().getRootView().getHeight() - getBinding()
               .getRoot()
               .getHeight() - statusBarHeight - navigationBarHeight;
         // Top offset of the content view. It raises the threshold and is subtracted from the
         // reported keyboard height. Example: root view 2400 px, root 1500 px, status bar 80 px,
         // navigation bar 120 px gives heightDiff 700. With a content top of 0, 700 > max(250, 0),
         // so onKeyboardOpened receives 700.
         int diff = getWindow().findViewById(android.R.id.content).getTop();
         if (heightDiff <= Math.max(250, diff)) {
            onKeyboardClosed();
         } else {
            onKeyboardOpened(heightDiff - diff);
         }
      }
   };
   private boolean showGuide = false;
   /**
    * Receives the search screen's result. A non-empty keyword is looked up case-insensitively
    * among stored UuidEntry rows. If none is found, a new entry is generated and inserted.
    * Otherwise the existing entry is regenerated for the key. Both writes happen inside a Realm
    * transaction, and the instance is closed afterwards.
    */
   ActivityResultLauncher searchLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
      if (result.getResultCode() == Activity.RESULT_OK) {
         Intent data = result.getData();
         if (data != null) {
            String key = data.getStringExtra("search");
            if (!TextUtils.isEmpty(key)) {
               Realm realm = Realm.getDefaultInstance();
               UuidEntry uuidEntry = realm.where(UuidEntry.class).equalTo("keyword", key, Case.INSENSITIVE).findFirst();
               if (uuidEntry == null) {
                  uuidEntry = new UuidEntry();
                  uuidEntry.generate(key);

                  realm.beginTransaction();
                  realm.insert(uuidEntry);
                  realm.commitTransaction();
               } else {
                  realm.beginTransaction();
                  uuidEntry.generate(key);
                  realm.commitTransaction();
               }
               realm.close();
            }
         }
      }
   });
   /**
    * Guards registerLayoutListener against adding keyboardListener twice, and tells onDestroy
    * whether there is a listener to remove.
    */
   private boolean layoutListenerAdded = false;
   /**
    * Latest scroll state from whichever page view is active. The pager and list listeners each
    * write it only while their own mode is current. AutoPageTurner advances only when it equals
    * SCROLL_STATE_IDLE; the pager states share the same value 0 for idle.
    */
   private int scrollState = RecyclerView.SCROLL_STATE_IDLE;
   /**
    * Splits a confirmed single tap on flCenter into thirds: along the height in portrait and along
    * the width otherwise. The middle third toggles the menu, the first third goes back one page
    * and the last third goes forward one page. At either end of the chapter the menu is toggled
    * instead.
    */
   private final GestureDetector.OnDoubleTapListener tapListener = new GestureDetector.OnDoubleTapListener() {
      @Override
      public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
         Logger.debug(this, "onSingleTapConfirmed:" + e.getY() + " - " + getBinding().flCenter.getHeight());
         boolean isPreviousPage = false;
         boolean isPopMenu = false;
         boolean isNextPage = false;
         int orentation = getResources().getConfiguration().orientation;
         if (orentation == Configuration.ORIENTATION_PORTRAIT) {
            // Example: a flCenter height of 1200 px gives the bands y < 400 for the previous page,
            // 400 < y < 800 for the menu and y > 800 for the next page. A tap exactly on 400 or
            // 800 matches no band and does nothing.
            isPopMenu = (e.getY() > ((float) getBinding().flCenter.getHeight() / 3) && e.getY() < (getBinding().flCenter.getHeight() - ((float) getBinding().flCenter.getHeight() / 3)));
            isPreviousPage = (e.getY() < ((float) getBinding().flCenter.getHeight() / 3));
            isNextPage = (e.getY() > (getBinding().flCenter.getHeight() - ((float) getBinding().flCenter.getHeight() / 3)));
         } else {
            isPopMenu = (e.getX() > ((float) getBinding().flCenter.getWidth() / 3) && e.getX() < (getBinding().flCenter.getWidth() - ((float) getBinding().flCenter.getWidth() / 3)));
            isPreviousPage = (e.getX() < ((float) getBinding().flCenter.getWidth() / 3));
            isNextPage = (e.getX() > (getBinding().flCenter.getWidth() - ((float) getBinding().flCenter.getWidth() / 3)));
         }
         // While horizontalMode is null no page view exists yet, so any tap just toggles the menu.
         // This also keeps the Boolean from being unboxed below.
         if (isPopMenu || horizontalMode == null) {
            toggleMenu();
         } else if (isPreviousPage) {
            if (horizontalMode) {
               int adapterPos = getBinding().pagerImg.getCurrentItem();
               if (adapterPos > 0) {
                  getBinding().pagerImg.setCurrentItem(adapterPos - 1);
               } else {
                  toggleMenu();
               }
            } else {
               // In vertical mode the tap scrolls to the item before the first visible one.
               // Scrolling works item by item, not by screen height.
               int firstPos = layoutManager.findFirstVisibleItemPosition();
               if (firstPos > 0) {
                  getBinding().dataList.smoothScrollToPosition(firstPos - 1);
               } else {
                  toggleMenu();
               }
            }
         } else if (isNextPage) {
            if (horizontalMode) {
               int adapterPos = getBinding().pagerImg.getCurrentItem();
               // Stops at the last page of the chapter. Tapping there shows the menu rather than
               // loading the next chapter.
               if (adapterPos < chapterDetails.size() - 1) {
                  getBinding().pagerImg.setCurrentItem(adapterPos + 1);
               } else {
                  toggleMenu();
               }
            } else {
               int lastPos = layoutManager.findLastVisibleItemPosition();
               // Compares against the layout manager's item count rather than chapterDetails, so
               // any items the list adapter adds are included.
               if (lastPos < layoutManager.getItemCount() - 1) {
                  getBinding().dataList.smoothScrollToPosition(lastPos + 1);
               } else {
                  toggleMenu();
               }
            }
         }
         return true;
      }

      @Override
      public boolean onDoubleTap(@NonNull MotionEvent e) {
         Logger.debug(this, "onDoubleTap");
         return true;
      }

      @Override
      public boolean onDoubleTapEvent(@NonNull MotionEvent e) {
         return true;
      }
   };
   /**
    * Set through setZooming while a page is zoomed. AutoPageTurner skips turns while it is true,
    * and applyReadingMode clears it on every mode rebuild.
    */
   private boolean zooming = false;
   /**
    * Panel currently open, or null. Shared with onBackStackChanged, showTabFragment and the back
    * and next handlers, which reload comments only while the comments panel is open.
    */
   ReadingTab currentTab;

   public ReadingActivity() {
   }

   private ActivityReadingBinding getBinding() {
      return binding;
   }

   /**
    * Does nothing when a push id exists and the current user can download series. Otherwise a
    * background task first waits while the page ad listener, then the image or story listener,
    * reports loading. All waits share one start time, so they end after about 10000 ms in total,
    * checked every 2000 ms. It then sleeps waitTime before showing the ads. Example: a page
    * listener still loading at 12 s stops waiting at about 10 s. The image loop is then skipped,
    * and waitTime 1000 adds one second.
    */
   private void loadAds(long waitTime) {
      if (!TextUtils.isEmpty(ApplicationEx.getInstance()
            .getPushId()) && ApplicationEx.currentUser != null && ApplicationEx.currentUser.canDownloadSeries()) {
         return;
      }
      new SimpleTask<String>() {
         @Override
         protected String doInBackground(Context context, Bundle bundle) {
            long startTime = System.currentTimeMillis();
            if (ApplicationEx.getInstance().pageListener != null) {
               while (ApplicationEx.getInstance().pageListener.loading && System.currentTimeMillis() - startTime < 10000) {
                  SystemClock.sleep(2000);
               }
            }

            if (ApplicationEx.getInstance().imageListener != null) {
               while (ApplicationEx.getInstance().imageListener.loading && System.currentTimeMillis() - startTime < 10000) {
                  SystemClock.sleep(2000);
               }
            } else if (ApplicationEx.getInstance().storyListener != null) {
               while (ApplicationEx.getInstance().storyListener.loading && System.currentTimeMillis() - startTime < 10000) {
                  SystemClock.sleep(2000);
               }
            }
            SystemClock.sleep(waitTime);
            return "";
         }

         @Override
         protected void onError(Bundle bundle, Throwable throwable) {

         }

         @Override
         protected void onResult(Bundle bundle, String item) {
            // A page listener leads to the inline banner. Besides it, at most one full-screen ad
            // is shown: the image listener wins over the story listener. The callback passed to
            // show updates lastAdTime.
            if (ApplicationEx.getInstance().pageListener != null) {
               showAdBanner();
            }

            if (ApplicationEx.getInstance().imageListener != null) {
               ApplicationEx.getInstance().imageListener.show(getCurrentActivity(), this::updateAdTimeOnClose);
            } else if (ApplicationEx.getInstance().storyListener != null) {
               ApplicationEx.getInstance().storyListener.show(getCurrentActivity(), this::updateAdTimeOnLoad);
            }
         }

         private void updateAdTimeOnClose() {
            lastAdTime = System.currentTimeMillis();
         }

         private void updateAdTimeOnLoad() {
            lastAdTime = System.currentTimeMillis();
         }
      }.execute(this, new Bundle(), "load-ads");
      resetAdState();
   }

   /**
    * When hiding, both bars slide out. Only the top animation's end hides them, clears
    * FLAG_LAYOUT_NO_LIMITS and zeroes the root padding and the top margins of the app bar and
    * centre area. When showing, the views become visible as the slide-in starts, and menuVisible
    * is set at once.
    */
   private void toggleMenu() {
      if (menuVisible) {
         Animation topOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_bottom_to_top);
         Animation bottomOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_to_bottom);
         topOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
               getBinding().lnMenu.setVisibility(View.GONE);
               getBinding().appBar.setVisibility(View.GONE);
               menuVisible = false;
               getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
               getBinding().getRoot().setPadding(0, 0, 0, 0);
               ((ViewGroup.MarginLayoutParams) getBinding().appBar.getLayoutParams()).topMargin = 0;
               ((ViewGroup.MarginLayoutParams) getBinding().flCenter.getLayoutParams()).topMargin = 0;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
         });
         binding.appBar.startAnimation(topOut);
         binding.lnMenu.startAnimation(bottomOut);
         return;
      }
      Animation topIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_top_to_bottom);
      Animation bottomIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_bottom_to_top);
      topIn.setAnimationListener(new Animation.AnimationListener() {
         @Override
         public void onAnimationStart(Animation animation) {
            getBinding().lnMenu.setVisibility(View.VISIBLE);
            getBinding().appBar.setVisibility(View.VISIBLE);
            menuVisible = true;
         }

         @Override
         public void onAnimationEnd(Animation animation) {

         }

         @Override
         public void onAnimationRepeat(Animation animation) {

         }
      });
      binding.appBar.startAnimation(topIn);
      binding.lnMenu.startAnimation(bottomIn);
      // Set here as well as in onAnimationStart, so the flag is already true if another toggle
      // arrives before the animation starts.
      menuVisible = true;
   }

   private void resetAdState() {
   }

   private void onSearchClick(View view) {
      // The search icon is shared with the search screen under the transition name "search_view".
      // The result comes back to searchLauncher.
      ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getCurrentActivity(), binding.searchIcon, "search_view");
      Intent intent = new Intent(getCurrentActivity(), SearchActivity.class)
            .putExtra("search", "");
      searchLauncher.launch(intent, options);
   }

   private void onNotificationsClick(View view) {
      Intent intent = new Intent(getCurrentActivity(), NotificationsActivity.class);
      startActivity(intent);
   }

   /**
    * The dark cover is shown while a panel other than comments is on the back stack. An empty
    * stack, or the comments panel, clears currentTab and hides the cover. Calling
    * updateReadingMode afterwards reschedules auto-turning, which applyReadingMode allows only
    * when the stack is empty. Opening a panel therefore stops page turns, and closing it restarts
    * them.
    */
   private void onBackStackChanged() {
      FragmentManager fragmentManager = getSupportFragmentManager();
      Logger.debug(ReadingActivity.this, "BackStackCount: " + fragmentManager.getBackStackEntryCount() + " " + currentTab);

      if (fragmentManager.getBackStackEntryCount() != 0 && currentTab != ReadingTab.COMMENTS) {
         getBinding().flCover.setVisibility(View.VISIBLE);
      } else {
         setCurrentTab(null);
         getBinding().flCover.setVisibility(View.GONE);
      }

      updateReadingMode(horizontalMode, autoScrollEnabled);
   }

   /**
    * Click handler for a row of chapterAdapter. It closes every open panel while the chapter loads
    * in the background.
    */
   private void onChapterSelected(Chapter chapter, int previousIndex, int newIndex) {
      refreshLikeStatus();
      loadChapter(chapter, previousIndex, newIndex);
      getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
   }

   /**
    * Brings the bottom menu back only if the menu is meant to be visible and the guide overlay is
    * hidden. Otherwise closing the keyboard would show it over the guide.
    */
   protected void onKeyboardClosed() {
      keyboardOpen = false;
      if (menuVisible && getBinding().lnGuide.getVisibility() == View.GONE) {
         getBinding().lnMenu.setVisibility(View.VISIBLE);
      }
   }

   protected void onKeyboardOpened(int keyboardHeight) {
      getBinding().lnMenu.setVisibility(View.GONE);
      keyboardOpen = true;
   }

   public void setCurrentTab(ReadingTab tab) {
      currentTab = tab;
      // Each menu icon's selected state mirrors the open panel. Passing null deselects all three.
      getBinding().menuEpisodeIcon.setSelected(tab == ReadingTab.EPISODES);
      getBinding().menuCommentIcon.setSelected(currentTab == ReadingTab.COMMENTS);
      getBinding().menuSettingIcon.setSelected(currentTab == ReadingTab.SETTINGS);
   }

   public void setZooming(boolean b) {
      Logger.debug(this, "setZooming:" + b);
      zooming = b;
   }

   /**
    * On the first call it builds the banner through the page listener into adsBanner. On load it
    * records lastAdTime and, after the next layout, hides the loading text and caps the container
    * height. A failed load nulls adView so the next call builds a new one. Later calls reuse the
    * existing AdView under a fresh view id, placed centred in the emptied container. Any exception
    * is rethrown unchecked.
    */
   void showAdBanner() {
      try {
         if (adView == null) {
            adView = ApplicationEx.getInstance().pageListener.loadBanner(getCurrentActivity(), binding.adsBanner, new AdListener() {
               @Override
               public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                  Logger.info(this, new Gson().toJson(loadAdError.getResponseInfo()));
                  Logger.error(this, loadAdError.getMessage());
                  adView = null;
               }

               @Override
               public void onAdLoaded() {
                  // Code to be executed when an ad finishes loading.
                  lastAdTime = System.currentTimeMillis();
                  adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                     @Override
                     public void onGlobalLayout() {
                        getBinding().adsLoadingText.setVisibility(View.GONE);
                        adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        ViewGroup.LayoutParams layoutParams = getBinding().adsBanner.getLayoutParams();
                        // The container takes the smaller of the _50dp dimension and the ad
                        // height. Example: if the dimension resolves to 150 px and the ad lays out
                        // at 120 px, the container becomes 120 px tall. The listener removes
                        // itself, so this runs once per attachment.
                        layoutParams.height = (int) Math.min(getResources().getDimension(R.dimen._50dp), adView.getHeight());
                        getBinding().adsBanner.setLayoutParams(layoutParams);
                     }
                  });
               }
            });
            adView.setId(View.generateViewId());
            adView.resume();
         } else {
            adView.setId(View.generateViewId());
            adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
               @Override
               public void onGlobalLayout() {
                  getBinding().adsLoadingText.setVisibility(View.GONE);
                  adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                  ViewGroup.LayoutParams layoutParams = getBinding().adsBanner.getLayoutParams();
                  layoutParams.height = (int) Math.min(getResources().getDimension(R.dimen._50dp), adView.getHeight());
                  getBinding().adsBanner.setLayoutParams(layoutParams);
               }
            });
            binding.adsBanner.removeAllViews();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            binding.adsBanner.addView(adView, layoutParams);
            adView.resume();
         }
      } catch (Exception e) {
         throw new RuntimeException(e);
      }
   }

   /**
    * Removes currentChapter from the user's favourites using the push id. The server's message is
    * toasted, and refreshLikeStatus re-reads the state instead of flipping the icon locally.
    */
   void unlikeChapter() {
      new SimpleTask<String>() {
         @Override
         protected void onError(Bundle bundle, Throwable throwable) {
            showError(getCurrentActivity(), throwable);
         }

         @Override
         protected String doInBackground(Context context, Bundle bundle) {
            ApiResponseHandler api = new ApiResponseHandler(null) {
               @Override
               protected ApiCall buildCall() {
                  return ApiClient.getInstance()
                        .removeChapterFavourite(ApplicationEx.getInstance()
                              .getPushId(), currentChapter.id);
               }
            };
            api.request();
            return api.message;
         }

         @Override
         protected void onResult(Bundle bundle, String result) {
            ToastUtils.show(getCurrentActivity(), result, Color.BLUE);
            refreshLikeStatus();
         }
      }.execute(this, new Bundle(), "chapter-favourite");
   }

   /**
    * Back is enabled from the second chapter on. Next is enabled while a later chapter is loaded
    * or the server has more pages. The text shows the 1-based selected position over the server's
    * total. Example: selectedPosition 4 with totalItems 30 shows "5/30". Before any pagination
    * arrives the total reads 0.
    */
   void updatePageIndicator() {
      getBinding().lnBack.setEnabled(chapterAdapter.selectedPosition >= 1);
      getBinding().lnNext.setEnabled(chapterAdapter.selectedPosition < chapterAdapter.getItems().size() - 1 || (chapterPagination != null && chapterPagination.has_more_pages));
      getBinding().currentPageText.setText(String.format(Locale.ENGLISH, "%d/%d", chapterAdapter.selectedPosition + 1, chapterPagination != null ? chapterPagination.totalItems : 0));
   }

   public void updateReadingMode(Boolean isHorizontal, boolean isAutoScroll) {
      // No mode before the pages load: only remember auto-scroll; the first load applies both.
      if (isHorizontal == null) {
         autoScrollEnabled = isAutoScroll;
         return;
      }
      // Rebuilds start at position 0, so a mode switch or a new chapter starts at the first page.
      applyReadingMode(isHorizontal, isAutoScroll, 0);
   }

   /**
    * Rebuilds the page view only when the mode differs or is still unset, and saves the chosen
    * mode. The auto-turn part below runs on every call: it cancels the pending turn, stores and
    * saves the auto-play flag, and schedules a new turn only when enabled, no panel is open and
    * the guide is hidden.
    */
   public void applyReadingMode(boolean isHorizontal, boolean isAutoScroll, int position) {
      if (horizontalMode == null || horizontalMode != isHorizontal) {
         horizontalMode = isHorizontal;
         ApplicationEx.getInstance().prefs.setScreenSetting(isHorizontal ? "horizontal" : "vertical");
         setZooming(false);
         if (isHorizontal) {
            binding.dataList.setAdapter(null);
            binding.flCenter.setTouchHandlers(gestureDetector, binding.pagerImg);
            // One ImageViewFragment per page, each given its index and image URL. Setting the
            // offscreen limit to the page count keeps every page fragment alive in the ViewPager.
            FragmentPagerItems items = new FragmentPagerItems(this);
            for (int i = 0; i < chapterDetails.size(); i++) {
               Bundle bundle7 = new Bundle();
               bundle7.putInt("page", i);
               bundle7.putString("image", ((ChapterDetail) chapterDetails.get(i)).image);
               items.add(FragmentPagerItem.of("", ImageViewFragment.class, bundle7));
            }
            final FragmentPagerItemAdapter chapterDetailAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), items);
            binding.pagerImg.setOffscreenPageLimit(chapterDetails.size());
            binding.pagerImg.setAdapter(chapterDetailAdapter);
            // Old listeners are cleared before adding a new one, so repeated rebuilds do not stack
            // handlers that each reschedule auto-turning.
            binding.pagerImg.clearOnPageChangeListeners();
            binding.pagerImg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
               @Override
               public void onPageScrolled(int page, float offset, int offsetPixels) {

               }

               @Override
               public void onPageScrollStateChanged(int state) {
                  Logger.debug(this, "onScrollStateChanged: " + state);
                  if (horizontalMode) {
                     scrollState = state;
                     handler.removeCallbacks(autoScroller);
                     if (state == RecyclerView.SCROLL_STATE_IDLE) {
                        updateReadingMode(horizontalMode, autoScrollEnabled);
                     }
                  }
               }

               @Override
               public void onPageSelected(int page) {
                  // Selecting a page restarts the auto-turn delay. After 250 ms, the fragment at
                  // that position is asked to load its image if it is a LoadableFragment.
                  updateReadingMode(horizontalMode, autoScrollEnabled);

                  getBinding().pagerImg.postDelayed(() -> {
                     Fragment fragment = chapterDetailAdapter.getPage(page);
                     if (fragment instanceof LoadableFragment) {
                        ((LoadableFragment) fragment).loadData();
                     }
                  }, 250);
               }
            });

            binding.pagerImg.setCurrentItem(position);
            binding.pagerImg.postDelayed(() -> {
               Fragment fragment = chapterDetailAdapter.getPage(position);
               if (fragment instanceof LoadableFragment) {
                  ((LoadableFragment) fragment).loadData();
               }
            }, 250);
         } else {
            // Going vertical detaches the pager adapter and removes every item decoration and
            // snapping before a fresh layout manager and ChapterListAdapter are installed. The new
            // layoutManager field is then used by taps, auto-turning and getCurrentPosition.
            binding.pagerImg.clearOnPageChangeListeners();
            binding.pagerImg.setAdapter(null);
            binding.flCenter.setTouchHandlers(gestureDetector, binding.dataList);
            while (binding.dataList.getItemDecorationCount() > 0) {
               binding.dataList.removeItemDecorationAt(0);
            }
            binding.dataList.setSnapEnable(false);
            binding.dataList.setLayoutManager(layoutManager = new LinearLayoutManager(getCurrentActivity(), RecyclerView.VERTICAL, false));
            binding.dataList.setAdapter(new ChapterListAdapter(this, binding.dataList, chapterDetails, isHorizontal));
            binding.dataList.clearOnScrollListeners();
            binding.dataList.addOnScrollListener(new RecyclerView.OnScrollListener() {
               @Override
               public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                  super.onScrollStateChanged(recyclerView, newState);
                  Logger.debug(this, "onScrollStateChanged: " + newState);
                  if (!horizontalMode) {
                     scrollState = newState;
                     handler.removeCallbacks(autoScroller);
                     if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        updateReadingMode(horizontalMode, autoScrollEnabled);
                     }
                  }
               }
            });
            layoutManager.scrollToPosition(position);
         }
      }

      handler.removeCallbacks(autoScroller);
      autoScrollEnabled = isAutoScroll;
      ApplicationEx.getInstance().prefs.setAutoPlay(isAutoScroll);
      if (isAutoScroll && getSupportFragmentManager().getBackStackEntryCount() == 0 && getBinding().lnGuide.getVisibility() == View.GONE) {
         handler.postDelayed(autoScroller, autoScrollDelayMs);
      }
   }

   /**
    * Vertical mode passes the mask to the list adapter. Horizontal mode marks every page fragment
    * as not loaded, so each one reloads with the new filter when its loadData runs next. Only the
    * current page is reloaded right away.
    */
   public void refreshImageFilter(String colorMask) {
      RecyclerView.Adapter recyclerViewAdapter = binding.dataList.getAdapter();
      if (recyclerViewAdapter instanceof ChapterListAdapter) {
         ((ChapterListAdapter) recyclerViewAdapter).setImageQuality(colorMask);
      } else {
         PagerAdapter pagerAdapter = binding.pagerImg.getAdapter();
         if (pagerAdapter instanceof FragmentPagerItemAdapter) {
            FragmentPagerItemAdapter fragmentStatePagerAdapter = (FragmentPagerItemAdapter) pagerAdapter;
            for (int i = 0; i < fragmentStatePagerAdapter.getCount(); i += 1) {
               Fragment fragment = fragmentStatePagerAdapter.getPage(i);
               if (fragment instanceof ImageViewFragment) {
                  ((ImageViewFragment) fragment).loaded = false;
               }
            }
            Fragment fragment = fragmentStatePagerAdapter.getPage(binding.pagerImg.getCurrentItem());
            if (fragment instanceof ImageViewFragment) {
               ((ImageViewFragment) fragment).loaded = false;
               ((ImageViewFragment) fragment).loadData();
            }
         }
      }
   }

   void initIcons() {
      int colorDef = Color.parseColor("#B1B1B1");
      int colorAct = getResources().getColor(technology.master.mangawebtoon.R.color.colorAccent);

      getBinding().menuEpisodeIcon.setImageDrawable(ApplicationEx.getInstance()
            .createTintedButtonDrawable(R.drawable.ic_menu_def, colorDef, colorAct));
      getBinding().menuCommentIcon.setImageDrawable(ApplicationEx.getInstance()
            .createTintedButtonDrawable(R.drawable.ic_comment, colorDef, colorAct));
      getBinding().menuSettingIcon.setImageDrawable(ApplicationEx.getInstance()
            .createTintedButtonDrawable(R.drawable.ic_setting, colorDef, colorAct));

      // The like icon uses a state drawable. Its selected state means liked: refreshLikeStatus
      // sets it, and onClick reads it to choose unlike or like.
      getBinding().menuLikeIcon.setImageDrawable(ApplicationEx.getInstance()
            .createStateDrawable(getCurrentActivity(), R.drawable.ic_like_def, R.drawable.ic_like_act));

      getBinding().menuSettingIcon.setOnClickListener(this);
      getBinding().menuCommentIcon.setOnClickListener(this);
      getBinding().menuLikeIcon.setOnClickListener(this);
      getBinding().menuEpisodeIcon.setOnClickListener(this);
      getBinding().lnGuide.setOnClickListener(this);
   }

   /**
    * Runs once per activity because of the flag. onDestroy removes the same keyboardListener
    * instance.
    */
   protected void registerLayoutListener() {
      if (layoutListenerAdded) {
         return;
      }
      getBinding().getRoot().getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
      layoutListenerAdded = true;
   }

   @Override
   public void onClick(View v) {
      int id = v.getId();
      if (id == R.id.iv_close_guide) {
         // Clearing the setting means later launches skip the guide. updateReadingMode is called
         // because auto-turning is blocked while the guide is visible.
         ApplicationEx.getInstance().getSettings().edit().putBoolean("showGuide", false).apply();
         getBinding().lnMenu.setVisibility(View.VISIBLE);
         getBinding().lnGuide.setVisibility(View.GONE);
         updateReadingMode(horizontalMode, autoScrollEnabled);
      } else if (id == R.id.iv_menu_comment) {
         Fragment fragment = new CommentsMenuFragment();
         Bundle args = new Bundle();
         args.putInt("id", productId);
         args.putDouble("rating", rating);
         if (currentChapter != null) {
            args.putInt("chapter_id", currentChapter.id);
         }
         fragment.setArguments(args);
         showTabFragment(fragment, ReadingTab.COMMENTS);
      } else if (id == R.id.fl_download) {
         Intent intent = new Intent(getCurrentActivity(), SelectEpisodesDownloadActivity.class);
         intent.putExtra("id", productId);
         startActivity(intent);
      } else if (id == R.id.iv_menu_like) {
         if (v.isSelected()) {
            unlikeChapter();
         } else {
            likeChapter();
         }
      } else if (id == R.id.ln_back) {
         // More than 90000 ms since the last ad triggers another ad cycle, one second after
         // waiting for loads, before moving to the previous chapter.
         if (System.currentTimeMillis() - lastAdTime > 90000) {
            loadAds(1000);
         }
         int selectedPosition = chapterAdapter.selectedPosition;
         if (selectedPosition >= 1) {
            int position = selectedPosition - 1;
            // refreshLikeStatus runs here against the old currentChapter. loadChapter's result
            // calls it again once currentChapter has changed, and it refreshes the page indicator
            // again.
            refreshLikeStatus();
            loadChapter((Chapter) chapterAdapter.getItems()
                  .get(position), selectedPosition, position);
            updatePageIndicator();
            if (currentTab == ReadingTab.COMMENTS) {
               // The open comments panel is found by its tab tag. It gets the new chapter id and
               // reloads instead of being recreated.
               Fragment fragment = getSupportFragmentManager().findFragmentByTag(ReadingTab.COMMENTS.toString());
               if (fragment != null) {
                  Bundle args = new Bundle();
                  args.putInt("id", productId);
                  args.putDouble("rating", rating);
                  args.putInt("chapter_id", ((Chapter) chapterAdapter.getItems().get(position)).id);
                  fragment.setArguments(args);
                  ((CommentsMenuFragment) fragment).loadComments();
               }
            }
         }
      } else if (id == R.id.ln_next) {
         if (System.currentTimeMillis() - lastAdTime > 90000) {
            loadAds(1000);
         }

         // Uses an already loaded chapter when one follows the selection. Otherwise, if the server
         // has more, it fetches the next list page with action_next set.
         if (chapterAdapter != null && chapterAdapter.getItems() != null && chapterAdapter.selectedPosition < chapterAdapter.getItems()
               .size() - 1) {
            int selectedPosition = chapterAdapter.selectedPosition;
            int position = selectedPosition + 1;
            refreshLikeStatus();
            loadChapter((Chapter) chapterAdapter.getItems()
                  .get(position), selectedPosition, position);
            updatePageIndicator();
            if (currentTab == ReadingTab.COMMENTS) {
               Fragment fragment = getSupportFragmentManager().findFragmentByTag(ReadingTab.COMMENTS.toString());
               if (fragment != null) {
                  Bundle args = new Bundle();
                  args.putInt("id", productId);
                  args.putDouble("rating", rating);
                  args.putInt("chapter_id", ((Chapter) chapterAdapter.getItems().get(position)).id);
                  fragment.setArguments(args);
                  ((CommentsMenuFragment) fragment).loadComments();
               }
            }
         } else if (chapterPagination != null && chapterPagination.has_more_pages) {
            // load next page from server
            Bundle args = new Bundle();
            args.putInt("id", productId);
            // nextPageTask's result appends the chapters and clicks next again, which then finds
            // the new chapter. Example: 20 chapters loaded with 19 selected fetches the next page.
            // With 20 more appended, 19 < 39 holds and index 20 loads.
            args.putInt("page", chapterAdapter.getPage() + 1);
            args.putBoolean("action_next", true);
            nextPageTask.execute(getCurrentActivity(), args, "next_page-chapter");
         }
      } else if (id == R.id.iv_menu_episode) {
         Fragment fragment = new EpisodesFragment();
         Bundle args = new Bundle();
         args.putInt("id", productId);
         if (currentChapter != null) {
            args.putInt("chapter_id", currentChapter.id);
         }
         fragment.setArguments(args);
         showTabFragment(fragment, ReadingTab.EPISODES);
      } else if (id == R.id.iv_menu_setting) {
         showTabFragment(new ReadingSettingsFragment(), ReadingTab.SETTINGS);
      } else if (id == R.id.fl_back) {
         onBackPressed();
      } else if (id == R.id.iv_next_guide) {
         int item = getBinding().pager.getCurrentItem();
         // The guide has three pages, indexes 0 to 2, so the next button stops at the last one.
         if (item < 2) {
            getBinding().pager.setCurrentItem(item + 1, false);
         }
      }
   }

   @Override
   public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      binding = ActivityReadingBinding.inflate(getLayoutInflater());
      // The header row is hidden on layouts whose isSmartphone resource is true.
      binding.clHeader.setVisibility(getResources().getBoolean(R.bool.isSmartphone) ? View.GONE : View.VISIBLE);
      productId = getIntent().getIntExtra("id", 0);
      rating = getIntent().getDoubleExtra("rating", 0);

      getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
         @Override
         public void handleOnBackPressed() {
            // Back is ignored while a full-screen ad is showing; otherwise an open panel closes, or
            // the activity finishes.
            if (ApplicationEx.getInstance().imageListener != null && ApplicationEx.getInstance().imageListener.showing ||
                  ApplicationEx.getInstance().storyListener != null && ApplicationEx.getInstance().storyListener.showing) {
               return;
            }
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
               getSupportFragmentManager().popBackStack();
               return;
            }

            finish();
         }
      });
      initIcons();
      // Defaults to true, so the guide shows until its close button stores false.
      showGuide = ApplicationEx.getInstance().getSettings().getBoolean("showGuide", true);

      // Returning true from onDown lets the detector track the rest of the gesture. Long press has
      // no effect in either mode.
      gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
         @Override
         public boolean onSingleTapUp(MotionEvent e) {
            return true;
         }

         @Override
         public void onLongPress(@NonNull MotionEvent e) {
            Logger.debug(this, "onLongPress");
            if (Boolean.TRUE.equals(horizontalMode)) {
               return;
            }
         }

         @Override
         public boolean onDown(MotionEvent e) {
            return true;
         }

         @Override
         public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
            return true;
         }

         @Override
         public boolean onDoubleTap(@NonNull MotionEvent e) {
            return true;
         }

         @Override
         public boolean onDoubleTapEvent(@NonNull MotionEvent e) {
            return true;
         }
      });
      // Replaces the double-tap listener that the SimpleOnGestureListener set up, so confirmed
      // single taps go to tapListener's tap zones.
      gestureDetector.setOnDoubleTapListener(tapListener);
      setContentView(binding.getRoot());
      // While the guide is shown the bottom menu stays hidden. Three guide fragments go into a
      // pager with a tab indicator, and the next button disappears on the last page.
      if (showGuide) {
         getBinding().lnMenu.setVisibility(View.GONE);
         getBinding().lnGuide.setVisibility(View.VISIBLE);
         getBinding().tab.addView(LayoutInflater.from(this)
               .inflate(R.layout.tab_indicator_trick, getBinding().tab, false));
         tabLayout = findViewById(R.id.viewpagercircletab);
         FragmentPagerItems items = new FragmentPagerItems(this);
         Bundle bundle1 = new Bundle();
         bundle1.putInt("page", 0);
         items.add(FragmentPagerItem.of("", Guide1Fragment.class, bundle1));

         Bundle bundle2 = new Bundle();
         bundle2.putInt("page", 1);
         items.add(FragmentPagerItem.of("", Guide2Fragment.class, bundle2));

         Bundle bundle3 = new Bundle();
         bundle3.putInt("page", 2);
         items.add(FragmentPagerItem.of("", Guide3Fragment.class, bundle3));

         final FragmentPagerItemAdapter pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), items);
         binding.pager.setenable(true);
         binding.pager.setAdapter(pagerAdapter);
         tabLayout.setViewPager(binding.pager);
         binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int page, float offset, int offsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int page) {
               if (page == 2) {
                  getBinding().nextGuideIcon.setVisibility(View.INVISIBLE);
               } else {
                  getBinding().nextGuideIcon.setVisibility(View.VISIBLE);
               }
            }
         });
      } else {
         getBinding().lnGuide.setVisibility(View.GONE);
      }

      this.registerLayoutListener();
      currentChapter = (Chapter) getIntent().getSerializableExtra("chapter");
      // Without a page list in the intent, the pages are fetched for currentChapter's id, so the
      // chapter extra must then be present. The reading mode is applied from the saved setting
      // once the pages exist.
      chapterDetails = (List) getIntent().getSerializableExtra("chapterDetail");
      if (chapterDetails == null) {
         new SimpleTask<ArrayList<ChapterDetail>>() {
            @Override
            protected void onError(Bundle bundle, Throwable throwable) {
               showError(getCurrentActivity(), throwable);
            }

            @Override
            protected ArrayList<ChapterDetail> doInBackground(Context context, Bundle bundle) {
               ApiResponseHandler helper = new ApiResponseHandler<ChapterDetail>(ChapterDetail.class) {
                  @Override
                  protected ApiCall buildCall() {
                     return ApiClient2.getInstance().getPageAuthSimple(productId, currentChapter.id);
                  }
               };
               return helper.getList();
            }

            @Override
            protected void onResult(Bundle bundle, ArrayList<ChapterDetail> result) {
               chapterDetails = result;
               updateReadingMode("horizontal".equalsIgnoreCase(ApplicationEx.getInstance().prefs.getScreenSetting()), autoScrollEnabled);
            }
         }.execute(this, new Bundle(), "get-chapter-detail");
      } else {
         updateReadingMode("horizontal".equalsIgnoreCase(ApplicationEx.getInstance().prefs.getScreenSetting()), autoScrollEnabled);
      }
      if (currentChapter != null) {
         binding.titleText.setText(currentChapter.name);
      }

      getBinding().flBack.setOnClickListener(this);
      getBinding().lnBack.setOnClickListener(this);
      getBinding().lnNext.setOnClickListener(this);
      getBinding().flDownload.setOnClickListener(this);
      getBinding().closeGuideIcon.setOnClickListener(this);
      getBinding().nextGuideIcon.setOnClickListener(this);
      getBinding().flSearch.setOnClickListener(this::onSearchClick);
      getBinding().flNoti.setOnClickListener(this::onNotificationsClick);
      // Back stack changes drive the cover and the auto-turn scheduling through
      // onBackStackChanged.
      getSupportFragmentManager().addOnBackStackChangedListener(this::onBackStackChanged);
      // Ads load only on a fresh creation, not when the activity is recreated from saved state.
      if (savedInstanceState == null) {
         loadAds(1000);
      }

      refreshLikeStatus();
      // Shared by the adapter's load-more and the next button. The loading dialog shows only for
      // action_next requests. A result appends its chapters, advances the adapter's page counter
      // and shows the footer while more pages exist. A null result keeps the list and hides the
      // footer.
      nextPageTask = new SimpleTask<ProductPagination<Chapter>>() {
         LoadingDialog progressDialog = new LoadingDialog(getCurrentActivity());
         @Override
         protected void onError(Bundle bundle, Throwable throwable) {

         }

         @Override
         protected void onFinished(Bundle bundle) {
            if (progressDialog.isShowing()) {
               progressDialog.dismiss();
            }
         }

         @Override
         protected void onStarted(Bundle bundle) {
            if (bundle.getBoolean("action_next", false)) {
               progressDialog.show();
            }
         }

         @Override
         protected ProductPagination<Chapter> doInBackground(Context context, Bundle bundle) {
            Type type = TypeToken.getParameterized(ProductPagination.class, Chapter.class).getType();
            return (ProductPagination<Chapter>) new ApiResponseHandler(ProductPagination.class, type) {
               @Override
               protected ApiCall buildCall() {
                  return ApiClient2.getInstance().getChapterPageLimitAuth(bundle.getInt("id"), bundle.getInt("page"));
               }
            }.getObject();
         }

         @Override
         protected void onResult(Bundle bundle, ProductPagination<Chapter> result) {
            chapterPagination = result;
            if (result != null) {
               chapterAdapter.getItems().addAll(result.getListItem());
               chapterAdapter.nextPage();
            }
            if (result != null && result.has_more_pages) {
               chapterAdapter.showFooter();
            } else {
               chapterAdapter.hideFooter();
            }
            if (bundle.getBoolean("action_next", false)) {
               getBinding().lnNext.performClick();
            }
         }
      };

      // Selection by tapping is turned off. The start position comes from the intent's
      // selectedChapterPosition, or 0 by default. loadChapterDetails runs last because its result
      // needs chapterAdapter.
      chapterAdapter = new ChapterAdapter(getCurrentActivity(), false) {
         @Override
         protected void onLoadMore(int page) {
            Bundle args = new Bundle();
            args.putInt("id", productId);
            args.putInt("page", page);
            nextPageTask.execute(getCurrentActivity(), args, "next_page-chapter");
         }
      };
      chapterAdapter.allowSelection = false;
      chapterAdapter.selectedPosition = getIntent().getIntExtra("selectedChapterPosition", 0);
      chapterAdapter.onChapterClickListener = this::onChapterSelected;
      loadChapterDetails();
   }

   @Override
   protected void onDestroy() {
      if (adView != null) {
         adView.destroy();
      }
      super.onDestroy();
      if (layoutListenerAdded) {
         getBinding().getRoot().getViewTreeObserver().removeGlobalOnLayoutListener(keyboardListener);
      }
      handler.removeCallbacks(autoScroller);
   }

   @Override
   public void onPause() {
      super.onPause();
   }

   @Override
   public void onResume() {
      super.onResume();
   }

   /**
    * Tapping the icon of the open panel closes every panel. Otherwise the back stack is cleared
    * and the new fragment replaces the container, tagged and named by the tab so onClick can find
    * it.
    */
   public void showTabFragment(Fragment fragment, ReadingTab tab) {
      hideKeyboard();
      if (currentTab == tab) {
         getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
         setCurrentTab(null);
         return;
      }
      FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
      fragmentTransaction.setCustomAnimations(R.anim.slide_in_bottom_to_top, R.anim.slide_out_to_bottom, R.anim.slide_in_bottom_to_top, R.anim.slide_out_to_bottom);
      getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
      fragmentTransaction.addToBackStack(tab.toString());
      fragmentTransaction.replace(R.id.fragmentContainer, fragment, tab.toString());
      // executePendingTransactions fires onBackStackChanged, which clears currentTab when the
      // comments panel is open. Setting the tab again afterwards restores the icon selection.
      setCurrentTab(tab);
      fragmentTransaction.commit();
      getSupportFragmentManager().executePendingTransactions();
      setCurrentTab(tab);
   }

   /**
    * Reports liked only when the server answers with status 1. A missing chapter or push id, a
    * missing status field or any failure leaves the icon unselected.
    */
   void refreshLikeStatus() {
      new SimpleTask<Boolean>() {
         @Override
         protected void onError(Bundle bundle, Throwable throwable) {

         }

         @Override
         protected Boolean doInBackground(Context context, Bundle bundle) {
            if (currentChapter != null && !TextUtils.isEmpty(ApplicationEx.getInstance().getPushId())) {
               try {
                  ApiResponseHandler api = new ApiResponseHandler(null) {
                     @Override
                     protected ApiCall buildCall() {
                        return ApiClient.getInstance().checkChapterFavourite(ApplicationEx.getInstance().getPushId(), currentChapter.id);
                     }
                  };
                  String res = api.request();
                  JSONObject json = new JSONObject(res);
                  return json.optInt("status") == 1;
               } catch (Throwable ex) {
                  ex.printStackTrace();
               }
            }
            return false;
         }

         @Override
         protected void onResult(Bundle bundle, Boolean result) {
            getBinding().menuLikeIcon.setSelected(result);
         }
      }.execute(this, new Bundle(), "check-chapter-liked-status");
   }

   /**
    * Fetches the chapter's pages behind a loading dialog. On success it makes this the current
    * chapter, repaints the old and new rows and title, then nulls horizontalMode so the current
    * mode, or the saved one, is rebuilt from the first page. onFinished dismisses the dialog and
    * reloads the chapter list.
    */
   void loadChapter(Chapter chapter, Integer previousIndex, Integer newIndex) {
      new SimpleTask<ArrayList<ChapterDetail>>() {
         LoadingDialog progressDialog = new LoadingDialog(getCurrentActivity());

         @Override
         protected void onError(Bundle bundle, Throwable throwable) {
            showError(getCurrentActivity(), throwable);
         }

         @Override
         protected void onFinished(Bundle bundle) {
            progressDialog.dismiss();
            loadChapterDetails();
         }

         @Override
         protected void onStarted(Bundle bundle) {
            progressDialog.show();
         }

         @Override
         protected ArrayList<ChapterDetail> doInBackground(Context context, Bundle bundle) {
            ApiResponseHandler helper = new ApiResponseHandler<ChapterDetail>(ChapterDetail.class) {
               @Override
               protected ApiCall buildCall() {
                  return ApiClient2.getInstance().getPageAuthSimple(productId, chapter.id);
               }
            };
            return helper.getList();
         }

         @Override
         protected void onResult(Bundle bundle, ArrayList<ChapterDetail> result) {
            currentChapter = chapter;
            refreshLikeStatus();
            if (previousIndex != null) {
               chapterAdapter.notifyDataItemChangedAt(previousIndex);
            }
            if (newIndex != null) {
               chapterAdapter.selectedPosition = newIndex;
               chapterAdapter.notifyDataItemChangedAt(newIndex);
            }
            getBinding().titleText.setText(chapter.name);
            chapterDetails = result;
            Boolean mode = horizontalMode != null ? horizontalMode : "horizontal".equalsIgnoreCase(ApplicationEx.getInstance().prefs.getScreenSetting());
            horizontalMode = null;
            updateReadingMode(mode, autoScrollEnabled);
            updatePageIndicator();
         }
      }.execute(this, new Bundle(), "load-chapter");
   }

   /**
    * Horizontal mode returns the pager index. Vertical mode returns the first visible list item.
    * Before any layout manager exists it returns 0.
    */
   public int getCurrentPosition() {
      if (Boolean.TRUE.equals(horizontalMode)) {
         return getBinding().pagerImg.getCurrentItem();
      } else if (layoutManager != null) {
         return layoutManager.findFirstVisibleItemPosition();
      }
      return 0;
   }

   /**
    * Loads the first page of the chapter list. For a signed-in user with a push id it also loads
    * the public chapter list into the chapters field passed to the adapter. A failure there is
    * only logged and leaves chapters unset.
    */
   void loadChapterDetails() {
      new SimpleTask<ProductPagination<Chapter>>() {
         List chapters;

         @Override
         protected void onError(Bundle bundle, Throwable throwable) {
            throwable.printStackTrace();
         }

         @Override
         protected ProductPagination<Chapter> doInBackground(Context context, Bundle bundle) {
            Type type = TypeToken.getParameterized(ProductPagination.class, Chapter.class).getType();
            ProductPagination<Chapter> result = (ProductPagination<Chapter>) new ApiResponseHandler(ProductPagination.class, type) {
               @Override
               protected ApiCall buildCall() {
                  return ApiClient2.getInstance().getChapterPageLimit(ReadingActivity.this.productId);
               }
            }.getObject();
            if (ApplicationEx.currentUser != null && !TextUtils.isEmpty(ApplicationEx.getInstance()
                  .getPushId())) {
               try {
                  ApiResponseHandler helper = new ApiResponseHandler<Chapter>(Chapter.class) {
                     @Override
                     protected ApiCall buildCall() {
                        return ApiClient2.getInstance().getChapterPublic(ReadingActivity.this.productId);
                     }
                  };
                  chapters = helper.getList();
               } catch (Throwable ex) {
                  ex.printStackTrace();
               }
            }
            return result;
         }

         @Override
         protected void onResult(Bundle bundle, ProductPagination<Chapter> result) {
            // The fresh first page replaces the old one; chapters appended by earlier paging stay
            // after it, so selectedPosition still points into the list.
            chapterPagination = result;
            chapterAdapter.chapters = chapters;
            ArrayList<Chapter> items = chapterPagination.getListItem();
            ArrayList loaded = chapterAdapter.getItems();
            // Example: 20 fresh items and 35 loaded ones append loaded items 20 to 34 after the
            // fresh page. When nothing beyond the first page was loaded, the adapter's paging
            // restarts.
            if (loaded != null && loaded.size() > items.size()) {
               items.addAll(loaded.subList(items.size(), loaded.size()));
            } else {
               chapterAdapter.resetPage();
            }
            chapterAdapter.setItems(items);
            updatePageIndicator();
         }
      }.execute(this, new Bundle(), "get-chapter");
   }

   void likeChapter() {
      new SimpleTask<String>() {
         @Override
         protected void onError(Bundle bundle, Throwable throwable) {
            showError(getCurrentActivity(), throwable);
         }

         @Override
         protected String doInBackground(Context context, Bundle bundle) {
            ApiResponseHandler api = new ApiResponseHandler(null) {
               @Override
               protected ApiCall buildCall() {
                  return ApiClient.getInstance().addChapterFavourite(ApplicationEx.getInstance().getPushId(), currentChapter.id);
               }
            };
            api.request();
            return api.message;
         }

         @Override
         protected void onResult(Bundle bundle, String result) {
            ToastUtils.show(getCurrentActivity(), result, Color.BLUE);
            refreshLikeStatus();
         }
      }.execute(this, new Bundle(), "chapter-favourite");
   }

   /**
    * Turns one page every autoScrollDelayMs while auto-play is on and no panel is open. A turn is
    * skipped while a scroll is in progress or a page is zoomed, but the next one is still
    * scheduled. Once disabled, or while a panel is open, it stops reposting until applyReadingMode
    * schedules it again.
    */
   class AutoPageTurner implements Runnable {
      @Override
      public void run() {
         if (autoScrollEnabled && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE && !zooming) {
               advancePage();
            }
            handler.postDelayed(this, autoScrollDelayMs);
         }
      }

      /**
       * Turning stops at the last page of the chapter; it never moves on to the next chapter.
       * Vertical mode scrolls to the item after the last visible one.
       */
      void advancePage() {
         if (horizontalMode) {
            int adapterPos = getBinding().pagerImg.getCurrentItem();
            if (adapterPos < chapterDetails.size() - 1) {
               getBinding().pagerImg.setCurrentItem(adapterPos + 1);
            }
         } else {
            int lastPos = layoutManager.findLastVisibleItemPosition();
            if (lastPos < layoutManager.getItemCount() - 1) {
               getBinding().dataList.smoothScrollToPosition(lastPos + 1);
            }
         }
      }
   }

   /**
    * toString of each value is used as the fragment tag and the back stack name in
    * showTabFragment, and for the lookup of the comments panel.
    */
   public enum ReadingTab {
      EPISODES, COMMENTS, SETTINGS
   }
}
