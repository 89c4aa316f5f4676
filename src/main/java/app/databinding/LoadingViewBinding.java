/*
 * Exposes the loading_view layout: inflate builds it, and bind requires two LinearLayout panels,
 * ln_err and ln_loading, under a FrameLayout root before it returns a binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import technology.master.mangawebtoon.R;

public final class LoadingViewBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LinearLayout errorLayout;

  public final LinearLayout loadingLayout;

  private LoadingViewBinding(FrameLayout rootView, LinearLayout errorLayout,
      LinearLayout loadingLayout) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.loadingLayout = loadingLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LoadingViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoadingViewBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in this order, so if both panels are missing the error names ln_err only.
      id = R.id.ln_err;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.ln_loading;
      // The generic result is cast to LinearLayout on assignment, so a view of another type under
      // this id throws ClassCastException rather than the missing-view error.
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws ClassCastException here, after
      // both children were found.
      return new LoadingViewBinding((FrameLayout) rootView, errorLayout, loadingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
