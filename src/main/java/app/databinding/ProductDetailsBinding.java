/*
 * Maps the activity_product_details layout onto one holder with a typed, non-null field per bound
 * view, rooted at a ConstraintLayout. The one-argument inflate forwards to the three-argument form
 * with no parent. That form expands the layout unattached, optionally adds it to the parent, and
 * hands the root to bind. bind looks up forty-two child views one after another by resource id and
 * also takes the root itself as a further reference, so the constructor runs only when every
 * lookup has succeeded. The first missing id ends the search and becomes the exception message, so
 * any later missing ids go unreported until that one is present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.telsafen.widget.ImageView;

import com.google.android.material.appbar.AppBarLayout;

import technology.master.mangawebtoon.R;

public final class ProductDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as rootContainer, because bind passes the cast root
   * view in both positions.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout btnPremium;

  @NonNull
  public final LinearLayout btnRead;

  /**
   * Like flCardBg and lnExpandDesc, this field is typed as the imported layout class rather than
   * the android.widget class of the same simple name, so the view at R.id.btn_read_last must be of
   * that class.
   */
  @NonNull
  public final carbon.telsafen.widget.LinearLayout btnReadLast;

  /**
   * The only EditText field. If the layout puts a plain TextView at R.id.et_comment, the lookup
   * fails with ClassCastException rather than taking the missing-id path.
   */
  @NonNull
  public final EditText etComment;

  @NonNull
  public final FrameLayout flAdPlaceholder;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final carbon.telsafen.widget.FrameLayout flCardBg;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flHeart;

  /**
   * The only field of the imported ImageView class; bind requires the view at R.id.iv_avatar to be
   * of that class.
   */
  @NonNull
  public final ImageView ivAvatar;

  /**
   * ivBackground, ivExpand, ivHeart and ivSend spell out android.widget.ImageView because the
   * simple name ImageView in this file refers to the import used for ivAvatar.
   */
  @NonNull
  public final android.widget.ImageView ivBackground;

  @NonNull
  public final android.widget.ImageView ivExpand;

  @NonNull
  public final android.widget.ImageView ivHeart;

  @NonNull
  public final android.widget.ImageView ivSend;

  @NonNull
  public final LinearLayout lnCommentCompose;

  @NonNull
  public final LinearLayout lnCommentTitle;

  @NonNull
  public final carbon.telsafen.widget.LinearLayout lnExpandDesc;

  @NonNull
  public final LinearLayout lnGetPremium;

  @NonNull
  public final LinearLayout lnRating;

  @NonNull
  public final LinearLayout lnRelated;

  /**
   * Not found by id: bind takes the root view itself, so this is always the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final RecyclerView relatedList;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDescTitle;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvGetPremium;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvNoComment;

  @NonNull
  public final TextView tvRatingCount;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final TextView tvReadLast;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvView;

  /**
   * The last three fields are held as plain View, so only members common to every view are
   * reachable without a cast.
   */
  @NonNull
  public final View vAvatarBackground;

  @NonNull
  public final View vCenterCardBackground;

  @NonNull
  public final View vDescPadding;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null. bind passes rootView twice, once as rootLayout and once as rootContainer.
   */
  private ProductDetailsBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout btnPremium, @NonNull LinearLayout btnRead,
      @NonNull carbon.telsafen.widget.LinearLayout btnReadLast, @NonNull EditText etComment,
      @NonNull FrameLayout flAdPlaceholder, @NonNull FrameLayout flBack,
      @NonNull carbon.telsafen.widget.FrameLayout flCardBg, @NonNull FrameLayout flContent,
      @NonNull FrameLayout flHeart, @NonNull ImageView ivAvatar,
      @NonNull android.widget.ImageView ivBackground, @NonNull android.widget.ImageView ivExpand,
      @NonNull android.widget.ImageView ivHeart, @NonNull android.widget.ImageView ivSend,
      @NonNull LinearLayout lnCommentCompose, @NonNull LinearLayout lnCommentTitle,
      @NonNull carbon.telsafen.widget.LinearLayout lnExpandDesc,
      @NonNull LinearLayout lnGetPremium, @NonNull LinearLayout lnRating,
      @NonNull LinearLayout lnRelated, @NonNull ConstraintLayout rootContainer,
      @NonNull RecyclerView commentList, @NonNull RecyclerView relatedList,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvAuthor,
      @NonNull TextView tvCommentCount, @NonNull TextView tvDesc, @NonNull TextView tvDescTitle,
      @NonNull TextView tvExpand, @NonNull TextView tvGetPremium, @NonNull TextView tvHot,
      @NonNull TextView tvNew, @NonNull TextView tvNoComment, @NonNull TextView tvRatingCount,
      @NonNull TextView tvRead, @NonNull TextView tvReadLast, @NonNull TextView tvStatus,
      @NonNull TextView tvTitle, @NonNull TextView tvView, @NonNull View vAvatarBackground,
      @NonNull View vCenterCardBackground, @NonNull View vDescPadding) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.btnPremium = btnPremium;
    this.btnRead = btnRead;
    this.btnReadLast = btnReadLast;
    this.etComment = etComment;
    this.flAdPlaceholder = flAdPlaceholder;
    this.flBack = flBack;
    this.flCardBg = flCardBg;
    this.flContent = flContent;
    this.flHeart = flHeart;
    this.ivAvatar = ivAvatar;
    this.ivBackground = ivBackground;
    this.ivExpand = ivExpand;
    this.ivHeart = ivHeart;
    this.ivSend = ivSend;
    this.lnCommentCompose = lnCommentCompose;
    this.lnCommentTitle = lnCommentTitle;
    this.lnExpandDesc = lnExpandDesc;
    this.lnGetPremium = lnGetPremium;
    this.lnRating = lnRating;
    this.lnRelated = lnRelated;
    this.rootContainer = rootContainer;
    this.commentList = commentList;
    this.relatedList = relatedList;
    this.scrollView = scrollView;
    this.tvAuthor = tvAuthor;
    this.tvCommentCount = tvCommentCount;
    this.tvDesc = tvDesc;
    this.tvDescTitle = tvDescTitle;
    this.tvExpand = tvExpand;
    this.tvGetPremium = tvGetPremium;
    this.tvHot = tvHot;
    this.tvNew = tvNew;
    this.tvNoComment = tvNoComment;
    this.tvRatingCount = tvRatingCount;
    this.tvRead = tvRead;
    this.tvReadLast = tvReadLast;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvView = tvView;
    this.vAvatarBackground = vAvatarBackground;
    this.vCenterCardBackground = vCenterCardBackground;
    this.vDescPadding = vDescPadding;
  }

  /**
   * Returns the inflated layout root, the ConstraintLayout that the casts in bind checked.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the root is added afterwards,
    // so bind always receives the layout's own ConstraintLayout rather than the parent.
    View root = inflater.inflate(R.layout.activity_product_details, parent, false);
    if (attachToParent) {
      // This call uses parent directly, so passing attachToParent as true requires a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a view already inflated from this layout elsewhere. It only reads the tree and
   * does not add or remove views.
   */
  @NonNull
  public static ProductDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block gives one exit for all failures: any break lands after the block with id
    // still set to the lookup that failed. When all forty-two ids are found, control reaches the
    // return inside the block and the error path never runs.
    missingId: {
      // Lookup order matters only for error reporting. If both R.id.appBar and R.id.tv_title were
      // missing, only R.id.appBar would be named in the message.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_premium;
      LinearLayout btnPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnPremium == null) {
        break missingId;
      }

      id = R.id.btn_read;
      LinearLayout btnRead = ViewBindings.findChildViewById(rootView, id);
      if (btnRead == null) {
        break missingId;
      }

      id = R.id.btn_read_last;
      // The assignment target fixes the expected class. A view with this id but of another class
      // fails with ClassCastException instead of breaking out with a missing-id message.
      carbon.telsafen.widget.LinearLayout btnReadLast = ViewBindings.findChildViewById(rootView, id);
      if (btnReadLast == null) {
        break missingId;
      }

      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.fl_adplaceholder;
      FrameLayout flAdPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flAdPlaceholder == null) {
        break missingId;
      }

      id = R.id.fl_back;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.fl_card_bg;
      carbon.telsafen.widget.FrameLayout flCardBg = ViewBindings.findChildViewById(rootView, id);
      if (flCardBg == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.fl_heart;
      FrameLayout flHeart = ViewBindings.findChildViewById(rootView, id);
      if (flHeart == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_background;
      android.widget.ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      android.widget.ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_heart;
      android.widget.ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.iv_send;
      android.widget.ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.ln_comment_compose;
      LinearLayout lnCommentCompose = ViewBindings.findChildViewById(rootView, id);
      if (lnCommentCompose == null) {
        break missingId;
      }

      id = R.id.ln_comment_title;
      LinearLayout lnCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (lnCommentTitle == null) {
        break missingId;
      }

      id = R.id.ln_expand_desc;
      carbon.telsafen.widget.LinearLayout lnExpandDesc = ViewBindings.findChildViewById(rootView, id);
      if (lnExpandDesc == null) {
        break missingId;
      }

      id = R.id.ln_get_premium;
      LinearLayout lnGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (lnGetPremium == null) {
        break missingId;
      }

      id = R.id.ln_rating;
      LinearLayout lnRating = ViewBindings.findChildViewById(rootView, id);
      if (lnRating == null) {
        break missingId;
      }

      id = R.id.ln_related;
      LinearLayout lnRelated = ViewBindings.findChildViewById(rootView, id);
      if (lnRelated == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast directly and id is left unchanged, so a later
      // failure still reports its own id. The cast needs the layout root to be a ConstraintLayout,
      // the same requirement the constructor call below repeats.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.rv_comment;
      RecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.rv_related;
      RecyclerView relatedList = ViewBindings.findChildViewById(rootView, id);
      if (relatedList == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // NestedScrollView comes from androidx.core, so this lookup requires that class and not
      // android.widget.ScrollView.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc_title;
      TextView tvDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescTitle == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tv_get_premium;
      TextView tvGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPremium == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_new;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_no_comment;
      TextView tvNoComment = ViewBindings.findChildViewById(rootView, id);
      if (tvNoComment == null) {
        break missingId;
      }

      id = R.id.tv_rating_count;
      TextView tvRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingCount == null) {
        break missingId;
      }

      id = R.id.tv_read;
      TextView tvRead = ViewBindings.findChildViewById(rootView, id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.tv_read_last;
      TextView tvReadLast = ViewBindings.findChildViewById(rootView, id);
      if (tvReadLast == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view;
      TextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      id = R.id.v_av_bt;
      // Because the target type is View, no cast can fail in the last three lookups; only a
      // missing view breaks out.
      View vAvatarBackground = ViewBindings.findChildViewById(rootView, id);
      if (vAvatarBackground == null) {
        break missingId;
      }

      id = R.id.v_center_card_bg;
      View vCenterCardBackground = ViewBindings.findChildViewById(rootView, id);
      if (vCenterCardBackground == null) {
        break missingId;
      }

      id = R.id.v_desc_padding;
      View vDescPadding = ViewBindings.findChildViewById(rootView, id);
      if (vDescPadding == null) {
        break missingId;
      }

      // Argument order matches the private constructor's parameter list one for one. Swapping two
      // arguments of the same type, such as two TextViews, would still compile but bind the wrong
      // views to the fields.
      return new ProductDetailsBinding((ConstraintLayout) rootView, appBar, btnPremium, btnRead,
          btnReadLast, etComment, flAdPlaceholder, flBack, flCardBg, flContent, flHeart, ivAvatar,
          ivBackground, ivExpand, ivHeart, ivSend, lnCommentCompose, lnCommentTitle, lnExpandDesc,
          lnGetPremium, lnRating, lnRelated, rootContainer, commentList, relatedList, scrollView,
          tvAuthor, tvCommentCount, tvDesc, tvDescTitle, tvExpand, tvGetPremium, tvHot, tvNew,
          tvNoComment, tvRatingCount, tvRead, tvReadLast, tvStatus, tvTitle, tvView,
          vAvatarBackground, vCenterCardBackground, vDescPadding);
    }
    // getResourceName turns the numeric id into its package:type/entry form. A missing tv_status,
    // for example, is reported by that name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers of bind and inflate never receive a
    // null or partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
