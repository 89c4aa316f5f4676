/*
 * Binds the `select_language_dialog_fragment` layout to typed fields: three linear layouts and a
 * button row, a close icon, and two text views. `inflate` applies the parent's layout params
 * without attaching, optionally adds the root, and passes it to `bind`. `bind` resolves the seven
 * children in order and throws a `NullPointerException` naming the first missing id. The two text
 * views use different classes, so the layout must declare each with the matching one.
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

public final class SelectLanguageDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnEn;

  @NonNull
  public final LinearLayout btnVi;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout lnBtn;

  @NonNull
  public final LinearLayout lnMain;

  /**
   * Unqualified `TextView` here resolves to the `carbon.telsafen.widget` import, not the platform
   * class.
   */
  @NonNull
  public final TextView tvChange;

  /**
   * Fully qualified because the short name `TextView` is already taken by the import.
   */
  @NonNull
  public final android.widget.TextView tvTitle;

  private SelectLanguageDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnEn, @NonNull LinearLayout btnVi, @NonNull ImageView ivClose,
      @NonNull LinearLayout lnBtn, @NonNull LinearLayout lnMain, @NonNull TextView tvChange,
      @NonNull android.widget.TextView tvTitle) {
    this.rootView = rootView;
    this.btnEn = btnEn;
    this.btnVi = btnVi;
    this.ivClose = ivClose;
    this.lnBtn = lnBtn;
    this.lnMain = lnMain;
    this.tvChange = tvChange;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectLanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_language_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectLanguageDialogBinding bind(@NonNull View rootView) {
    int id;
    // `id` is updated before each search so that, after a break, it names the view whose lookup
    // returned null. For example, a missing `ln_btn` reports `ln_btn` even though `btn_en`,
    // `btn_vi` and `iv_close` were found.
    missingId: {
      id = R.id.btn_en;
      LinearLayout btnEn = ViewBindings.findChildViewById(rootView, R.id.btn_en);
      if (btnEn == null) {
        break missingId;
      }

      id = R.id.btn_vi;
      LinearLayout btnVi = ViewBindings.findChildViewById(rootView, R.id.btn_vi);
      if (btnVi == null) {
        break missingId;
      }

      id = technology.master.mangawebtoon.R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, technology.master.mangawebtoon.R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ln_btn;
      LinearLayout lnBtn = ViewBindings.findChildViewById(rootView, R.id.ln_btn);
      if (lnBtn == null) {
        break missingId;
      }

      id = R.id.ln_main;
      LinearLayout lnMain = ViewBindings.findChildViewById(rootView, R.id.ln_main);
      if (lnMain == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, R.id.tv_change);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_title;
      android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to `ConstraintLayout` only after every child is found, so a wrong root
      // type surfaces as `ClassCastException` rather than as the missing-view error.
      return new SelectLanguageDialogBinding((ConstraintLayout) rootView, btnEn, btnVi, ivClose,
          lnBtn, lnMain, tvChange, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
