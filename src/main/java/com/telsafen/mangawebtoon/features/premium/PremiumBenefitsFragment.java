/*
 * Shows the list of premium benefits and a button that opens the payment page. The first
 * onCreateView inflates the layout, pads it for the navigation bar and configures a one-column
 * list. It then runs a SimpleTask that shows a loader and fetches HomeBlockBanner items through
 * getPremiumBenefits with the push id. On success it sets an adapter, and it hides the loader when
 * finished. Later onCreateView calls return the same root without fetching again. onResume reports
 * BENEFITS to the hosting GetPremiumActivity so its page tracking stays correct.
 */
package com.telsafen.mangawebtoon.features.premium;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telsafen.mangawebtoon.ActivityBase;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.fragments.BaseFragment;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.models.HomeBlockBanner;
import com.telsafen.mangawebtoon.worker.SimpleTask;

import api.ApiClient;
import app.databinding.BenefitItemBinding;
import app.databinding.PremiumBenefitsFragmentBinding;

import java.util.List;

import network.ApiCall;

import technology.master.mangawebtoon.R;

public class PremiumBenefitsFragment extends BaseFragment {

    /**
     * Kept after the view is destroyed, so returning from the back stack reuses the already loaded
     * views.
     */
    PremiumBenefitsFragmentBinding binding;

    /**
     * Works only when hosted by GetPremiumActivity; showPage puts PAYMENT on the back stack, so
     * going back returns here.
     */
    private void openPayments(View view) {
        if (getActivity() instanceof GetPremiumActivity) {
            ((GetPremiumActivity) getActivity()).showPage(new PremiumPaymentsFragment(), GetPremiumActivity.PremiumPage.PAYMENT);
        }
    }

    private class BannerViewHolder extends RecyclerView.ViewHolder {
        private final BenefitItemBinding binding;

        public BannerViewHolder(BenefitItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Holds a raw List; bindBanner casts each item to HomeBlockBanner.
     */
    private class BannerAdapter extends RecyclerView.Adapter {
        List items;

        public BannerAdapter(List items) {
            this.items = items;
        }

        /**
         * Loads the banner's image with an error drawable on failure and shows its name as the
         * title. Glide is bound to the fragment, so requests follow the fragment's lifecycle.
         */
        public void bindBanner(BannerViewHolder vh, int position) {
            HomeBlockBanner borderHonor = (HomeBlockBanner) items.get(position);
            Glide.with(PremiumBenefitsFragment.this).load(borderHonor.image)
                    .error(R.drawable.no_file_display).into(vh.binding.ivIcon);
            vh.binding.tvTitle.setText(borderHonor.name);
        }

        @NonNull
        @Override
        public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BannerViewHolder(BenefitItemBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindBanner((BannerViewHolder) holder, position);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A second call, after a back-stack return, returns the existing root and skips the setup
        // and fetch below.
        if (binding != null) {
            return binding.getRoot();
        }
        binding = PremiumBenefitsFragmentBinding.inflate(inflater, container, false);
        if (getActivity() instanceof ActivityBase) {
            ActivityBase activityBase = (ActivityBase) getActivity();
            // Bottom padding equals the navigation bar height when the host is an ActivityBase.
            binding.contentLayout.setPadding(0, 0, 0, activityBase.navigationBarHeight);
        }
        // A span count of 1 gives a single column.
        binding.benefitsRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        binding.benefitsRecyclerView.setHasFixedSize(true);
        // Nested scrolling is off, so the list scrolls with its parent instead of on its own.
        binding.benefitsRecyclerView.setNestedScrollingEnabled(false);
        binding.benefitsRecyclerView.setItemAnimator(null);

        binding.getPremiumButton.setOnClickListener(this::openPayments);

        new SimpleTask<List<HomeBlockBanner>>() {
            @Override
            protected void onStart(Bundle extras) {
                binding.loadingIndicator.setVisibility(View.VISIBLE);
            }

            // Errors are ignored here; no adapter is set, so the list stays empty.
            @Override
            protected void onError(Bundle extras, Throwable ex) {
            }

            @Override
            protected List<HomeBlockBanner> doInBackground(Context context, Bundle extras) {
                // Wraps the premium-benefits call for the push id in an ApiResponseHandler and
                // returns its getList result.
                return new ApiResponseHandler(HomeBlockBanner.class) {
                    @Override
                    protected ApiCall buildCall() {
                        return ApiClient.service().getPremiumBenefits(ApplicationEx.getInstance().getPushId());
                    }
                }.getList();
            }

            @Override
            protected void onSuccess(Bundle extras, List<HomeBlockBanner> result) {
                binding.benefitsRecyclerView.setAdapter(new BannerAdapter(result));
            }

            @Override
            protected void onFinish(Bundle extras) {
                binding.loadingIndicator.setVisibility(View.GONE);
            }
        }.execute(this, new Bundle(), "get-benefits");
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof GetPremiumActivity) {
            ((GetPremiumActivity) getActivity()).setCurrentPage(GetPremiumActivity.PremiumPage.BENEFITS);
        }
    }
}
