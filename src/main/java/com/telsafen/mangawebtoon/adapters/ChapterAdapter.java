/*
 * Lists chapters in one of two row styles and tracks one selected position. Rows come from
 * getItems(): in textMode they use a compact text holder, otherwise a numbered vertical row with
 * alternate shading and special colors for chapters found in the chapters list. A click moves the
 * selection when allowSelection is set, rebinds the old and new rows, then reports the chapter to
 * onChapterClickListener. getSelectedChapter returns the chapter at selectedPosition to callers.
 */
package com.telsafen.mangawebtoon.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.EpisodeItemBinding;
import app.databinding.EpisodeVerticalItemBinding;
import app.ui.viewholder.FooterViewHolder;
import app.ui.viewholder.HeaderViewHolder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telsafen.mangawebtoon.ActivityBase;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.models.Chapter;

import java.util.List;

import technology.master.mangawebtoon.R;

public abstract class ChapterAdapter extends HeaderFooterAdapter {
    public boolean allowSelection = true;
    /**
     * Chapters that get the alternate text colors in the vertical style; matching uses contains,
     * so Chapter equality decides which rows qualify.
     */
    public List chapters;
    /**
     * When true, a row is enabled only if its chapter is downloaded.
     */
    public boolean dimDisabled = false;
    public OnChapterClickListener onChapterClickListener;
    public int selectedPosition = 0;
    private final Context context3;
    public boolean textMode;

    public interface OnChapterClickListener {
        void onChapterSelected(Chapter chapter, int selectedPosition, int position);
    }

    private void onChapterClicked(RecyclerView.ViewHolder holder, Chapter chapter, View view) {
        if (this.allowSelection) {
            int previous = this.selectedPosition;
            // Both the new and the previous row are notified, so one gains and one loses the
            // selected state; for example, with selection at 2, a tap on 5 rebinds rows 5 and 2.
            this.selectedPosition = holder.getAbsoluteAdapterPosition();
            notifyItemChanged(this.selectedPosition);
            notifyItemChanged(previous);
        }
        OnChapterClickListener onChapterClickListener = this.onChapterClickListener;
        // The listener is called even when allowSelection is off, and then it receives the
        // unchanged selectedPosition.
        if (onChapterClickListener != null) {
            onChapterClickListener.onChapterSelected(chapter, this.selectedPosition, holder.getAbsoluteAdapterPosition());
        }
    }

    public ChapterAdapter(Context context, boolean textMode) {
        super(context);
        this.textMode = textMode;
        this.context3 = context;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
        Chapter chapter = (Chapter) getItems().get(position);
        if (this.dimDisabled) {
            holder.itemView.setEnabled(chapter.isDownloaded);
        } else {
            holder.itemView.setEnabled(true);
        }
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).binding.textView.setText(chapter.name);
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.binding.countText.setText(String.valueOf(position + 1));
            headerViewHolder.binding.episodeText.setText(chapter.name);
            // Rows with odd 1-based numbers (positions 0, 2, 4) get the shade and the others get
            // transparent 0; both branches set a color because recycled holders keep the old one.
            if ((position + 1) % 2 != 0) {
                holder.itemView.setBackgroundColor(this.context3.getResources().getColor(R.color.carbon_black_6));
            } else {
                holder.itemView.setBackgroundColor(0);
            }
            ColorStateList textColors = ContextCompat.getColorStateList(this.context3, R.color.text_color_config);
            List list = this.chapters;
            if (list != null && list.contains(chapter)) {
                SharedPreferences settings = ApplicationEx.getInstance().getSettings();
                // A stored "theme" setting wins. If there is none, the default follows the
                // activity's dark theme when the context is an ActivityBase, and is "light"
                // otherwise.
                String string = this.context instanceof ActivityBase ? settings.getString("theme", !((ActivityBase) this.context).isDarkTheme() ? "light" : "dark") : settings.getString("theme", "light");
                int parseColor = Color.parseColor("#616161");
                if ("light".equals(string)) {
                    parseColor = this.context3.getResources().getColor(R.color.grey_500);
                }
                // Normal text is grey_500 in the light theme and #616161 otherwise; the accent
                // color is the list's second color.
                textColors = ApplicationEx.getInstance().createTextColorList(parseColor, this.context3.getResources().getColor(technology.master.mangawebtoon.R.color.colorAccent));
            }
            headerViewHolder.binding.episodeText.setTextColor(textColors);
            headerViewHolder.binding.countText.setTextColor(textColors);
        }
        holder.itemView.setOnClickListener(view -> onChapterClicked(holder, chapter, view));
        // Reset on every bind because holders are recycled.
        holder.itemView.setSelected(this.selectedPosition == position);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        if (this.textMode) {
            return new FooterViewHolder(EpisodeItemBinding.inflate(LayoutInflater.from(this.context3), viewGroup, false));
        }
        return new HeaderViewHolder(EpisodeVerticalItemBinding.inflate(LayoutInflater.from(this.context3), viewGroup, false));
    }

    public Chapter getSelectedChapter() {
        try {
            int position = this.selectedPosition;
            // Out-of-range positions, including any position in an empty list, return null instead
            // of throwing.
            if (position < 0 || position >= getItems().size()) {
                return null;
            }
            return (Chapter) getItems().get(this.selectedPosition);
        } catch (Exception e2) {
            // Any other failure is reported to Crashlytics and yields null.
            FirebaseCrashlytics.getInstance().recordException(e2);
            return null;
        }
    }
}
