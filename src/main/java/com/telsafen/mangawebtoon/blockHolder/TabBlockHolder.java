/*
 * Binds a home-page block that shows products in tabs: a view pager with one ProductTabFragment
 * per tab. The tabs are shown either as a SmartTabLayout strip or, when the layout has no strip
 * container, as a flexbox list of tab chips. setupViews picks the tab style once, in the
 * constructor. bind rebuilds the pager's items and adapter from the block's tabs, installs a
 * TabPageChangeListener, and after a short delay restores the tab last saved in the model for this
 * block code. An empty tab list shows a no-data message or collapses the row, depending on the
 * config.
 */
package com.telsafen.mangawebtoon.blockHolder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.flexbox.FlexboxItemDecoration;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.telsafen.library.smarttablayout.SmartTabItem;
import com.telsafen.library.smarttablayout.SmartTabItems;
import com.telsafen.library.smarttablayout.SmartTabLayout;
import com.telsafen.library.smarttablayout.SmartTabPagerAdapter;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.FlexBoxAutoFitLayoutManager;
import com.telsafen.mangawebtoon.activities.ProductListActivity;
import com.telsafen.mangawebtoon.activities.ProductTabsActivity;
import com.telsafen.mangawebtoon.adapters.HomeViewModel;
import com.telsafen.mangawebtoon.adapters.TabAdapter;
import com.telsafen.mangawebtoon.fragments.LoadableFragment;
import com.telsafen.mangawebtoon.fragments.ProductTabFragment;
import com.telsafen.mangawebtoon.models.BlockData;
import com.telsafen.mangawebtoon.models.HomeBlockArticleTab;
import com.telsafen.mangawebtoon.models.HomePageUI;

import app.databinding.ArticleBlocktabItemBinding;
import app.databinding.NotificationTabLayoutBinding;

import java.util.HashMap;
import java.util.Map;

import technology.master.mangawebtoon.R;

public class TabBlockHolder extends BlockHolder {
    /**
     * Strip-style tabs; null in flexbox mode.
     */
    public SmartTabLayout tabLayout;
    /**
     * Replaced on each bind that has tabs; read by restoreSelectedTab and TabPageChangeListener to
     * get page fragments.
     */
    public SmartTabPagerAdapter tabPagerAdapter;
    /**
     * Chip adapter for flexbox mode; null in strip mode, and every use checks for that.
     */
    TabAdapter productAdapter;
    public ArticleBlocktabItemBinding binding;

    public TabBlockHolder(@NonNull ArticleBlocktabItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.setApplication(ApplicationEx.getInstance());
        setupViews();
    }

    private void setupViews() {
        NotificationTabLayoutBinding tabView = NotificationTabLayoutBinding.inflate(
                LayoutInflater.from(itemView.getContext()), binding.tabLayout, false);

        // A null strip container means this layout uses the flexbox chip list instead of a strip.
        if (binding.tabLayout != null) {
            binding.tabLayout.addView(tabView.getRoot());
            tabLayout = tabView.tabLayout;
            tabLayout.setDistributeEvenly(false);
            ((FrameLayout.LayoutParams) tabLayout.getLayoutParams()).gravity = Gravity.START | Gravity.LEFT;
            int dm = itemView.getContext().getResources().getDisplayMetrics().widthPixels;
            tabLayout.setSelectedIndicatorColors(ApplicationEx.getInstance().getAccentColorLocalized());
            // Each tab's view is built by createCustomTabView, so the strip shows rounded text
            // chips.
            tabLayout.setCustomTabView((container, position, adapter) -> createCustomTabView(container, position, adapter));
        } else {
            //setup flexbox
            Context ctx = itemView.getContext();
            // The layout manager reports parent width changes to onLayoutSizeChanged, which
            // redraws the chips.
            FlexboxLayoutManager flexboxLayoutManager = new FlexBoxAutoFitLayoutManager(ctx, this::onLayoutSizeChanged);
            flexboxLayoutManager.setFlexDirection(0);
            flexboxLayoutManager.setJustifyContent(0);
            flexboxLayoutManager.setFlexWrap(1);
            binding.rvTab.setLayoutManager(flexboxLayoutManager);

            FlexboxItemDecoration divider = new FlexboxItemDecoration(
                    ctx);
            divider.setOrientation(FlexboxItemDecoration.BOTH);
            divider.setDrawable(ctx.getDrawable(R.drawable.transparent_both_divider_10dp));
            binding.rvTab.addItemDecoration(divider);

            productAdapter = new TabAdapter(ctx, null);
            binding.rvTab.setAdapter(productAdapter);
            // Tapping a chip scrolls the pager to that index; the page change listener then marks
            // the chip as selected.
            productAdapter.onTabClickListener = this::selectTabFromProduct;
        }
    }

