/*
 * Each holder is recycled between home blocks, so bind sets every view state it uses on every
 * call: title visibility, collapsed height, decorations, layout manager and adapter. The block's
 * HomePageUI supplies a ConfigLayout, which drives padding, column count and spacing. It also
 * supplies a BlockData whose list feeds a fresh CategoryCardAdapter. The card width is derived
 * from the screen width and handed to that adapter.
 */
package com.telsafen.mangawebtoon.blockHolder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.activities.ProductListActivity;
import com.telsafen.mangawebtoon.adapters.CategoryCardAdapter;
import com.telsafen.mangawebtoon.adapters.HomeViewModel;
import com.telsafen.mangawebtoon.enums.LayoutFormat;
import com.telsafen.mangawebtoon.features.main.MainActivity;
import com.telsafen.mangawebtoon.helpers.Helper;
import com.telsafen.mangawebtoon.models.BlockData;
import com.telsafen.mangawebtoon.models.ConfigLayout;
import com.telsafen.mangawebtoon.models.HomeBlockCategory;
import com.telsafen.mangawebtoon.models.HomePageUI;

import app.databinding.HomeCategoryItemBinding;
import app.util.CommonUtils;

import decoration.GridItemDecoration;
import decoration.MarginItemDecoration;
import decoration.ScrollItemDecoration;

import technology.master.mangawebtoon.R;

/**
 * Home block of genres: its title, a "view all" link to the category page (shown when the config
 * has an action) and the genre cards, laid out by the config as the categories sheet lays them
 * out: SCROLL is a horizontal grid of numberOnLine rows, SLIDER a horizontal list, anything else a
 * vertical grid of numberOnLine columns. A card opens the product list of its genre. An empty
 * block shows the no-data text when its config asks for it, and otherwise collapses.
 */
public class CategoryBlockHolder extends BlockHolder {
    public HomeCategoryItemBinding binding;

    public CategoryBlockHolder(HomeCategoryItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // Keeps the inner list out of nested scrolling with the list it sits in.
        binding.dataList.setNestedScrollingEnabled(false);
    }

    @Override
    public void bind(HomeViewModel model, HomePageUI data, int position) {
        Context context = model.context;
        ConfigLayout config = data.configLayout;
        BlockData blockData = data.blockData;
        String title = config == null ? null : config.title;
        binding.titleText.setText(title);
        binding.titleText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        if (config != null) {
            // The theme's text colour is passed as the fallback for the title colour.
            binding.titleText.setTextColor(config.getColorTitle(Helper.getThemeColor(context, android.R.attr.textColor)));
            // Block margins go on the outer view and block padding on the inner layout; left and
            // right take the same value, with 0 passed as each default.
            itemView.setPadding(config.getMargin_left_right_block(0), config.getMargin_top_block(0), config.getMargin_left_right_block(0), config.getMargin_bottom_block(0));
            binding.mainLayout.setPadding(config.getPadding_left_right_block(0), config.getPadding_top_block(0), config.getPadding_left_right_block(0), config.getPadding_bottom_block(0));
            binding.dataList.setPadding(0, config.getGridview_padding_top(0), 0, 0);
        }
        if (blockData == null || blockData.data == null || blockData.data.isEmpty()) {
            // Dropping the adapter clears cards left over from the block this holder showed
            // before.
            binding.dataList.setAdapter(null);
            binding.viewAllLayout.setVisibility(View.GONE);
            boolean showNoData = config != null && config.showNoData();
            binding.noDataText.setVisibility(showNoData ? View.VISIBLE : View.GONE);
            // Height 0 collapses the row in the home list; WRAP_CONTENT keeps room for the no-data
            // text.
            itemView.getLayoutParams().height = showNoData ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            return;
        }
        // Restores the height that an earlier empty block may have set to 0.
        itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.noDataText.setVisibility(View.GONE);
        binding.viewAllLayout.setVisibility(config == null || TextUtils.isEmpty(config.action) ? View.GONE : View.VISIBLE);
        binding.viewAllLayout.setOnClickListener(v -> {
            // The link only switches tabs when hosted by MainActivity; elsewhere a tap does
            // nothing.
            if (context instanceof MainActivity) ((MainActivity) context).showCategoryTab();
        });

        int columns = ApplicationEx.getInstance().getColumnCount(), spacing = 0, lineSpacing = 0, blockInsets = 0;
        if (config != null) {
            // The isSmartphone resource picks numberOnLine (2 passed as default) or
            // ipadNumberOnLine (3); without a config the app-wide column count stands.
            columns = context.getResources().getBoolean(R.bool.isSmartphone)
                    ? CommonUtils.parseIntOrDefault(config.numberOnLine, 2)
                    : CommonUtils.parseIntOrDefault(config.ipadNumberOnLine, 3);
            spacing = config.getMargin_left_right_item(0);
            lineSpacing = config.getItem_line_spacing(0);
            // Margin plus padding, on both the left and right sides of the block.
            blockInsets = 2 * (config.getMargin_left_right_block(0) + config.getPadding_left_right_block(0));
        }
        // At least one column, so the division below and the grid span are valid.
        columns = Math.max(1, columns);
        // Example: 1080 px wide, 3 columns, spacing 16, block margin 12 and padding 8: (1080 -
        // 2*16 - 40) / 3 = 336 px per card, rounded down.
        int cardWidth = (context.getResources().getDisplayMetrics().widthPixels - (columns - 1) * spacing - blockInsets) / columns;
        // Removes every decoration from earlier binds; otherwise spacing would pile up each time
        // the holder is reused.
        while (binding.dataList.getItemDecorationCount() > 0) {
            binding.dataList.removeItemDecorationAt(0);
        }
        LayoutFormat format = config == null ? null : config.format;
        binding.dataList.setSnapEnable(false);
        if (format == LayoutFormat.SCROLL) {
            // In a horizontal grid the span count is the number of rows.
            binding.dataList.setLayoutManager(new GridLayoutManager(context, columns, RecyclerView.HORIZONTAL, false));
            binding.dataList.addItemDecoration(new MarginItemDecoration(spacing, true));
            binding.dataList.addItemDecoration(new ScrollItemDecoration(spacing, true));
        } else if (format == LayoutFormat.SLIDER) {
            binding.dataList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            binding.dataList.addItemDecoration(new MarginItemDecoration(spacing));
        } else {
            binding.dataList.setLayoutManager(new GridLayoutManager(context, columns));
            binding.dataList.addItemDecoration(new GridItemDecoration(columns, spacing, lineSpacing, false));
        }
        CategoryCardAdapter adapter = new CategoryCardAdapter(context, -1f, blockData.data, columns, cardWidth, config);
        adapter.onItemClickListener = (view, index) -> {
            // Ignores taps reported after a card has lost its adapter position.
            if (index == RecyclerView.NO_POSITION) return;
            // Reads the list captured at bind time; every entry must be a HomeBlockCategory for
            // this cast.
            HomeBlockCategory category = (HomeBlockCategory) blockData.data.get(index);
            context.startActivity(new Intent(context, ProductListActivity.class).putExtra("category", category));
        };
        binding.dataList.setAdapter(adapter);
    }
}
