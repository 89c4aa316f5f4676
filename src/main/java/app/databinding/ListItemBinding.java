/*
 * Data-binding implementation for a list row whose layout declares no variables or expressions.
 * The public constructor maps the inflated tree into an 8-slot array, passes slots 1 to 7 to the
 * superclass as typed views, and keeps slot 0 as the root layout. The dirty flag only tracks
 * whether a rebind was requested: `invalidateAll` sets it, `hasPendingBindings` reports it, and
 * `executeBindings` clears it without updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import carbon.telsafen.widget.ConstraintLayout;

import technology.master.mangawebtoon.R;

public class ListItemBinding extends ItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are the array slot each view lands in. Slot 0 is left for
        // the root, which gives the size of 8 passed to `mapBindings`.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.v_mark, 2);
        sViewsWithIds.put(R.id.spin_kit, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_desc, 5);
        sViewsWithIds.put(R.id.iv_arrow, 6);
        sViewsWithIds.put(R.id.v_padding, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ListItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (carbon.telsafen.widget.ImageView) bindings[1]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[7]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag on the root layout once mapping has read it; `setRootTag` then ties this
        // binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
