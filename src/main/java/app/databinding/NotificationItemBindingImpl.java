/*
 * Implements the notification item binding. The constructor maps fifteen view slots, and
 * executeBindings colours the badge text with the application's accent colour. setApplication
 * records its change in a dirty-flag bitmask guarded by the instance lock and requests a rebind,
 * and invalidateAll forces a full one. No fields are observed, so only these calls schedule work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import technology.master.mangawebtoon.R;

public class NotificationItemBindingImpl extends NotificationItemBinding {

    /**
     * Id-to-slot map for mapBindings; slot 0 (the root frame) and slot 1 (the badge) have no entry
     * here.
     */
    @Nullable
    private static final SparseIntArray VIEW_INDEXES;

    static {
        VIEW_INDEXES = new SparseIntArray();
        VIEW_INDEXES.put(R.id.layout_main, 2);
        VIEW_INDEXES.put(R.id.tv_dot, 3);
        VIEW_INDEXES.put(R.id.cl2, 4);
        VIEW_INDEXES.put(R.id.iv_product, 5);
        VIEW_INDEXES.put(R.id.spin_kit, 6);
        VIEW_INDEXES.put(R.id.divider, 7);
        VIEW_INDEXES.put(R.id.content_layout, 8);
        VIEW_INDEXES.put(R.id.tv_name, 9);
        VIEW_INDEXES.put(R.id.tv_content, 10);
        VIEW_INDEXES.put(technology.master.mangawebtoon.R.id.iv_close, 11);
        VIEW_INDEXES.put(R.id.iv_cover, 12);
        VIEW_INDEXES.put(R.id.iv_selected, 13);
        VIEW_INDEXES.put(R.id.grp_selected, 14);
    }

    /**
     * All bits are set until invalidateAll in the constructor resets the mask to 0x2.
     */
    private long mDirtyFlags = -1L;

    public NotificationItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots, indices 0 through 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, VIEW_INDEXES));
    }

    private NotificationItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[8]
                , (android.view.View) bindings[7]
                , (carbon.telsafen.widget.FrameLayout) bindings[0]
                , (androidx.constraintlayout.widget.Group) bindings[14]
                , (android.widget.ImageView) bindings[11]
                , (carbon.telsafen.widget.ImageView) bindings[12]
                , (com.telsafen.library.custom_view.HalfImageView) bindings[5]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.LinearLayout) bindings[2]
                , (com.github.ybq.android.spinkit.SpinKitView) bindings[6]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[3]
                , (carbon.telsafen.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[9]
        );
        this.flRoot.setTag(null);
        this.tvBadge.setTag(null);
        // Associates this binding with the root view so it can be retrieved from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit and lies inside the 0x3 mask that executeBindings
            // checks.
            mDirtyFlags = 2L;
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
        // Only variable id 1 is handled; any other id returns false.
        if (1 == variableId) {
            setApplication((com.telsafen.mangawebtoon.ApplicationEx) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setApplication(@Nullable com.telsafen.mangawebtoon.ApplicationEx Application) {
        this.mApplication = Application;
        synchronized (this) {
            // 0x1 marks an application change, so the next pass recolours the badge.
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
        synchronized (this) {
            // Clearing under the lock keeps bits set by concurrent setters for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telsafen.mangawebtoon.ApplicationEx application = mApplication;
        int applicationGetAccentColor = 0;
        if ((dirtyFlags & 0x3L) != 0) {
                    // Example: if getAccentColor returns 0xFF2196F3, the badge takes that colour.
                    // A null application gives 0, which as an ARGB int is fully transparent.
                    applicationGetAccentColor = ((application) != (null))
                        ? application.getAccentColor()
                        : 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvBadge.setTextColor(applicationGetAccentColor);
        }
    }
}
