/*
 * Holds typed views for the download_dialog_fragment layout, created through inflate or bound to
 * an existing root with bind. bind finds seven children in a fixed order and stops at the first
 * one missing, throwing NullPointerException with its resource name. Otherwise it passes them,
 * with the root cast to ConstraintLayout, to the private constructor. Every field of a returned
 * binding is therefore non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.telsafen.widget.TextView;

import technology.master.mangawebtoon.R;

/**
 * Binds R.layout.download_dialog_fragment. The imported TextView is
 * carbon.telsafen.widget.TextView, so only downloadText uses it. The other three text fields are
 * written fully qualified as android.widget.TextView.
 */
public final class DownloadDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout getPremiumLayout;

  /**
   * Comes from the tv_donwload id. A plain android.widget.TextView under that id is not an
   * instance of the imported widget type, so bind's lookup would throw ClassCastException.
   */
  @NonNull
  public final TextView downloadText;

  @NonNull
  public final android.widget.TextView getPremiumText;

  @NonNull
  public final android.widget.TextView messageText;

  @NonNull
  public final android.widget.TextView titleText;

  /**
   * Three parameters share android.widget.TextView and two share LinearLayout. A swapped argument
   * in bind's call would compile and silently cross fields, so keep the call matched by name.
   */
  private DownloadDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnLayout, @NonNull ImageView closeIcon,
      @NonNull LinearLayout getPremiumLayout, @NonNull TextView downloadText,
      @NonNull android.widget.TextView getPremiumText,
      @NonNull android.widget.TextView messageText,
      @NonNull android.widget.TextView titleText) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.closeIcon = closeIcon;
    this.getPremiumLayout = getPremiumLayout;
    this.downloadText = downloadText;
    this.getPremiumText = getPremiumText;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so bind always gets the new root. attachToParent true then adds the
   * root to parent, which must not be null in that case.
   */
  @NonNull
  public static DownloadDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(technology.master.mangawebtoon.R.layout.download_dialog_fragment,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadDialogFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // This fully qualified R is the class imported above, the same one the iv_close lookup uses.
      id = technology.master.mangawebtoon.R.id.ln_btn;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = technology.master.mangawebtoon.R.id.ln_get_premium;
      LinearLayout getPremiumLayout = ViewBindings.findChildViewById(rootView, id);
      if (getPremiumLayout == null) {
        break missingId;
      }

      // The assignment casts to the imported widget TextView, unlike the three lookups after it,
      // which cast to android.widget.TextView.
      id = technology.master.mangawebtoon.R.id.tv_donwload;
      TextView downloadText = ViewBindings.findChildViewById(rootView, id);
      if (downloadText == null) {
        break missingId;
      }

      id = technology.master.mangawebtoon.R.id.tv_get_premium;
      android.widget.TextView getPremiumText = ViewBindings.findChildViewById(rootView, id);
      if (getPremiumText == null) {
        break missingId;
      }

      id = technology.master.mangawebtoon.R.id.tv_message;
      android.widget.TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = technology.master.mangawebtoon.R.id.tv_title;
      android.widget.TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DownloadDialogFragmentBinding((ConstraintLayout) rootView, btnLayout, closeIcon,
          getPremiumLayout, downloadText, getPremiumText, messageText, titleText);
    }
    // getResourceName returns the package:type/entry name for the id kept from the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
