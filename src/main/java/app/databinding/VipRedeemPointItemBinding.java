/*
 * Binds the vip_redeem_point_item layout, a ConstraintLayout root holding an ImageView, a
 * LinearLayout and three TextViews, into typed fields. inflate creates the view detached, adds it
 * to the parent if asked, and hands it to bind. bind finds each child by ID in a fixed order and
 * throws a NullPointerException naming the first ID it cannot find, so a returned binding has no
 * null fields. A view of the wrong class, or a root that is not a ConstraintLayout, fails with a
 * ClassCastException instead.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import technology.master.mangawebtoon.R;

public final class VipRedeemPointItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout lnStar;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPoint;

  private VipRedeemPointItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivVip,
      @NonNull LinearLayout lnStar, @NonNull TextView tvDay, @NonNull TextView tvName,
      @NonNull TextView tvPoint) {
    this.rootView = rootView;
    this.ivVip = ivVip;
    this.lnStar = lnStar;
    this.tvDay = tvDay;
    this.tvName = tvName;
    this.tvPoint = tvPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipRedeemPointItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes root the item's own ConstraintLayout, which bind casts, whatever
    // attachToParent says.
    View root = inflater.inflate(R.layout.vip_redeem_point_item, parent, false);
    if (attachToParent) {
      // true with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipRedeemPointItemBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out with id still holding the ID that was not found, which skips
    // the return and falls through to the error.
    missingId: {
      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ln_star;
      LinearLayout lnStar = ViewBindings.findChildViewById(rootView, id);
      if (lnStar == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root cast is checked only at this point,
      // after the children are found.
      return new VipRedeemPointItemBinding((ConstraintLayout) rootView, ivVip, lnStar, tvDay,
          tvName, tvPoint);
    }
    // Only the first missing ID is reported: if tv_day and tv_point were both absent, the message
    // would name tv_day.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
