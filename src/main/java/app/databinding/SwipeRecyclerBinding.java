/*
 * Maps a swipe-refresh list layout onto a ProductTabBinding through the data-binding runtime. The
 * public constructor has ViewDataBinding.mapBindings fill an array of views by slot, using
 * idIndexMap. The private constructor casts each slot to its type and hands the views to the
 * superclass. The dirty flags track pending work: invalidateAll sets a bit and requests a rebind,
 * executeBindings clears the flags, and hasPendingBindings reports whether any remain set. The
 * only variable accepted is the application object.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.telsafen.library.multisnaprecyclerview.MultiSnapRecyclerView;
import com.telsafen.mangawebtoon.ApplicationEx;

import technology.master.mangawebtoon.R;

public class SwipeRecyclerBinding extends ProductTabBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is not listed here
     * and holds the root, which is why slots start at 1.
     */
    private static final SparseIntArray idIndexMap;

    static {
        idIndexMap = new SparseIntArray();
        idIndexMap.put(R.id.swipeRefresh, 1);
        idIndexMap.put(R.id.rv_data, 2);
        idIndexMap.put(R.id.tv_no_data, 3);
        idIndexMap.put(R.id.spin_kit, 4);
    }

    private final ConstraintLayout rootLayout;
    // dirty flag
    private long dirtyFlags = -1;

    public SwipeRecyclerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Five slots cover the root in slot 0 plus the four mapped views in slots 1 to 4. The null
        // argument means no included layouts are described.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, idIndexMap));
    }

    private SwipeRecyclerBinding(DataBindingComponent bindingComponent, View view, Object[] binding) {
        // Slots are cast by index: 2 is the list, 4 the spinner, 1 the refresh layout and 3 the
        // empty-state text. A slot order that does not match idIndexMap throws ClassCastException
        // here.
        super(bindingComponent, view, 0
                , (MultiSnapRecyclerView) binding[2]
                , (SpinKitView) binding[4]
                , (SwipeRefreshLayout) binding[1]
                , (TextView) binding[3]
        );
        this.rootLayout = (ConstraintLayout) binding[0];
        // Clears the tag the layout left on the root. setRootTag then records this binding on the
        // view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so executing just clears the flags under the same lock
            // that the other flag accesses use.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 1 is the id of the application variable
        if (1 == variableId) {
            // The cast throws ClassCastException if the value for id 1 is not an ApplicationEx.
            // Any other id returns false, leaving the application unchanged.
            setApplication((ApplicationEx) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setApplication(@Nullable ApplicationEx Application) {
        // Only stores the inherited field. It sets no dirty bit and requests no rebind.
        this.mApplication = Application;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks one bit dirty and then asks the runtime to schedule executeBindings, which
            // clears it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed-field change is answered with false, whatever localFieldId is, so no
        // change marks this binding dirty.
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }

}
