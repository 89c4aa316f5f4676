/*
 * On any visibility change, makes the tab block's pager measure its current page; it is set on a
 * tab fragment just before that fragment is asked to load.
 */
package com.telsafen.mangawebtoon.blockHolder;

import com.telsafen.mangawebtoon.listeners.VisibilityListener;

class FirstLoadReloadListener implements VisibilityListener {
    final TabPageChangeListener pageChangeListener;

    FirstLoadReloadListener(TabPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        pageChangeListener.holder.binding.tabViewPager.setMeasureChildIndex(pageChangeListener.holder.binding.tabViewPager.getCurrentItem());
    }
}
