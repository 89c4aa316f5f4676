/*
 * Binds the episodes menu layout, which holds a RecyclerView, a count label, two further text
 * views and a plain center View under a ConstraintLayout root. inflate always defers to bind. bind
 * requires all five children and throws naming the first one missing, checking in the order list,
 * count, positive, reverse, center.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import technology.master.mangawebtoon.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EpisodesMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView positiveText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView reverseText;

  /**
   * Typed as plain View, so only generic View operations are available on it without a cast.
   */
  @NonNull
  public final View centerView;

  private EpisodesMenuBinding(@NonNull ConstraintLayout rootView, @NonNull TextView countText,
      @NonNull TextView positiveText, @NonNull RecyclerView recyclerView,
      @NonNull TextView reverseText, @NonNull View centerView) {
    this.rootView = rootView;
    this.countText = countText;
    this.positiveText = positiveText;
    this.recyclerView = recyclerView;
    this.reverseText = reverseText;
    this.centerView = centerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodesMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; the root is added to it manually afterwards,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_episodes_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodesMenuBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // The list is checked first, so a layout missing both the list and a text view reports
    // rv_data.
    missingId: {
      id = R.id.rv_data;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      TextView positiveText = ViewBindings.findChildViewById(rootView, id);
      if (positiveText == null) {
        break missingId;
      }

      id = R.id.tv_reverse;
      TextView reverseText = ViewBindings.findChildViewById(rootView, id);
      if (reverseText == null) {
        break missingId;
      }

      id = R.id.v_center;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout and later returned by getRoot; a root of a different
      // type throws ClassCastException here.
      return new EpisodesMenuBinding((ConstraintLayout) rootView, countText, positiveText,
          recyclerView, reverseText, centerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
