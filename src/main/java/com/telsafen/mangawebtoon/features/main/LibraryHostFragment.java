/*
 * Hosts the library screen: a header with search and notification buttons and a logo, plus a
 * three-page pager (reading, liked, downloaded) whose pages are all LibraryTabFragment, told apart
 * by a "page" argument of 0, 1 or 2. onCreateView builds every view, wires the listeners and
 * starts the logo load, so every other method depends on it having run first. Selecting a page
 * reloads that page 250 ms later. The first page gets a separate reload 200 ms after creation. A
 * non-empty keyword returned from the search screen is saved to Realm as a UuidEntry.
 */
package com.telsafen.mangawebtoon.features.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telsafen.library.smarttablayout.FragmentPagerItem;
import com.telsafen.library.smarttablayout.FragmentPagerItemAdapter;
import com.telsafen.library.smarttablayout.FragmentPagerItems;
import com.telsafen.library.smarttablayout.SmartTabLayout;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.activities.NotificationsActivity;
import com.telsafen.mangawebtoon.activities.SearchActivity;
import com.telsafen.mangawebtoon.fragments.LoadableFragment;
import com.telsafen.mangawebtoon.utils.AndroidUtilities;

import app.data.local.UuidEntry;
import app.databinding.LibraryFragmentBinding;
import app.databinding.NotificationTabLayoutBinding;
import app.util.CommonUtils;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import io.realm.Case;
import io.realm.Realm;

import java.util.Locale;

import technology.master.mangawebtoon.R;

public class LibraryHostFragment extends Fragment {
    /**
     * Set in onCreateView; every other method reads views through it.
     */
    LibraryFragmentBinding binding;
    public SmartTabLayout tabLayout;
    /**
     * Created in onCreateView; refreshFirstTab and the page-change listener fetch page fragments
     * from it by position.
     */
    public FragmentPagerItemAdapter pagerAdapter;

    /**
     * If the adapter has no fragment at position 0 yet, or it is not a LoadableFragment, the
     * instanceof check fails and nothing loads.
     */
    private void refreshFirstTab() {
        Fragment fragment = pagerAdapter.getPage(0);
        if (fragment instanceof LoadableFragment) {
            ((LoadableFragment) fragment).loadData();
        }
    }

