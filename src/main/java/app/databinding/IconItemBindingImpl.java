/*
 * Concrete data binding for a layout that declares no variables. sViewsWithIds tells mapBindings
 * which slot of a five-slot array each id fills, with slot 0 being the root, and the constructor
 * passes slots 1 to 4 to LoadingItemBinding. The dirty flag is set at creation and cleared by
 * executeBindings, which binds nothing else.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import technology.master.mangawebtoon.R;

public class IconItemBindingImpl extends LoadingItemBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers are indices into the array that mapBindings returns. The superclass
        // receives slots 1, 2, 4, 3 in that order, so tv_name is passed before v_mark.
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.spin_kit, 2);
        sViewsWithIds.put(R.id.v_mark, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
    }
    @NonNull
    private final carbon.telsafen.widget.ConstraintLayout mboundView0;

    public IconItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private IconItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (carbon.telsafen.widget.ImageView) bindings[1]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (carbon.telsafen.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer for mDirtyFlags runs right after super returns, before this line,
        // so invalidateAll replaces the all-ones value with 0x1. hasPendingBindings then reports
        // true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids are handled; the value is ignored and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
