/*
 * First step of recovery, where the user enters an email or a phone number. The input is checked
 * locally before SendEmailTask requests a code and moves on to the confirm step. An email passed
 * in the arguments prefills the field, and onResume marks the EMAIL step on
 * ForgotPasswordActivity.
 */
package com.telsafen.mangawebtoon.features.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.util.CommonUtils;

import technology.master.mangawebtoon.R;

import app.databinding.FragmentForgotPasswordBinding;

public class ForgotPasswordFragment extends Fragment {
    FragmentForgotPasswordBinding binding;

    private void submitEmail(View v) {
        if (binding.etEmail.getText().toString().isEmpty()) {
            binding.etEmail.setError(getString(R.string.required_field));
            return;
        }
        // Input passes if it is a valid email or, failing that, a valid phone number for region
        // VN. The format error appears only when both checks fail.
        if (!CommonUtils.isValidEmail(binding.etEmail.getText().toString())) {
            if (!CommonUtils.isValidPhoneNumber("VN", binding.etEmail.getText().toString())) {
                binding.etEmail.setError("Không đúng định dạng email/sđt");
                return;
            }
        } else {
            binding.etEmail.setError(null);
        }
        // The empty bundle is what the task's callbacks receive; SendEmailRequest and
        // SendEmailTask read the input itself from etEmail.
        new SendEmailTask(this).execute(this, new Bundle(), "forgot_password");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentForgotPasswordBinding.inflate(inflater, container, false);
        // The prefill uses the email key that ChangePasswordTask also returns in its result
        // intent.
        if (getArguments() != null)
            binding.etEmail.setText(getArguments().getString("email"));

        binding.tvConfirm.setOnClickListener(this::submitEmail);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        if (activity instanceof ForgotPasswordActivity) {
            ((ForgotPasswordActivity) activity).setCurrentStep(ForgotPasswordActivity.Step.EMAIL);
        }
    }
}
