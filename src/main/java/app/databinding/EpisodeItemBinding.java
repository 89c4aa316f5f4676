/*
 * Exposes the episode_item layout, whose root is one TextView, through a typed binding; inflate
 * creates the view and bind wraps it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import technology.master.mangawebtoon.R;

public final class EpisodeItemBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView textView;

  private EpisodeItemBinding(TextView rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static EpisodeItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.episode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EpisodeItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so textView and rootView are one object; a root of any other type
    // throws ClassCastException here.
    TextView textView = (TextView) rootView;

    return new EpisodeItemBinding((TextView) rootView, textView);
  }
}
