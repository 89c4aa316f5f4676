package com.telsafen.library.smarttablayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** FragmentPagerItemAdapter whose live page fragments are read with getFragment. */
public class SmartTabPagerAdapter extends com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter {
    public SmartTabPagerAdapter(FragmentManager fm, SmartTabItems pages) {
        super(fm, pages);
    }

    /** The fragment of the page at position, or null while that page isn't created. */
    public Fragment getFragment(int position) {
        return getPage(position);
    }
}
