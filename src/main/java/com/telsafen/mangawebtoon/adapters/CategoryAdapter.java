/*
 * Renders a tree of categories as nested RecyclerViews: each row shows one category's name and,
 * when it has children, builds a child CategoryAdapter for them inside the row's own list. Tapping
 * the header reports the category to onCategoryClickListener, while the arrow button expands or
 * collapses the child list. Open nodes are recorded in expandedIds, which every nested adapter
 * shares by reference, so a node stays open when its row is rebound or recycled at any depth.
 * Styling fields are read when holders are created, so they need to be set before the list is
 * first laid out.
 */
package com.telsafen.mangawebtoon.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CateMenuItemBinding;
import app.ui.viewholder.CategoryViewHolder;
import app.util.CommonUtils;

import com.telsafen.mangawebtoon.models.HomeBlockCategory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import technology.master.mangawebtoon.R;

import decoration.DividerItemDecoration;

public class CategoryAdapter extends RecyclerView.Adapter {
    private final Context context;
    public OnCategoryClickListener onCategoryClickListener;
    private ArrayList categories;
    /**
     * Id of the highlighted category; the default -1 highlights nothing unless some category has
     * that id.
     */
    public int selectedId = -1;
    /**
     * Holds Integer ids of open nodes; bindCategory reads it and onToggleExpand writes it.
     */
    public Set expandedIds = new HashSet();
    public boolean showBadge = true;
    public boolean useDottedDivider = false;
    public int paddingStart;
    public float textSize;
    public int itemSize;

    public CategoryAdapter(Context context2, ArrayList arrayList) {
        this.context = context2;
        this.categories = arrayList;
        if (arrayList == null) {
            this.categories = new ArrayList();
        }
        // Pixel sizes come from dimension resources; a nested adapter overwrites these with its
        // parent's values right after it is constructed.
        this.itemSize = (int) context2.getResources().getDimension(R.dimen._55dp);
        this.paddingStart = (int) context2.getResources().getDimension(R.dimen._20dp);
        this.textSize = context2.getResources().getDimension(R.dimen._16sp);
    }

    private void onCategoryClicked(HomeBlockCategory homeBlockCategory, View view) {
        OnCategoryClickListener onCategoryClickListener = this.onCategoryClickListener;
        if (onCategoryClickListener != null) {
            onCategoryClickListener.onCategoryClick(homeBlockCategory);
        }
    }

    private void onToggleExpand(CategoryViewHolder categoryViewHolder, HomeBlockCategory homeBlockCategory, View view) {
        // The current visibility picks the direction (0 is View.VISIBLE). An open list collapses
        // and its id is removed; a closed list expands and its id is added, so a later rebind
        // restores the same state. An arrow rotation of 0 means open and 180 means closed.
        if (categoryViewHolder.binding.categoryList.getVisibility() == 0) {
            CommonUtils.collapse(categoryViewHolder.binding.categoryList);
            categoryViewHolder.binding.expandIcon.animate().rotation(180.0f).setDuration(250);
            this.expandedIds.remove(Integer.valueOf(homeBlockCategory.id));
            return;
        }
        CommonUtils.expand(categoryViewHolder.binding.categoryList);
        categoryViewHolder.binding.expandIcon.animate().rotation(0.0f).setDuration(250);
        this.expandedIds.add(Integer.valueOf(homeBlockCategory.id));
    }

    public void bindCategory(CategoryViewHolder categoryViewHolder, int position) {
        HomeBlockCategory homeBlockCategory = (HomeBlockCategory) this.categories.get(position);
        categoryViewHolder.binding.nameText.setText(homeBlockCategory.name);
        // Child adapters get a copy of selectedId, so a new value reaches nested rows only after
        // the parent row is rebound and a new child adapter is built.
        categoryViewHolder.binding.nameText.setSelected(homeBlockCategory.id == this.selectedId);
        categoryViewHolder.binding.headerLayout.setOnClickListener(view -> onCategoryClicked(homeBlockCategory, view));
        if (this.expandedIds.contains(Integer.valueOf(homeBlockCategory.id))) {
            categoryViewHolder.binding.categoryList.setVisibility(View.VISIBLE);
            categoryViewHolder.binding.expandIcon.setRotation(0.0f);
        } else {
            categoryViewHolder.binding.categoryList.setVisibility(View.GONE);
            categoryViewHolder.binding.expandIcon.setRotation(180.0f);
        }
        ArrayList arrayList = homeBlockCategory.children;
        // With no children the arrow button gets width 0, which hides it while the row keeps its
        // height of itemSize.
        if (arrayList == null || arrayList.isEmpty()) {
            categoryViewHolder.binding.categoryList.setAdapter(null);
            categoryViewHolder.binding.arrowButton.setLayoutParams(new LinearLayout.LayoutParams(0, this.itemSize));
        } else {
            // Nested adapter for the children shares this adapter's state
            CategoryAdapter categoryAdapter = new CategoryAdapter(this.context, homeBlockCategory.children);
            categoryAdapter.selectedId = this.selectedId;
            // This is the same set instance, not a copy, so toggles at any depth land in one
            // shared set.
            categoryAdapter.expandedIds = this.expandedIds;
            categoryAdapter.itemSize = this.itemSize;
            categoryAdapter.paddingStart = this.paddingStart;
            categoryAdapter.showBadge = this.showBadge;
            categoryAdapter.useDottedDivider = this.useDottedDivider;
            categoryAdapter.textSize = this.textSize;
            categoryAdapter.onCategoryClickListener = this.onCategoryClickListener;
            categoryViewHolder.binding.categoryList.setAdapter(categoryAdapter);
            int size = this.itemSize;
            categoryViewHolder.binding.arrowButton.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        }
        categoryViewHolder.binding.arrowButton.setOnClickListener(view -> onToggleExpand(categoryViewHolder, homeBlockCategory, view));
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        CategoryViewHolder categoryViewHolder = new CategoryViewHolder(CateMenuItemBinding.inflate(LayoutInflater.from(this.context), viewGroup, false));
        // Unit 0 is pixels, which matches the pixel value returned by getDimension.
        categoryViewHolder.binding.nameText.setTextSize(0, this.textSize);
        categoryViewHolder.binding.headerLayout.setPadding(this.paddingStart, 0, 0, 0);
        // 0 and 8 are View.VISIBLE and View.GONE.
        categoryViewHolder.binding.dividerView.setVisibility(this.showBadge ? 0 : 8);
        // In dotted mode the dot is shown. Otherwise it is INVISIBLE, keeping its space, when
        // paddingStart is 0, and GONE when there is padding.
        categoryViewHolder.binding.dotView.setVisibility(!this.useDottedDivider ? this.paddingStart == 0 ? View.INVISIBLE : View.GONE : View.VISIBLE);
        if (this.useDottedDivider) {
            if (categoryViewHolder.binding.dotView.getVisibility() == 0) {
                // Decorations are added at creation rather than at bind, so a recycled holder does
                // not stack another divider each time it is rebound.
                categoryViewHolder.binding.categoryList.addItemDecoration(new DividerItemDecoration(this.context, R.drawable.dotted_line));
            }
            categoryViewHolder.binding.getRoot().setDividerDrawable(ContextCompat.getDrawable(this.context, R.drawable.dotted_line));
        } else {
            categoryViewHolder.binding.categoryList.addItemDecoration(new DividerItemDecoration(this.context, R.drawable.grey_divider_1dp));
        }
        return categoryViewHolder;
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindCategory((CategoryViewHolder) viewHolder, position);
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(HomeBlockCategory homeBlockCategory);
    }
}
