/*
 * Binds the alert dialog layout: a divider view, close and done labels of the carbon TextView
 * type, and message and title labels of the platform TextView type. The only inflate overload
 * takes a parent and an attach flag, and inflating always hands the root to bind, which finds the
 * five views in order and either builds the binding or throws a NullPointerException naming the
 * first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.telsafen.widget.TextView;

import technology.master.mangawebtoon.R;

public final class DialogFragmentAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * A plain View because only its id and position are needed, not a subclass type.
   */
  @NonNull
  public final View divider;

  /**
   * carbon.telsafen.widget.TextView, not the platform class; tvMessage and tvTitle below use the
   * fully qualified android.widget.TextView.
   */
  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final android.widget.TextView tvMessage;

  @NonNull
  public final android.widget.TextView tvTitle;

  private DialogFragmentAlertBinding(@NonNull ConstraintLayout rootLayout, @NonNull View divider,
      @NonNull TextView tvClose, @NonNull TextView tvDone,
      @NonNull android.widget.TextView tvMessage, @NonNull android.widget.TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.tvClose = tvClose;
    this.tvDone = tvDone;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogFragmentAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root, not the parent, comes back; attaching happens manually
    // below.
    View root = inflater.inflate(R.layout.dialog_fragment_alert, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAlertBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id always holds the view being sought, so a break here reports the right name.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_close;
      // The carbon TextView type must match the class used in the layout, or the cast on
      // assignment throws ClassCastException.
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_message;
      android.widget.TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException here.
      return new DialogFragmentAlertBinding((ConstraintLayout) rootView, divider, tvClose, tvDone,
          tvMessage, tvTitle);
    }
    // Only runs after a break; getResourceName supplies the readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
