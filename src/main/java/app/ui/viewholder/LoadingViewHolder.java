/*
 * Looks up a loading row's spinner, icon, name and description views by ID when it is constructed,
 * and tints the spinner with the app's accent colour.
 */
package app.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.telsafen.mangawebtoon.ApplicationEx;

import technology.master.mangawebtoon.R;

public class LoadingViewHolder extends RecyclerView.ViewHolder {
    public SpinKitView loadingView;
    public TextView descriptionView;
    public ImageView iconView;
    public TextView nameView;

    public LoadingViewHolder(View view) {
        super(view);
        bindViews(view);
    }

    private void bindViews(View v) {
        descriptionView = (TextView) v.findViewById(R.id.tv_desc);
        iconView = (ImageView) v.findViewById(R.id.iv_icon);
        nameView = (TextView) v.findViewById(R.id.tv_name);
        loadingView = v.findViewById(R.id.spin_kit);
        // findViewById returns null when the inflated layout lacks that ID, so the spinner is
        // tinted only if present. Callers should expect any of these fields to be null.
        if (loadingView != null) {
            loadingView.setColor(ApplicationEx.getInstance().getAccentColor());
        }
    }
}
