/*
 * Renders one configurable home-page product block inside a RecyclerView row: a title bar, an
 * optional countdown, and an inner product list shown as a horizontal scroll, a snapping slider,
 * or an auto-fitting grid. renderBlock does the full setup from a HomePageUI: it applies the
 * block's colours and spacing, hides or collapses the row when there is no data, chooses a layout
 * manager, decoration and item width, and wires a fresh ConfigLayoutAdapter. onPartialBind reuses
 * that adapter and only recomputes its spacing, falling back to a full bind when there is no
 * adapter yet. The "more" button appends the next page through a background SimpleTask. The
 * prev/next arrows move the list, and listeners grey them out at either end.
 */
package com.telsafen.mangawebtoon.blockHolder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.HomeProductsItemBinding;
import app.util.CommonUtils;
import app.util.ToastUtils;

import com.telsafen.mangawebtoon.ActivityBase;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.GridAutoFitLayoutManager;
import com.telsafen.mangawebtoon.GridHozLayoutManager;
import com.telsafen.mangawebtoon.Logger;
import com.telsafen.mangawebtoon.activities.ProductDetailsActivity;
import com.telsafen.mangawebtoon.activities.ProductListActivity;
import com.telsafen.mangawebtoon.activities.ProductTabsActivity;
import com.telsafen.mangawebtoon.adapters.ConfigLayoutAdapter;
import com.telsafen.mangawebtoon.adapters.HomeViewModel;
import com.telsafen.mangawebtoon.enums.LayoutFormat;
import com.telsafen.mangawebtoon.helpers.Helper;
import com.telsafen.mangawebtoon.models.BlockData;
import com.telsafen.mangawebtoon.models.ConfigLayout;
import com.telsafen.mangawebtoon.models.HomeBlockProduct;
import com.telsafen.mangawebtoon.models.HomePageUI;
import com.telsafen.mangawebtoon.worker.SimpleTask;

import java.util.ArrayList;
import java.util.Date;

import lombok.SneakyThrows;

import snap.OnSnapListener;

import technology.master.mangawebtoon.R;

import decoration.GridItemDecoration;
import decoration.MarginItemDecoration;

/**
 * Row holder that owns its data-binding object and rebuilds the whole inner list each time
 * renderBlock runs.
 */
public class HomeProductHolder extends BlockHolder {
	public HomeProductsItemBinding binding;


