/*
 * Binds the passcode dialog layout, exposing the password EditText, a clear button, the input
 * frame, a row container and the title, message, error, cancel, confirm and ignore labels. Callers
 * inflate through either overload or bind an existing view; bind finds the ten children in a fixed
 * order and constructs the binding only when every one is found. The first missing id ends the
 * lookups and is thrown as a NullPointerException naming that resource, so a layout change that
 * drops or renames one of these ids fails at bind time.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import technology.master.mangawebtoon.R;

public final class DialogPasscodeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it by casting the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final EditText etPassword;

  /**
   * Looked up under R.id.fl, not under an id that matches the field name.
   */
  @NonNull
  public final LinearLayout flRow;

  /**
   * A FrameLayout here, so the layout element under layout_input must be a FrameLayout or a
   * subclass.
   */
  @NonNull
  public final FrameLayout layoutInput;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvIgnore;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private DialogPasscodeBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView btnClear, @NonNull EditText etPassword, @NonNull LinearLayout flRow,
      @NonNull FrameLayout layoutInput, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvError, @NonNull TextView tvIgnore, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.btnClear = btnClear;
    this.etPassword = etPassword;
    this.flRow = flRow;
    this.layoutInput = layoutInput;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvError = tvError;
    this.tvIgnore = tvIgnore;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogPasscodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the root stays detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPasscodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root, which bind needs for the
    // ConstraintLayout cast.
    View root = inflater.inflate(R.layout.dialog_passcode, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPasscodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Every lookup writes its id first; on break, id identifies the view that was not found.
    missingId: {
      id = R.id.btn_clear;
      // The search covers descendants of rootView only; a view of another class under this id
      // throws ClassCastException on assignment.
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      // The id and the field name differ; the layout must keep a LinearLayout under fl.
      id = R.id.fl;
      LinearLayout flRow = ViewBindings.findChildViewById(rootView, id);
      if (flRow == null) {
        break missingId;
      }

      id = R.id.layout_input;
      FrameLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Must exist in the layout even when no error is shown, since a missing tv_error aborts the
      // bind.
      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_ignore;
      TextView tvIgnore = ViewBindings.findChildViewById(rootView, id);
      if (tvIgnore == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All ten lookups succeeded; the root is cast to ConstraintLayout, and another root type
      // throws ClassCastException.
      return new DialogPasscodeBinding((ConstraintLayout) rootView, btnClear, etPassword, flRow,
          layoutInput, tvCancel, tvConfirm, tvError, tvIgnore, tvMessage, tvTitle);
    }
    // The id left from the failed step becomes a package:type/entry name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
