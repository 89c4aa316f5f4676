/*
 * Shows the new-version dialog for checkAppUpdate after a one-second pause in doInBackground.
 * Check now opens the store page in the store app, or in a browser when no app handles that link.
 * Close stores the current time and this version code, which checkAppUpdate compares later to
 * decide whether to ask again.
 */
package com.telsafen.mangawebtoon.features.main;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;

import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.helpers.DialogUtils;
import com.telsafen.mangawebtoon.worker.SimpleTask;

import technology.master.mangawebtoon.R;

class UpdateDialogTask extends SimpleTask<String> {


    final MainActivity activity;
    final int versionCode;

    UpdateDialogTask(MainActivity activity, int versionCode) {
        this.activity = activity;
        this.versionCode = versionCode;
    }

    /**
     * The dialog and which arguments come from the click callback signature and are not read.
     */
    private void openStoreListing(DialogInterface dialog, int which) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=technology.master.mangawebtoon")));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=technology.master.mangawebtoon")));
        }
    }

    @Override
    protected void onSuccess(Bundle data, String result) {
        DialogUtils.showDialog(activity.getCurrentActivity(), activity.getString(R.string.notify), activity.getString(R.string.new_version_available_mesg), activity.getString(R.string.check_now), activity.getString(R.string.close), (d, w) -> openStoreListing(d, w),
                        (d, w) -> ApplicationEx.getInstance().getSettings().edit().putLong("cancel_check_update_time", System.currentTimeMillis()).putInt("cancel_ver_code", versionCode).apply())
                .show();
    }

    @Override
    protected void onError(Bundle data, Throwable details) {

    }

    /**
     * Sleeps 1000 ms and returns null; onSuccess does not use the result.
     */
    @Override
    protected String doInBackground(Context context, Bundle data) {
        SystemClock.sleep(1000);
        return null;
    }
}
