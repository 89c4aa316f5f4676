/*
 * Shows a bottom sheet that lists categories in a RecyclerView and hands the tapped one to a
 * listener before it closes. onCreate sets the sheet theme, and onCreateDialog adds a show
 * listener that sets the peek height and the collapsed state. onCreateView inflates the binding
 * and starts a SimpleTask. The task builds a HomePageUI with a fixed ConfigLayout, fetches the
 * categories through ApiResponseHandler only when the categories field is still null, then picks
 * the layout manager, decoration and adapter. On tablets, onConfigurationChanged rebuilds the grid
 * from the adapter's layoutConfig whenever the orientation changes.
 */
package com.telsafen.mangawebtoon.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telsafen.mangawebtoon.adapters.CategoryCardAdapter;
import com.telsafen.mangawebtoon.enums.HomeBlockType;
import com.telsafen.mangawebtoon.enums.LayoutFormat;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.models.BlockData;
import com.telsafen.mangawebtoon.models.ConfigLayout;
import com.telsafen.mangawebtoon.models.HomeBlockCategory;
import com.telsafen.mangawebtoon.models.HomePageUI;
import com.telsafen.mangawebtoon.worker.SimpleTask;
import technology.master.mangawebtoon.R;

import java.util.ArrayList;

import api.ApiClient;
import app.databinding.CategoriesFragmentBinding;
import decoration.GridItemDecoration;
import decoration.MarginItemDecoration;
import decoration.ScrollItemDecoration;
import network.ApiCall;
import app.util.CommonUtils;

