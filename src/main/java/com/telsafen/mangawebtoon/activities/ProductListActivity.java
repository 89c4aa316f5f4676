/*
 * Screen listing stories either for a selected category or for a named list such as "Best seller"
 * or "Ranking", chosen from the launching intent. Every load goes through reloadBlocks, which
 * starts a new ProductListLoader. That loader reads selectedCategory, pageSize and the title text,
 * and writes categories, adapter and blockHolder back into this activity.
 */
package com.telsafen.mangawebtoon.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.telsafen.mangawebtoon.ActivityBase;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.adapters.ConfigLayoutAdapter;
import com.telsafen.mangawebtoon.blockHolder.BannerBlockViewHolder;
import com.telsafen.mangawebtoon.dialogs.CategoriesDialogFragment;
import com.telsafen.mangawebtoon.listeners.RefreshListener;
import com.telsafen.mangawebtoon.models.HomeBlockCategory;

import app.databinding.ActivityProductListBinding;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import technology.master.mangawebtoon.R;

public class ProductListActivity extends ActivityBase implements RefreshListener {
    ActivityProductListBinding binding;
    ConfigLayoutAdapter adapter;
    /**
     * Non-null means category mode: a banner header plus the category's products. Null means the
     * title text picks the list.
     */
    HomeBlockCategory selectedCategory;
    /**
     * Filled by each loader run and passed to the category dialog; it is null until the first load
     * returns.
     */
    ArrayList categories;
    BannerBlockViewHolder blockHolder;
    /**
     * Page size for the list requests: 18 on smartphones, 24 otherwise.
     */
    int pageSize;

    @Override
    public void onRefresh() {
        ExecutorService service = ApplicationEx.downloadExecutor;
    }

    private void onRefresh2() {
        reloadBlocks();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageSize = getResources().getBoolean(R.bool.isSmartphone) ? 18 : 24;

        binding = ActivityProductListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Pull-to-refresh reloads everything through onRefresh2 and reloadBlocks.
        binding.swipeRefresh.setOnRefreshListener(this::onRefresh2);
        binding.lnTitle.setOnClickListener(this::showCategories);
        binding.flBack.setOnClickListener(this::onBackClicked);

        // Sends the launch intent through onNewIntent, so the first launch and later intents share
        // one setup and load path.
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The title must be set before reloadBlocks, because the loader chooses a named list by
        // comparing this text.
        selectedCategory = (HomeBlockCategory) intent.getSerializableExtra("category");
        if (selectedCategory != null) {
            binding.tvTitle.setText(selectedCategory.name);
            binding.ivDropdown.setVisibility(View.VISIBLE);
        } else {
            // With no category, the category_name extra becomes the title and decides which list
            // loadInBackground builds.
            binding.tvTitle.setText(intent.getStringExtra("category_name"));
            binding.ivDropdown.setVisibility(View.GONE);
        }
        reloadBlocks();
    }

    public void reloadBlocks() {
        ProductListLoader loader = new ProductListLoader(this);
        loader.execute(this, new Bundle(), "home");
    }

    /**
     * Picking a category switches to category mode; the loader's onResult then shows the new
     * category name as the title.
     */
    private void onCategorySelected(HomeBlockCategory category) {
        selectedCategory = category;
        reloadBlocks();
    }

    private void showCategories(View view) {
        CategoriesDialogFragment fragmentDialogFragment = new CategoriesDialogFragment();
        fragmentDialogFragment.categories = this.categories;
        fragmentDialogFragment.listener = this::onCategorySelected;
        fragmentDialogFragment.show(getSupportFragmentManager(), "dialog");
    }

    private void onBackClicked(View view) {
        finish();
    }
}