    private void onMoreClicked(HomeViewModel model, View v) {
        // A title equal to "Ranking", ignoring case, opens the tabbed list at the current tab; any
        // other title opens the plain list, with the title as the category name.
        if ("Ranking".equalsIgnoreCase(binding.tvTitle.getText().toString())) {
            model.context.startActivity(new Intent(model.context, ProductTabsActivity.class)
                    .putExtra("tab", binding.tabViewPager.getCurrentItem())
                    .putExtra("category_name", binding.tvTitle.getText().toString()));
        } else {
            model.context.startActivity(new Intent(model.context, ProductListActivity.class)
                    .putExtra("category_name", binding.tvTitle.getText().toString()));
        }
    }

    private void restoreSelectedTab(HomeViewModel model, HomePageUI data) {
        int selectedIndex = 0;
        // The index is saved per block code; when none is saved, the first tab is used.
        Integer pi = model.pageIndexes.get(data.blockCode);
        if (pi != null) selectedIndex = pi;

        // Index 0 is already the current page, so the first fragment is loaded and measured here
        // directly. Any other index is selected on the pager, and its page change listener handles
        // loading.
        if (selectedIndex == 0) {
            if (tabPagerAdapter.getFragment(0) instanceof LoadableFragment) {
                ((LoadableFragment) tabPagerAdapter.getFragment(0)).loadData();
            }
            binding.tabViewPager.setMeasureChildIndex(0);
        } else {
            binding.tabViewPager.setCurrentItem(selectedIndex);
        }
    }

    /**
     * Builds one tab chip: a 15dp start margin on every tab but the first, a 10dp end margin only
     * on the last, and a rounded background and text colors that change with the tab's state.
     */
    private View createCustomTabView(ViewGroup container, int position, PagerAdapter adapter) {
        TextView textView = (TextView) LayoutInflater.from(itemView.getContext()).inflate(R.layout
                .custom_tab_text, container, false);
        textView.setText(adapter.getPageTitle(position));

        ((LinearLayout.LayoutParams) textView.getLayoutParams()).setMarginStart(position > 0 ? (int) itemView.getContext().getResources().getDimension(R.dimen._15dp) : 0);
        ((LinearLayout.LayoutParams) textView.getLayoutParams()).setMarginEnd(position == adapter.getCount() - 1 ? (int) itemView.getContext().getResources().getDimension(R.dimen._10dp) : 0);
        int colorAccent = itemView.getContext().getResources().getColor(technology.master.mangawebtoon.R.color.colorAccent);
        int bgDef = itemView.getContext().getResources().getColor(R.color.tab_def_color);

        textView.setTextColor(ApplicationEx.getInstance().createTextColorList(ApplicationEx.getInstance().getDisabledColor(), Color.WHITE));
        textView.setBackground(ApplicationEx.getInstance().createRoundedStateDrawable((int)
                        itemView.getContext().getResources().getDimension(R.dimen._18dp),
                0, bgDef, colorAccent, Color.LTGRAY, Color.GRAY,
                ApplicationEx.getInstance().getAccentColorLocalized()));

        return textView;
    }

    /**
     * Redraws every chip in place, without changing the list.
     */
    private void refreshItems() {
        if (productAdapter != null) productAdapter.notifyItemRangeChanged(0, productAdapter.getItemCount());
    }

    private void onLayoutSizeChanged(int parentWidth, FlexBoxAutoFitLayoutManager manager) {
        if (binding.rvTab != null) {
            // After a width change, the chips are redrawn 100 ms later on the list's message
            // queue.
            binding.rvTab.postDelayed(this::refreshItems, 100);
        }
    }

    private void selectTabFromProduct(View view, int position) {
        binding.tabViewPager.setCurrentItem(position, true);
    }

