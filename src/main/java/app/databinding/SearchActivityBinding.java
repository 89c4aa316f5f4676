/*
 * Exposes the activity_search layout: inflate builds the tree, and bind finds nineteen children by
 * id under the ConstraintLayout root, while container is the root itself. The lookups run in field
 * order and stop at the first absent id, whose resource name goes into a NullPointerException. Two
 * ImageView types are in play: the short imported name means the carbon.telsafen widget, while the
 * platform class is written out in full.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import carbon.telsafen.widget.ImageView;
import carbon.telsafen.widget.SearchEditText;

import com.google.android.material.appbar.AppBarLayout;
import com.telsafen.library.multisnaprecyclerview.MultiSnapRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import technology.master.mangawebtoon.R;

public final class SearchActivityBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView clearButton;

  public final FrameLayout closeButton;

  public final android.widget.ImageView clearHistoryIcon;

  public final android.widget.ImageView searchIcon;

  public final LinearLayout hintSearchLayout;

  public final LinearLayout searchLayout;

  public final LinearLayout searchResultLayout;

  public final ConstraintLayout container;

  public final ProgressBar loadingProgress;

  public final RecyclerView historyList;

  public final MultiSnapRecyclerView hottestList;

  public final RecyclerView popularList;

  public final RecyclerView relatedComicsList;

  public final RecyclerView searchResultList;

  public final SearchEditText searchEditText;

  public final ConstraintLayout searchBar;

  public final AppBarLayout toolbar;

  public final LinearLayout historyTitleLayout;

  public final TextView noDataText;

  public final TextView searchTitleText;

  private SearchActivityBinding(ConstraintLayout rootView, ImageView clearButton,
      FrameLayout closeButton, android.widget.ImageView clearHistoryIcon,
      android.widget.ImageView searchIcon, LinearLayout hintSearchLayout,
      LinearLayout searchLayout, LinearLayout searchResultLayout,
      ConstraintLayout container, ProgressBar loadingProgress,
      RecyclerView historyList, MultiSnapRecyclerView hottestList,
      RecyclerView popularList, RecyclerView relatedComicsList,
      RecyclerView searchResultList, SearchEditText searchEditText,
      ConstraintLayout searchBar, AppBarLayout toolbar,
      LinearLayout historyTitleLayout, TextView noDataText,
      TextView searchTitleText) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.closeButton = closeButton;
    this.clearHistoryIcon = clearHistoryIcon;
    this.searchIcon = searchIcon;
    this.hintSearchLayout = hintSearchLayout;
    this.searchLayout = searchLayout;
    this.searchResultLayout = searchResultLayout;
    this.container = container;
    this.loadingProgress = loadingProgress;
    this.historyList = historyList;
    this.hottestList = hottestList;
    this.popularList = popularList;
    this.relatedComicsList = relatedComicsList;
    this.searchResultList = searchResultList;
    this.searchEditText = searchEditText;
    this.searchBar = searchBar;
    this.toolbar = toolbar;
    this.historyTitleLayout = historyTitleLayout;
    this.noDataText = noDataText;
    this.searchTitleText = searchTitleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent nothing is attached, and layout_ attributes on the root tag are not turned
   * into layout params.
   */
  public static SearchActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchActivityBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.clear;
      // This ImageView is the carbon.telsafen widget from the import; a platform ImageView under
      // the clear id throws ClassCastException on this assignment.
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.close;
      FrameLayout closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_clear_history;
      // The two icons use the platform ImageView, written out in full because the short name is
      // taken by the carbon.telsafen import.
      android.widget.ImageView clearHistoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearHistoryIcon == null) {
        break missingId;
      }

      id = R.id.iv_search;
      android.widget.ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.ln_hint_search;
      LinearLayout hintSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintSearchLayout == null) {
        break missingId;
      }

      id = R.id.ln_search;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.ln_search_result;
      LinearLayout searchResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchResultLayout == null) {
        break missingId;
      }

      // container is not looked up: it is the root cast, the same object as rootView. The cast
      // runs before the remaining lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException even if later ids are missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.pbLoading;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.rv_hottest;
      // Typed as MultiSnapRecyclerView, unlike the other lists, so the view under rv_hottest must
      // be that class.
      MultiSnapRecyclerView hottestList = ViewBindings.findChildViewById(rootView, id);
      if (hottestList == null) {
        break missingId;
      }

      id = R.id.rv_popular;
      RecyclerView popularList = ViewBindings.findChildViewById(rootView, id);
      if (popularList == null) {
        break missingId;
      }

      id = R.id.rv_related_comics;
      RecyclerView relatedComicsList = ViewBindings.findChildViewById(rootView, id);
      if (relatedComicsList == null) {
        break missingId;
      }

      id = R.id.rv_search_result;
      RecyclerView searchResultList = ViewBindings.findChildViewById(rootView, id);
      if (searchResultList == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      SearchEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchbar;
      // searchBar is a ConstraintLayout child distinct from the root, so the binding holds two
      // ConstraintLayout references: container, which is the root, and this bar.
      ConstraintLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = technology.master.mangawebtoon.R.id.toolbar;
      // The toolbar id resolves through the fully qualified R, the same class as the imported one,
      // and must name an AppBarLayout.
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_history_title;
      // The tv_history_title id is bound as a LinearLayout, not a TextView; the view with that id
      // must be a LinearLayout or this assignment throws ClassCastException.
      LinearLayout historyTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyTitleLayout == null) {
        break missingId;
      }

      id = R.id.tv_nodata;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.tv_search_title;
      TextView searchTitleText = ViewBindings.findChildViewById(rootView, id);
      if (searchTitleText == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so rootView and container end up equal.
      return new SearchActivityBinding((ConstraintLayout) rootView, clearButton, closeButton,
          clearHistoryIcon, searchIcon, hintSearchLayout, searchLayout, searchResultLayout,
          container, loadingProgress, historyList, hottestList, popularList, relatedComicsList,
          searchResultList, searchEditText, searchBar, toolbar, historyTitleLayout, noDataText,
          searchTitleText);
    }
    // id names the first missing view; e.g. if rv_popular is absent, later ids such as
    // rv_search_result are never checked and the message names rv_popular.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
