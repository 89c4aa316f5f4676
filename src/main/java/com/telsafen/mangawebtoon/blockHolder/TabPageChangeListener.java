/*
 * Keeps a tab block's pager, its chip list and the model in step as the user changes tabs. On
 * selection, it highlights the chip and saves the index in model.pageIndexes under the block code,
 * so a rebind can restore it. 250 ms later, it sets a first-load listener on the page's fragment
 * and asks that fragment to load. When scrolling settles, the pager measures the current page at
 * once if its fragment is loaded or not loadable; otherwise a scroll-idle listener is installed.
 */
package com.telsafen.mangawebtoon.blockHolder;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telsafen.mangawebtoon.adapters.HomeViewModel;
import com.telsafen.mangawebtoon.fragments.LoadableFragment;
import com.telsafen.mangawebtoon.models.HomePageUI;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final TabBlockHolder holder;
    final HomeViewModel model;
    final HomePageUI ui;

    TabPageChangeListener(TabBlockHolder holder, HomeViewModel model, HomePageUI ui) {
        this.holder = holder;
        this.model = model;
        this.ui = ui;
    }

    /**
     * The listener is set before loadData, so it is already in place for the load that follows.
     */
    private void attachReloadListener(LoadableFragment loadable) {
        loadable.listener = new FirstLoadReloadListener(this);
        loadable.loadData();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            Fragment fragment = holder.tabPagerAdapter.getFragment(holder.binding.tabViewPager.getCurrentItem());
            if (fragment instanceof LoadableFragment) {
                LoadableFragment loadable = (LoadableFragment) fragment;
                // A fragment that has already loaded can be measured at once; a new listener is
                // installed only while loading is pending.
                if (loadable.loaded) {
                    holder.binding.tabViewPager.setMeasureChildIndex(holder.binding.tabViewPager.getCurrentItem());
                    return;
                }
                loadable.listener = new ScrollIdleReloadListener(this);
                return;
            }
            holder.binding.tabViewPager.setMeasureChildIndex(holder.binding.tabViewPager.getCurrentItem());
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (holder.productAdapter != null) holder.productAdapter.setSelectedPosition(position);

        model.pageIndexes.put(ui.blockCode, position);

        Fragment fragment = holder.tabPagerAdapter.getFragment(position);
        if (fragment instanceof LoadableFragment) {
            LoadableFragment loadable = (LoadableFragment) fragment;
            // Loading waits 250 ms after selection, and the same fragment instance read at
            // selection time is used.
            holder.binding.tabViewPager.postDelayed(() -> {
                attachReloadListener(loadable);
            }, 250);
            return;
        }
    }
}