	public HomeProductHolder(HomeProductsItemBinding binding) {
		super(binding.getRoot());
		this.binding = binding;
		binding.setApplication(ApplicationEx.getInstance());
		// Theme colours are applied only when the row is hosted by an ActivityBase. Any other
		// context keeps the layout's defaults.
		if (itemView.getContext() instanceof ActivityBase) {
			((ActivityBase) itemView.getContext()).setupColor(this.itemView);
		}
		binding.tvLoad.setTextColor(ApplicationEx.getInstance().getWhiteColor());
		binding.countdownView.setColors(ApplicationEx.getInstance().getAccentColor(), ApplicationEx.getInstance().getWhiteColor());
		// Vertical gradient from the accent colour to the same colour at 60% alpha, with square
		// corners. The super_sale branch of renderBlock replaces it with the block background.
		GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{ApplicationEx.getInstance().getAccentColorLocalized(), CommonUtils.withAlpha(ApplicationEx.getInstance().getAccentColorLocalized(), 0.6f)});
		gradientDrawable.setCornerRadius(0);
		binding.viewCenter.setBackground(gradientDrawable);
	}


	private void openCategory(Context context, HomePageUI block, View view) {
		// A block titled "Ranking" (any case) opens the tabbed screen. Any other title opens the
		// plain list screen. Both receive the title as category_name.
		if("Ranking".equalsIgnoreCase(binding.tvNewProduct.getText().toString())) {
			context.startActivity(new Intent(context, ProductTabsActivity.class)
					.putExtra("category_name", binding.tvNewProduct.getText().toString())
			);
		} else {
			context.startActivity(new Intent(context, ProductListActivity.class)
							.putExtra("category_name", binding.tvNewProduct.getText().toString())
			);
		}
		String action = block.configLayout == null ? "" : block.configLayout.action;
		if(action.startsWith("\"")) action = action.substring(1);
		if(action.endsWith("\"")) action = action.substring(0, action.length() - 1);
		action = action.replace("\\\"", "\"");
		// the unquoted action is only checked, it is not handled here
		TextUtils.isEmpty(action);
	}


	private void refreshItemDecoration(int colCount, int marginItem, int lineSpacing) {
		// Removes every decoration, not just the first, so spacing from an earlier span count is
		// not added twice.
		while (binding.recyclerProducts.getItemDecorationCount() > 0) {
			binding.recyclerProducts.removeItemDecorationAt(0);
		}
		binding.recyclerProducts.addItemDecoration(new GridItemDecoration(colCount, marginItem, lineSpacing,
				false));
	}

	/**
	 * Callback that GridAutoFitLayoutManager invokes with the column count it computed. It
	 * replaces the decoration built in renderBlock from mColumnCount with one built from that
	 * count.
	 */
	private void setupGridSpan(int marginItem, int lineSpacing, int colCount, GridAutoFitLayoutManager lm) {
		lm.setSpanCount(colCount);
		// The decoration swap is posted to the view's queue and runs 100 ms after lm.setSpanCount, not
		// inline.
		binding.recyclerProducts.postDelayed(()-> {
			refreshItemDecoration(colCount, marginItem, lineSpacing);
		}, 100);
	}

	private void scrollForward(LinearLayoutManager lm, BlockData block, int col, View v) {
		// Moves one "page" of col items from the first visible one and clamps to the last index.
		// With 10 items, first visible 7 and col 3, the target is min(9, 10) = 9.
		int offset = lm.findFirstVisibleItemPosition();
		binding.recyclerProducts.smoothScrollToPosition(Math.min(block.data.size() - 1, offset + col));
	}

	private void scrollBackward(LinearLayoutManager lm, int col, View v) {
		// Clamped at 0. With first visible 2 and col 3, the target is max(0, -1) = 0.
		int offset = lm.findFirstVisibleItemPosition();
		binding.recyclerProducts.smoothScrollToPosition(Math.max(0, offset - col));
	}

	private void scrollRight(View v) {
		// Scrolls by exactly one RecyclerView width. Snapping then settles on the nearest snap
		// position.
		binding.recyclerProducts.smoothScrollBy(binding.recyclerProducts.getWidth(), 0);
	}

	private void scrollLeft(View v) {
		binding.recyclerProducts.smoothScrollBy(-binding.recyclerProducts.getWidth(), 0);
	}

	private void loadMoreOnClick(BlockData block, ConfigLayoutAdapter ma, final Context context, View v) {
		// Ignores taps while a load is already showing its spinner, so one page is not requested
		// twice.
		if (binding.layoutLoading.getVisibility() == View.VISIBLE) return;
		if (null == block.pagination || false == block.pagination.has_more_pages) {
			return;
		}

		new SimpleTask<ArrayList<HomeBlockProduct>>() {
			@Override
			protected void onException(Bundle args, Throwable e) {
				ToastUtils.show(context, e.getMessage(), 0xffff0000);
			}

			@Override
			protected void onPostExecute(Bundle args) {
				binding.layoutLoading.setVisibility(View.INVISIBLE);
			}

			@Override
			protected void onPreExecute(Bundle args) {
				binding.layoutLoading.setVisibility(View.VISIBLE);
			}

			@SneakyThrows
			@Override
			protected ArrayList<HomeBlockProduct> onExecute(Context context, Bundle args) {
				// Requests the page after the current one. Any exception is rethrown unchecked
				// through SneakyThrows and reaches onException, which shows it as a red toast.
				return block.onLoadMore(block.pagination.page + 1);
			}

			@Override
			protected void onExecuted(Bundle args, ArrayList<HomeBlockProduct> result) {
				if (null != result) {
					// New items are appended to the adapter's own list. The start index is the old
					// size: with 10 items and 5 new ones, 15 - 5 = 10.
					ma.getItems().addAll(result);
					ma.notifyItemRangeInserted(ma.getItems().size() - result.size(), result.size());
					// Pagination is read again after the load, so whatever state onLoadMore left
					// decides whether "more" stays visible. A null result hides it.
					binding.tvMore.setVisibility(null != block.pagination && block.pagination.has_more_pages ? View.VISIBLE : View.GONE);
				} else {
					binding.tvMore.setVisibility(View.GONE);
				}
			}
		}.execute((AppCompatActivity)context, new Bundle(), "get-more");
	}

	@Override
	public void bind(HomeViewModel viewModel, HomePageUI block, int position) {
		renderBlock(viewModel.context, block);
	}

	@Override
	public void onPartialBind(HomeViewModel viewModel, HomePageUI block, Object payload) {
		// A row that was last rendered empty has no adapter, so a full render is done instead.
		if (binding.recyclerProducts.getAdapter() == null) {
			bind(viewModel, block, 0);
			return;
		}
		int containerColumnCount = ApplicationEx.getInstance().getColumnCount();
		int  mColumnCount, mOuterMargin, mInnerMargin;
		if(null != block.configLayout){
			// The isSmartphone resource picks the phone setting (default 2 columns) or the tablet
			// setting (default 3). Without a config, the app-wide column count is used with zero
			// margins.
			if (viewModel.context.getResources().getBoolean(R.bool.isSmartphone)) {
				mColumnCount = CommonUtils.parseIntOrDefault(block.configLayout.numberOnLine, 2);
			} else {
				mColumnCount = CommonUtils.parseIntOrDefault(block.configLayout.ipadNumberOnLine, 3);
			}
			mOuterMargin = block.configLayout.getMargin_left_right_item(0);
			mInnerMargin = block.configLayout.getItem_line_spacing(0);
		} else {
			mColumnCount = containerColumnCount;
			mOuterMargin = 0;
			mInnerMargin = 0;
		}
		if (binding.recyclerProducts.getLayoutManager() instanceof GridLayoutManager) {

		} else if (binding.recyclerProducts.getLayoutManager() instanceof LinearLayoutManager) {

		}
		RecyclerView.Adapter adapter = binding.recyclerProducts.getAdapter();
		if (adapter instanceof ConfigLayoutAdapter) {
			// Screen width minus the gaps between columns and both sides of block margin and block
			// padding, divided by the column count. With 1080 px, 3 columns, item margin 12, block
			// margin 16 and block padding 8: (1080 - 24 - 32 - 16) / 3 = 336.
			int itemW = (viewModel.context.getResources().getDisplayMetrics().widthPixels - (mColumnCount - 1) * mOuterMargin - (null != block.configLayout ? block.configLayout.getMargin_left_right_block(0) : 0) * 2 - (null != block.configLayout ? block.configLayout.getPadding_left_right_block(0) : 0) * 2) / mColumnCount;
			// For more than one column this is half the item margin, e.g. 12 * 2 / 2 / 2 = 6. For
			// one column it is 0. The adapter's spacing becomes itemW minus that value.
			int margin = (mOuterMargin * (mColumnCount - 1) / Math.max(1, mColumnCount - 1)) / 2 ;
			((ConfigLayoutAdapter) adapter).spacing = itemW - margin;
			((ConfigLayoutAdapter) adapter).notifyItemRangeChanged(0, ((ConfigLayoutAdapter) adapter).getItemCount());
		}
	}

	public void renderBlock(final Context context, HomePageUI block) {
		binding.setConfig(block.configLayout);
		final BlockData blockData = block.blockData;
		// Row background comes from the window colour, so it matches the screen behind the block.
		this.itemView.setBackgroundColor(ApplicationEx.getInstance().getWindowColor(this.itemView.getContext()));
		int outerMargin = 0, innerMargin = 0;
		if(null != block.configLayout){


			binding.layoutTitle.setVisibility(TextUtils.isEmpty(block.configLayout.title) ? View.GONE : View.VISIBLE);
			binding.tvNewProduct.setTextColor(block.configLayout.getColorTitle(Helper.getThemeColor(this.itemView.getContext(), android.R.attr.textColor)));

			outerMargin = block.configLayout.getMargin_left_right_item(0);
			innerMargin = block.configLayout.getItem_line_spacing(0);

			// getColorBlock yields either a GradientDrawable or an Integer colour, and each is
			// applied with the matching setter.
			Object bg = block.configLayout.getColorBlock(context);
			if(bg instanceof GradientDrawable){
				binding.layoutMain.setBackground((GradientDrawable) bg);
			} else {
				binding.layoutMain.setBackgroundColor((Integer) bg);
			}
			// Block margins become padding on the row itself, outside the coloured background.
			// Block padding goes on layoutMain, inside it.
			this.itemView.setPadding(block.configLayout.getMargin_left_right_block(0), block.configLayout.getMargin_top_block(0), block.configLayout.getMargin_left_right_block(0), block.configLayout.getMargin_bottom_block(0));

			binding.layoutMain.setPadding(block.configLayout.getPadding_left_right_block(0), block.configLayout.getPadding_top_block(0), block.configLayout.getPadding_left_right_block(0), block.configLayout.getPadding_bottom_block(0));

			((ViewGroup.MarginLayoutParams) binding.recyclerProducts.getLayoutParams()).setMargins(0, block.configLayout.getGridview_padding_top(0), 0, 0);


		}
		// Empty or missing data stops here. When the config asks to show no-data, the row keeps
		// its title and a message. Otherwise its height is set to 0 so the row takes no space in
		// the outer list.
		if(null == blockData || null == blockData.data || blockData.data.isEmpty()){
			binding.countdownView.setVisibility(View.GONE);
			if(block.configLayout == null || !block.configLayout.showNoData(true)){
				binding.tvNoData.setVisibility(View.GONE);
				this.itemView.getLayoutParams().height = 0;
				this.itemView.invalidate();
			} else {
				this.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
				binding.tvNoData.setVisibility(View.VISIBLE);
				binding.tvNewProduct.setText(block.configLayout.title);
				binding.tvMore.setVisibility(View.GONE);
			}
			// Clearing the adapter is what makes a later onPartialBind fall back to a full bind.
			binding.recyclerProducts.setAdapter(null);
			binding.lnViewAll.setVisibility(View.GONE);
			return;
		} else {
			binding.tvNoData.setVisibility(View.GONE);
			// A freshly bound list starts at position 0, so prev starts disabled and grey. The
			// scroll and snap listeners re-enable it.
			binding.ivPrev.setEnabled(false);
			binding.ivPrev.setImageTintList(ColorStateList.valueOf(0xffcccccc));
			itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		}
		int containerColumnCount = ApplicationEx.getInstance().getColumnCount();
		int  mColumnCount;
		long endTimeCountdown = 0;
		if(null != block.configLayout){
			// "View all" appears only when the config has an action.
			binding.lnViewAll.setVisibility(TextUtils.isEmpty(block.configLayout.action) ? View.GONE : View.VISIBLE);

			if (context.getResources().getBoolean(R.bool.isSmartphone)) {
				mColumnCount = CommonUtils.parseIntOrDefault(block.configLayout.numberOnLine, 2);
			} else {
				mColumnCount = CommonUtils.parseIntOrDefault(block.configLayout.ipadNumberOnLine, 3);
			}

			if(!TextUtils.isEmpty(block.configLayout.countdown_timer)) {
				// countdown_timer is read as epoch seconds. Remaining time is that value times
				// 1000 minus now. With an end 3600 s ahead, endTimeCountdown is about 3,600,000
				// ms. Zero, unparsable, or already past values leave it at 0 and hide the
				// countdown.
				long timestampEnd = CommonUtils.parseLongOrZero(block.configLayout.countdown_timer);
				if (timestampEnd > 0) {
					endTimeCountdown = timestampEnd * 1000 - new Date().getTime();
				}
			}

			// The super_sale style moves the block background from layoutMain onto viewCenter and
			// switches the header text and icon to white.
			if("super_sale".equalsIgnoreCase(block.configLayout.style_view)){
				binding.tvAll.setTextColor(0xffffffff);
				binding.ivFlash.setColorFilter(0xffffffff, PorterDuff.Mode.SRC_IN);
				binding.ivArrow.setVisibility(View.VISIBLE);
				binding.viewCenter.setVisibility(View.VISIBLE);

				int height = 0;
				if(null != block.configLayout) {

					Object bg = block.configLayout.getColorBlock(context);
					binding.layoutMain.setBackgroundColor(0);
					if(bg instanceof GradientDrawable){
						binding.viewCenter.setBackground((GradientDrawable) bg);
					} else {
						binding.viewCenter.setBackgroundColor((Integer) bg);
					}

					// Band height is 40dp plus the block's top padding, grid top padding and top
					// margin, so it covers the header area.
					height = (int) (context.getResources().getDimension(R.dimen._40dp) + block.configLayout.getPadding_top_block(0) + block.configLayout.getGridview_padding_top(0) + block.configLayout.getMargin_top_block(0));
					binding.viewFlashBg.getLayoutParams().height = height;
				}
				binding.tvNewProduct.setTextColor(0xffffffff);
    			int windowWidth = context.getResources().getDisplayMetrics().widthPixels;
    			float dp15 = context.getResources().getDimension(R.dimen._15dp);

			} else {
				int accent = Helper.getThemeColor(context, android.R.attr.textColor);
				binding.tvAll.setTextColor(accent);
				binding.ivFlash.setColorFilter(accent, PorterDuff.Mode.SRC_IN);
				binding.ivArrow.setVisibility(View.GONE);
				binding.viewCenter.setVisibility(View.GONE);
			}
		} else {
			binding.lnViewAll.setVisibility(View.GONE);
			binding.ivArrow.setVisibility(View.GONE);
			binding.viewCenter.setVisibility(View.GONE);
			binding.tvNewProduct.setTextColor(Helper.getThemeColor(this.itemView.getContext(), android.R.attr.textColor));
			mColumnCount = containerColumnCount;
		}
		if(endTimeCountdown > 0){
			binding.countdownView.setVisibility(View.VISIBLE);
			binding.countdownView.start(endTimeCountdown);
			// Days are shown only when more than 24 hours remain.
			binding.countdownView.setShowDay(endTimeCountdown > DateUtils.DAY_IN_MILLIS);
		} else {
			binding.countdownView.stop();
			binding.countdownView.setVisibility(View.GONE);
		}
		if(block.configLayout != null) {
			if(TextUtils.isEmpty(block.configLayout.title)) binding.tvNewProduct.setVisibility(View.GONE);
			else {
				binding.tvNewProduct.setVisibility(View.VISIBLE);
				binding.tvNewProduct.setText(block.configLayout.title);
			}
		} else {
			binding.tvNewProduct.setVisibility(View.GONE);
		}
		if(blockData.data == null || blockData.data.isEmpty()) {
			binding.tvMore.setVisibility(View.GONE);
			binding.recyclerProducts.setVisibility(View.GONE);
			binding.tvNewProduct.setVisibility(View.GONE);
			binding.lnViewAll.setVisibility(View.GONE);
			return;
		}
		binding.tvMore.setVisibility(null != blockData.pagination && blockData.pagination.has_more_pages ? View.VISIBLE : View.GONE);
		binding.recyclerProducts.setVisibility(View.VISIBLE);
		final int marginItem = outerMargin, lineSpacing = innerMargin;
		// The "all" label and the flash icon share one listener that opens the category screen.
		View.OnClickListener categoryClick = v -> openCategory(context, block, v);
		binding.tvAll.setOnClickListener(categoryClick);
		binding.ivFlash.setOnClickListener(categoryClick);
		int avaiWidth;
		if(block.configLayout != null && null != block.configLayout.format){
			// SCROLL: horizontal list without snapping. Each item is sized so that mColumnCount
			// items fit across the screen.
			if (block.configLayout.format == LayoutFormat.SCROLL) {
				binding.tvMore.setVisibility(View.GONE);
				binding.recyclerProducts.setSnapEnable(false);
				// Dividing by at least 1.5 means one column leaves a second card partly visible.
				// With 1080 px, block margin 16 and block padding 8: (1080 - 32 - 16) / 1.5 = 688.
				avaiWidth = (int) ((context.getResources().getDisplayMetrics().widthPixels - (mColumnCount - 1)  * block.configLayout.getMargin_left_right_item(0) - block.configLayout.getMargin_left_right_block(0) * 2 - block.configLayout.getPadding_left_right_block(0) * 2) / Math.max(1.5, mColumnCount));
				final LinearLayoutManager lm = new GridHozLayoutManager(context, 1, avaiWidth, false);
				binding.recyclerProducts.setLayoutManager(lm);
				// Only the first decoration is removed before one margin decoration is added.
				if (binding.recyclerProducts.getItemDecorationCount() > 0) {
					binding.recyclerProducts.removeItemDecorationAt(0);
				}
				binding.recyclerProducts.addItemDecoration(new MarginItemDecoration(marginItem));

				final int span = mColumnCount;
				// Arrows step by mColumnCount items via scrollForward and scrollBackward.
				binding.ivNext.setOnClickListener(v -> scrollForward(lm, blockData, span, v));

				binding.ivPrev.setOnClickListener(v -> scrollBackward(lm, span, v));

				// Old listeners are cleared first, because a recycled holder would otherwise keep
				// updating arrows from an earlier block.
				binding.recyclerProducts.clearOnScrollListeners();
				binding.recyclerProducts.addOnScrollListener(new RecyclerView.OnScrollListener() {
					@Override
					public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
						if (newState == RecyclerView.SCROLL_STATE_IDLE) {
							// scrolling stopped
							int firstVisibleItemPosition =  lm.findFirstVisibleItemPosition();

							Logger.debug(this, "scrolled: " + firstVisibleItemPosition);
							// Next turns grey once firstVisibleItemPosition + span reaches lm.getItemCount().
							if (firstVisibleItemPosition + span >= lm.getItemCount()) {
								binding.ivNext.setEnabled(false);
								binding.ivNext.setImageTintList(ColorStateList.valueOf(0xffcccccc));
							} else {
								binding.ivNext.setEnabled(true);
								binding.ivNext.setImageTintList(ColorStateList.valueOf(0xff000000));
							}


							int visibleItemCount, totalItemCount, scrolledOutItems, scrolledPercentage;

							// Extent, range and offset are in pixels, not items. The offset as a
							// percentage of the scrollable distance is 0 only at the left edge,
							// and that is when prev is greyed out.
							visibleItemCount = recyclerView.computeHorizontalScrollExtent();
							totalItemCount = recyclerView.computeHorizontalScrollRange();
							scrolledOutItems = recyclerView.computeHorizontalScrollOffset();
							scrolledPercentage = (int) (scrolledOutItems * 100.0 / (float)(totalItemCount - visibleItemCount));
							Logger.debug(this, "scrolled percentage: " + scrolledPercentage);
							if (scrolledPercentage == 0) {
								binding.ivPrev.setEnabled(false);
								binding.ivPrev.setImageTintList(ColorStateList.valueOf(0xffcccccc));
							} else {
								binding.ivPrev.setEnabled(true);
								binding.ivPrev.setImageTintList(ColorStateList.valueOf(0xff000000));
							}
						}
					}
				});
			} else {
				// SLIDER: plain horizontal list that snaps in groups of mColumnCount. The arrows
				// scroll by one full width.
				if (block.configLayout.format == LayoutFormat.SLIDER) {
					LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
					binding.recyclerProducts.setLayoutManager(layoutManager);
					binding.recyclerProducts.clearOnScrollListeners();
					if (binding.recyclerProducts.getItemDecorationCount() > 0) {
						binding.recyclerProducts.removeItemDecorationAt(0);
					}
					binding.recyclerProducts.addItemDecoration(new MarginItemDecoration(marginItem));
					binding.tvMore.setVisibility(View.GONE);
					binding.recyclerProducts.setSnapCount(mColumnCount);
					binding.ivNext.setOnClickListener(v -> scrollRight(v));
					binding.ivPrev.setOnClickListener(v -> scrollLeft(v));
					final int snapColls = mColumnCount;
					binding.recyclerProducts.setOnSnapListener(new OnSnapListener() {
						@Override
						public void onSnap(int snappedPosition) {
							Logger.debug(this, "snapped: " + snappedPosition);
							// With 6 items and 3 columns, snapping to 0 disables prev. Snapping to
							// 3 disables next, because 3 + 3 >= 6.
							if (snappedPosition < 1) {
								binding.ivPrev.setEnabled(false);
								binding.ivPrev.setImageTintList(ColorStateList.valueOf(0xffcccccc));
							} else {
								binding.ivPrev.setEnabled(true);
								binding.ivPrev.setImageTintList(ColorStateList.valueOf(0xff000000));
							}
							if (snappedPosition + snapColls >= blockData.data.size()) {
								binding.ivNext.setEnabled(false);
								binding.ivNext.setImageTintList(ColorStateList.valueOf(0xffcccccc));
							} else {
								binding.ivNext.setEnabled(true);
								binding.ivNext.setImageTintList(ColorStateList.valueOf(0xff000000));
							}
						}
					});
				}
				// For SLIDER and any other non-SCROLL format, 0 is passed to the adapter as the
				// single column width.
				avaiWidth = 0;
			}
		} else {
			// Grid with no config format: the same width formula as in onPartialBind. It is
			// converted to dp and used as the target column width, from which
			// GridAutoFitLayoutManager derives the span count.
			avaiWidth = (context.getResources().getDisplayMetrics().widthPixels - (mColumnCount - 1) * outerMargin - (null != block.configLayout ? block.configLayout.getMargin_left_right_block(0) : 0) * 2 - (null != block.configLayout ? block.configLayout.getPadding_left_right_block(0) : 0) * 2) / mColumnCount;
			binding.recyclerProducts.setLayoutManager(new GridAutoFitLayoutManager(context, (int) CommonUtils.pxToDp(context, avaiWidth), (colCount, lm) -> {
				setupGridSpan(marginItem, lineSpacing, colCount, lm);
			}));
			if (binding.recyclerProducts.getItemDecorationCount() > 0) {
				binding.recyclerProducts.removeItemDecorationAt(0);
			}
			binding.recyclerProducts.addItemDecoration(new GridItemDecoration(mColumnCount, outerMargin, innerMargin,
					false));
			binding.recyclerProducts.setSnapEnable(false);
		}

		final int colLayout = mColumnCount;
		final int singleColWidth = avaiWidth;
		// A new adapter is built on every full render around the block's own data list.
		// loadMoreOnClick later appends to that adapter's list.
		ConfigLayoutAdapter ma = new ConfigLayoutAdapter(context, blockData.data, colLayout, singleColWidth, block.configLayout);
		binding.recyclerProducts.setAdapter(ma);
		ma.productClickListener = (v, item, maxImgSize) -> {
			// The shared-element transition named "product_image" needs the context to be an
			// Activity. The detail screen receives a copy of the item.
			ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, v, "product_image");
			context.startActivity(new Intent(context, ProductDetailsActivity.class)
				.putExtra("data", item.copy())
				.putExtra("maxImgSize", maxImgSize), options.toBundle());
		};

		// The "more" listener captures this render's data and adapter, so pages are appended to
		// the list currently on screen.
		binding.tvMore.setOnClickListener(v -> loadMoreOnClick(blockData, ma, context, v));
	}
}
