/*
 * Shows a home section whose tabs come from the article-tabs API, one ArtTabFragment page per tab
 * in a ViewPager. onCreateView builds a shared ConfigLayout, chooses between a SmartTabLayout
 * strip and a wrapping Flexbox RecyclerView of tabs, wires the search and notification buttons and
 * loads the toolbar logo. The first loadData call fetches the tabs, builds the pager adapter and
 * makes page selection trigger loadData on each child page. Later calls with refreshing set push
 * the orientation-dependent column count into every tab fragment and reload the visible one.
 * Keywords returned from the search screen are stored through Realm.
 */
package com.telsafen.mangawebtoon.features.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.flexbox.FlexboxItemDecoration;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.telsafen.library.smarttablayout.FragmentPagerItem;
import com.telsafen.library.smarttablayout.FragmentPagerItemAdapter;
import com.telsafen.library.smarttablayout.FragmentPagerItems;
import com.telsafen.library.smarttablayout.SmartTabLayout;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.activities.NotificationsActivity;
import com.telsafen.mangawebtoon.activities.SearchActivity;
import com.telsafen.mangawebtoon.adapters.TabAdapter;
import com.telsafen.mangawebtoon.dialogs.LoadingDialog;
import com.telsafen.mangawebtoon.fragments.LoadableFragment;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.models.ConfigLayout;
import com.telsafen.mangawebtoon.models.HomeBlockArticleTab;
import com.telsafen.mangawebtoon.utils.AndroidUtilities;
import com.telsafen.mangawebtoon.worker.SimpleTask;

import api.ApiClient;

import app.data.local.UuidEntry;

import app.databinding.ArtFragmentBinding;
import app.databinding.NotificationTabLayoutBinding;

import io.realm.Case;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Locale;

import network.ApiCall;

import technology.master.mangawebtoon.R;

public class ArtFragment extends LoadableFragment {

	/**
	 * Only assigned on the smartphone path, so it stays null otherwise and loadData checks it
	 * before linking the pager.
	 */
	public SmartTabLayout tabLayout;

	/**
	 * Null until the first onPostExecute; the refresh branch of loadData checks for null before
	 * using it.
	 */
	public FragmentPagerItemAdapter pagerAdapter;
	ArtFragmentBinding binding;
	/**
	 * Only created on the non-smartphone path; its tabs list is filled in onPostExecute.
	 */
	TabAdapter adapter;

	/**
	 * One instance is put into every tab's arguments and reassigned to each ArtTabFragment on
	 * refresh.
	 */
	public ConfigLayout config;

	/**
	 * Builds one SmartTabLayout label; tabs after the first get a 15dp start margin so the strip
	 * begins flush with its edge.
	 */
	private View createTabView(LayoutInflater inflater, ViewGroup parentLayout, int position, PagerAdapter pagerAdapter) {
		TextView tvTab = (TextView) inflater.inflate(R.layout.custom_tab_text, parentLayout, false);
		tvTab.setText(pagerAdapter.getPageTitle(position));
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvTab.getLayoutParams();
		lp.setMarginStart(position > 0 ? (int) getResources().getDimension(R.dimen._15dp) : 0);
		int colorAccent = getResources().getColor(technology.master.mangawebtoon.R.color.colorAccent);
		int defColor = getResources().getColor(R.color.tab_def_color);

		tvTab.setTextColor(ApplicationEx.getInstance().createTextColorList(ApplicationEx.getInstance().getDisabledColor(), Color.WHITE));
		tvTab.setBackground(ApplicationEx.getInstance().createRoundedStateDrawable((int) getResources().getDimension(R.dimen._18dp), 0, defColor, colorAccent, Color.LTGRAY, Color.GRAY, ApplicationEx.getInstance().getAccentColorLocalized()));

		return tvTab;
	}

	/**
	 * Called by TabAdapter clicks; the pager's onPageSelected listener then moves the adapter's
	 * selection and loads the page.
	 */
	private void onItemClick(View view, int position) {
		binding.pager.setCurrentItem(position, true);
	}

