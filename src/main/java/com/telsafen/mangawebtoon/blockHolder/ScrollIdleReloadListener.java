/*
 * Does the same pager remeasure on a visibility change; it is installed when the pager settles on
 * a page whose loadable fragment has not loaded yet.
 */
package com.telsafen.mangawebtoon.blockHolder;

import com.telsafen.mangawebtoon.listeners.VisibilityListener;

class ScrollIdleReloadListener implements VisibilityListener {
    final TabPageChangeListener pageChangeListener;

    ScrollIdleReloadListener(TabPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        pageChangeListener.holder.binding.tabViewPager.setMeasureChildIndex(pageChangeListener.holder.binding.tabViewPager.getCurrentItem());
    }
}
