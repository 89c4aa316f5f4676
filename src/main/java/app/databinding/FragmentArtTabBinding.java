/*
 * Binds the art tab layout: bind finds three required views, a snapping list, a swipe refresh
 * wrapper and a no-data label, and stores them with the root. Lookups run in order, and each
 * records its id first. A missing view therefore ends the labeled block, and the thrown message
 * names the first id that was not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsafen.library.multisnaprecyclerview.MultiSnapRecyclerView;

import technology.master.mangawebtoon.R;

public final class FragmentArtTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MultiSnapRecyclerView rvDataArticle;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvNoData;

  private FragmentArtTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultiSnapRecyclerView rvDataArticle, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.rvDataArticle = rvDataArticle;
    this.swipeRefresh = swipeRefresh;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArtTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_art_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArtTabBinding bind(@NonNull View rootView) {
    // Set before each lookup and read only after a break, to name the missing view.
    int id;
    missingId: {
      id = R.id.rv_dataArticle;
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

      // Built only once all three lookups succeed; a root that is not a ConstraintLayout makes
      // this cast throw.
      return new FragmentArtTabBinding((ConstraintLayout) rootView, rvDataArticle, swipeRefresh,
          tvNoData);
    }
    // The full resource name identifies the missing view in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