public class CategoriesDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Assigned in onCreateView; the task callbacks and onConfigurationChanged both read the
     * RecyclerView and progress bar through it.
     */
    CategoriesFragmentBinding binding;
    /**
     * Optional; when it is null, tapping a category still dismisses the sheet but reports nothing.
     */
    public CategoryListener listener;
    /**
     * A caller can fill this before the view is created to skip the network fetch; otherwise
     * doInBackground stores the fetched list here, so a later view creation reuses it. Each
     * element is cast to HomeBlockCategory when tapped.
     */
    public ArrayList categories;

    /**
     * Runs from the dialog's show listener, so the design_bottom_sheet container is looked up
     * after the dialog has its views. For example, on a 1920 px tall screen the peek height is 960
     * px.
     */
    private void setupBottomSheet(DialogInterface dialogInterface) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
        bottomSheetDialog.setCanceledOnTouchOutside(true);  // Allows cancelling when touched outside
        FrameLayout flBottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(flBottomSheet);
        bottomSheetBehavior.setPeekHeight(getResources().getDisplayMetrics().heightPixels / 2); // Collapsed height is half the screen
        bottomSheetBehavior.setDraggable(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED); // Starts collapsed at the peek height
    }

    /**
     * Only acts on devices whose isSmartphone resource is false, and only after onResult has
     * installed a CategoryCardAdapter; before that, the instanceof check fails on a null adapter
     * and nothing changes. The branches mirror those in onResult so a rotation keeps the same
     * layout style.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!getResources().getBoolean(technology.master.mangawebtoon.R.bool.isSmartphone)) {
            RecyclerView.Adapter adapter = binding.recyclerData.getAdapter();
            if (adapter instanceof CategoryCardAdapter) {
                CategoryCardAdapter mAdapter = (CategoryCardAdapter) adapter;
                if (mAdapter.layoutConfig != null) {
                    // Writes the new column count into the adapter's own config, 2 in portrait and
                    // 3 in landscape, matching the rule used when the config was first built.
                    mAdapter.layoutConfig.ipadNumberOnLine = (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ? "2" : "3");
                    int numberOnLine = CommonUtils.parseIntOrDefault(mAdapter.layoutConfig.ipadNumberOnLine, 2);
                    int marginLeftRight = mAdapter.layoutConfig.getMargin_left_right_item(0);
                    int spacing = mAdapter.layoutConfig.getItem_line_spacing(0);
                    if (mAdapter.layoutConfig.format == null) {
                        binding.recyclerData.setLayoutManager(new GridLayoutManager(getActivity(), numberOnLine));
                        // Removes the decoration at index 0 before adding the new one, so a
                        // repeated rotation does not stack a second grid decoration.
                        if (binding.recyclerData.getItemDecorationCount() > 0) {
                            binding.recyclerData.removeItemDecorationAt(0);
                        }
                        binding.recyclerData.addItemDecoration(new GridItemDecoration(numberOnLine, marginLeftRight, spacing, false));
                    } else if (mAdapter.layoutConfig.format == LayoutFormat.SCROLL) {
                        binding.recyclerData.setLayoutManager(new GridLayoutManager(getActivity(), numberOnLine, RecyclerView.HORIZONTAL, false));
                        if (binding.recyclerData.getItemDecorationCount() > 0) {
                            binding.recyclerData.removeItemDecorationAt(0);
                        }
                        binding.recyclerData.addItemDecoration(new MarginItemDecoration(marginLeftRight, true));
                        binding.recyclerData.addItemDecoration(new ScrollItemDecoration(marginLeftRight, true));
                    } else if (mAdapter.layoutConfig.format == LayoutFormat.SLIDER) {
                        binding.recyclerData.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                        if (binding.recyclerData.getItemDecorationCount() > 0) {
                            binding.recyclerData.removeItemDecorationAt(0);
                        }
                        binding.recyclerData.addItemDecoration(new MarginItemDecoration(marginLeftRight));
                    }
                }
                // Forces every item to rebind so the items follow the new column count.
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before onCreateDialog builds the dialog, for the custom
        // bottom sheet theme to apply.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, technology.master.mangawebtoon.R.style.CustomBottomSheetDialogTheme);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Defers the sheet setup until the dialog is shown.
        dialog.setOnShowListener(this::setupBottomSheet);
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CategoriesFragmentBinding.inflate(inflater, container, false);
        // A plain vertical list is the placeholder until onResult swaps in the layout manager that
        // matches the config.
        binding.recyclerData.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The task shows the progress bar in onPreExecute, loads data in doInBackground, builds
        // the list in onResult and hides the progress bar in onPostExecute.
        new SimpleTask<HomePageUI>() {

            @Override
            protected void onPreExecute(Bundle bundle) {
                binding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            protected HomePageUI doInBackground(Context context, Bundle bundle) {
                // The layout is fixed here rather than fetched; all values are strings that the
                // config getters and parseIntOrDefault later turn into numbers.
                HomePageUI item = new HomePageUI(HomeBlockType.CATEGORY_PRODUCT);
                ConfigLayout layoutConfig = item.configLayout = new ConfigLayout();
                layoutConfig.format = null;
                layoutConfig.image_height = "1";
                layoutConfig.image_width = "2";
                layoutConfig.numberOnLine = "1";
                // Same orientation rule as onConfigurationChanged: 3 columns in landscape, 2
                // otherwise.
                layoutConfig.ipadNumberOnLine = getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT ? "3" : "2";
                layoutConfig.margin_left_right_item = "10";
                layoutConfig.margin_left_right_block = "10";
                layoutConfig.item_line_spacing = "10";
                layoutConfig.gridview_padding_top = "0";
                layoutConfig.item_style = "vertical";
                // The network call is made only on the first load; a list supplied by the caller
                // or kept from an earlier load is reused as is.
                if (categories == null) {
                    categories = new ApiResponseHandler(HomeBlockCategory.class) {
                        @Override
                        protected ApiCall buildCall() {
                            return ApiClient.getInstance().getCategories();
                        }
                    }.getList();
                }
                item.setBlockData(new BlockData(categories));
                return item;
            }

            @Override
            protected void onResult(Bundle bundle, HomePageUI mHomeBlock) {
                // These defaults (1 column, no margin, no spacing) apply only if the block has no
                // configLayout.
                int numberOnLine = 1;
                int marginLeftRight = 0;
                int spacing = 0;
                if (mHomeBlock.configLayout != null) {
                    // Phones use numberOnLine (1 here); tablets use ipadNumberOnLine (2 or 3), and
                    // an unparsable value falls back to 1.
                    if (getResources().getBoolean(technology.master.mangawebtoon.R.bool.isSmartphone)) {
                        numberOnLine = CommonUtils.parseIntOrDefault(mHomeBlock.configLayout.numberOnLine, 1);
                    } else {
                        numberOnLine = CommonUtils.parseIntOrDefault(mHomeBlock.configLayout.ipadNumberOnLine, 1);
                    }
                    marginLeftRight = mHomeBlock.configLayout.getMargin_left_right_item(0);
                    spacing = mHomeBlock.configLayout.getItem_line_spacing(0);
                    binding.recyclerData.setPadding(0,
                            (int) mHomeBlock.configLayout.getGridview_padding_top(0)
                            , 0, 0);
                }
                // Item width: screen width minus item gaps and block margins/paddings, split per column
                int thumbSize = 0;
                if (mHomeBlock.configLayout != null) {
                    // Integer division truncates the result. For example, if the getters return
                    // item margin 10, block margin 10 and block padding 0 on a 1080 px wide phone
                    // with 1 column, the size is (1080 - 0 - 20 - 0) / 1 = 1060.
                    thumbSize = (int) (getResources().getDisplayMetrics().widthPixels -
                            ((numberOnLine - 1) * mHomeBlock.configLayout.getMargin_left_right_item(0))
                            - (mHomeBlock.configLayout.getMargin_left_right_block(0) * 2)
                            - (mHomeBlock.configLayout.getPadding_left_right_block(0) * 2))
                            / numberOnLine;
                }
                // The config built in doInBackground has a null format, so the plain grid in the
                // else branch is what this sheet shows; the SCROLL and SLIDER branches only run
                // for configs that set a format.
                if (mHomeBlock.configLayout != null && mHomeBlock.configLayout.format != null) {
                    if (mHomeBlock.configLayout.format == LayoutFormat.SCROLL) {
                        binding.recyclerData.setLayoutManager(new GridLayoutManager(getActivity(), numberOnLine, RecyclerView.HORIZONTAL, false));
                        if (binding.recyclerData.getItemDecorationCount() > 0) {
                            binding.recyclerData.removeItemDecorationAt(0);
                        }
                        binding.recyclerData.addItemDecoration(new MarginItemDecoration(marginLeftRight, true));
                        binding.recyclerData.addItemDecoration(new ScrollItemDecoration(marginLeftRight, true));
                    } else if (mHomeBlock.configLayout.format == LayoutFormat.SLIDER) {
                        binding.recyclerData.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                        if (binding.recyclerData.getItemDecorationCount() > 0) {
                            binding.recyclerData.removeItemDecorationAt(0);
                        }
                        binding.recyclerData.addItemDecoration(new MarginItemDecoration(marginLeftRight));
                    }
                } else {
                    binding.recyclerData.setLayoutManager(new GridLayoutManager(getActivity(), numberOnLine));
                    if (binding.recyclerData.getItemDecorationCount() > 0) {
                        binding.recyclerData.removeItemDecorationAt(0);
                    }
                    binding.recyclerData.addItemDecoration(new GridItemDecoration(numberOnLine, marginLeftRight, spacing, false));
                }
                // The adapter receives the column count and the computed thumbSize along with the
                // same configLayout that onConfigurationChanged later edits.
                CategoryCardAdapter mAdapter = new CategoryCardAdapter(getActivity(), -1.0F, mHomeBlock.blockData.data, numberOnLine, thumbSize, mHomeBlock.configLayout);
                binding.recyclerData.setAdapter(mAdapter);
                // The listener is attached after setAdapter; it captures mHomeBlock so a tap can
                // look up the category by its adapter position.
                mAdapter.onItemClickListener = (view, position) -> handleItemClick(mHomeBlock, view, position);
            }

            // The position indexes blockData.data directly, so it must match the adapter's item
            // order. The sheet is dismissed whether or not a listener is set.
            private void handleItemClick(HomePageUI mHomeBlock, View view, int position) {
                if (listener != null) {
                    listener.onCategorySelected((HomeBlockCategory) mHomeBlock.blockData.data.get(position));
                }
                dismiss();
            }

            @Override
            protected void onError(Bundle bundle, Throwable throwable) {
            }

            @Override
            protected void onPostExecute(Bundle bundle) {
                // Hides the spinner that onPreExecute showed.
                binding.progressBar.setVisibility(View.GONE);
            }
        }.execute(this, new Bundle(), "home");
        // The returned view is empty at first; the list appears only when the task delivers its
        // result.
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Called with the tapped category just before the sheet dismisses itself.
     */
    public interface CategoryListener {
        void onCategorySelected(HomeBlockCategory category);
    }

}
