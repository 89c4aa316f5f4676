/*
 * Shows notifications for the push id held by ApplicationEx as a paged list, and lets the user
 * open one, delete one, or multi-select and delete several in one request. onCreate wires the
 * binding, the adapter with its load-more hook and the row listener, then loadNotifications
 * fetches page 1; later pages arrive through pageTask as the adapter requests them. Each network
 * call runs in a SimpleTask whose doInBackground builds an ApiResponseHandler and whose onSuccess
 * updates the adapter and views. Selection state lives in the adapter's selectable flag and
 * selectedPositions, and each selection method re-syncs the select-mode bar, trash button and
 * select-all label after changing it.
 */
package com.telsafen.mangawebtoon.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.telsafen.mangawebtoon.ActivityBase;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.adapters.NotificationAdapter;
import com.telsafen.mangawebtoon.dialogs.ConfirmDialog;
import com.telsafen.mangawebtoon.dialogs.LoadingDialog;
import com.telsafen.mangawebtoon.dialogs.MessageDialogFragment;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.models.Notification;
import com.telsafen.mangawebtoon.models.ProductPagination;
import com.telsafen.mangawebtoon.worker.SimpleTask;

import api.ApiClient;
import app.databinding.NotificationsBinding;
import decoration.DividerItemDecoration;
import network.ApiCall;
import technology.master.mangawebtoon.R;

import java.util.ArrayList;
import java.util.List;

public class NotificationsActivity extends ActivityBase {

    /**
     * View binding inflated in onCreate; all view access goes through it.
     */
    NotificationsBinding binding;
    /**
     * Holds the loaded notifications plus the selection state (selectable, selectedPositions) that
     * the selection methods below mutate.
     */
    NotificationAdapter adapter;
    /**
     * Created once in onCreate and run again for every load-more request; it reads the page number
     * from the bundle it is given.
     */
    SimpleTask<ProductPagination<Notification>> pageTask;

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Ignores taps until the adapter exists; the actual toggling is done by toggleSelectAll.
     */
    private void onSelectToggleClicked(View v) {
        if(adapter != null){
            toggleSelectAll();
        }
    }

    /**
     * Only asks for confirmation; DeleteConfirmListener calls deleteSelectedItems when the user
     * confirms.
     */
    private void onDeleteClicked(View v) {
        ConfirmDialog.newInstance(
                         getString(R.string.delete_confirm),
                         getString(R.string.delete_msg_confirm),
                         getString(R.string.delete),
                         getString(R.string.cancel),
                         new DeleteConfirmListener(this)
                ).show(getSupportFragmentManager(), "confirm-delete");
    }

    /**
     * Sends the ids of every selected row to the server in one call and, on success, drops those
     * rows locally and leaves selection mode.
     */
    void deleteSelectedItems() {
        new SimpleTask<String>() {

            LoadingDialog loadingDialog = new LoadingDialog(getCurrentActivity());
            @Override
            protected String doInBackground(Context context, Bundle bundle) {
                // Ids are collected in ascending position order, and selected positions at or
                // beyond getDataItemCount are skipped.
                List<Integer> selectedIds = new ArrayList<>();
                for (int i = 0; i < adapter.getDataItemCount(); i++) {
                    if(adapter.selectedPositions.contains(i)){
                        selectedIds.add(((Notification) adapter.getItems().get(i)).id);
                    }
                }
                ApiResponseHandler apiResponseHandler = new ApiResponseHandler(null) {
                    @Override
                    protected ApiCall buildCall() {
                        return ApiClient.getService().deleteNotifications(ApplicationEx.getInstance().getPushId(), selectedIds);
                    }
                };
                // Only whether the request succeeds matters here; onSuccess never reads this
                // task's result.
                apiResponseHandler.getResponse();
                return "";
            }

            @Override
            protected void onError(Bundle bundle, Throwable e) {
                // On failure no rows are removed and the selection is kept; the rows are just
                // redrawn.
                adapter.notifyDataSetChanged();
                showError(getCurrentActivity(), e);
            }

            @Override
            protected void onStart(Bundle bundle) {
                loadingDialog.show();
            }

            @Override
            protected void onFinish(Bundle bundle) {
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Bundle bundle, String s) {
                // Remove from the end so the remaining positions stay valid.
                for (int i = adapter.getDataItemCount() - 1; i >= 0; i--) {
                    if(adapter.selectedPositions.contains(i)){
                        adapter.getItems().remove(i);
                    }
                }
                // Positions no longer match the rows after removal, so the selection is cleared
                // and selection mode is turned off.
                adapter.selectedPositions.clear();
                adapter.selectable = false;
                adapter.notifyDataSetChanged();
                binding.tvNoData.setVisibility(adapter.getItems().isEmpty() ? View.VISIBLE : View.GONE);
                binding.lnSelectMode.setVisibility(View.GONE);
                binding.ivTrash.setEnabled(false);
                // With the selection now empty this shows select_all, except when the list itself
                // is empty, where 0 equals 0 and it shows select_none.
                binding.tvSelectAll.setText(getString( adapter.selectedPositions.size() != adapter.getDataItemCount() ? R.string.select_all : R.string.select_none ));
            }
        }.execute(getCurrentActivity(), new Bundle(), "delete-items");
    }

