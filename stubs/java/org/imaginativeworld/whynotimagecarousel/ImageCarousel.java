package org.imaginativeworld.whynotimagecarousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;

import org.imaginativeworld.whynotimagecarousel.listener.CarouselItemListener;
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for WhyNotImageCarousel's ImageCarousel (not served): a horizontal, snapping list of
 * items. The listener makes and binds each item view (an image loaded from the item's URL when it
 * makes none) and hears clicks and long clicks with the item's position.
 */
public class ImageCarousel extends FrameLayout {
    private final RecyclerView recyclerView;
    private final List<CarouselItem> data = new ArrayList<>();
    private CarouselItemListener carouselListener;

    public ImageCarousel(Context context) {
        this(context, null);
    }

    public ImageCarousel(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(new Adapter());
        // Only the list is added here: this stub draws no position indicator and no previous or
        // next buttons, unlike the library's carousel, which can show both.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The carousel has no auto-play here, so there is nothing to pause or resume with the owner. */
    public void registerLifecycle(LifecycleOwner owner) {
    }

    public void setCarouselListener(CarouselItemListener listener) {
        carouselListener = listener;
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    public CarouselItemListener getCarouselListener() {
        return carouselListener;
    }

    public void setData(List<CarouselItem> items) {
        data.clear();
        data.addAll(items);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private static final class Holder extends RecyclerView.ViewHolder {
        final ViewBinding binding;
        final ImageView defaultImage;

        Holder(ViewBinding binding, ImageView defaultImage) {
            super(binding.getRoot());
            this.binding = binding;
            this.defaultImage = defaultImage;
        }
    }

    private final class Adapter extends RecyclerView.Adapter<Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ViewBinding binding = carouselListener == null ? null
                    : carouselListener.onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
            if (binding != null) {
                return new Holder(binding, null);
            }
            // The default item is a bare image and the item's caption is never shown, unlike the
            // library, whose own default item can show the caption with the image.
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return new Holder(() -> image, image);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            CarouselItem item = data.get(position);
            CarouselItemListener listener = carouselListener;
            holder.itemView.setOnClickListener(v -> {
                if (carouselListener != null) {
                    carouselListener.onClick(position, item);
                }
            });
            holder.itemView.setOnLongClickListener(v -> {
                if (carouselListener != null) {
                    carouselListener.onLongClick(position, item);
                }
                return true;
            });
            if (holder.defaultImage != null) {
                Glide.with(holder.itemView).load(item.getImageUrl()).into(holder.defaultImage);
            }
            if (listener != null) {
                listener.onBindViewHolder(holder.binding, item, position);
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
