/*
 * Handles the success dialog that UpgradePremiumTask shows. onSuccess does nothing. onCancel shows
 * a toast with the reloaded user's premium state, colored by that state, then switches
 * MainActivity to the user tab.
 */
package com.telsafen.mangawebtoon.features.main;

import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.listeners.ResultListener;

import app.util.ToastUtils;

import technology.master.mangawebtoon.R;

class PremiumDialogListener implements ResultListener {
    final UpgradePremiumTask task;

    PremiumDialogListener(UpgradePremiumTask upgradePremiumTask) {
        this.task= upgradePremiumTask;
    }

    @Override
    public void onSuccess(String message) {
    }

    @Override
    public void onCancel() {
        // premium is false when no user is loaded, so days_remaining_rank is read only for a
        // non-null premium user.
        boolean premium = ApplicationEx.currentUser !=null&& ApplicationEx.currentUser.isPremium();
        ToastUtils.showColored(task.parent.activity.getCurrentActivity(),premium? task.parent.activity.getString(R.string.is_premium, ApplicationEx.currentUser.days_remaining_rank): task.parent.activity.getString(R.string.is_not_premium),premium? task.parent.activity.getResources().getColor(R.color.blue_900): task.parent.activity.getResources().getColor(technology.master.mangawebtoon.R.color.colorAccent));

        task.parent.activity.showUserTab();

    }
}
