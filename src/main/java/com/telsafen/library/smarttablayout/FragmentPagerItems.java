package com.telsafen.library.smarttablayout;

import android.content.Context;

/** The utils-v4 FragmentPagerItems under the app's package. */
public class FragmentPagerItems extends com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems {
    public FragmentPagerItems(Context context) {
        super(context);
    }
}
