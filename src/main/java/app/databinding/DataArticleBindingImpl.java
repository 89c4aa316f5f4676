/*
 * Implements a data-binding holder for a layout with a ConstraintLayout root and seven ID-tagged
 * children. The constructor calls mapBindings to collect 8 views into an array, where index 0 is
 * the root and indices 1 to 7 follow viewIdToIndex. It then hands them to the superclass in that
 * class's parameter order. The only variable is the application object (variable ID 1), which is
 * just stored. executeBindings only clears the dirty flags, so no view is changed from bound data.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.telsafen.library.multisnaprecyclerview.MultiSnapRecyclerView;

public class DataArticleBindingImpl extends FragmentArticleTabBinding {

    /**
     * Maps each view ID to its slot in the array filled by mapBindings. Slot 0 is left for the
     * root, which is why the count passed below is 8 for seven IDs.
     */
    private static final android.util.SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new android.util.SparseIntArray();
        viewIdToIndex.put(technology.master.mangawebtoon.R.id.ln_select_all, 1);
        viewIdToIndex.put(technology.master.mangawebtoon.R.id.rv_dataArticle, 2);
        viewIdToIndex.put(technology.master.mangawebtoon.R.id.tv_more, 3);
        viewIdToIndex.put(technology.master.mangawebtoon.R.id.tv_load, 4);
        viewIdToIndex.put(technology.master.mangawebtoon.R.id.layout_loading, 5);
        viewIdToIndex.put(technology.master.mangawebtoon.R.id.tv_no_data, 6);
        viewIdToIndex.put(technology.master.mangawebtoon.R.id.spin_kit, 7);
    }

    /**
     * Starts at all bits set, so hasPendingBindings reports true even before invalidateAll runs in
     * the constructor.
     */
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout frameRoot;

    public DataArticleBindingImpl(DataBindingComponent bindingComponent, View fileRoot) {
        this(bindingComponent, fileRoot, ViewDataBinding.mapBindings(bindingComponent, fileRoot, 8, null, viewIdToIndex));
    }

    private DataArticleBindingImpl(DataBindingComponent bindingComponent, View fileRoot, Object[] bindingViews) {
        // The array slots are reordered to match the superclass constructor. For example, slot 5
        // (layout_loading) goes first and slot 1 (ln_select_all) second. A wrong index gives the
        // superclass the wrong view or causes a ClassCastException.
        super(bindingComponent, fileRoot, 0, (LinearLayout) bindingViews[5], (LinearLayout) bindingViews[1],
                (MultiSnapRecyclerView) bindingViews[2], (SpinKitView) bindingViews[7], (TextView) bindingViews[4],
                (carbon.telsafen.widget.ConstraintLayout) bindingViews[3], (TextView) bindingViews[6]);

        this.frameRoot = (ConstraintLayout) bindingViews[0];
        // Clears the tag left on the root before setRootTag stores this binding on it.
        this.frameRoot.setTag(null);

        this.setRootTag(fileRoot);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only flag this class uses. Setting it marks everything for rebinding, and
            // requestRebind then schedules executeBindings, which clears it back to 0.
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
        if (1 == variableId) {

            // Casts the raw object. A value of another type throws a ClassCastException instead of
            // returning false.
            setApplication((com.telsafen.mangawebtoon.ApplicationEx) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed to the superclass is
        // 0), so there is never a field change to react to.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setApplication(com.telsafen.mangawebtoon.ApplicationEx application){
        // Only stores the value. No dirty flag is set and no rebind is requested, so changing the
        // application alone does not trigger executeBindings.
        this.mApplication = application;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
