/*
 * Binds the premium benefits screen, rooted in a ScrollView, to typed references for a get-premium
 * button, a content layout, a loading indicator and the benefits RecyclerView. inflate creates the
 * view from fragment_premium_benenfits and passes it to bind, which requires all four children
 * before it builds the object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;

import technology.master.mangawebtoon.R;

/**
 * Premium_Benenfits_Fragment binding.
 */
public final class PremiumBenefitsFragmentBinding implements ViewBinding {
  /**
   * root layout for Premium-Fragment screen
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * getPremiumButton is a field holding a TextView, not a getter and not a Button.
   */
  @NonNull
  public final TextView getPremiumButton;

  /**
   * contentLayout is required here, so a view without ln_content makes bind throw instead of
   * leaving the field null.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SpinKitView loadingIndicator;

  @NonNull
  public final RecyclerView benefitsRecyclerView;

  private PremiumBenefitsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull TextView getPremiumButton, @NonNull LinearLayout contentLayout,
      @NonNull SpinKitView loadingIndicator, @NonNull RecyclerView benefitsRecyclerView) {
    this.rootView = rootView;
    this.getPremiumButton = getPremiumButton;
    this.contentLayout = contentLayout;
    this.loadingIndicator = loadingIndicator;
    this.benefitsRecyclerView = benefitsRecyclerView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumBenefitsFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
    // Inflating without attaching returns the layout's ScrollView root rather than parent.
    View root = inflater.inflate(R.layout.fragment_premium_benenfits, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumBenefitsFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // A failed lookup breaks to the throw with id still holding that view's id. For example, a
    // missing loading_bar reports loading_bar's resource name.
    missingId: {
      id = R.id.btn_get_premium;
      TextView getPremiumButton = ViewBindings.findChildViewById(rootView, R.id.btn_get_premium);
      if (getPremiumButton == null) {
        break missingId;
      }

      id = R.id.ln_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.ln_content);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      SpinKitView loadingIndicator = ViewBindings.findChildViewById(rootView, R.id.loading_bar);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.rv_benefits;
      RecyclerView benefitsRecyclerView = ViewBindings.findChildViewById(rootView,
          R.id.rv_benefits);
      if (benefitsRecyclerView == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all four lookups succeed, so a root of another type
      // gives a ClassCastException and not the missing-view message.
      return new PremiumBenefitsFragmentBinding((ScrollView) rootView, getPremiumButton,
          contentLayout, loadingIndicator, benefitsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
