/*
 * Adapter for home page blocks. Each item is a HomePageUI whose type decides the view holder, and
 * binding is delegated to the holder's bind or onPartialBind. The constructor copies the page
 * list, puts a HIDDEN item first, optionally adds a FOOTER item last, and passes the result to
 * setItems. The public fields hold state that the holders can read during binding, such as the
 * selected tab pages, filters, sort order and the slider holder. A slider click opens the action
 * stored in the slide's bundle.
 */
package com.telsafen.mangawebtoon.adapters;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telsafen.library.slider.SliderTypes.BaseSliderType;
import com.telsafen.library.slider.Tricks.SliderViewPager;
import com.telsafen.mangawebtoon.blockHolder.BannerBlockHolder;
import com.telsafen.mangawebtoon.blockHolder.BannerBlockViewHolder;
import com.telsafen.mangawebtoon.blockHolder.BlockHolder;
import com.telsafen.mangawebtoon.blockHolder.CategoryBlockHolder;
import com.telsafen.mangawebtoon.blockHolder.EmptyBlockHolder;
import com.telsafen.mangawebtoon.blockHolder.HomeProductHolder;
import com.telsafen.mangawebtoon.blockHolder.TabBlockHolder;
import com.telsafen.mangawebtoon.blockHolder.VersionBlockHolder;
import com.telsafen.mangawebtoon.enums.HomeBlockType;
import com.telsafen.mangawebtoon.enums.PageType;
import com.telsafen.mangawebtoon.enums.SortType;
import com.telsafen.mangawebtoon.models.HomePageUI;
import com.telsafen.mangawebtoon.worker.SimpleTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import technology.master.mangawebtoon.R;

import app.databinding.ArticleBlocktabItemBinding;
import app.databinding.BannerImageItemBinding;
import app.databinding.HomeCategoryItemBinding;
import app.databinding.HomeProductsItemBinding;
import app.databinding.SliderItemBinding;

public class HomeViewModel extends BaseMapAdapter implements BaseSliderType.OnSliderClickListener {
    public final float scale;
    public boolean refreshing = false;
    public ArrayList pages;
    public boolean enabled = true;
    public Integer savedIndex, savedOffset;
    public FragmentManager fragmentManager;
    public SortType sortType;
    /**
     * May stay null; onSliderClick refreshes it only when it is set.
     */
    public BannerBlockViewHolder sliderHolder;
    public Map extras = new HashMap<>();
    // Selected tab page per blockCode, and the category/product a tab block is filtered by.
    public Map<String, Integer> pageIndexes = new HashMap<>();
    public Integer categoryId, productId;
    /**
     * Its background step returns pages.get(page) for the "page" argument. The loading flag is
     * true from onStart until onFinish; the success and error handlers do nothing.
     */
    SimpleTask loadTask = new SimpleTask<HomePageUI>() {

        @Override
        protected void onError(Bundle args, Throwable t) {
        }

        @Override
        protected void onFinish(Bundle args) {
            loading = false;
        }


        @Override
        protected void onStart(Bundle args) {

            loading = true;
        }

        @Override
        protected HomePageUI doInBackground(Context context, Bundle args) {
            final int page = args.getInt("page");

            return (HomePageUI) pages.get(page);
        }

        @Override
        protected void onSuccess(Bundle args, HomePageUI result) {
        }
    };
    private boolean loading = false;

    public HomeViewModel(@NonNull Context context, float scale, ArrayList pageUIS, FragmentManager fragmentManager, boolean hasHead, boolean hasFooter, PageType pageType) {
        super(context);
        this.fragmentManager = fragmentManager;
        this.pageType = pageType;

        // A null list is treated as empty, so the adapter still holds the HIDDEN item and the
        // optional footer.
        if (pageUIS == null) {
            pageUIS = new ArrayList<>();
        }

        // Works on a new list, so the inserts below do not change the caller's list. Index 0 is
        // the HIDDEN item, so each page sits one position later than in pageUIS.
        pages = new ArrayList<>(pageUIS);
        HomePageUI firstItem = new HomePageUI(HomeBlockType.HIDDEN);
        pages.add(0, firstItem);

        if (hasFooter) {
            pages.add(new HomePageUI(HomeBlockType.FOOTER));
        }

        this.scale = scale;
        setItems(pages);
    }

    public PageType pageType;
    public String selectedTag;

    SliderViewPager.OnPageChangeListener pageChangeListener = new SliderViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int state, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int pos) {

        }
    };

    @Override
    public BlockHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Known view types map to their block holders; any other value falls back to a
        // VersionBlockHolder inflated from padding_footer.
        switch (viewType) {
            case 1: {
                return new BannerBlockViewHolder(SliderItemBinding.inflate(inflater, parent, false));
            }
            case 2: {
                return new HomeProductHolder(HomeProductsItemBinding.inflate(inflater, parent, false));
            }
            case 3: {
                return new CategoryBlockHolder(HomeCategoryItemBinding.inflate(inflater, parent, false));
            }
            case 4: {
                return new BannerBlockHolder(BannerImageItemBinding.inflate(inflater, parent, false));
            }

            case 14: {
                // Holders of this kind are collapsed to zero height in bindBlock.
                View itemView = inflater.inflate(R.layout.padding_footer, parent, false);
                return new EmptyBlockHolder(itemView);
            }
            case 17: {
                return new TabBlockHolder(ArticleBlocktabItemBinding.inflate(inflater, parent, false));
            }
            default:
                return new VersionBlockHolder(inflater.inflate(R.layout.padding_footer, parent, false));
        }
    }

    @Override
    public void onSliderClick(BaseSliderType sliderValue) {
        String link = sliderValue.getBundle().getString("url");
        // The "action" string from the slide's bundle is what gets opened.
        BannerBlockHolder.openAction(context, sliderValue.getBundle().getString("action"));
        BannerBlockViewHolder holder = sliderHolder;
        if (holder != null) {
            holder.binding.sliderLayout.refresh();
        }
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public int getDataItemType2(int position) {
        try {
            if (getItems().get(position) == null || ((HomePageUI) getItems().get(position)).type == null) {
                return -1;
            }
            return ((HomePageUI) getItems().get(position)).type.ordinal();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // An empty payload list means a full bind through the base class. Otherwise only
        // BlockHolders get a partial bind, and other holders are left unchanged.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }

        if (holder instanceof BlockHolder) {
            BlockHolder blockHolder = (BlockHolder) holder;
            blockHolder.onPartialBind(this, (HomePageUI) getItems().get(position), payloads);
        }
    }

    @Override
    protected void onLoadMore(int page) {
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
        bindBlock((BlockHolder) holder, position);
    }

    public void bindBlock(BlockHolder holder, int position) {
        holder.bind(this, (HomePageUI) getItems().get(position), position);
        // reset height nếu là EmptyBlock
        if (holder instanceof EmptyBlockHolder) {
            holder.itemView.getLayoutParams().height = 0;
        }
    }
}
