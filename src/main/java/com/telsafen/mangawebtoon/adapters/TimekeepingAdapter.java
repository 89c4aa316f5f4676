/*
 * Shows daily check-in cells, each with a day label and either a check mark or a points label.
 * bindTimekeeping labels today's cell "Today" and makes only that cell clickable. markPresent sets
 * a day's status to 1 and rebinds it so its check mark appears.
 */
package com.telsafen.mangawebtoon.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CheckInItemBinding;
import app.ui.viewholder.BindingViewHolder;
import app.util.CommonUtils;

import com.telsafen.mangawebtoon.listeners.ItemClickListener;
import com.telsafen.mangawebtoon.models.Timekeeping;

import java.util.ArrayList;
import java.util.List;

import technology.master.mangawebtoon.R;

public class TimekeepingAdapter extends RecyclerView.Adapter {
    private final Context context;
    public ItemClickListener onItemClickListener;
    private List timekeepings;

    public TimekeepingAdapter(Context context2, List list) {
        this.context = context2;
        if (list == null) {
            list = new ArrayList();
        }
        this.timekeepings = list;
    }

    private void onTodayClicked(View view) {
        ItemClickListener itemClickListener = this.onItemClickListener;
        if (itemClickListener != null) {
            // Always reports 0 because only today's cell gets this handler.
            itemClickListener.onItemClick(view, 0);
        }
    }

    public void bindTimekeeping(BindingViewHolder bindingViewHolder, int position) {
        Timekeeping timekeeping = (Timekeeping) this.timekeepings.get(position);
        // Cleared first because holders are recycled; otherwise a cell that once showed today
        // would stay clickable.
        bindingViewHolder.itemView.setOnClickListener(null);
        if (timekeeping.getDate() != null) {
            if (CommonUtils.isToday(timekeeping.getDate().getTime())) {
                bindingViewHolder.binding.tvDay.setText("Today");
                bindingViewHolder.itemView.setOnClickListener(view -> onTodayClicked(view));
            } else {
                bindingViewHolder.binding.tvDay.setText(CommonUtils.formatDate(timekeeping.getDate(), "dd/MM"));
            }
        } else {
            // Without a parsed date, the raw date field is shown as is.
            bindingViewHolder.binding.tvDay.setText(timekeeping.date);
        }
        // Status 1 shows the check and hides the points, using INVISIBLE so the layout keeps its
        // space. Any other status shows the points and clears selection.
        if (timekeeping.status == 1) {
            bindingViewHolder.binding.ivCheck.setVisibility(View.VISIBLE);
            bindingViewHolder.binding.tvPoint.setVisibility(View.INVISIBLE);
            bindingViewHolder.itemView.setSelected(true);
            return;
        }
        bindingViewHolder.binding.ivCheck.setVisibility(View.INVISIBLE);
        bindingViewHolder.binding.tvPoint.setVisibility(View.VISIBLE);
        bindingViewHolder.itemView.setSelected(false);
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        BindingViewHolder bindingViewHolder = new BindingViewHolder(CheckInItemBinding.inflate(LayoutInflater.from(this.context), viewGroup, false));
        // The width subtracts nine 10dp gaps (5 between cells, then 2 and 2 more), then divides by
        // 6; for example, a 1080 px screen with 30 px gaps gives (1080 - 150 - 60 - 60) / 6 = 135
        // px.
        int dimensionPixelSize = this.context.getResources().getDimensionPixelSize(R.dimen._10dp);
        int dimensionPixelOffset = this.context.getResources().getDimensionPixelSize(R.dimen._10dp);
        // Six items share the screen width minus the gaps
        bindingViewHolder.binding.getRoot().getLayoutParams().width = (((this.context.getResources().getDisplayMetrics().widthPixels - (dimensionPixelSize * 5)) - (dimensionPixelOffset * 2)) - (this.context.getResources().getDimensionPixelSize(R.dimen._10dp) * 2)) / 6;
        return bindingViewHolder;
    }

    /**
     * A position outside the list throws from get; otherwise the status is changed in place and
     * only that row rebinds.
     */
    public void markPresent(int position) {
        ((Timekeeping) this.timekeepings.get(position)).status = 1;
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return this.timekeepings.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindTimekeeping((BindingViewHolder) viewHolder, position);
    }
}
