/*
 * Gives typed access to the seven required views of the fragment_category_tab layout: the trash
 * icon, the select-all and select-mode rows, the article list, the swipe-to-refresh container, and
 * two text views. inflate creates the tree unattached, adds it to the parent if asked, and passes
 * the root to bind. bind resolves the children one by one and fails on the first absent ID. The
 * root must be a ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsafen.library.multisnaprecyclerview.MultiSnapRecyclerView;

import technology.master.mangawebtoon.R;

/**
 * Immutable holder. Every field is set once in the private constructor, so a binding obtained from
 * bind or inflate always has all seven views present.
 */
public final class CategoryTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTrash;

  @NonNull
  public final LinearLayout lnSelectAll;

  @NonNull
  public final LinearLayout lnSelectMode;

  @NonNull
  public final MultiSnapRecyclerView rvDataArticle;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvSelectAll;

  private CategoryTabBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTrash,
      @NonNull LinearLayout lnSelectAll, @NonNull LinearLayout lnSelectMode,
      @NonNull MultiSnapRecyclerView rvDataArticle, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvNoData, @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.ivTrash = ivTrash;
    this.lnSelectAll = lnSelectAll;
    this.lnSelectMode = lnSelectMode;
    this.rvDataArticle = rvDataArticle;
    this.swipeRefresh = swipeRefresh;
    this.tvNoData = tvNoData;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the fragment_category_tab root, not the parent.
    // This is what bind needs in order to search the layout's own children.
    View root = inflater.inflate(R.layout.fragment_category_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryTabBinding bind(@NonNull View rootView) {
    int id;
    // The IDs are checked in this order: iv_trash, ln_select_all, ln_select_mode, rv_dataArticle,
    // swipe_refresh, tv_no_data, tv_select_all. If, say, swipe_refresh is absent, the block exits
    // with id still set to R.id.swipe_refresh, and later views are not looked up.
    missingId: {
      id = R.id.iv_trash;
      ImageView ivTrash = ViewBindings.findChildViewById(rootView, id);
      if (ivTrash == null) {
        break missingId;
      }

      id = R.id.ln_select_all;
      LinearLayout lnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (lnSelectAll == null) {
        break missingId;
      }

      id = R.id.ln_select_mode;
      LinearLayout lnSelectMode = ViewBindings.findChildViewById(rootView, id);
      if (lnSelectMode == null) {
        break missingId;
      }

      id = R.id.rv_dataArticle;
      // The library list type is taken from the assignment target, so a view with this ID but of
      // another class fails with a ClassCastException, not with the missing-ID error.
      MultiSnapRecyclerView rvDataArticle = ViewBindings.findChildViewById(rootView, id);
      if (rvDataArticle == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a ConstraintLayout. Any other root type
      // throws a ClassCastException.
      return new CategoryTabBinding((ConstraintLayout) rootView, ivTrash, lnSelectAll, lnSelectMode,
          rvDataArticle, swipeRefresh, tvNoData, tvSelectAll);
    }
    // The message is built from the resource name of the ID that failed, so the layout entry to
    // check is easy to find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
