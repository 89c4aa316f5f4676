/*
 * Binds the confirmation dialog layout to typed references for a close icon, two action text
 * views, a title and a message. inflate builds the view from confirm_dialog_fragment and hands it
 * to bind, which throws before construction if any of the five children is absent. The root must
 * be a ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.telsafen.widget.TextView;

import technology.master.mangawebtoon.R;

public final class ConfirmDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView closeIcon;

  /**
   * doneText and orderText use the imported widget TextView, while messageText and titleText use
   * android.widget.TextView, so each must be handled as its declared type.
   */
  @NonNull
  public final TextView doneText;

  @NonNull
  public final android.widget.TextView messageText;

  @NonNull
  public final TextView orderText;

  @NonNull
  public final android.widget.TextView titleText;

  private ConfirmDialogFragmentBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView closeIcon, @NonNull TextView doneText,
      @NonNull android.widget.TextView messageText, @NonNull TextView orderText,
      @NonNull android.widget.TextView titleText) {
    this.rootLayout = rootLayout;
    this.closeIcon = closeIcon;
    this.doneText = doneText;
    this.messageText = messageText;
    this.orderText = orderText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ConfirmDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The fully qualified R is the same class as the imported R, so this refers to the same layout
    // as an unqualified reference.
    View root = inflater.inflate(technology.master.mangawebtoon.R.layout.confirm_dialog_fragment,
        parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDialogFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // When a lookup fails, the break leaves id on that view's id. For example, a missing tv_order
    // makes the exception name tv_order's resource.
    missingId: {
      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, R.id.iv_close);
      if (closeIcon == null) {
        break missingId;
      }

      id = technology.master.mangawebtoon.R.id.tv_done;
      TextView doneText = ViewBindings.findChildViewById(rootView,
          technology.master.mangawebtoon.R.id.tv_done);
      if (doneText == null) {
        break missingId;
      }

      id = technology.master.mangawebtoon.R.id.tv_message;
      android.widget.TextView messageText = ViewBindings.findChildViewById(rootView,
          technology.master.mangawebtoon.R.id.tv_message);
      if (messageText == null) {
        break missingId;
      }

      id = technology.master.mangawebtoon.R.id.tv_order;
      TextView orderText = ViewBindings.findChildViewById(rootView,
          technology.master.mangawebtoon.R.id.tv_order);
      if (orderText == null) {
        break missingId;
      }

      id = technology.master.mangawebtoon.R.id.tv_title;
      android.widget.TextView titleText = ViewBindings.findChildViewById(rootView,
          technology.master.mangawebtoon.R.id.tv_title);
      if (titleText == null) {
        break missingId;
      }

      // The cast runs only after all five children are found, so a root that is not a
      // ConstraintLayout gives a ClassCastException rather than the missing-view message.
      return new ConfirmDialogFragmentBinding((ConstraintLayout) rootView, closeIcon, doneText,
          messageText, orderText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
