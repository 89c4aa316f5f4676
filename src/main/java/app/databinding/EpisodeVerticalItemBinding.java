/*
 * Exposes the episode_vertical_item layout: inflate builds the tree, then bind finds the count and
 * episode text views under the LinearLayout root. A missing child ends bind with a
 * NullPointerException, so a returned binding never holds a null view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import technology.master.mangawebtoon.R;

public final class EpisodeVerticalItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView countText;

  public final TextView episodeText;

  private EpisodeVerticalItemBinding(LinearLayout rootView, TextView countText,
      TextView episodeText) {
    this.rootView = rootView;
    this.countText = countText;
    this.episodeText = episodeText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static EpisodeVerticalItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater apply the parent's layout params
    // while addView below decides attachment; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.episode_vertical_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EpisodeVerticalItemBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.tv_count;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tv_episode;
      TextView episodeText = ViewBindings.findChildViewById(rootView, id);
      if (episodeText == null) {
        break missingId;
      }

      return new EpisodeVerticalItemBinding((LinearLayout) rootView, countText, episodeText);
    }
    // id still holds the id of the failed lookup, e.g. tv_episode when only tv_count was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
