/*
 * Supplies the concrete binding for the home products item: it maps the layout's views into an
 * array, hands them to the parent constructor, and turns changes to the config variable into a top
 * margin on the products recycler. Setters mark dirty bits under a lock and ask for a rebind;
 * executeBindings later takes and clears those bits and applies the margin only when the config
 * bits are set. The constructor calls invalidateAll, so the first pass applies the margin even
 * before any config is given.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import technology.master.mangawebtoon.R;

public class HomeProductsItemBindingImpl extends HomeProductsItemBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to slots in the bindings array; slot 0 is the root and slot 1 the recycler,
    // both found by tag rather than through this map, which is why their tags are cleared in the
    // constructor.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.view_flash_bg, 2);
    sViewsWithIds.put(R.id.view_center, 3);
    sViewsWithIds.put(R.id.layout_main, 4);
    sViewsWithIds.put(R.id.layout_title, 5);
    sViewsWithIds.put(R.id.iv_flash, 6);
    sViewsWithIds.put(R.id.tv_new_product, 7);
    sViewsWithIds.put(R.id.layout_view_all, 8);
    sViewsWithIds.put(R.id.countDownView, 9);
    sViewsWithIds.put(R.id.ln_viewAll, 10);
    sViewsWithIds.put(R.id.tv_all, 11);
    sViewsWithIds.put(R.id.iv_arrow, 12);
    sViewsWithIds.put(R.id.tv_no_data, 13);
    sViewsWithIds.put(R.id.iv_next, 14);
    sViewsWithIds.put(R.id.iv_prev, 15);
    sViewsWithIds.put(R.id.grp_arrows, 16);
    sViewsWithIds.put(R.id.tv_more, 17);
    sViewsWithIds.put(R.id.tv_load, 18);
    sViewsWithIds.put(R.id.layout_loading, 19);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public HomeProductsItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills a 20-slot array: the root, the recycler and the eighteen ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private HomeProductsItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 tells the parent there are no observable fields to watch, which matches onFieldChange
    // always returning false.
    super(bindingComponent, root, 0
        , (com.telsafen.library.countdownview.CountdownView) bindings[9]
        , (androidx.constraintlayout.widget.Group) bindings[16]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.LinearLayout) bindings[19]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[8]
        , (carbon.telsafen.widget.ConstraintLayout) bindings[10]
        , (com.telsafen.library.multisnaprecyclerview.MultiSnapRecyclerView) bindings[1]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[18]
        , (carbon.telsafen.widget.ConstraintLayout) bindings[17]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[13]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag used to find this view once it is bound, so only setRootTag's tag remains on
    // the root.
    this.mboundView0.setTag(null);
    this.recyclerProducts.setTag(null);
    setRootTag(root);
    // Sets the full-rebind bit so the first executeBindings pass applies the margin.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces any earlier bits, including the all-ones starting value, with the single rebind
      // bit.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, whether rebind, config or null state, counts as pending work.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // Variable ids: 1 is the application, 2 is the config.
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id leaves both variables unchanged and returns false.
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

  @Override
  public void setApplication(@Nullable com.telsafen.mangawebtoon.ApplicationEx Application) {
    // Only stores the value: no dirty bit is set and no rebind is requested, so the view is not
    // updated by this call.
    this.mApplication = Application;
  }
  @Override
  public void setConfig(@Nullable com.telsafen.mangawebtoon.models.ConfigLayout Config) {
    this.mConfig = Config;
    synchronized(this) {
      // Marks the config as changed so executeBindings's 0x6 test passes on the next pass.
      mDirtyFlags |= 0x2L;
    }
    // Tells listeners that variable id 2, the config, has changed before the rebind is requested.
    notifyPropertyChanged(2);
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
      // Snapshot and reset happen under the same lock as the setters, so a change made during the
      // pass stays in mDirtyFlags for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.telsafen.mangawebtoon.models.ConfigLayout config = mConfig;
    boolean configNotNull = false;
    int configGridviewPaddingTop = 0;
    int topMargin = 0;
    // 0x6 covers both the rebind bit 0x4 and the config bit 0x2; with neither set, the pass does
    // nothing.
    if ((dirtyFlags & 0x6L) != 0) {
      configNotNull = (config) != (null);
      if ((dirtyFlags & 0x6L) != 0) {
        if (configNotNull) {
          dirtyFlags |= 0x10L;
        }
        else {
          dirtyFlags |= 0x8L;
        }
      }
    }
    if (((dirtyFlags & 0x10L) != 0) && (config) != (null)) {
      // Reads the config's grid padding with 0 passed as the argument, which for a null config is
      // never reached.
      configGridviewPaddingTop = config.getGridview_padding_top(0);
    }
    if (((dirtyFlags & 0x6L) != 0) && configNotNull) {
      // Example: a config whose value is 24 gives a margin of 24; a null config leaves topMargin
      // at 0.
      topMargin = configGridviewPaddingTop;
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // Applied through the static helper on ApplicationEx for every pass where 0x4 or 0x2 was
      // set, including with 0 when there is no config.
      com.telsafen.mangawebtoon.ApplicationEx.setTopMargin(this.recyclerProducts, topMargin);
    }
  }

  // 0x2: config changed, 0x4: rebind everything, 0x8 / 0x10: config was null / not null.
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
