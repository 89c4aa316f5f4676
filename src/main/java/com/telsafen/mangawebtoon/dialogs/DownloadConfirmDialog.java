/*
 * A download confirmation dialog with three factories: one episode, a series, and a series that is
 * always centred. Each factory chooses the title, message and button text, and adds a premium
 * prompt when the current user is missing or lacks series download rights. Each one also writes
 * the download_enabled flag to the arguments and to the static downloadEnabled. onCreate reads the
 * stored gravity to choose the theme, onCreateDialog anchors a bottom-gravity window, and
 * onCreateView fills the views. A click reports onCancel, onSuccess("get_premium") or
 * onSuccess("") and then dismisses.
 */
package com.telsafen.mangawebtoon.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.listeners.ResultListener;
import com.telsafen.mangawebtoon.models.User;

import app.util.CommonUtils;

import app.databinding.DownloadDialogFragmentBinding;

import technology.master.mangawebtoon.R;

public class DownloadConfirmDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Created in onCreateView; setupClickListeners and onViewCreated depend on it already
     * existing.
     */
    DownloadDialogFragmentBinding binding;
    public ResultListener listener;
    /**
     * Read from the arguments in onCreate. Gravity.BOTTOM (80) selects the bottom sheet look; any
     * other value, including 0 when there are no arguments, selects the centred look.
     */
    private int gravity;
    // Set by the factory methods, read when the download button is created
    static boolean downloadEnabled = true;

    /**
     * The button state here depends only on whether a user is logged in. A logged-in user without
     * series rights therefore sees an enabled button together with the premium prompt.
     */
    public static DownloadConfirmDialog newEpisodeInstance(Context ctx, String selectedEpname, ResultListener listener) {
        Bundle bundle = new Bundle();
        // Stored as a boxed Integer; Bundle.getInt in onCreate reads it back as an int. Phones get
        // a bottom sheet and other screens a centred dialog.
        bundle.putSerializable("gravity", ctx.getResources().getBoolean(R.bool.isSmartphone) ? Gravity.BOTTOM : Gravity.CENTER);
        bundle.putCharSequence("title", ctx.getString(R.string.download_, selectedEpname));
        bundle.putCharSequence("btn_text", ctx.getString(R.string.confirm_download));
        bundle.putCharSequence("message", ctx.getString(R.string.download_episode_selected_msg, selectedEpname));

        User user = ApplicationEx.currentUser;
        if (user == null || !user.canDownloadSeries()) {
            // Html.fromHtml with flag 0 uses legacy parsing, and the result is passed to
            // applyCustomFonts with the three font file names.
            bundle.putCharSequence("premium_get", CommonUtils.applyCustomFonts(ctx,
                    Html.fromHtml(ctx.getString(R.string.get_vip_to_download_episodes), 0), "Nunito-Medium.ttf",
                    "Nunito-Italic.ttf", "Nunito-Regular.ttf"));
        }

        downloadEnabled = ApplicationEx.currentUser != null;
        bundle.putBoolean("download_enabled", downloadEnabled);
        DownloadConfirmDialog dialog = new DownloadConfirmDialog();
        dialog.listener = listener;
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Without download rights the button reads discover_now and is disabled, so the premium prompt
     * is the only action; with rights the prompt is omitted and the button confirms the download.
     */
    public static DownloadConfirmDialog newSeriesInstance(Context ctx, ResultListener listener) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("gravity", ctx.getResources().getBoolean(R.bool.isSmartphone) ? Gravity.BOTTOM : Gravity.CENTER);
        bundle.putCharSequence("title", ctx.getString(R.string.download_series));
        bundle.putCharSequence("message", ctx.getString(R.string.download_series_msg));

        User user = ApplicationEx.currentUser;
        if (user == null || !user.canDownloadSeries()) {
            bundle.putCharSequence("btn_text", ctx.getString(R.string.discover_now));
            downloadEnabled = false;
            // The crown image is scaled to fit a square of _20dp pixels, keeping its aspect ratio.
            Bitmap crownIcon = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ic_crown_gradient_png);
            int iconSize = (int)ctx.getResources().getDimension(R.dimen._20dp);
            crownIcon = DownloadConfirmDialog.scaleBitmap(crownIcon, iconSize, iconSize);
            // In "or   " (o, r, then three spaces), index 3 is the middle space. The span [3,4)
            // draws the crown in its place, with one space on each side.
            SpannableStringBuilder builder = new SpannableStringBuilder("or   ");
            builder.append(CommonUtils.applyCustomFonts(ctx,
                    Html.fromHtml(ctx.getString(R.string.get_premium_to_download_series), 0),
                    "Nunito-Medium.ttf", "Nunito-Italic.ttf", "Nunito-Regular.ttf"));
            // Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE. The span covers only the placeholder
            // space, so the text appended after index 5 is not affected.
            builder.setSpan(new ImageSpan(ctx, crownIcon), 3, 4, 18);
            bundle.putCharSequence("premium_get", builder);
        } else {
            bundle.putCharSequence("btn_text", ctx.getString(R.string.confirm_download));
            downloadEnabled = true;
        }

        bundle.putBoolean("download_enabled", downloadEnabled);
        DownloadConfirmDialog dialog = new DownloadConfirmDialog();
        dialog.listener = listener;
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Same as newSeriesInstance, but the gravity is always centred whatever the screen, and the
     * prompt begins with the crown and has no "or".
     */
    public static DownloadConfirmDialog newCenteredSeriesInstance(Context ctx, ResultListener listener) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("gravity", Gravity.CENTER);
        bundle.putCharSequence("title", ctx.getString(R.string.download_series));
        bundle.putCharSequence("message", ctx.getString(R.string.download_series_msg));

        User user = ApplicationEx.currentUser;
        if (user == null || !user.canDownloadSeries()) {
            bundle.putCharSequence("btn_text", ctx.getString(R.string.discover_now));
            downloadEnabled = false;
            Bitmap crownIcon = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ic_crown_gradient_png);
            int iconSize = (int)ctx.getResources().getDimension(R.dimen._20dp);
            crownIcon = DownloadConfirmDialog.scaleBitmap(crownIcon, iconSize, iconSize);
            SpannableStringBuilder builder = new SpannableStringBuilder(" ");
            builder.append(CommonUtils.applyCustomFonts(ctx,
                    Html.fromHtml(ctx.getString(R.string.get_premium_to_download_series), 0),
                    "Nunito-Medium.ttf", "Nunito-Italic.ttf", "Nunito-Regular.ttf"));
            // The single leading space at [0,1) is the placeholder that the crown image replaces.
            builder.setSpan(new ImageSpan(ctx, crownIcon), 0, 1, 18);
            bundle.putCharSequence("premium_get", builder);
        } else {
            bundle.putCharSequence("btn_text", ctx.getString(R.string.confirm_download));
            downloadEnabled = true;
        }

        bundle.putBoolean("download_enabled", downloadEnabled);
        DownloadConfirmDialog dialog = new DownloadConfirmDialog();
        dialog.listener = listener;
        dialog.setArguments(bundle);
        return dialog;
    }

    private void setupClickListeners() {
        binding.downloadText.setOnClickListener(this);
        binding.closeIcon.setOnClickListener(this);
        binding.getPremiumText.setOnClickListener(this);
    }

    // Scales the bitmap to fit the given bounds while keeping its aspect ratio
    static Bitmap scaleBitmap(Bitmap btm, int wantedWidth, int wantedHeight) {
        // Bounds that are zero or negative return the bitmap unchanged. Otherwise the limiting
        // side fixes the size: 100x50 into 20x20 gives aspect 2, 1 is not greater than 2, so the
        // height becomes 20/2 = 10 and the result is 20x10. A 50x100 bitmap gives 0.5, so the
        // width becomes 10 and the result is 10x20.
        if(wantedHeight > 0 && wantedWidth > 0) {
            float aspectRatio = (float)btm.getWidth() / ((float)btm.getHeight());
            float maxWidth = (float)wantedWidth;
            if(maxWidth / ((float)wantedHeight) > aspectRatio) {
                wantedWidth = (int)(aspectRatio * ((float)wantedHeight));
            }
            else {
                wantedHeight = (int)(maxWidth / aspectRatio);
            }

            btm = Bitmap.createScaledBitmap(btm, wantedWidth, wantedHeight, true);
        }

        return btm;
    }

    @Override
    public void onClick(View v) {
        // Close reports a cancel, the premium text reports "get_premium", and the download button
        // reports "". Every branch dismisses after notifying the listener.
        int id = v.getId();
        if (id == technology.master.mangawebtoon.R.id.iv_close) {
            if (this.listener != null) {
                this.listener.onCancel();
            }
            dismiss();
        } else if (id == R.id.tv_get_premium) {
            if (this.listener != null) {
                this.listener.onSuccess("get_premium");
            }
            dismiss();
        }
        else if(id == R.id.tv_donwload) {
            if(this.listener != null) {
                this.listener.onSuccess("");
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(this.getArguments() != null) {
            this.gravity = this.getArguments().getInt("gravity");
        }

        // Any gravity other than bottom uses the 40 theme; bottom uses the transparent theme so
        // that the rounded background set in onCreateView shows.
        if(this.gravity != Gravity.BOTTOM) {
            this.setStyle(0, R.style.Theme_Dialog_40);
            return;
        }
        this.setStyle(0, R.style.Theme_Dialog_Transparent);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // 80 is Gravity.BOTTOM. The window is pinned to the bottom edge with a 0.2 dim and the
        // bottom animation; -3 is ~2, so the mask clears only the flag bit of value 2 and keeps
        // the others.
        if(this.gravity == 80) {
            Window window = dialog.getWindow();
            android.view.WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = 80;
            attributes.dimAmount = 0.2f;
            attributes.flags &= -3;
            attributes.windowAnimations = R.style.dialog_animation_bottom;
            window.setAttributes(attributes);
        }

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DownloadDialogFragmentBinding.inflate(inflater, container, false);
        View root = this.binding.getRoot();
        this.setupClickListeners();
        // Each text comes straight from the arguments; a key that is missing leaves the view with
        // null text.
        if(this.getArguments() != null) {
            this.binding.titleText.setText(this.getArguments().getCharSequence("title"));
            this.binding.messageText.setText(this.getArguments().getCharSequence("message"));
            this.binding.downloadText.setText(this.getArguments().getCharSequence("btn_text"));
            // BufferType.SPANNABLE keeps the font spans and the crown ImageSpan built by the
            // factory; without a prompt, the whole premium layout is hidden.
            if(this.getArguments().getCharSequence("premium_get") == null) {
                this.binding.getPremiumLayout.setVisibility(View.GONE);
            }
            else {
                this.binding.getPremiumLayout.setVisibility(View.VISIBLE);
                this.binding.getPremiumText.setText(this.getArguments().getCharSequence("premium_get"), TextView.BufferType.SPANNABLE);
            }
        }

        // Only the bottom sheet variant gets rounded top corners, matching its transparent theme.
        if(this.gravity == Gravity.BOTTOM) {
            this.binding.getRoot().setBackgroundResource(R.drawable.round_top_corner_bg);
        }

        // The factory stores its own downloadEnabled in the arguments, so each dialog keeps its
        // value even if another factory ran since.
        this.binding.downloadText.setEnabled(this.getArguments() != null ? this.getArguments().getBoolean("download_enabled", downloadEnabled) : downloadEnabled);
        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Outside phones the dialog takes half the screen width and is centred, as in the other
        // dialogs.
        if(!this.getResources().getBoolean(R.bool.isSmartphone)) {
            this.binding.getRoot().getLayoutParams().width = (int)(((float)this.getResources().getDisplayMetrics().widthPixels) / 2f);
            ((FrameLayout.LayoutParams)this.binding.getRoot().getLayoutParams()).gravity = Gravity.CENTER;
        }
    }
}
