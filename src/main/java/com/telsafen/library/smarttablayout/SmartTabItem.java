package com.telsafen.library.smarttablayout;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/** A tab page of a SmartTabPagerAdapter: the utils-v4 FragmentPagerItem, made with create. */
public class SmartTabItem extends com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem {
    protected SmartTabItem(CharSequence title, float width, String className, Bundle args) {
        super(title, width, className, args);
    }

    public static SmartTabItem create(CharSequence title, Class<? extends Fragment> fragment, Bundle args) {
        return new SmartTabItem(title, DEFAULT_WIDTH, fragment.getName(), args);
    }
}