    @Override
    public void bind(HomeViewModel model, HomePageUI data, final int position) {
        BlockData<?> blockData = data.blockData;
        binding.setConfig(data.configLayout);

        // Only the "super_sale" style, ignoring case, shows the flash icon.
        if (data.configLayout != null && "super_sale".equalsIgnoreCase(data.configLayout.style_view)) {
            binding.ivFlash.setVisibility(View.VISIBLE);
        } else {
            binding.ivFlash.setVisibility(View.GONE);
        }

        // Padding and margins come from the config, with left and right sharing one value and 0 as
        // the default. Without a config, this recycled view keeps the values from its earlier
        // bind.
        if (data.configLayout != null) {
            //bảng cài đặt padding margin
            binding.lnMain.setPadding(data.configLayout.getPadding_left_right_block(0), data.configLayout.getPadding_top_block(0)
                    , data.configLayout.getPadding_left_right_block(0), data.configLayout.getPadding_bottom_block(0));
            ((ViewGroup.MarginLayoutParams) binding.lnMain.getLayoutParams()).setMargins(data.configLayout.getMargin_left_right_block(0),
                    data.configLayout.getMargin_top_block(0), data.configLayout.getMargin_left_right_block(0), data.configLayout.getMargin_bottom_block(0));

            //ẩn hiện nút xem tất cả
            binding.lnViewAll.setVisibility(TextUtils.isEmpty(data.configLayout.action) ? View.GONE : View.VISIBLE);
            //hiển thị tiêu đề
            binding.layoutTitle.setVisibility(TextUtils.isEmpty(data.configLayout.title) ? View.GONE : View.VISIBLE);
            //đặt tiêu đề cho block
            binding.tvTitle.setText(data.configLayout.title);
        }
        // The listener is set on every bind, even when the view-all row is hidden.
        binding.lnViewAll.setOnClickListener(v -> {
            onMoreClicked(model, v);
        });

        //flexbox config
        if (productAdapter != null) {
            // The chips are updated before the empty check, so a block with no tabs also clears
            // its chips.
            productAdapter.tabs = blockData != null ? blockData.tabs : null;
            productAdapter.notifyDataSetChanged();
        }

        // No tabs: showNoData decides whether the no-data message is shown or the whole row is
        // hidden at zero height.
        if (blockData == null || blockData.tabs == null || blockData.tabs.isEmpty()) {
            binding.tvNoData.setVisibility(View.VISIBLE);
            binding.tabViewPager.setVisibility(View.INVISIBLE);
            if (binding.tabLayout != null) binding.tabLayout.setVisibility(View.GONE);
            if (data.configLayout != null && data.configLayout.showNoData()) {
                itemView.setVisibility(View.VISIBLE);
                itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                binding.tvNoData.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                binding.tvNoData.setVisibility(View.GONE);
                itemView.getLayoutParams().height = 0;
                itemView.invalidate();
            }
        } else {
            binding.tabViewPager.setVisibility(View.VISIBLE);
            binding.tvNoData.setVisibility(View.GONE);
            if (binding.tabLayout != null) binding.tabLayout.setVisibility(View.VISIBLE);
            itemView.setVisibility(View.VISIBLE);
            itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

            SmartTabItems pagerItems = new SmartTabItems(model.context);
            int index = 0;
            // One fragment per tab. Its arguments are its index as "page", the tab id, the config,
            // and the model's page type, category id and product id, each left out when null.
            for (HomeBlockArticleTab t : blockData.tabs) {
                Bundle bundle = new Bundle();
                Integer pi = model.pageIndexes.get(data.blockCode);
                bundle.putInt("page", index++);
                bundle.putInt("id", t.id);
                bundle.putSerializable("config_layout", data.configLayout);
                if (model.pageType != null) bundle.putString("pageType", model.pageType.getValue());
                if (model.categoryId != null) bundle.putInt("category_id", model.categoryId);
                if (model.productId != null) bundle.putInt("product_id", model.productId);

                Map<String, Object> params = new HashMap<>();
                // For example, with no sort type the config data is "{}"; otherwise it holds a
                // single "sort" entry.
                if (model.sortType != null) params.put("sort", model.sortType.getValue());
                bundle.putString("config_data", new Gson().toJson(params));

                pagerItems.add(
                        SmartTabItem.create(t.name,
                                ProductTabFragment.class,
                                bundle
                        )
                );
            }
            // The pager's id is set from the adapter position (plus one, as 0 is not a usable
            // container id), so tab blocks at different positions get different ids.
            binding.tabViewPager.setId(position + 1);
            // A new adapter is created on every bind, on the model's fragment manager.
            tabPagerAdapter = new SmartTabPagerAdapter(model.fragmentManager, pagerItems);
            binding.tabViewPager.setAdapter(tabPagerAdapter);
            if (tabLayout != null) tabLayout.setViewPager(binding.tabViewPager);

            // Keeps up to 20 pages alive: 5 tabs give a limit of 5, 30 tabs a limit of 20.
            binding.tabViewPager.setOffscreenPageLimit(Math.min(20, pagerItems.size()));
            // Clearing first stops a rebound holder from keeping a listener tied to earlier data.
            binding.tabViewPager.clearOnPageChangeListeners();
            binding.tabViewPager.addOnPageChangeListener(new TabPageChangeListener(this, model, data));

            // The selection is restored 200 ms after the adapter is set, from model.pageIndexes,
            // which onPageSelected keeps up to date.
            binding.tabViewPager.postDelayed(() -> restoreSelectedTab(model, data), 200);
        }
    }

    @Override
    public void onPartialBind(HomeViewModel model, HomePageUI data, Object partialBindData) {
        // A partial bind refreshes only the chip list; the pager is left untouched. Without block
        // data, the chips keep their old list but are still redrawn.
        if (productAdapter != null) {
            if (data != null && data.blockData != null) {
                productAdapter.tabs = data.blockData.tabs;
            }
            productAdapter.notifyDataSetChanged();
        }
    }
}
