/*
 * Shows a daily check-in and VIP redemption screen. onCreate reads the point balance and check-in
 * chain length from the launching intent, sizes the bars around the system insets, then calls
 * loadVipPackages. That method starts two tasks: one fills the benefits list and the upcoming
 * check-in days, the other fills the redeemable VIP packages and sets packageAdapter. Tapping the
 * first day checks in, and the redeem button redeems the package selected in PackageAdapter. Both
 * actions end by updating the point label and calling the RefreshListeners the application
 * returns, so other listeners can reload.
 */
package com.telsafen.mangawebtoon.activities;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ActivityCheckInBinding;
import app.databinding.VipBenefitItemBinding;
import app.databinding.VipRedeemPointItemBinding;
import viewholder.BannerViewHolder;
import viewholder.PackageViewHolder;
import app.util.CommonUtils;
import app.util.ToastUtils;

import api.ApiClient;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.telsafen.mangawebtoon.ActivityBase;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.Logger;
import com.telsafen.mangawebtoon.adapters.TimekeepingAdapter;
import com.telsafen.mangawebtoon.dialogs.ConfirmDialog;
import com.telsafen.mangawebtoon.dialogs.LoadingDialog;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.listeners.RefreshListener;
import com.telsafen.mangawebtoon.listeners.ResultListener;
import com.telsafen.mangawebtoon.models.HomeBlockBanner;
import com.telsafen.mangawebtoon.models.Point;
import com.telsafen.mangawebtoon.models.Timekeeping;
import com.telsafen.mangawebtoon.models.User;
import com.telsafen.mangawebtoon.models.VipPackage;
import com.telsafen.mangawebtoon.worker.SimpleTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import network.ApiCall;

import technology.master.mangawebtoon.R;

import decoration.MarginItemDecoration;
import decoration.SpacingItemDecoration;

public class CheckInActivity extends ActivityBase {

