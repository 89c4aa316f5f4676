/*
 * Abstract data binding base that holds seven view references, including both an android and a
 * carbon ImageView; a subclass supplies all of them through the protected constructor.
 * localFieldCount is passed unchanged to ViewDataBinding, and nothing else is stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;

public abstract class ItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final carbon.telsafen.widget.ImageView carbonImageView;

  @NonNull
  public final SpinKitView spinKit;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewSecondary;

  @NonNull
  public final View viewMark;

  @NonNull
  public final View viewDivider;

  protected ItemBinding(Object component, View root, int localFieldCount, ImageView imageView,
      carbon.telsafen.widget.ImageView carbonImageView, SpinKitView spinKit, TextView textView,
      TextView textViewSecondary, View viewMark, View viewDivider) {
    // The superclass constructor runs first, so the view fields are still unset while it executes.
    super(component, root, localFieldCount);
    this.imageView = imageView;
    this.carbonImageView = carbonImageView;
    this.spinKit = spinKit;
    this.textView = textView;
    this.textViewSecondary = textViewSecondary;
    this.viewMark = viewMark;
    this.viewDivider = viewDivider;
  }
}
