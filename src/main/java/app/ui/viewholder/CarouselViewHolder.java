/*
 * Holds one zoomable image page of a carousel. The gesture image is configured once at
 * construction, and configureLayout can later stretch the page to full height.
 */
package app.ui.viewholder;

import android.view.Gravity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ImageViewItemBinding;
import com.alexvasilkov.gestures.Settings;

public class CarouselViewHolder extends RecyclerView.ViewHolder {
    public ImageViewItemBinding binding;

    public CarouselViewHolder(ImageViewItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // Zoom reaches 10x with 3x overzoom. Rotation is off, overscroll is zero, and the image is
        // fitted inside the view and centred.
        binding.gestureImage.getController().getSettings().setMaxZoom(10f)
                .setDoubleTapZoom(-1)
                .setPanEnabled(true)
                .setZoomEnabled(true)
                .setDoubleTapEnabled(true)
                .setRotationEnabled(false)
                .setRestrictRotation(false)
                .setOverscrollDistance(0f, 0f)
                .setOverzoomFactor(3f)
                .setFillViewport(false)
                .setFitMethod(Settings.Fit.INSIDE)
                .setGravity(Gravity.CENTER);
    }


    /**
     * Assigns heights directly on the existing layout params, so the root and gesture image must
     * already have params (for example, inflated with a parent) before this is called.
     */
    public void configureLayout() {
        binding.gestureImage.getController().getSettings()
                .setBoundsType(Settings.Bounds.INSIDE);
        binding.getRoot().getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        binding.gestureImage.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
