/*
 * Concrete binding for product_item_image_only. mapBindings fills an eight-slot array using
 * sViewsWithIds, with slot 0 being the root FrameLayout, and the constructor passes the slots to
 * ProductItemImageOnlyBinding in that class's parameter order. The single variable, application,
 * is reachable through setVariable with id 1; it is stored but never applied to a view.
 * executeBindings only clears the dirty flag that invalidateAll set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import technology.master.mangawebtoon.R;

public class ProductItemImageOnlyBindingImpl extends ProductItemImageOnlyBinding  {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot order differs from the superclass parameter order: cl2 is slot 2 but the first view
        // argument, while root, slot 0, is the second.
        sViewsWithIds.put(R.id.layout_main, 1);
        sViewsWithIds.put(R.id.cl2, 2);
        sViewsWithIds.put(R.id.iv_product, 3);
        sViewsWithIds.put(R.id.spin_kit, 4);
        sViewsWithIds.put(R.id.iv_cover, 5);
        sViewsWithIds.put(R.id.iv_selected, 6);
        sViewsWithIds.put(R.id.grp_selected, 7);
    }

    public ProductItemImageOnlyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ProductItemImageOnlyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (carbon.telsafen.widget.FrameLayout) bindings[2]
            , (carbon.telsafen.widget.FrameLayout) bindings[0]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (carbon.telsafen.widget.ImageView) bindings[5]
            , (com.telsafen.library.custom_view.HalfImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[4]
            );
        // The root field is bindings[0], the same view as the constructor's root parameter; its
        // tag is cleared before setRootTag records this binding on it.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks bindings as pending; the all-ones field initializer has
                // already run by this point and is replaced here.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Variable id 1 is the only one accepted; any other id leaves the binding unchanged and
        // returns false. The cast throws ClassCastException if the object for id 1 is not an
        // ApplicationEx.
        if (1 == variableId) {
            setApplication((com.telsafen.mangawebtoon.ApplicationEx) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setApplication(@Nullable com.telsafen.mangawebtoon.ApplicationEx Application) {
        // Only the field changes: no dirty bit is set and no rebind is requested.
        this.mApplication = Application;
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
