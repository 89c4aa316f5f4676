/*
 * Adds nothing to the library's page list; SmartTabPagerAdapter's constructor accepts only this
 * type.
 */
package com.telsafen.library.smarttablayout;

import android.content.Context;

/** The pages of a SmartTabPagerAdapter. */
public class SmartTabItems extends com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems {
    public SmartTabItems(Context context) {
        super(context);
    }
}
