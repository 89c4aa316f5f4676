/*
 * Exposes the activity_select_episodes layout: inflate builds the tree, and bind collects ten
 * required children plus the root, which also serves as container. Lookups run top to bottom, and
 * the first missing id ends bind with a NullPointerException that names it; the constructor only
 * stores what was found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import technology.master.mangawebtoon.R;

public final class SelectEpisodesActivityBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppBarLayout appBar;

  public final LinearLayout downloadEpisodesButton;

  public final LinearLayout downloadSeriesButton;

  public final ConstraintLayout titleLayout;

  public final FrameLayout backButton;

  public final LinearLayout bottomLayout;

  public final ConstraintLayout container;

  public final RecyclerView episodesList;

  public final TextView countText;

  public final TextView positiveText;

  public final TextView reverseText;

  private SelectEpisodesActivityBinding(ConstraintLayout rootView,
      AppBarLayout appBar, LinearLayout downloadEpisodesButton,
      LinearLayout downloadSeriesButton, ConstraintLayout titleLayout,
      FrameLayout backButton, LinearLayout bottomLayout,
      ConstraintLayout container, RecyclerView episodesList,
      TextView countText, TextView positiveText, TextView reverseText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.downloadEpisodesButton = downloadEpisodesButton;
    this.downloadSeriesButton = downloadSeriesButton;
    this.titleLayout = titleLayout;
    this.backButton = backButton;
    this.bottomLayout = bottomLayout;
    this.container = container;
    this.episodesList = episodesList;
    this.countText = countText;
    this.positiveText = positiveText;
    this.reverseText = reverseText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so layout_ attributes on the root tag are not turned
   * into layout params.
   */
  public static SelectEpisodesActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SelectEpisodesActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only supplies layout params; addView does the attaching, and
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_select_episodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SelectEpisodesActivityBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // appBar is checked first, so when several views are absent the message names appBar.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_download_episodes;
      LinearLayout downloadEpisodesButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadEpisodesButton == null) {
        break missingId;
      }

      id = R.id.btn_download_series;
      LinearLayout downloadSeriesButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadSeriesButton == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.fl_back;
      // backButton is typed FrameLayout; a view of another type under fl_back throws
      // ClassCastException on this assignment.
      FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ln_bottom;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // container is the root cast, not a lookup; it runs before rv_data is checked, so a root
      // that is not a ConstraintLayout throws ClassCastException ahead of any later missing-view
      // error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.rv_data;
      RecyclerView episodesList = ViewBindings.findChildViewById(rootView, id);
      if (episodesList == null) {
        break missingId;
      }

      // tv_count is the same R constant the episode_vertical_item binding uses; the lookup
      // searches only this rootView, so the shared name does not clash.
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

      // rootView is cast a second time for the root field, so getRoot and container return the
      // same object.
      return new SelectEpisodesActivityBinding((ConstraintLayout) rootView, appBar,
          downloadEpisodesButton, downloadSeriesButton, titleLayout, backButton, bottomLayout,
          container, episodesList, countText, positiveText, reverseText);
    }
    // id names the first absent view; e.g. with appBar and both download buttons found but
    // cl_title missing, the message names cl_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
