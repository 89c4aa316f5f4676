/*
 * Binds the fragment_premium_payments layout to typed fields under a ConstraintLayout root. Unlike
 * the other bindings, four views, flCardForm, lnBtn, rvBenefits and tvOr, are optional: bind
 * stores whatever their lookups return, so they may be null. bind throws a NullPointerException
 * naming the first missing required ID. Only the three-argument inflate exists, so callers must
 * always pass a parent (possibly null) and an attach flag. Each found view must match its field's
 * type, or bind fails with a ClassCastException at that lookup.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.braintreepayments.cardform.view.CardForm;

import technology.master.mangawebtoon.R;

public final class PremiumPaymentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnCardPayment;

  @NonNull
  public final LinearLayout btnGetPremium;

  @NonNull
  public final LinearLayout btnInappPurchase;

  @NonNull
  public final CardForm cardForm;

  /**
   * May be null because bind never checks its lookup, so callers must null-check it before use.
   */
  @Nullable
  public final LinearLayout flCardForm;

  @NonNull
  public final ImageView ivBottomBanner;

  /**
   * May be null for the same reason as flCardForm.
   */
  @Nullable
  public final LinearLayout lnBtn;

  @NonNull
  public final LinearLayout lnContent;

  @NonNull
  public final LinearLayout lnPaypal;

  @NonNull
  public final SpinKitView loadingBar;

  @NonNull
  public final SpinKitView pbInappPurchase;

  /**
   * May be null; callers must check it before setting an adapter or layout manager.
   */
  @Nullable
  public final RecyclerView rvBenefits;

  @NonNull
  public final RecyclerView rvPayments;

  /**
   * May be null; the lookup result is stored unchecked.
   */
  @Nullable
  public final TextView tvOr;

  /**
   * Typed as plain View, so any view class with ID v_50dp is accepted.
   */
  @NonNull
  public final View v50dp;

  private PremiumPaymentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnCardPayment, @NonNull LinearLayout btnGetPremium,
      @NonNull LinearLayout btnInappPurchase, @NonNull CardForm cardForm,
      @Nullable LinearLayout flCardForm, @NonNull ImageView ivBottomBanner,
      @Nullable LinearLayout lnBtn, @NonNull LinearLayout lnContent, @NonNull LinearLayout lnPaypal,
      @NonNull SpinKitView loadingBar, @NonNull SpinKitView pbInappPurchase,
      @Nullable RecyclerView rvBenefits, @NonNull RecyclerView rvPayments, @Nullable TextView tvOr,
      @NonNull View v50dp) {
    this.rootView = rootView;
    this.btnCardPayment = btnCardPayment;
    this.btnGetPremium = btnGetPremium;
    this.btnInappPurchase = btnInappPurchase;
    this.cardForm = cardForm;
    this.flCardForm = flCardForm;
    this.ivBottomBanner = ivBottomBanner;
    this.lnBtn = lnBtn;
    this.lnContent = lnContent;
    this.lnPaypal = lnPaypal;
    this.loadingBar = loadingBar;
    this.pbInappPurchase = pbInappPurchase;
    this.rvBenefits = rvBenefits;
    this.rvPayments = rvPayments;
    this.tvOr = tvOr;
    this.v50dp = v50dp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that root is the layout's own root, which bind then casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_premium_payments, parent, false);
    if (attachToParent) {
      // Attaching is done by hand; true with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumPaymentsBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing required one is reported by its ID.
    // fl_card_form, ln_btn, rv_benefits and tv_or may be absent.
    int id;
    // Only required lookups break out of this block; optional ones just keep their possibly null
    // result and go on.
    missingId: {
      id = R.id.btn_card_payment;
      LinearLayout btnCardPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnCardPayment == null) {
        break missingId;
      }

      id = R.id.btn_get_premium;
      LinearLayout btnGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnGetPremium == null) {
        break missingId;
      }

      id = R.id.btn_inapp_purchase;
      LinearLayout btnInappPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnInappPurchase == null) {
        break missingId;
      }

      id = R.id.card_form;
      CardForm cardForm = ViewBindings.findChildViewById(rootView, id);
      if (cardForm == null) {
        break missingId;
      }

      id = R.id.fl_card_form;
      // No null check: id is overwritten by the next lookup, so a missing fl_card_form can never
      // reach the error message.
      LinearLayout flCardForm = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_bottom_banner;
      ImageView ivBottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBanner == null) {
        break missingId;
      }

      id = R.id.ln_btn;
      // Optional like fl_card_form; a null result is kept.
      LinearLayout lnBtn = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ln_content;
      LinearLayout lnContent = ViewBindings.findChildViewById(rootView, id);
      if (lnContent == null) {
        break missingId;
      }

      id = R.id.ln_paypal;
      LinearLayout lnPaypal = ViewBindings.findChildViewById(rootView, id);
      if (lnPaypal == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      SpinKitView loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.pb_inapp_purchase;
      SpinKitView pbInappPurchase = ViewBindings.findChildViewById(rootView, id);
      if (pbInappPurchase == null) {
        break missingId;
      }

      id = R.id.rv_benefits;
      // Optional; a null result is passed to the constructor as is.
      RecyclerView rvBenefits = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rv_payments;
      RecyclerView rvPayments = ViewBindings.findChildViewById(rootView, id);
      if (rvPayments == null) {
        break missingId;
      }

      id = R.id.tv_or;
      // Optional; id is reassigned on the next line, so its absence is never reported.
      TextView tvOr = ViewBindings.findChildViewById(rootView, id);

      id = R.id.v_50dp;
      View v50dp = ViewBindings.findChildViewById(rootView, id);
      if (v50dp == null) {
        break missingId;
      }

      // Reached only after all eleven required lookups succeed; the four optional fields may still
      // be null here.
      return new PremiumPaymentsBinding((ConstraintLayout) rootView, btnCardPayment, btnGetPremium,
          btnInappPurchase, cardForm, flCardForm, ivBottomBanner, lnBtn, lnContent, lnPaypal,
          loadingBar, pbInappPurchase, rvBenefits, rvPayments, tvOr, v50dp);
    }
    // Since optional lookups never break, id here always holds a required view's ID, the first one
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