    /**
     * The shared-element transition pairs searchIcon with the name "search_view". Launching
     * through searchLauncher rather than startActivity delivers the result to its callback.
     */
    private void openSearch(View view) {
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), binding.searchIcon, "search_view");
        Intent intent = new Intent(getActivity(), SearchActivity.class)
                .putExtra("search", "");
        searchLauncher.launch(intent, options);
    }
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment reaches the created state. The callback acts only on RESULT_OK with non-null
     * data and a non-empty "search" extra.
     */
    ActivityResultLauncher searchLauncher = registerForActivityResult(new StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                String search = intent.getStringExtra("search");
                if (!TextUtils.isEmpty(search)) {
                    Realm realm = Realm.getDefaultInstance();
                    // The case-insensitive match means "Naruto" and "naruto" resolve to the same
                    // entry, so a repeated keyword does not create a second row.
                    UuidEntry uuidEntry = realm.where(UuidEntry.class)
                            .equalTo("keyword", search, Case.INSENSITIVE)
                            .findFirst();
                    if (uuidEntry == null) {
                        // A new entry is unmanaged, so generate can run outside a transaction;
                        // only the insert needs one.
                        uuidEntry = new UuidEntry();
                        uuidEntry.generate(search);
                        realm.beginTransaction();
                        realm.insert(uuidEntry);
                        realm.commitTransaction();
                    } else {
                        // An existing entry is managed by Realm, so changing it through generate
                        // must happen inside a write transaction.
                        realm.beginTransaction();
                        uuidEntry.generate(search);
                        realm.commitTransaction();
                    }
                    // Closes the instance opened by getDefaultInstance above; uuidEntry is not
                    // usable after this.
                    realm.close();
                }
            }
        }
    });

    private void openNotifications(View view) {
        startActivity(new Intent(getActivity(), NotificationsActivity.class));
    }

    /**
     * positiveText and reverseText act as a two-way toggle: the clicked view becomes selected and
     * the other is cleared. positiveText starts selected.
     */
    private void selectFirstTab(View view) {
       view.setSelected(true);
       binding.reverseText.setSelected(false);
    }

    private void selectSecondTab(View view) {
      view.setSelected(true);
      binding.positiveText.setSelected(false);
    }

    /**
     * Used only on non-smartphone layouts. The first tab gets a _15dp left margin. Each tab has
     * _25dp padding on both sides, except the first tab's left side and the last tab's right side.
     * With three tabs the horizontal padding is (0, 25), (25, 25) and (25, 0).
     */
    private View createTabView(LayoutInflater inflater, ViewGroup container, final int position, final PagerAdapter adapter) {
        TextView tab = (TextView) inflater.inflate(R.layout.custom_tab_text, container, false);
        tab.setText(adapter.getPageTitle(position));
        if (position == 0) {
            ((ViewGroup.MarginLayoutParams) tab.getLayoutParams()).leftMargin = (int) getResources().getDimension(R.dimen._15dp);
        }
        tab.setPadding(position == 0 ? 0 : (int) getResources().getDimension(R.dimen._25dp), 0, position == adapter.getCount() - 1 ? 0 : (int) getResources().getDimension(R.dimen._25dp), 0);
        return tab;
    }

    /**
     * Loads the application's token value as a bitmap and sizes the logo from its aspect ratio. If
     * the load fails, a built-in logo with a fixed ratio is used.
     */
    public void loadLogo() {
        Glide.with(this)
                .asBitmap()
                .load(ApplicationEx.getInstance().token)
                .error(R.drawable.no_file_display)
                .into(new CustomTarget<Bitmap>() {

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // Falls back to ic_toolbar_logo with a 157:26 ratio set on iv_logo.
                        // Locale.ENGLISH keeps the digits ASCII on any device locale.
                        ConstraintLayout constraintLayout = (ConstraintLayout) binding.logoIcon.getParent();
                        ConstraintSet set = new ConstraintSet();
                        set.clone(constraintLayout);
                        set.setDimensionRatio(R.id.iv_logo, String.format(Locale.ENGLISH, "%d:%d", 157, 26));
                        set.applyTo(constraintLayout);
                        binding.logoIcon.setImageResource(R.drawable.ic_toolbar_logo);
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The logo's would-be width is the usable toolbar height (_55dp minus
                        // twice _12dp) times the image ratio. If that width exceeds a third of the
                        // screen, it is capped there. For example, with dimensions of 110 px and
                        // 24 px, the usable height is 62 px; a ratio of 6 gives 372 px, which
                        // exceeds 1080 / 3 = 360, so the logo becomes 360 × 60.
                        float width = resource.getWidth();
                        float height = resource.getHeight();
                        float ratio = (width / height);
                        if (((getResources().getDimension(R.dimen._55dp) - getResources().getDimension(R.dimen._12dp) * 2) * ratio)
                                > getResources().getDisplayMetrics().widthPixels / 3f) {
                            float calculatedWidth = getResources().getDisplayMetrics().widthPixels / 3f;
                            binding.logoIcon.getLayoutParams().width = (int) calculatedWidth;
                            binding.logoIcon.getLayoutParams().height = (int) (calculatedWidth / ratio);
                        } else {
                            ConstraintLayout constraintLayout = (ConstraintLayout) binding.logoIcon.getParent();
                            ConstraintSet set = new ConstraintSet();
                            set.clone(constraintLayout);
                            // Narrow logos keep their own proportions as a constraint ratio, such
                            // as "600.000000:100.000000". Locale.ENGLISH ensures a '.' decimal
                            // separator.
                            set.setDimensionRatio(R.id.iv_logo, String.format(Locale.ENGLISH, "%f:%f", width, height));
                            set.applyTo(constraintLayout);
                        }
                        binding.logoIcon.setImageBitmap(resource);
                    }

                    // Nothing happens when the request is cleared; logoIcon keeps the last bitmap
                    // set on it.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = LibraryFragmentBinding.inflate(inflater, container, false);
        ((ViewGroup.MarginLayoutParams) binding.appBar.getLayoutParams()).topMargin = AndroidUtilities.displayFlag;
        // Inflated detached and then added explicitly to tabContainer.
        NotificationTabLayoutBinding tabLayoutBinding = NotificationTabLayoutBinding.inflate(inflater, binding.tabContainer, false);
        binding.tabContainer.addView(tabLayoutBinding.getRoot());

        binding.positiveText.setSelected(true);

        binding.positiveText.setOnClickListener(view -> selectFirstTab(view));
        binding.reverseText.setOnClickListener(view -> selectSecondTab(view));
        // The top bar is shown only when isSmartphone is false.
        if (getResources().getBoolean(R.bool.isSmartphone)) {
            binding.topBar.setVisibility(View.GONE);
        } else {
            binding.topBar.setVisibility(View.VISIBLE);
        }
        tabLayout = tabLayoutBinding.tabLayout;
        tabLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        // On phones the tabs share the width evenly. On larger screens they stay start-aligned and
        // use the padded custom views from createTabView.
        tabLayout.setDistributeEvenly(getResources().getBoolean(R.bool.isSmartphone));
        ((FrameLayout.LayoutParams) tabLayout.getLayoutParams()).gravity = Gravity.START;
        tabLayout.setSelectedIndicatorColors(ApplicationEx.getInstance().getAccentColorLocalized());
        // The 2 dp indicator thickness is converted to pixels for the current density.
        tabLayout.setIndicatorThickness(CommonUtils.dipToPx(2, getActivity()));
        if (!getResources().getBoolean(R.bool.isSmartphone)) {
            tabLayout.setCustomTabView((container1, position, adapter) -> createTabView(inflater, container1, position, adapter));
        }

        // The three pages differ only in the "page" argument in their bundle.
        FragmentPagerItems pagerItems = new FragmentPagerItems(getActivity());
        Bundle extra1 = new Bundle();
        extra1.putInt("page", 0);
        pagerItems.add(FragmentPagerItem.of(getString(R.string.reading), LibraryTabFragment.class, extra1));
        Bundle extra2 = new Bundle();
        extra2.putInt("page", 1);
        pagerItems.add(FragmentPagerItem.of(getString(R.string.liked), LibraryTabFragment.class, extra2));
        Bundle extra3 = new Bundle();
        extra3.putInt("page", 2);
        pagerItems.add(FragmentPagerItem.of(getString(R.string.downloaded), LibraryTabFragment.class, extra3));
        pagerAdapter = new FragmentPagerItemAdapter(
                getChildFragmentManager(), pagerItems);
        binding.pager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(binding.pager);
        // The limit equals the page count, so no page is destroyed when the user moves away from
        // it.
        binding.pager.setOffscreenPageLimit(pagerItems.size());
        binding.pager.clearOnPageChangeListeners();
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            private void refreshPage(int position) {
                Fragment fragment = pagerAdapter.getPage(position);
                if (fragment instanceof LoadableFragment) {
                    ((LoadableFragment) fragment).loadData();
                }
            }

            @Override
            public void onPageScrolled(int positionOffset, float positionOffsetPixels, int i2) {

            }

            @Override
            public void onPageSelected(final int position) {
                // Each selection triggers a reload of the newly selected page 250 ms later.
                binding.pager.postDelayed(() -> refreshPage(position), 250);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // ViewPager does not report the initially shown page through onPageSelected, so page 0
        // gets its own delayed reload.
        binding.pager.postDelayed(this::refreshFirstTab, 200);
        binding.searchButton.setOnClickListener(this::openSearch);
        binding.notificationButton.setOnClickListener(this::openNotifications);
        loadLogo();
        return binding.getRoot();
    }

}
