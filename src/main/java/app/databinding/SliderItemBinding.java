/*
 * Binds one slider item, rooted in a ConstraintLayout, to typed references for a card, three
 * slider and carousel widgets, a multi-snap list, two inner ConstraintLayouts, two text views and
 * two plain views. inflate creates the view from slider_item and passes it to bind, and bind can
 * also be called on a row inflated elsewhere. bind requires all eleven children and builds the
 * object only after each is found, so callers may use any field without a null check. The root
 * itself is reached only through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsafen.dago.CarouselRecyclerview;
import com.telsafen.library.multisnaprecyclerview.MultiSnapRecyclerView;
import com.telsafen.library.slider.SliderLayout;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;

import technology.master.mangawebtoon.R;

/**
 * Slider_Item binding.
 */
public final class SliderItemBinding implements ViewBinding {
  /**
   * ConstraintLayout for the slider item.
   * Represents the main container of the slider item
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final CardView cardView;

  /**
   * carousel and carouselRecyclerView are two distinct widget classes found by two ids, carousel
   * and carouselRecyclerview, which must not be confused.
   */
  @NonNull
  public final ImageCarousel carousel;

  @NonNull
  public final CarouselRecyclerview carouselRecyclerView;

  /**
   * slideContainer is typed as ConstraintLayout, so the view under fl_slide must be one, or the
   * assignment from the lookup throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout slideContainer;

  /**
   * mainLayout is a child found by layout_main, a different object from the root returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * dataRecyclerView is a MultiSnapRecyclerView found by rv_data, so callers can use its
   * multi-snap API directly without a cast.
   */
  @NonNull
  public final MultiSnapRecyclerView dataRecyclerView;

  @NonNull
  public final SliderLayout sliderLayout;

  /**
   * noDataText and titleText are both required, so a row layout must contain them even where one
   * is never shown.
   */
  @NonNull
  public final TextView noDataText;

  @NonNull
  public final TextView titleText;

  /**
   * haftBackgroundView and centerView are plain View references, so any view class under v_bg_haft
   * and v_center is accepted.
   */
  @NonNull
  public final View haftBackgroundView;

  @NonNull
  public final View centerView;

  private SliderItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull CardView cardView,
      @NonNull ImageCarousel carousel, @NonNull CarouselRecyclerview carouselRecyclerView,
      @NonNull ConstraintLayout slideContainer, @NonNull ConstraintLayout mainLayout,
      @NonNull MultiSnapRecyclerView dataRecyclerView, @NonNull SliderLayout sliderLayout,
      @NonNull TextView noDataText, @NonNull TextView titleText, @NonNull View haftBackgroundView,
      @NonNull View centerView) {
    this.rootLayout = rootLayout;
    this.cardView = cardView;
    this.carousel = carousel;
    this.carouselRecyclerView = carouselRecyclerView;
    this.slideContainer = slideContainer;
    this.mainLayout = mainLayout;
    this.dataRecyclerView = dataRecyclerView;
    this.sliderLayout = sliderLayout;
    this.noDataText = noDataText;
    this.titleText = titleText;
    this.haftBackgroundView = haftBackgroundView;
    this.centerView = centerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SliderItemBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the slider_item root, and parent, when given, only
    // supplies its layout parameters.
    View root = inflater.inflate(R.layout.slider_item, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Each failed lookup breaks out of this labelled block with id set to that lookup, skipping
    // the return and reaching the throw.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, R.id.cardView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.carousel;
      ImageCarousel carousel = ViewBindings.findChildViewById(rootView, R.id.carousel);
      if (carousel == null) {
        break missingId;
      }

      id = R.id.carouselRecyclerview;
      CarouselRecyclerview carouselRecyclerView = ViewBindings.findChildViewById(rootView,
          R.id.carouselRecyclerview);
      if (carouselRecyclerView == null) {
        break missingId;
      }

      id = R.id.fl_slide;
      ConstraintLayout slideContainer = ViewBindings.findChildViewById(rootView, R.id.fl_slide);
      if (slideContainer == null) {
        break missingId;
      }

      id = R.id.layout_main;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, R.id.layout_main);
      if (mainLayout == null) {
        break missingId;
      }

      // Lookups stop at the first absent child. For example, if rv_data is missing, slider,
      // tv_no_data, tv_title, v_bg_haft and v_center are never searched.
      id = R.id.rv_data;
      MultiSnapRecyclerView dataRecyclerView = ViewBindings.findChildViewById(rootView,
          R.id.rv_data);
      if (dataRecyclerView == null) {
        break missingId;
      }

      id = R.id.slider;
      SliderLayout sliderLayout = ViewBindings.findChildViewById(rootView, R.id.slider);
      if (sliderLayout == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView noDataText = ViewBindings.findChildViewById(rootView, R.id.tv_no_data);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_bg_haft;
      View haftBackgroundView = ViewBindings.findChildViewById(rootView, R.id.v_bg_haft);
      if (haftBackgroundView == null) {
        break missingId;
      }

      id = R.id.v_center;
      View centerView = ViewBindings.findChildViewById(rootView, R.id.v_center);
      if (centerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eleven lookups succeed. A root of
      // another type gives a ClassCastException, not the missing-view message.
      return new SliderItemBinding((ConstraintLayout) rootView, cardView, carousel,
          carouselRecyclerView, slideContainer, mainLayout, dataRecyclerView, sliderLayout,
          noDataText, titleText, haftBackgroundView, centerView);
    }
    // getResourceName converts the failed numeric id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
