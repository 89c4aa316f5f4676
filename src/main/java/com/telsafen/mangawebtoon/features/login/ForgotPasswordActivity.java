/*
 * Hosts the recovery flow (email, code, new password) in one fragment container, and also starts
 * directly at the code step when the intent carries active_account. showStep swaps fragments with
 * slide animations and a back stack named by step. Each fragment calls setCurrentStep on resume,
 * so currentStep follows what is shown. On tablets the window gets a themed transparent
 * background, and the scroll view's vertical bias follows orientation.
 */
package com.telsafen.mangawebtoon.features.login;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telsafen.mangawebtoon.ActivityBase;
import com.telsafen.mangawebtoon.ApplicationEx;

import technology.master.mangawebtoon.R;

import app.databinding.ActivityForgotPasswordBinding;

public class ForgotPasswordActivity extends ActivityBase {
    public enum Step {
        EMAIL,
        CONFIRM_CODE,
        CHANGE_PASSWORD,
    }

    /**
     * The last step shown; showStep compares against it to skip re-showing the visible step. It is
     * not saved, so after recreation it stays null until a fragment's onResume sets it.
     */
    private Step currentStep;

    ActivityForgotPasswordBinding binding;

    /**
     * Back pops one step while the back stack has entries. The first step is added without
     * addToBackStack, so going back from it finishes the activity.
     */
    private void onBackPressedClick(View v) {
        hideKeyboard();
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else
            finish();
    }

    public void showStep(Fragment step, Step stepName) {
        hideKeyboard();
        // A repeated request for the step already showing only hides the keyboard.
        if (currentStep == stepName) return;
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        // The four animations are enter, exit, pop-enter and pop-exit, so going back slides the
        // opposite way.
        t.setCustomAnimations(R.anim.slide_in_right_to_left, R.anim.slide_out_right_to_left, R.anim.slide_in_left_to_right, R.anim.slide_out_left_to_right);
        // Drop an existing back stack entry of this step before pushing it again
        if (currentStep != null)
            getSupportFragmentManager().popBackStack(stepName.toString(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // Entries are named by step, and the popBackStack call above matches entries by that name.
        t.addToBackStack(stepName.toString());
        t.replace(R.id.fragmentContainer, step, stepName.toString());
        // Allowing state loss lets this run from task callbacks that may arrive after the activity
        // has saved its state.
        t.commitAllowingStateLoss();
        // Running pending transactions applies the pop and the replace before currentStep is
        // updated.
        getSupportFragmentManager().executePendingTransactions();
        currentStep = stepName;
    }

    /**
     * Called by each fragment's onResume so back navigation, which bypasses showStep, still
     * updates the tracked step.
     */
    public void setCurrentStep(Step currentStep) {
        this.currentStep = currentStep;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // isSmartphone false selects the tablet adjustments; scrollView is null-checked because
        // view binding makes it nullable when some layout variants lack it.
        if (!getResources().getBoolean(R.bool.isSmartphone)) {
            if (binding.scrollView != null) {
                // Landscape places the form higher (bias 0.4) than portrait (0.6); onCreate
                // applies the same rule on first layout.
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ((ConstraintLayout.LayoutParams) binding.scrollView.getLayoutParams()).verticalBias = 0.4f;
                } else {
                    ((ConstraintLayout.LayoutParams) binding.scrollView.getLayoutParams()).verticalBias = 0.6f;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityForgotPasswordBinding.inflate(getLayoutInflater());
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        if (!getResources().getBoolean(R.bool.isSmartphone)) {
            // A saved theme preference wins; without one, the current dark mode picks the default.
            String theme = ApplicationEx.getInstance().getSettings().getString("theme", !isDarkTheme() ? "light" : "dark");
            if ("dark".equals(theme))
                setTheme(R.style.Theme_MangaWebtoon_DarkStatusBar_Dark);
            else
                setTheme(R.style.Theme_MangaWebtoon_DarkStatusBar);
            // The transparent status and navigation bars let this drawable show behind them.
            window.setBackgroundDrawableResource(R.drawable.login_tablet_bg);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else {
            window.setStatusBarColor(getResources().getColor(R.color.window_color));
            window.setNavigationBarColor(getResources().getColor(R.color.window_color));
        }
        setContentView(binding.getRoot());

        // On recreation the fragment manager restores the existing fragments, so the first step is
        // added only on a fresh start.
        if (savedInstanceState == null) {
            // Only the presence of the extra decides the start step, not its value; all intent
            // extras become the fragment's arguments.
            if (getIntent().hasExtra("active_account")) {
                Fragment verifyEmailFragment = new ForgotConfirmFragment();
                Bundle args = new Bundle();
                if (getIntent().getExtras() != null)
                    args.putAll(getIntent().getExtras());
                currentStep = Step.CONFIRM_CODE;
                verifyEmailFragment.setArguments(args);
                getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, verifyEmailFragment, currentStep.toString())
                        .commit();
            } else {
                Fragment loginFragment = new ForgotPasswordFragment();
                Bundle args = new Bundle();
                if (getIntent().getExtras() != null)
                    args.putAll(getIntent().getExtras());
                currentStep = Step.EMAIL;
                loginFragment.setArguments(args);
                getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, loginFragment, currentStep.toString())
                        .commit();
            }
        }
        if (!getResources().getBoolean(R.bool.isSmartphone) && binding.scrollView != null) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ((ConstraintLayout.LayoutParams) binding.scrollView.getLayoutParams()).verticalBias = 0.4f;
            } else {
                ((ConstraintLayout.LayoutParams) binding.scrollView.getLayoutParams()).verticalBias = 0.6f;
            }
        }
        binding.flBack.setOnClickListener(this::onBackPressedClick);

    }
}
