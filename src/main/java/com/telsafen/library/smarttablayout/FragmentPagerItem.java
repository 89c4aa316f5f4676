package com.telsafen.library.smarttablayout;

import android.os.Bundle;

/** The utils-v4 FragmentPagerItem under the app's package; items come from the inherited of(...). */
public class FragmentPagerItem extends com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem {
    protected FragmentPagerItem(CharSequence title, float width, String className, Bundle args) {
        super(title, width, className, args);
    }
}
