package com.telsafen.mangawebtoon.features.login;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telsafen.mangawebtoon.helpers.Helper;

import java.text.MessageFormat;

import app.util.ToastUtils;
import app.util.CommonUtils;

import technology.master.mangawebtoon.R;

import app.databinding.FragmentForgotConfirmBinding;

/**
 * Holds the countdown state across view recreation; countDownTimer lives as long as the fragment
 * instance, not the view.
 */
public class ForgotConfirmFragment extends Fragment {
    private CountDownTimer countDownTimer;
    FragmentForgotConfirmBinding binding;
    /**
     * Whole seconds left before resending is allowed, where 0 means resending is open. Each tick
     * updates it, and onSaveInstanceState saves it.
     */
    private long remainingSeconds = 0;

    CountDownTimer getCountDownTimer() {
        return countDownTimer;
    }

    /**
     * Cancels any previous timer first so two timers never write to tvResend at once. The new
     * timer is only built here, so callers must start it themselves, as onCreateView and
     * ResendCodeTask do.
     */
    void startCountDown(long timeUntil) {
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = new CountDownTimer(timeUntil, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks can arrive after the fragment detaches, so the view is only touched while
                // an activity is attached.
                if (getActivity() != null) {
                    binding.tvResend.setTextColor(Helper.getColorFromAttr(getActivity(), android.R.attr.textColor));
                    // Integer division floors the value, so 59,400 ms left shows as 59s.
                    remainingSeconds = millisUntilFinished / 1000;
                    binding.tvResend.setText(remainingSeconds + "s");
                }
            }

            @Override
            public void onFinish() {
                // Reset even when detached so a later resend tap is not blocked.
                remainingSeconds = 0;
                if (getActivity() != null) {
                    binding.tvResend.setTextColor(getResources().getColor(R.color.red_600));
                    binding.tvResend.setText("Resend");
                }
            }
        };
    }

    private void submitCode(View v) {
        // The active_account branch is tested first, so the empty-code toast below applies only to
        // the reset path. On that path the code is not verified here; ChangePasswordRequest sends
        // it later with the new password.
        if (getArguments() != null && getArguments().getBoolean("active_account")) {
            new ConfirmCodeTask(this).execute(this, getArguments(), "confirm");
        } else if (binding.etCode.getText().toString().isEmpty()) {
            ToastUtils.showColored(getActivity(), "Vui lòng nhập mã xác thực", Color.RED);
        } else {
            Bundle args = getArguments();
            if (args == null) args = new Bundle();
            // The code joins the email already in the bundle, giving ChangePasswordRequest both
            // keys it reads.
            args.putString("code", binding.etCode.getText().toString());
            Fragment step3 = new ForgotChangePasswordFragment();
            step3.setArguments(args);
            ((ForgotPasswordActivity) getActivity()).showStep(step3, ForgotPasswordActivity.Step.CHANGE_PASSWORD);
        }
    }

    private void resendCode(View view) {
        // While the countdown runs, a tap only reports the wait; with 42 seconds left the string
        // is formatted with 42.
        if (remainingSeconds > 0) {
            ToastUtils.show(getActivity(), getString(R.string.plase_wait_s, remainingSeconds));
        } else
            new ResendCodeTask(this).execute(this, getArguments(), "resend");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Rebinding replaces the field, and the running timer's callbacks read this field, so they
        // update the new view.
        binding = FragmentForgotConfirmBinding.inflate(inflater, container, false);

        String clause_and_policy = getString(R.string.verify_email_msg);

        // In the MessageFormat pattern, {0} is the masked email and {1} the verify message.
        // Activation shows the message line first; reset shows the email line first.
        if (getArguments() != null)
            binding.tvEmail.setText(MessageFormat.format(getArguments().getBoolean("active_account") ? "{1}\n{0}" : "{0}\n{1}", CommonUtils.maskEmail(getArguments().getString("email")), clause_and_policy));

        binding.tvConfirm.setOnClickListener(this::submitCode);

        // remainTime is the value written in onSaveInstanceState and restores the countdown after
        // recreation.
        if (savedInstanceState != null) remainingSeconds = savedInstanceState.getLong("remainTime");
        // A fragment with no timer starts one. It runs 60,000 ms when nothing was left, or the
        // saved seconds otherwise, so 37 gives 37,000 ms.
        if (countDownTimer == null) {
            startCountDown(remainingSeconds <= 0 ? 60 * 1000 : remainingSeconds * 1000);
            countDownTimer.start();
        } else if (remainingSeconds <= 0) {
            binding.tvResend.setTextColor(getResources().getColor(R.color.red_600));
            binding.tvResend.setText(R.string.resend);
        }

        binding.tvResend.setOnClickListener(this::resendCode);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        if (activity instanceof ForgotPasswordActivity) {
            ((ForgotPasswordActivity) activity).setCurrentStep(ForgotPasswordActivity.Step.CONFIRM_CODE);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putLong("remainTime", remainingSeconds);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops ticks once the fragment is destroyed.
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }
}