	// Loads the toolbar logo and sizes it to at most a third of the screen width
	public void loadLogo() {
		// Glide loads ApplicationEx's token value as a bitmap; the callbacks below size ivLogo
		// before showing it.
		Glide.with(this).asBitmap().load(ApplicationEx.getInstance().token).error(R.drawable.no_file_display)
				.into(new CustomTarget<Bitmap>() {
					@Override
					public void onLoadFailed(Drawable errorDrawable) {
						// On failure the view is fixed to a 157:26 ratio and the bundled toolbar
						// logo is shown instead.
						ConstraintLayout parent = (ConstraintLayout) binding.ivLogo.getParent();
						ConstraintSet set = new ConstraintSet();
						set.clone(parent);
						set.setDimensionRatio(technology.master.mangawebtoon.R.id.iv_logo, String.format(Locale.ENGLISH, "%d:%d", 157, 26));
						set.applyTo(parent);
						binding.ivLogo.setImageResource(R.drawable.ic_toolbar_logo);
					}

					@Override
					public void onLoadCleared(Drawable placeholder) {

					}

					@Override
					public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

						float nativeW = resource.getWidth();
						float nativeH = resource.getHeight();
						float ratio = nativeW / nativeH;

						// The logo's height is the _55dp dimension minus two _12dp paddings, so
						// its width is that height times the ratio. Example: 93px height and an
						// 800x200 image (ratio 4) give 372px, above a third of a 1080px screen
						// (360px), so the width becomes 360px and the height 90px.
						if ((getResources().getDimension(R.dimen._55dp) - 2 * getResources().getDimension(R.dimen._12dp)) * ratio > getResources().getDisplayMetrics().widthPixels / 3f) {
							float w = getResources().getDisplayMetrics().widthPixels / 3f;
							binding.ivLogo.getLayoutParams().width = (int) w;
							binding.ivLogo.getLayoutParams().height = (int) (w / ratio);
						} else {
							// Otherwise the image fits, and a ratio constraint taken from its
							// native size lets the layout derive the free dimension.
							ConstraintLayout parent = (ConstraintLayout) binding.ivLogo.getParent();
							ConstraintSet set = new ConstraintSet();
							set.clone(parent);
							set.setDimensionRatio(technology.master.mangawebtoon.R.id.iv_logo, String.format(Locale.ENGLISH, "%f:%f", nativeW, nativeH));
							set.applyTo(parent);
						}
						binding.ivLogo.setImageBitmap(resource);
					}
				});
	}
	private void openSearch(View view) {
		// Shared-element transition from ivSearch under the name "search_view"; starting through
		// searchLauncher lets the returned keyword be stored.
		ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),binding.ivSearch,"search_view");
		Intent intent =  new Intent(getActivity(), SearchActivity.class).putExtra("search", "");
        searchLauncher.launch(intent,options);
	}
	private void openNotifications(View view) {
		startActivity(new Intent(getActivity(), NotificationsActivity.class));
	}

	public void refreshAdapter() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	// Saves the keyword returned by the search screen into the local search history
	ActivityResultLauncher searchLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
		// Only a successful result with a non-empty "search" extra is stored.
		if (result.getResultCode() == Activity.RESULT_OK) {
			Intent data = result.getData();
			if (data != null) {
				String keyword = data.getStringExtra("search");
				if (!TextUtils.isEmpty(keyword)) {
					// Keywords match case-insensitively, so differing case reuses one entry. An
					// existing managed object may only change inside a write transaction, hence
					// generate runs between begin and commit; a new one is copied in.
					Realm db = Realm.getDefaultInstance();
					UuidEntry uuidEntry = db.where(UuidEntry.class)
							.equalTo("keyword", keyword, Case.INSENSITIVE).findFirst();
					if (uuidEntry == null) {
						uuidEntry = new UuidEntry();
						uuidEntry.generate(keyword);
						db.beginTransaction();
						db.copyToRealm(uuidEntry);
						db.commitTransaction();
					} else {
						db.beginTransaction();
						uuidEntry.generate(keyword);
						db.commitTransaction();
					}
					// The instance from getDefaultInstance is closed once the write is done.
					db.close();
				}
			}
		}
	});

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = ArtFragmentBinding.inflate(inflater, container, false);
		// Layout defaults every tab page receives; ipadNumberOnLine is 6 in landscape and 4 in
		// portrait and is recomputed on refresh.
		config = new ConfigLayout();
		config.format = null;
		config.image_height = "3";
		config.image_width = "2";
		config.margin_top_block = "10";
		config.margin_left_right_item = "10";
		config.margin_left_right_block = "10";
		config.item_line_spacing = "10";
		config.gridview_padding_top = "10";
		config.ipadNumberOnLine = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? "6" : "4";
		config.numberOnLine = "2";
		config.item_style = "gallery";

		((ViewGroup.MarginLayoutParams) binding.appBar.getLayoutParams()).topMargin = AndroidUtilities.displayFlag;

		// Phones show a scrolling tab strip, larger screens a wrapping list of tabs
		if (getResources().getBoolean(R.bool.isSmartphone) && binding.tab != null) {
			// The tab layout is inflated into the binding.tab container, which only some layouts
			// provide.
			NotificationTabLayoutBinding b = NotificationTabLayoutBinding.inflate(inflater, binding.tab, false);
			binding.tab.addView(b.getRoot());

			tabLayout = b.tabLayout;
			tabLayout.setDistributeEvenly(false);
			((FrameLayout.LayoutParams)tabLayout.getLayoutParams()).gravity = Gravity.START;
			tabLayout.setSelectedIndicatorColors(ApplicationEx.getInstance().getAccentColorLocalized());

			tabLayout.setCustomTabView((parentLayout, position, pagerAdapter) ->  {
				return createTabView(inflater, parentLayout, position, pagerAdapter);
			});

		} else if (binding.rvTab != null && getActivity() != null) {
			// Flexbox row direction (0), start justification (0) and wrapping (1) let tabs flow
			// onto extra lines.
			FlexboxLayoutManager fl = new FlexboxLayoutManager(getActivity());
			fl.setFlexDirection(0);
			fl.setJustifyContent(0);
			fl.setFlexWrap(1);
			binding.rvTab.setLayoutManager(fl);

			FlexboxItemDecoration itemDecoration = new FlexboxItemDecoration(getActivity());
			itemDecoration.setOrientation(FlexboxItemDecoration.BOTH);
			itemDecoration.setDrawable(getActivity().getDrawable(R.drawable.transparent_both_divider_10dp));
			binding.rvTab.addItemDecoration(itemDecoration);
			// Starts with no tabs; onPostExecute supplies the list.
			binding.rvTab.setAdapter(adapter = new TabAdapter(getActivity(), null));
			adapter.onTabClickListener = (v, position) -> onItemClick(v, position);
		}

		binding.flSearch.setOnClickListener(this::openSearch);
		binding.flNoti.setOnClickListener(this::openNotifications);
		loadLogo();
		return binding.getRoot();
	}

		@Override
	public void loadData() {
		// The fetch runs only until a load produces at least one tab; afterwards the call only
		// acts when refreshing is set.
		if (!loaded) {
			new SimpleTask<ArrayList<HomeBlockArticleTab>>() {
				final LoadingDialog loadingDialog = new LoadingDialog(getActivity());

				@Override
				protected void onPreExecute(Bundle bundle) {
					// Hides the empty-state text and shows the dialog before the request starts.
					binding.tvNodata.setVisibility(View.GONE);
					loadingDialog.show();
				}

				@Override
				protected ArrayList<HomeBlockArticleTab> doInBackground(Context context, Bundle bundle) {
					// Wraps the article-tabs call and returns its parsed list of
					// HomeBlockArticleTab.
					return new ApiResponseHandler<HomeBlockArticleTab>(HomeBlockArticleTab.class) {
						@Override
						protected ApiCall buildCall() {
							return ApiClient.getInstance().getArticleTabs();
						}
					}.getList();
				}

				// The listener is added after the adapter is set, so page 0 gets no selection
				// callback; this loads it explicitly.
				private void refreshFirstTab() {
					Fragment first = pagerAdapter.getPage(0);
					if (first instanceof LoadableFragment) {
						((LoadableFragment) first).loadData();
					}
				}

				@Override
				protected void onPostExecute(Bundle extras, ArrayList<HomeBlockArticleTab> homeArticleTab) {
					// Any pending refresh is covered by the pages being rebuilt here.
					refreshing = false;
					FragmentPagerItems items = new FragmentPagerItems(getActivity());
					for (HomeBlockArticleTab item : homeArticleTab) {
						Bundle bundle = new Bundle();
						// Each page receives its tab id and the shared layout config as arguments.
						bundle.putSerializable("id", item.id);
						bundle.putSerializable("config_layout", config);
						items.add(FragmentPagerItem.of(item.name, ArtTabFragment.class, bundle));
					}
					pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), items);
					binding.pager.setAdapter(pagerAdapter);
					if (tabLayout != null) tabLayout.setViewPager(binding.pager);

					if (adapter != null) {
						adapter.tabs = homeArticleTab;
						adapter.notifyDataSetChanged();
					}

					// A limit equal to the tab count keeps every page instantiated instead of
					// destroying pages that scroll away.
					binding.pager.setOffscreenPageLimit(items.size());
					// Removes listeners from earlier loads so page changes don't trigger duplicate
					// loads.
					binding.pager.clearOnPageChangeListeners();
					binding.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
						private void refreshFragment(int position) {
							Fragment fragment = pagerAdapter.getPage(position);
							if (fragment instanceof LoadableFragment) {
								((LoadableFragment) fragment).loadData();
							}
						}

						@Override
						public void onPageSelected(int i) {
							if (adapter != null) {
								adapter.setSelectedPosition(i);
							}
							// Each selected page loads its data 250 ms after selection.
							binding.pager.postDelayed(() -> refreshFragment(i), 250);
						}
					});

					binding.pager.postDelayed(this::refreshFirstTab, 200);

					// With zero tabs the empty-state text shows and loaded stays false, so the
					// next loadData call fetches again.
					binding.tvNodata.setVisibility(pagerAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);

					if (pagerAdapter.getCount() > 0) {
						loaded = true;
					}
				}

				@Override
				protected void onFinish(Bundle bundle) {
					// Runs after success or error, so the dialog never stays open.
					if (loadingDialog.isShowing()) {
						loadingDialog.dismiss();
					}
				}

				@Override
				protected void onError(Bundle bundle, Throwable throwable) {
					// Failures show the empty-state text; the pager is left as it was.
					binding.tvNodata.setVisibility(View.VISIBLE);
				}
			}.execute(this, new Bundle(), "home");
		} else {
			if (refreshing) {
				// Nothing can refresh before the first successful load has created the pager
				// adapter.
				if (pagerAdapter != null) {
					refreshing = false;
					// Recomputed because the orientation may have changed since onCreateView.
					config.ipadNumberOnLine = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? "6" : "4";

					for (int i = 0; i < pagerAdapter.getCount(); i++) {
						Fragment fragment = pagerAdapter.getPage(i);
						if (fragment instanceof ArtTabFragment) {
							ArtTabFragment tabFragment = (ArtTabFragment) fragment;
							// Every tab page is flagged and given the config; only the visible one
							// reloads right away, the others when selected.
							tabFragment.refreshing = true;
							tabFragment.configLayout = config;
						}
					}

					Fragment fragment = pagerAdapter.getPage(binding.pager.getCurrentItem());
					if (fragment instanceof LoadableFragment) {
						// The reload runs after 150 ms through the inherited handler.
						handler.postDelayed(((LoadableFragment) fragment)::loadData, 150);
					}
					// Redraws the flexbox tab list too, when it exists.
					refreshAdapter();
				}
			}
		}
	}

}