    /**
     * Loads page 1 and replaces whatever the adapter held, resetting its page counter so later
     * load-more requests follow on from this page.
     */
    private void loadNotifications() {
        new SimpleTask<ProductPagination<Notification>>(){
            @Override
            protected ProductPagination<Notification> doInBackground(Context context, Bundle bundle) {
                ApiResponseHandler<ProductPagination<Notification>> apiResponseHandler =
                        new ApiResponseHandler<ProductPagination<Notification>>(
                                (Class) ProductPagination.class,
                                TypeToken.getParameterized(ProductPagination.class, Notification.class).getType()){
                            @Override
                            protected ApiCall buildCall() {
                                return ApiClient.getService().getNotifications(ApplicationEx.getInstance().getPushId(), 1);
                            }
                        };

                return apiResponseHandler.getData();
            }

            // Load failures are silent: the list and the no-data label keep their previous state.
            @Override
            protected void onError(Bundle bundle, Throwable e) {

            }

            @Override
            protected void onStart(Bundle bundle) {
                loadingDialog.show();
            }

            @Override
            protected void onFinish(Bundle bundle) {
                loadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Bundle bundle, ProductPagination<Notification> data) {

                adapter.resetPage();
                adapter.setItems(data.getListItem());
                // The footer is the loading view set in onCreate; it is shown only while the
                // server reports more pages.
                if(data.has_more_pages){
                    adapter.showFooter();
                } else {
                    adapter.hideFooter();
                }
                binding.tvNoData.setVisibility(adapter.getItems().isEmpty() ? View.VISIBLE : View.GONE);
            }

            // Declared last, but field initialisers run when the task object is constructed, so
            // the dialog exists before execute triggers onStart.
            final LoadingDialog loadingDialog = new LoadingDialog(getCurrentActivity());
        }.execute(getCurrentActivity(), new Bundle(), "notification-list");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NotificationsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.flBack.setOnClickListener(this::onBackClicked);
        binding.rvData.setLayoutManager(new LinearLayoutManager(this));
        binding.rvData.addItemDecoration(new DividerItemDecoration(getCurrentActivity(), R.drawable.grey_divider_1dp));

        binding.lnSelectAll.setOnClickListener(this::onSelectToggleClicked);
        binding.ivTrash.setOnClickListener(this::onDeleteClicked);

        // Unlike loadNotifications, this shows no loading dialog and appends the page to the list
        // rather than replacing it.
        pageTask = new SimpleTask<ProductPagination<Notification>>() {
            @Override
            protected ProductPagination<Notification> doInBackground(Context context, Bundle bundle) {
                ApiResponseHandler<ProductPagination<Notification>> apiResponseHandler =
                        new ApiResponseHandler<ProductPagination<Notification>>(
                                (Class) ProductPagination.class,
                                TypeToken.getParameterized(ProductPagination.class, Notification.class).getType()){
                            @Override
                            protected ApiCall buildCall() {
                                // The page number comes from the bundle that onLoadMore fills.
                                return ApiClient.getService().getNotifications(ApplicationEx.getInstance().getPushId(), bundle.getInt("page"));
                            }
                        };

                return apiResponseHandler.getData();
            }

            // A failed page leaves the list and footer as they were.
            @Override
            protected void onError(Bundle bundle, Throwable e) {

            }

            @Override
            protected void onSuccess(Bundle bundle, ProductPagination<Notification> data) {
                // Advances the adapter's page counter, then appends the new page's items to the
                // existing list.
                adapter.nextPage();
                adapter.getItems().addAll(data.getListItem());
                if(data.has_more_pages){
                    adapter.showFooter();
                } else {
                    adapter.hideFooter();
                }
            }

        };

        // The adapter is stored in the field inside this call, so the listener below and the
        // selection methods can reach it.
        binding.rvData.setAdapter( adapter = new NotificationAdapter(getCurrentActivity()) {
            @Override
            protected void onLoadMore(int pageNumber) {
                Bundle params = new Bundle();
                params.putInt("page", pageNumber);
                pageTask.execute(getCurrentActivity(), params, "comment-list");
            }
        } );

        // Routes row gestures: a long press starts or edits the selection, a tap opens the detail
        // or toggles selection, and the more action deletes that single row.
        adapter.listener = new NotificationAdapter.OnNotificationActionListener() {
            @Override
            public void onItemLongClick(int position) {
                selectItem(position);
            }

            @Override
            public void onItemClick(int position, Notification item) {
                // Outside selection mode a tap fetches the full notification by id and shows its
                // name and content in a dialog with only a close button.
                if(!adapter.selectable) {
                    Bundle params = new Bundle();
                    params.putInt("id", item.id);
                    new SimpleTask<Notification>() {
                        final LoadingDialog loadingDialog = new LoadingDialog(getCurrentActivity());
                        @Override
                        protected Notification doInBackground(Context context, Bundle bundle) {
                            ApiResponseHandler<Notification> apiResponseHandler = new ApiResponseHandler<Notification>(Notification.class) {
                                @Override
                                protected ApiCall buildCall() {
                                    return ApiClient.getService().getNotificationDetail(bundle.getInt("id"));
                                }
                            };
                            return  apiResponseHandler.getData();
                        }

                        @Override
                        protected void onError(Bundle bundle, Throwable e) {
                            showError(getCurrentActivity(), e);
                        }

                        @Override
                        protected void onStart(Bundle bundle) {
                            loadingDialog.show();
                        }

                        @Override
                        protected void onFinish(Bundle bundle) {
                            loadingDialog.dismiss();;
                        }

                        @Override
                        protected void onSuccess(Bundle bundle, Notification detail) {
                            MessageDialogFragment.newInstance(detail.name, detail.content, null, getString(R.string.close), null).show(getSupportFragmentManager(), "noti-detail");
                        }

                    }.execute(NotificationsActivity.this, params, "get-noti_details");
                } else {
                    // A tap in selection mode only toggles the row, and can end the mode when the
                    // last selected row is deselected.
                    toggleItemSelection(position);
                }
            }

            // Deletes only this notification, using the same endpoint as the bulk delete with a
            // one-element id list.
            @Override
            public void onMoreClick(int position, Notification notification) {
                Bundle params = new Bundle();
                params.putInt("id", notification.id);
                new SimpleTask<Notification>() {

                    final LoadingDialog loadingDialog = new LoadingDialog(getCurrentActivity());
                    @Override
                    protected Notification doInBackground(Context context, Bundle bundle) {
                        ApiResponseHandler<Notification> apiResponseHandler = new ApiResponseHandler<Notification>(Notification.class) {
                            @Override
                            protected ApiCall buildCall() {
                                return ApiClient.getService().deleteNotifications(ApplicationEx.getInstance().getPushId(), SingletonListUtils.singletonList(bundle.getInt("id")));
                            }
                        };
                        return apiResponseHandler.getData();
                    }

                    @Override
                    protected void onError(Bundle bundle, Throwable e) {
                        showError(getCurrentActivity(), e);
                    }

                    @Override
                    protected void onStart(Bundle bundle) {
                        loadingDialog.show();
                    }

                    @Override
                    protected void onFinish(Bundle bundle) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    protected void onSuccess(Bundle bundle, Notification notification) {


                        // Uses the position captured when the more action was tapped, and tells
                        // the adapter about that single removal instead of redrawing every row.
                        adapter.getItems().remove(position);
                        adapter.notifyDataItemRemovedAt(position);

                        // Goes through onItemDeleted so the no-data label is updated in one place.
                        if(adapter.listener != null) {
                            adapter.listener.onItemDeleted( adapter.getDataItemCount() );
                        }

                    }
                }.execute(NotificationsActivity.this, params, "del-noti");
            }

            @Override
            public void onItemDeleted(int items) {
                // Shows the empty-state label once the last item is gone; the count argument is
                // not used.
                binding.tvNoData.setVisibility(adapter.getItems().isEmpty() ? View.VISIBLE : View.GONE);
            }
        };

        // Inflated without attaching to the RecyclerView, which adds the view itself when the
        // adapter shows the footer.
        View loadingView = LayoutInflater.from(getCurrentActivity()).inflate(R.layout.loading_view, binding.rvData, false);
        adapter.setFooterView(loadingView);

        // The first load runs only after the adapter and listener exist, because its onSuccess
        // uses the adapter.
        loadNotifications();
    }