    /**
     * View binding inflated in onCreate; every view access in this class and its adapters goes
     * through it.
     */
    ActivityCheckInBinding binding;
    /**
     * Assigned only in the VIP package task's onResult, so it stays null until that list arrives;
     * onRedeemClicked treats null as no selection.
     */
    PackageAdapter packageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCheckInBinding.inflate(getLayoutInflater());
        // FLAG_LAYOUT_NO_LIMITS lets the layout draw under the status and navigation bars, which
        // is why the following lines offset the toolbar, scroll view and point card by
        // statusBarHeight and navigationBarHeight.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(binding.getRoot());
        // Missing extras default to 0, so the label then shows "0" and the title reads "0 day(s)".
        long point = getIntent().getLongExtra("point", 0);
        int timekeepingChain = getIntent().getIntExtra("timekeeping_chain", 0);
        binding.tvPoint.setText(String.valueOf(point));
        ((ViewGroup.MarginLayoutParams) binding.toolbar.getLayoutParams()).topMargin = statusBarHeight;
        // The toolbar is made one and a half times the _55dp dimension, while the point card sits
        // just one _55dp plus the status bar below the top.
        binding.toolbar.getLayoutParams().height = (int) (1.5f * getResources().getDimension(R.dimen._55dp));
        ((ViewGroup.MarginLayoutParams) binding.toolbarLayout.getLayoutParams()).topMargin = statusBarHeight;
        ((ViewGroup.MarginLayoutParams) binding.scrollView.getLayoutParams()).bottomMargin = navigationBarHeight;
        ((ViewGroup.MarginLayoutParams) binding.clPoint.getLayoutParams()).topMargin = (int) (getResources().getDimension(R.dimen._55dp) + statusBarHeight);
        // Drives the point card's fade as the app bar scrolls.
        binding.appBar.addOnOffsetChangedListener(this::onAppBarOffsetChanged);
        binding.rvBenefits.setLayoutManager(new LinearLayoutManager(this));
        binding.rvVipPackage.setLayoutManager(new LinearLayoutManager(this));
        // Check-in days scroll horizontally, separated by a _10dp margin decoration.
        binding.rvDays.setLayoutManager(new LinearLayoutManager(getCurrentActivity(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvDays.addItemDecoration(new MarginItemDecoration((int) getResources().getDimension(R.dimen._10dp)));
        binding.rvVipPackage.addItemDecoration(new SpacingItemDecoration((int) getResources().getDimension(R.dimen._10dp)));
        // Locale.ENGLISH keeps the day count in Western digits; flag 0 to fromHtml is the legacy
        // mode, which honours the font color tag.
        binding.tvCheckInCountTitle.setText(Html.fromHtml(String.format(Locale.ENGLISH, "Keep checking for <font color='#EE2667'>%d day(s)</font>", timekeepingChain),0));
        binding.flBack.setOnClickListener(this::onBackClicked);
        binding.btnChangeNow.setOnClickListener(this::onRedeemClicked);
        loadVipPackages();
    }

    // Fades the point card as the app bar collapses.
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // maxPosition is the toolbar's bottom measured from below the status bar; sigma is how far
        // the app bar can travel past it.
        int maxPosition = binding.toolbar.getBottom() - statusBarHeight;
        float sigma = appBarLayout.getMeasuredHeight() - maxPosition;
        // verticalOffset is 0 when expanded and grows negative while collapsing, so alpha is 1 +
        // offset / sigma. Example: height 600 and maxPosition 200 give sigma 400; an offset of
        // -200 gives 0.5, and -400 gives 0.
        float alpha = (verticalOffset + sigma) / sigma;
        Logger.log(this, "alpha: " + alpha + " verticalOffset: " + verticalOffset);
        binding.clPoint.setAlpha(alpha);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onRedeemClicked(View view) {
        // Also covers an empty package list, where getSelectedPackage returns null because
        // selectedPosition 0 is not below a size of 0.
        if (packageAdapter == null || (packageAdapter != null && packageAdapter.getSelectedPackage() == null)) {
            ToastUtils.showToast(getCurrentActivity(), "Please select a VIP package", Color.RED);
            return;
        }
        VipPackage vipPackage = packageAdapter.getSelectedPackage();
        // The dialog text shows the package's day value through %s; the redeem task starts only
        // from the dialog's onSuccess.
        ConfirmDialog.newInstance(getString(R.string.confirm), String.format("Confirm using points to redeem a %s VIP membership card", vipPackage.day), getString(R.string.confirm), getString(R.string.cancel), new ResultListener() {
            @Override
            public void onSuccess(String result) {
                new SimpleTask<String>() {
                    // A fresh loading dialog per task, shown in onStart and dismissed in onFinish.
                    LoadingDialog loadingDialog = new LoadingDialog(getCurrentActivity());

                    @Override
                    protected void onError(Bundle args, Throwable error) {
                        // A failed redeem call surfaces through onError via showError instead of
                        // reaching onResult.
                        showError(getCurrentActivity(), error);
                    }

                    @Override
                    protected void onFinish(Bundle args) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    protected void onStart(Bundle args) {
                        loadingDialog.show();
                    }

                    @Override
                    protected String doInBackground(Context context, Bundle args) {
                        ApiResponseHandler<Void> h1 = new ApiResponseHandler<Void>(null) {
                            @Override
                            protected ApiCall buildCall() {
                                // Reads the selection again when the call is built, not the
                                // vipPackage captured above, so it uses whatever row is selected
                                // at that moment.
                                return ApiClient.getApi().redeemVipPackage(ApplicationEx.getInstance().getPushId(), packageAdapter.getSelectedPackage().id);
                            }
                        };
                        h1.getResponse();
                        // The user reload is wrapped so that if it fails, the redeem message is
                        // still returned and currentUser keeps its earlier value.
                        try {
                            ApplicationEx.currentUser = new ApiResponseHandler<User>(User.class) {
                                @Override
                                protected ApiCall buildCall() {
                                    return ApiClient.getApi().getUser(ApplicationEx.getInstance().getPushId());
                                }
                            }.getData();
                        } catch (Throwable ignored) {
                        }
                        // The server's message from the redeem response becomes the toast text in
                        // onResult.
                        return h1.message;
                    }

                    @Override
                    protected void onResult(Bundle args, String result) {
                        ToastUtils.showMessage(getCurrentActivity(), result, getResources().getColor(R.color.colorAccent));
                        // After a failed reload this shows the earlier user's points, not the new
                        // balance.
                        if (ApplicationEx.currentUser != null) {
                            binding.tvPoint.setText(String.valueOf(ApplicationEx.currentUser.point));
                        }
                        ApplicationEx application = ApplicationEx.getInstance();
                        // The listeners are copied first so a listener that registers or
                        // unregisters during onRefresh cannot alter the list being iterated.
                        List<RefreshListener> refreshListeners = new ArrayList<>(application.getUnmodifiableListeners(RefreshListener.class));
                        for (RefreshListener listener : refreshListeners) {
                            listener.onRefresh();
                        }
                    }
                }.execute(getCurrentActivity(), new Bundle(), "vip-recharge");
            }

            @Override
            public void onCancel() {

            }
        }).show(getSupportFragmentManager(), "confirm");
    }

    /**
     * Starts both tasks back to back; they run independently and may finish in either order, so
     * each only touches its own views.
     */
    void loadVipPackages() {
        new SimpleTask<List<HomeBlockBanner>>() {
            LoadingDialog loadingDialog = new LoadingDialog(getCurrentActivity());

            @Override
            protected void onError(Bundle args, Throwable error) {

            }

            @Override
            protected void onFinish(Bundle args) {
                loadingDialog.dismiss();
            }

            @Override
            protected void onStart(Bundle args) {
                loadingDialog.show();
            }

            @Override
            protected List<HomeBlockBanner> doInBackground(Context context, Bundle args) {
                Calendar endCalendar = Calendar.getInstance();
                // The day window runs from today to ten days ahead, both sent as yyyy-MM-dd
                // strings.
                endCalendar.add(Calendar.DATE, 10);
                // Stores into the task's timekeepings field declared below, so onResult can hand
                // the same list to TimekeepingAdapter.
                timekeepings = new ApiResponseHandler<Timekeeping>(Timekeeping.class) {
                    @Override
                    protected ApiCall buildCall() {
                        return ApiClient.getApi().getTimekeepingRange(ApplicationEx.getInstance().getPushId(), CommonUtils.formatDate(new Date(), "yyyy-MM-dd"), CommonUtils.formatDate(endCalendar.getTime(), "yyyy-MM-dd"));
                    }
                }.getList();
                ApiResponseHandler<HomeBlockBanner> h1 = new ApiResponseHandler<HomeBlockBanner>(HomeBlockBanner.class) {
                    @Override
                    protected ApiCall buildCall() {
                        return ApiClient.getApi().getBenefits(ApplicationEx.getInstance().getPushId());
                    }
                };
                // The benefits list is this task's result; the timekeeping list travels through
                // the field instead.
                return h1.getList();
            }

            @Override
            protected void onResult(Bundle args, List<HomeBlockBanner> result) {
                binding.rvBenefits.setAdapter(new BannerAdapter(result));
                TimekeepingAdapter adapter = new TimekeepingAdapter(getCurrentActivity(), timekeepings);
                binding.rvDays.setAdapter(adapter);
                // The click handler captures this adapter so a successful check-in can mark the
                // row on it.
                adapter.onItemClickListener = (view, position) -> {
                    onItemClicked(adapter, view, position);
                };
            }

            // Only the first day in the list can be checked in.
            private void onItemClicked(TimekeepingAdapter adapter, View view, int position) {
                // Only position 0, the first day of the window (starting today), starts a
                // check-in; taps on other days do nothing.
                if (position == 0) {
                    new SimpleTask<String>() {
                        LoadingDialog loadingDialog = new LoadingDialog(getCurrentActivity());
                        // These fields shadow the outer task's timekeepings and hold the refetched
                        // history and balance after check-in.
                        List<Timekeeping> timekeepings;
                        Point point;

                        @Override
                        protected void onError(Bundle args, Throwable error) {
                            showError(getCurrentActivity(), error);
                        }

                        @Override
                        protected void onFinish(Bundle args) {
                            loadingDialog.dismiss();
                        }

                        @Override
                        protected void onStart(Bundle args) {
                            loadingDialog.show();
                        }

                        @Override
                        protected String doInBackground(Context context, Bundle args) {
                            ApiResponseHandler<Void> h1 = new ApiResponseHandler<Void>(null) {
                                @Override
                                protected ApiCall buildCall() {
                                    return ApiClient.getApi().checkIn(ApplicationEx.getInstance().getPushId());
                                }
                            };
                            // The check-in call runs first; the two refetches after it are each
                            // wrapped so their failure still returns the check-in message.
                            h1.getResponse();
                            try {
                                timekeepings = new ApiResponseHandler<Timekeeping>(Timekeeping.class) {
                                    @Override
                                    protected ApiCall buildCall() {
                                        // Passing null for both range bounds requests the
                                        // timekeeping list without the ten-day window.
                                        return ApiClient.getApi().getTimekeepings(ApplicationEx.getInstance().getPushId(), null, null);
                                    }
                                }.getList();
                            } catch (Throwable ignored) {
                            }
                            try {
                                point = new ApiResponseHandler<Point>(Point.class) {
                                    @Override
                                    protected ApiCall buildCall() {
                                        return ApiClient.getApi().getPoint(ApplicationEx.getInstance().getPushId());
                                    }
                                }.getData();
                            } catch (Throwable ignored) {
                            }
                            return h1.message;
                        }

                        @Override
                        protected void onResult(Bundle args, String result) {
                            ToastUtils.showToast(getCurrentActivity(), result, getResources().getColor(R.color.colorAccent));
                            // Each view updates only when its refetch succeeded; otherwise the
                            // label keeps its old value.
                            if (point != null) {
                                binding.tvPoint.setText(String.valueOf(point.point));
                            }
                            // The row is marked present locally even if both refetches failed,
                            // since reaching onResult means the check-in call itself returned.
                            adapter.markPresent(position);
                            if (timekeepings != null) {
                                // The title now counts the refetched list's size, replacing the
                                // chain length that came with the intent.
                                binding.tvCheckInCountTitle.setText(Html.fromHtml(String.format(Locale.ENGLISH, "Keep checking for <font color='#EE2667'>%d day(s)</font>", timekeepings.size()),0));
                            }
                            ApplicationEx application = ApplicationEx.getInstance();
                            List<RefreshListener> refreshListeners = new ArrayList<>(application.getUnmodifiableListeners(RefreshListener.class));
                            // Same listener notification as after a redeem.
                            for (RefreshListener listener : refreshListeners) {
                                listener.onRefresh();
                            }
                        }
                    }.execute(getCurrentActivity(), new Bundle(), "check-in");
                }
            }

            // Written by doInBackground and read by onResult and TimekeepingAdapter.
            List<Timekeeping> timekeepings;
        }.execute(this, new Bundle(), "get-vip-benefit");
        // Has no loading dialog and ignores errors; on failure packageAdapter stays null, so
        // redeem keeps showing the selection toast.
        new SimpleTask<List<VipPackage>>() {

            @Override
            protected void onError(Bundle args, Throwable error) {

            }

            @Override
            protected List<VipPackage> doInBackground(Context context, Bundle args) {
                ApiResponseHandler<VipPackage> h1 = new ApiResponseHandler<VipPackage>(VipPackage.class) {
                    @Override
                    protected ApiCall buildCall() {
                        return ApiClient.getApi().getVipPackages(ApplicationEx.getInstance().getPushId());
                    }
                };
                return h1.getList();
            }

            @Override
            protected void onResult(Bundle args, List<VipPackage> result) {
                // Assigns packageAdapter inside the setAdapter call so redeem sees the same
                // adapter the list displays.
                binding.rvVipPackage.setAdapter(packageAdapter = new PackageAdapter(result));
            }
        }.execute(this, new Bundle(), "get-vip-package");
    }

    /**
     * Uses the raw adapter type, so onBindViewHolder casts each holder to the BannerViewHolder
     * this adapter creates.
     */
    class BannerAdapter extends RecyclerView.Adapter {

        List<HomeBlockBanner> items;

        public BannerAdapter(List<HomeBlockBanner> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BannerViewHolder(VipBenefitItemBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindBanner((BannerViewHolder) holder, position);
        }

        public void bindBanner(BannerViewHolder holder, int position) {
            HomeBlockBanner item = items.get(position);
            // Glide is bound to the activity, so loads follow its lifecycle; a failed image shows
            // no_file_display.
            Glide.with(CheckInActivity.this)
                    .load(item.image)
                    .error(R.drawable.no_file_display)
                    .into(holder.binding.ivIcon);
            holder.binding.tvName.setText(item.name);
        }

    }

    class PackageAdapter extends RecyclerView.Adapter {

        List<VipPackage> items;
        /**
         * Starts at 0, so the first package is preselected and redeem works without a tap when the
         * list is non-empty.
         */
        int selectedPosition = 0;

        public PackageAdapter(List<VipPackage> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PackageViewHolder(VipRedeemPointItemBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindPackage((PackageViewHolder) holder, position);
        }

        public void bindPackage(PackageViewHolder holder, int position) {
            VipPackage item = items.get(position);
            holder.binding.tvName.setText(item.name);
            holder.binding.tvDay.setText(item.day);
            Glide.with(CheckInActivity.this)
                    .load(item.image)
                    .error(R.drawable.no_file_display)
                    .into(holder.binding.ivVip);
            // The price is formatted by CommonUtils and followed by its currency, e.g. a price
            // 1000 with currency "P" renders as the formatted number then " P".
            holder.binding.tvPoint.setText(String.format("%s %s", CommonUtils.formatNumber(item.price), item.currency));
            // The selected state drives the row's selector styling; each bind recomputes it from
            // selectedPosition.
            holder.binding.getRoot().setSelected(selectedPosition == position);
            holder.binding.getRoot().setOnClickListener(v -> {
                onItemSelected(holder, v);
            });
        }

        private void onItemSelected(PackageViewHolder holder, View view) {
            int oldPosition = this.selectedPosition;
            // The position is read from the holder at click time, not the bound position, so it
            // stays right after the list shifts.
            this.selectedPosition = holder.getAbsoluteAdapterPosition();
            // Rebinding the old and new rows clears the previous highlight and sets the new one;
            // tapping the selected row just rebinds it twice.
            notifyItemChanged(oldPosition);
            notifyItemChanged(this.selectedPosition);
        }

        public VipPackage getSelectedPackage() {
            // Guards a position past the end, such as 0 on an empty list, by returning null.
            if (selectedPosition >= items.size()) {
                return null;
            }
            return items.get(selectedPosition);
        }

    }

}
