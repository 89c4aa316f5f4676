/*
 * Implements a data-binding holder for a flash-sale block with a FrameLayout root. Its views are
 * collected by mapBindings into 13 slots and passed to the superclass. The config variable drives
 * one binding: the top margin of tabViewPager. setConfig stores the value, marks flag 0x2 and
 * requests a rebind, and invalidateAll marks 0x4. executeBindings then reads the config's padding
 * value, or 0 when the config is null, and applies it through setTopMargin. The application
 * variable is stored but does not trigger a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telsafen.library.countdownview.CountdownView;
import com.telsafen.library.custom_view.CustomViewPager;

public class FlashSaleBindingImpl extends ArticleBlocktabItemBinding {

    /**
     * Slots 2 to 12 come from view IDs. Slot 0 is the root, and slot 1 has no ID entry here: it is
     * the view passed as tabViewPager, the one view updated from data.
     */
    private static final android.util.SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new android.util.SparseIntArray();
        viewIdToIndex.put(technology.master.mangawebtoon.R.id.ln_main, 2);
        viewIdToIndex.put(technology.master.mangawebtoon.R.id.layout_title, 3);
        viewIdToIndex.put(technology.master.mangawebtoon.R.id.iv_flash, 4);
        viewIdToIndex.put(technology.master.mangawebtoon.R.id.tv_title, 5);
        viewIdToIndex.put(technology.master.mangawebtoon.R.id.layout_view_all, 6);
        viewIdToIndex.put(technology.master.mangawebtoon.R.id.countDownView, 7);
        viewIdToIndex.put(technology.master.mangawebtoon.R.id.ln_viewAll, 8);
        viewIdToIndex.put(technology.master.mangawebtoon.R.id.tv_all, 9);
        viewIdToIndex.put(technology.master.mangawebtoon.R.id.iv_arrow, 10);
        viewIdToIndex.put(technology.master.mangawebtoon.R.id.rv_tab, 11);
        viewIdToIndex.put(technology.master.mangawebtoon.R.id.tv_no_data, 12);
    }

    /**
     * Bit 0x4 means "invalidate all" and 0x2 means "config changed". 0x8 and 0x10 are derived
     * inside executeBindings and never stored. The initial -1 keeps hasPendingBindings true until
     * the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.FrameLayout frameRoot;

    public FlashSaleBindingImpl(DataBindingComponent bindingComponent, View fileRoot) {
        this(bindingComponent, fileRoot, ViewDataBinding.mapBindings(bindingComponent, fileRoot, 13, null, viewIdToIndex));
    }

    private FlashSaleBindingImpl(DataBindingComponent bindingComponent, View fileRoot, Object[] bindingViews) {
        // The slots are reordered to the superclass parameter order. The tenth argument is passed
        // as null, so the superclass field at that position is always null in this implementation.
        super(bindingComponent, fileRoot, 0, (CountdownView) bindingViews[7], (ImageView) bindingViews[10], (ImageView) bindingViews[4],
                (LinearLayout) bindingViews[3], (LinearLayout) bindingViews[6], (LinearLayout) bindingViews[2],
                (carbon.telsafen.widget.ConstraintLayout) bindingViews[8], (CustomViewPager) bindingViews[1], (RecyclerView) bindingViews[11],
                null, (TextView) bindingViews[9], (TextView) bindingViews[12], (TextView) bindingViews[5]);

        this.frameRoot = (FrameLayout) bindingViews[0];
        this.frameRoot.setTag(null);
        // tabViewPager carries a binding expression. Its tag is cleared so the tag used during
        // mapping does not stay on the view.
        this.tabViewPager.setTag(null);

        this.setRootTag(fileRoot);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x4, which falls inside the 0x6 mask checked in executeBindings. The
            // margin is therefore recomputed even if setConfig was never called.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return is any variable modified.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable ID 1 is the application and ID 2 is the config. Any other ID is reported as not
        // set, and a value of the wrong type for 1 or 2 throws a ClassCastException.
        if (1 == variableId) {

            setApplication((com.telsafen.mangawebtoon.ApplicationEx) variable);
        }
        else if (2 == variableId) {

            setConfig((com.telsafen.mangawebtoon.models.ConfigLayout) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setApplication(com.telsafen.mangawebtoon.ApplicationEx application){
        this.mApplication = application;
    }
    @Override
    public void setConfig(com.telsafen.mangawebtoon.models.ConfigLayout config){
        // The config is stored before the flag is set. The next executeBindings reads mConfig
        // under the new flag, so the later value wins if setConfig is called twice before a
        // rebind.
        this.mConfig = config;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property listeners with ID 2, the same ID setVariable uses for the config.
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A setConfig call made during binding
            // sets a fresh bit and causes another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telsafen.mangawebtoon.models.ConfigLayout config = this.mConfig;
        int configGetGridview_padding_topConfigGetGridview_padding_topI0 = 0;
        int configGetGridview_padding_topInt0 = 0;
        int configNull = 0;

        // The mask 0x6 covers both "config changed" (0x2) and "invalidate all" (0x4), so either
        // one recomputes the margin.
        if ((dirtyFlags & 0x6L) != 0) {

                if (config != null) {
                    configNull = 1;
                }

            // 0x10 marks a set config, 0x8 a missing one
            if((dirtyFlags & 0x6L) != 0) {
                if(configNull != 0) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0 && config != null) {

                // Only runs when the 0x10 bit was set above, which means the config is non-null.
                // Example: setConfig(c) gives flags 0x2, then 0x12, and the margin becomes
                // c.getGridview_padding_top(0).
                configGetGridview_padding_topInt0 = config.getGridview_padding_top(0);
        }

        if ((dirtyFlags & 0x6L) != 0) {

            if(configNull != 0) {
                // With a null config, configNull stays 0 and the margin value remains 0. After
                // construction with no config, for example, flags are 0x4 and tabViewPager gets a
                // top margin of 0.
                configGetGridview_padding_topConfigGetGridview_padding_topI0 = configGetGridview_padding_topInt0;
            }

            // Applied on every pass that matched the mask, whether the config is null or not. This
            // resets the margin to 0 when the config is cleared.
            com.telsafen.mangawebtoon.ApplicationEx.setTopMargin(this.tabViewPager, configGetGridview_padding_topConfigGetGridview_padding_topI0);
        }
    }
}
