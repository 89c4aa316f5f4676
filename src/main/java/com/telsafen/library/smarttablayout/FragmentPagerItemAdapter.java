/*
 * Exposes the library's fragment pager adapter under this package, adding nothing; the constructor
 * passes both arguments straight through.
 */
package com.telsafen.library.smarttablayout;

import androidx.fragment.app.FragmentManager;

/** The utils-v4 FragmentPagerItemAdapter under the app's package. */
public class FragmentPagerItemAdapter extends com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter {
    public FragmentPagerItemAdapter(FragmentManager fm, com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems pages) {
        super(fm, pages);
    }
}
