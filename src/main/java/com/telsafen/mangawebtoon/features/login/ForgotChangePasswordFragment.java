/*
 * Third step of the flow, where the user enters a new password and repeats it. Both entries are
 * checked locally before ChangePasswordTask sends the password with the email and code from this
 * fragment's arguments. onResume reports CHANGE_PASSWORD to ForgotPasswordActivity so its step
 * tracking matches the visible fragment.
 */
package com.telsafen.mangawebtoon.features.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.util.CommonUtils;

import app.databinding.ForgotChangePasswordBinding;

public class ForgotChangePasswordFragment extends Fragment {
    ForgotChangePasswordBinding binding;

    private void submitChange(View v) {
        // The length counts characters in the field: "12345" is rejected and "123456" passes.
        if (binding.passwordInput.getText().length() < 6) {
            binding.passwordInput.setError("Password must be at least 6 characters");
            return;
        }

        // Checked only after the length rule passes, so a tap marks at most one field with an
        // error.
        if (!binding.rePasswordInput.getText().toString().equals(binding.passwordInput.getText().toString())) {
            binding.rePasswordInput.setError("Password does not match");
            return;
        }

        // The forwarded arguments are the bundle that ForgotConfirmFragment filled with email and
        // code.
        new ChangePasswordTask(this).execute(this, getArguments(), "changePassword");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ForgotChangePasswordBinding.inflate(inflater, container, false);
        // Only the masked form of the email is displayed.
        if (getArguments() != null)
            binding.emailText.setText(CommonUtils.maskEmail(getArguments().getString("email")));

        binding.signUpButton.setOnClickListener(this::submitChange);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        if (activity instanceof ForgotPasswordActivity) {
            ((ForgotPasswordActivity) activity).setCurrentStep(ForgotPasswordActivity.Step.CHANGE_PASSWORD);
        }
    }
}
