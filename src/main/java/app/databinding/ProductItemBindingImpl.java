/*
 * Implements ProductItemBinding for the product_item layout. mapBindings collects the root and
 * thirteen ID-tagged children into 14 slots, and the private constructor passes them to the base
 * class in its parameter order. The only variable is the application (ID 1), which setApplication
 * just stores. executeBindings only clears the dirty flags, so no view is updated from bound data,
 * and the flags serve only for hasPendingBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import carbon.telsafen.widget.FrameLayout;
import carbon.telsafen.widget.ImageView;

import com.github.ybq.android.spinkit.SpinKitView;

public class ProductItemBindingImpl extends ProductItemBinding {

    /**
     * Every child ID maps to a slot from 1 to 13. Slot 0 is taken by the root, so mapBindings is
     * asked for 14 slots.
     */
    private static final android.util.SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new android.util.SparseIntArray();
        viewIdToIndex.put(technology.master.mangawebtoon.R.id.layout_main, 1);
        viewIdToIndex.put(technology.master.mangawebtoon.R.id.cl2, 2);
        viewIdToIndex.put(technology.master.mangawebtoon.R.id.cl3, 3);
        viewIdToIndex.put(technology.master.mangawebtoon.R.id.iv_product, 4);
        viewIdToIndex.put(technology.master.mangawebtoon.R.id.spin_kit, 5);
        viewIdToIndex.put(technology.master.mangawebtoon.R.id.divider, 6);
        viewIdToIndex.put(technology.master.mangawebtoon.R.id.content_layout, 7);
        viewIdToIndex.put(technology.master.mangawebtoon.R.id.tv_name, 8);
        viewIdToIndex.put(technology.master.mangawebtoon.R.id.tv_desc, 9);
        viewIdToIndex.put(technology.master.mangawebtoon.R.id.tv_category, 10);
        viewIdToIndex.put(technology.master.mangawebtoon.R.id.iv_cover, 11);
        viewIdToIndex.put(technology.master.mangawebtoon.R.id.iv_selected, 12);
        viewIdToIndex.put(technology.master.mangawebtoon.R.id.grp_selected, 13);
    }

    /**
     * Starts with all bits set, which makes hasPendingBindings true from construction until the
     * first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ProductItemBindingImpl(DataBindingComponent bindingComponent, View fileRoot) {
        this(bindingComponent, fileRoot, ViewDataBinding.mapBindings(bindingComponent, fileRoot, 14, null, viewIdToIndex));
    }

    private ProductItemBindingImpl(DataBindingComponent bindingComponent, View fileRoot, Object[] bindingViews) {
        // The slots are reordered to match the base constructor. For example, slot 2 (cl2) goes
        // first, slot 0 (the root) becomes frameLayout, and slot 8 (tv_name) goes last. A
        // misplaced index hands the wrong view to a field or causes a ClassCastException.
        super(bindingComponent, fileRoot, 0, (ConstraintLayout) bindingViews[2], (ConstraintLayout) bindingViews[3],
                (LinearLayout) bindingViews[7], (View) bindingViews[6], (FrameLayout) bindingViews[0],
                (Group) bindingViews[13], (ImageView) bindingViews[11], (ImageView) bindingViews[4],
                (android.widget.ImageView) bindingViews[12], (LinearLayout) bindingViews[1], (SpinKitView) bindingViews[5],
                (TextView) bindingViews[10], (TextView) bindingViews[9], (TextView) bindingViews[8]);

        // frameLayout is the root view, so clearing its tag removes the layout tag before
        // setRootTag records this binding on the root.
        this.frameLayout.setTag(null);

        this.setRootTag(fileRoot);
        // Marks the binding dirty and schedules a pass. Until that pass runs, hasPendingBindings
        // returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only flag this class sets. executeBindings resets it to 0, and there is
            // no per-variable bit.
            mDirtyFlags = 0x2L;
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
        // Only ID 1 is recognised. Any other ID returns false and leaves the binding unchanged,
        // while a non-matching object for ID 1 throws a ClassCastException.
        if (1 == variableId) {

            setApplication((com.telsafen.mangawebtoon.ApplicationEx) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields and this always returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setApplication(com.telsafen.mangawebtoon.ApplicationEx application){
        // Stores the value without setting a dirty flag or requesting a rebind. Since
        // executeBindings reads no variables, nothing in the views depends on it.
        this.mApplication = application;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock is all the work done here. After this,
        // hasPendingBindings returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
