/*
 * Gives typed access to the month and price text views of the premium_item layout. inflate creates
 * the tree and passes its root to bind. bind finds both children by ID and either returns the
 * holder or throws, naming the missing ID. The root must be a LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import technology.master.mangawebtoon.R;

public final class PremiumItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvPrice;

  private PremiumItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMonth,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.tvMonth = tvMonth;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the layout root, not the parent, reaches bind. Attaching then
    // happens only when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.premium_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumItemBinding bind(@NonNull View rootView) {
    int id;
    // tv_month is checked before tv_price. If both are absent, the error names tv_month, because
    // the block exits at the first failure.
    missingId: {
      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Reached only when both views exist. The root cast throws a ClassCastException if the
      // layout root is not a LinearLayout.
      return new PremiumItemBinding((LinearLayout) rootView, tvMonth, tvPrice);
    }
    // The failing ID is turned into its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
