/*
 * Implements the block tab item binding. It maps the inflated views into array slots and tracks
 * pending work in a dirty-flag bitmask guarded by the instance lock. When executeBindings runs, it
 * applies the config's gridview top padding as the top margin of the tab view pager. setConfig and
 * invalidateAll mark work and request a rebind, while setApplication only stores its value.
 * executeBindings copies and clears the mask under the lock, so changes that arrive during a pass
 * are kept for the next one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import technology.master.mangawebtoon.R;

public class ArticleBlocktabItemBindingImpl extends ArticleBlocktabItemBinding {

    /**
     * Maps view ids to their slot in the bindings array. Slots 0 and 1 have no entry here: slot 0
     * is the root frame and slot 1 the view pager, and mapBindings fills both without this map.
     */
    @Nullable
    private static final SparseIntArray VIEW_INDEXES;

    static {
        VIEW_INDEXES = new SparseIntArray();
        VIEW_INDEXES.put(R.id.ln_main, 2);
        VIEW_INDEXES.put(R.id.layout_title, 3);
        VIEW_INDEXES.put(R.id.iv_flash, 4);
        VIEW_INDEXES.put(R.id.tv_title, 5);
        VIEW_INDEXES.put(R.id.layout_view_all, 6);
        VIEW_INDEXES.put(R.id.countDownView, 7);
        VIEW_INDEXES.put(R.id.ln_viewAll, 8);
        VIEW_INDEXES.put(R.id.tv_all, 9);
        VIEW_INDEXES.put(R.id.iv_arrow, 10);
        VIEW_INDEXES.put(R.id.tab, 11);
        VIEW_INDEXES.put(R.id.tv_no_data, 12);
    }

    @NonNull
    private final FrameLayout rootFrame;
    /**
     * Starts with every bit set, so a binding is pending from the start; the constructor's
     * invalidateAll then narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ArticleBlocktabItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, one slot for each index 0 through 12 used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, VIEW_INDEXES));
    }

    private ArticleBlocktabItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.telsafen.library.countdownview.CountdownView) bindings[7]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[2]
                , (carbon.telsafen.widget.ConstraintLayout) bindings[8]
                , (com.telsafen.library.custom_view.CustomViewPager) bindings[1]
                , null
                , (android.widget.FrameLayout) bindings[11]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[5]
                );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.tabViewPager.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-refresh bit; it lies inside the 0x6 mask that executeBindings tests,
            // so the margin is reapplied.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 goes to setApplication and id 2 to setConfig. Any other id returns false,
        // so the caller knows it was not handled.
        if (1 == variableId) {
            setApplication((com.telsafen.mangawebtoon.ApplicationEx) variable);
        } else
        if (2 == variableId) {
            setConfig((com.telsafen.mangawebtoon.models.ConfigLayout) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setApplication(@Nullable com.telsafen.mangawebtoon.ApplicationEx Application) {
        // Only stores the value: no dirty bit is set and no rebind is requested, so changing the
        // application alone leaves the views as they are.
        this.mApplication = Application;
    }

    @Override
    public void setConfig(@Nullable com.telsafen.mangawebtoon.models.ConfigLayout Config) {
        this.mConfig = Config;
        synchronized (this) {
            // 0x2 marks a config change; either this bit or 0x4 from invalidateAll triggers the
            // margin update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because this binding observes no fields, having been built with a local
        // field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means bits set by setters on other threads wait
            // for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telsafen.mangawebtoon.models.ConfigLayout config = mConfig;
        int configLayoutGridviewPaddingTopInt0 = 0;
        boolean configNotNull;

        if ((dirtyFlags & 0x6L) != 0) {
            configNotNull = config != null;
            if ((dirtyFlags & 0x6L) != 0) {
                // 0x10 marks a present config, 0x8 a missing one
                if (configNotNull) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        } else {
            configNotNull = false;
        }
        // Example: after setConfig with a config whose getGridview_padding_top(0) returns 24, the
        // flags are 0x2 and become 0x12, so the value is 24 and the margin becomes 24. With a null
        // config, 0x8 is set instead and the margin is set to 0.
        int configGridviewPaddingTop = (dirtyFlags & 0x10L) != 0 && config != null ? config.getGridview_padding_top(0) : 0;
        if ((dirtyFlags & 0x6L) != 0 && configNotNull) {
            configLayoutGridviewPaddingTopInt0 = configGridviewPaddingTop;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs only when bit 0x2 or 0x4 was set; a pass with neither bit leaves the margin
            // untouched.
            com.telsafen.mangawebtoon.ApplicationEx.setTopMargin(this.tabViewPager, configLayoutGridviewPaddingTopInt0);
        }
    }
}
