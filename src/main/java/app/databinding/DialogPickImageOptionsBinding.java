/*
 * Holds the typed views of the dialog_pick_image_options layout: a close icon, a title container,
 * a title and two further text views. inflate creates the layout and passes its root to bind,
 * which finds the five children by id and builds the binding through the private constructor. bind
 * can also take a root that is already inflated. A missing child ends in NullPointerException
 * naming its id. A root that is not a ConstraintLayout fails the cast when the binding is built.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import technology.master.mangawebtoon.R;

public final class DialogPickImageOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView browseText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView captureText;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final TextView titleText;

  /**
   * browseText, captureText and titleText are all TextView, so swapping them in the call from bind
   * would compile yet bind the wrong views. bind looks them up in a different order than this
   * list, so match arguments by name, not position.
   */
  private DialogPickImageOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView browseText, @NonNull ImageView closeIcon, @NonNull TextView captureText,
      @NonNull FrameLayout titleLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.browseText = browseText;
    this.closeIcon = closeIcon;
    this.captureText = captureText;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No one-argument overload exists here; callers without a parent pass null and false. A true
   * attachToParent needs a non-null parent for the addView below.
   */
  @NonNull
  public static DialogPickImageOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(technology.master.mangawebtoon.R.layout.dialog_pick_image_options,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickImageOptionsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are missing the error names the first one
      // here, iv_close before ln_title and the text views.
      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = technology.master.mangawebtoon.R.id.ln_title;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = technology.master.mangawebtoon.R.id.tv_browse;
      TextView browseText = ViewBindings.findChildViewById(rootView, id);
      if (browseText == null) {
        break missingId;
      }

      id = technology.master.mangawebtoon.R.id.tv_capture;
      TextView captureText = ViewBindings.findChildViewById(rootView, id);
      if (captureText == null) {
        break missingId;
      }

      id = technology.master.mangawebtoon.R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new DialogPickImageOptionsBinding((ConstraintLayout) rootView, browseText, closeIcon,
          captureText, titleLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
