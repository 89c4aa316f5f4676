/*
 * Concrete binding for the product item layout. It resolves every view into an 18-slot array,
 * hands the slots to the base constructor, and keeps a dirty-flag bitmask that decides when
 * executeBindings recolours the price text. Setting the app raises flag 0x1 and invalidateAll
 * raises 0x2; executeBindings copies and clears the mask under a lock, then applies the app's
 * accent colour, or 0 when no app is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telsafen.mangawebtoon.ApplicationEx;

import technology.master.mangawebtoon.R;

public class ProductItemImageLeftBindingImpl extends ProductItemImageLeftBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 are not listed here;
        // they hold the root and the price text, whose tags are cleared after mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_main, 2);
        sViewsWithIds.put(R.id.tv_count, 3);
        sViewsWithIds.put(R.id.cl2, 4);
        sViewsWithIds.put(R.id.iv_product, 5);
        sViewsWithIds.put(R.id.spin_kit, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.content_layout, 8);
        sViewsWithIds.put(R.id.tv_name, 9);
        sViewsWithIds.put(R.id.tv_desc, 10);
        sViewsWithIds.put(R.id.tv_category, 11);
        sViewsWithIds.put(R.id.tv_view, 12);
        sViewsWithIds.put(R.id.tv_rating_count, 13);
        sViewsWithIds.put(R.id.iv_liked, 14);
        sViewsWithIds.put(R.id.iv_cover, 15);
        sViewsWithIds.put(R.id.iv_selected, 16);
        sViewsWithIds.put(R.id.grp_selected, 17);
    }

    public ProductItemImageLeftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    private ProductItemImageLeftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (carbon.telsafen.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.View) bindings[7]
            , (carbon.telsafen.widget.FrameLayout) bindings[0]
            , (androidx.constraintlayout.widget.Group) bindings[17]
            , (carbon.telsafen.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (com.telsafen.library.custom_view.HalfImageView) bindings[5]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[2]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (carbon.telsafen.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tags left on the root and the price text once their slots are filled.
        this.flRoot.setTag(null);
        this.tvPrice.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every flag bit, narrowing the mask to 0x2 so
        // the first pass applies the price colour even when no app is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Variable id 1 is the app. A value of another type throws ClassCastException, and any
        // other id returns false.
        if (1 == variableId) {
            bindApplication((ApplicationEx) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void bindApplication(@Nullable ApplicationEx app) {
        this.mApp = app;
        synchronized(this) {
            // With nothing else pending the mask becomes 0x1, and 0x1 & 0x3 is nonzero, so the
            // next pass recolours the price.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change made during this pass sets fresh
            // flags and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays 0 when app is null; colour int 0 has zero alpha, so the price text is then drawn
        // transparent.
        int appAccentColor = 0;
        com.telsafen.mangawebtoon.ApplicationEx app = mApp;

        if ((dirtyFlags & 0x3L) != 0) {

                if (app != null) {
                    appAccentColor = app.getAccentColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvPrice.setTextColor(appAccentColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): app
        flag 1 (0x2L): null
    flag mapping end*/
}