    /**
     * Long-press handler: the first long press starts selection mode with only that row selected,
     * later ones toggle the row, and removing the last selected row ends the mode.
     */
    void selectItem(int position) {
        if(!adapter.selectable){
            adapter.selectable = true;
            adapter.selectedPositions.clear();
            adapter.selectedPositions.add(position);
            // Entering the mode changes how every row looks, so all rows are redrawn; otherwise
            // only the touched row is.
            adapter.notifyDataSetChanged();
        } else {
            if(adapter.selectedPositions.contains(position)){
                // The boxing cast selects remove(Object), so the position value is removed rather
                // than an element at that index.
                adapter.selectedPositions.remove((Integer)position);
            } else {
                adapter.selectedPositions.add(position);
            }
            if(adapter.selectedPositions.isEmpty()){
                adapter.selectable = false;
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyItemChanged(position);
            }
        }
        // The label reads select_none only when every row is selected: with 4 rows and 4 selected
        // the sizes match; with 3 of 4 it offers select_all.
        binding.tvSelectAll.setText(getString( adapter.selectedPositions.size() != adapter.getDataItemCount() ? R.string.select_all : R.string.select_none ));
        binding.ivTrash.setEnabled( !adapter.selectedPositions.isEmpty() );
        binding.lnSelectMode.setVisibility( adapter.selectable ? View.VISIBLE : View.GONE );
    }

    /**
     * Tap handler used during selection mode; it matches the else branch of selectItem but never
     * turns the mode on.
     */
    void toggleItemSelection(int position){

        if(adapter.selectedPositions.contains(position)){ //If item is in selected positions.
            adapter.selectedPositions.remove((Integer)position); //Remove item from selected positions.
        } else {
            adapter.selectedPositions.add(position); //Add it to selected positions.
        }

        // An empty selection ends selection mode and redraws every row; otherwise only the touched
        // row changes.
        if(adapter.selectedPositions.isEmpty()){
            adapter.selectable = false;
            adapter.notifyDataSetChanged();
        }  else {
            adapter.notifyItemChanged( position );
        }
        binding.lnSelectMode.setVisibility( adapter.selectable ? View.VISIBLE : View.GONE );
        binding.ivTrash.setEnabled( !adapter.selectedPositions.isEmpty() );
        binding.tvSelectAll.setText(getString( adapter.selectedPositions.size() != adapter.getDataItemCount() ? R.string.select_all : R.string.select_none ));
    }

    /**
     * Acts as a toggle keyed on whether every row is already selected: if so it clears the
     * selection and leaves selection mode, otherwise it selects every row.
     */
    void toggleSelectAll(){
        // Example: 5 rows with 2 selected gives false, so all 5 become selected; 5 of 5 gives true
        // and clears them. An empty list, where 0 equals 0, counts as all selected.
        boolean selectAll = adapter.selectedPositions.size() == adapter.getDataItemCount();
        adapter.selectedPositions.clear();
        // This branch leaves selectable as it was, so selecting all does not by itself turn
        // selection mode on.
        if(!selectAll) {
            for (int i = 0; i < adapter.getDataItemCount(); i++) {
                adapter.selectedPositions.add(i);
            }
        } else {
            adapter.selectable = false;
        }
        binding.lnSelectMode.setVisibility( adapter.selectable ? View.VISIBLE : View.GONE );
        adapter.notifyDataSetChanged();
        binding.ivTrash.setEnabled( !adapter.selectedPositions.isEmpty() );
        // The label is based on the state before the change: after selecting every row it offers
        // select_none, and after clearing it offers select_all.
        binding.tvSelectAll.setText(getString( selectAll ? R.string.select_all : R.string.select_none ));
    }
}
