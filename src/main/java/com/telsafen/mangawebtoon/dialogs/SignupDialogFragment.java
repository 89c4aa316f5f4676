/*
 * Registers a new account from an email and a password that must be typed twice, then hands the
 * credentials back through SignupCallback. A TextWatcher on all three fields enables the sign-up
 * button only when the input is valid. The button runs a SimpleTask that calls the register API
 * and shows the server's message. On success it calls the callback and dismisses. The close, back
 * and sign-in controls only hide the keyboard and dismiss.
 */
package com.telsafen.mangawebtoon.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.telsafen.mangawebtoon.ActivityBase;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.helpers.Helper;
import com.telsafen.mangawebtoon.utils.AndroidUtilities;
import com.telsafen.mangawebtoon.worker.SimpleTask;

import api.ApiClient;
import app.databinding.SignupDialogFragmentBinding;
import app.util.ToastUtils;

import java.util.Objects;

import network.ApiCall;

import technology.master.mangawebtoon.R;

public class SignupDialogFragment extends DialogFragment implements View.OnClickListener {
    SignupDialogFragmentBinding binding;
    SignupCallback callback;


    /**
     * The email goes into the arguments, while the callback is kept only in a field. A fragment
     * recreated by the system therefore has a null callback, which onSuccess checks for.
     */
    public static SignupDialogFragment newInstance(String email, SignupCallback callback) {
        SignupDialogFragment signupDialogFragment = new SignupDialogFragment();
        signupDialogFragment.callback = callback;
        Bundle extras = new Bundle();
        extras.putString("email", email);
        signupDialogFragment.setArguments(extras);
        return signupDialogFragment;
    }

    /**
     * Requires an AppCompatActivity host and returns the display height in pixels, which
     * onCreateView uses for the minimum height.
     */
    private int getScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((AppCompatActivity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        return displayMetrics.heightPixels;
    }

    private void onCancelClick(View view) {
        hideKeyboard();
        dismiss();
    }

    private void onCloseClick(View view) {
        hideKeyboard();
        dismiss();
    }

    private void onRegisterClick(View view) {
        // The values are read into a Bundle on the UI thread before the task starts, so
        // doInBackground and onSuccess see the same username and password.
        Bundle args = new Bundle();
        args.putString("username", binding.etEmail.getText().toString());
        args.putString("password", binding.etPassword.getText().toString());

        new SimpleTask<String>() {
            final LoadingDialog loadingDialog = new LoadingDialog(getActivity());

            @Override
            protected void onError(Bundle args, Throwable error) {
                handleError(getActivity(), error);
            }

            @Override
            protected void onFinish(Bundle args) {
                loadingDialog.dismiss();
            }

            @Override
            protected void onStart(Bundle args) {
                loadingDialog.show();
            }

            @Override
            protected String doInBackground(Context context, Bundle args) {
                // The null class together with getResponse returns the raw response string instead
                // of a parsed model. That string is passed to onSuccess as result.
                return new ApiResponseHandler<String>(null) {
                    @Override
                    protected ApiCall buildCall() {
                        return ApiClient.getService().register(args.getString("username"), args.getString("password"));
                    }
                }.getResponse();
            }

            @Override
            protected void onSuccess(Bundle args, String result) {

                // An empty or null response falls back to the default text. Otherwise the server's
                // own text is shown, for example a message that the account was created.
                String message = TextUtils.isEmpty(result) ? "Register successful" : result;
                ToastUtils.showMessage(getActivity(), message, Color.BLUE);
                // The password is passed back as typed, together with the username, so the sign-in
                // dialog can fill its fields.
                if (callback != null)
                    callback.onRegistered(args.getString("username"), args.getString("password"));
                dismiss();
            }

        }.execute(this, args, "register-task");
    }

    protected void hideKeyboard() {
        // Returns early when the view or the activity is gone, so calling it late does not
        // dereference null.
        if (binding == null) {
            return;
        }

        if (getActivity() == null) return;

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.etEmail.getWindowToken(), 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Full_Dialog_Transparent_Light);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Like the sign-in dialog, this docks to the bottom and ignores touches outside the
        // window.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = SignupDialogFragmentBinding.inflate(inflater, container, false);
        this.binding.getRoot().setBackgroundTintList(ColorStateList.valueOf(Helper.getAttrColor(getActivity(), R.attr.colorBackground)));
        // The button starts disabled and only the watcher enables it. The email prefilled below is
        // set before the watcher is attached, so the button stays disabled until the user edits a
        // field.
        binding.tvSignUp.setEnabled(false);
        int screenHeight = getScreenHeight();
        // Uses the same height formula as the sign-in dialog: screen height minus the _80dp
        // dimension, displayFlag and the host's navigation bar height. The host must be an
        // ActivityBase.
        binding.lnMain.setMinimumHeight((int) (screenHeight - getResources().getDimension(R.dimen._80dp) - AndroidUtilities.displayFlag - ((ActivityBase) this.getActivity()).navigationBarHeight));
        binding.tvSignIn.setText(Html.fromHtml(getString(R.string.already_account), Html.FROM_HTML_MODE_LEGACY));
        binding.tvSignIn.setOnClickListener(this);
        if (getArguments() != null) {
            String email = getArguments().getString("email");
            if (!TextUtils.isEmpty(email)) {
                binding.etEmail.setText(email);
                // Puts the cursor after the prefilled email so the user can keep typing.
                binding.etEmail.setSelection(email.length());
            }
        }
        binding.ivClose.setOnClickListener(this::onCancelClick);
        binding.ivBack.setOnClickListener(this::onCloseClick);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabled only when the email is non-empty, the password has at least 6
                // characters (as on the sign-up screen) and the repeat matches it exactly.
                binding.tvSignUp.setEnabled(binding.etEmail.getText().length() > 0
                        && binding.etPassword.getText().length() >= 6
                        && Objects.equals(binding.etPassword.getText().toString(), binding.etRePassword.getText().toString()));
            }
        };

        // The same watcher is attached to all three fields, so editing any of them checks the full
        // rule again. For example, "secret" typed in both password fields enables the button, but
        // "secre" does not.
        binding.etEmail.addTextChangedListener(textWatcher);
        binding.etPassword.addTextChangedListener(textWatcher);
        binding.etRePassword.addTextChangedListener(textWatcher);

        binding.tvSignUp.setOnClickListener(this::onRegisterClick);
        return this.binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the sign-in text is routed here. It closes the dialog the same way the back and
        // close icons do.
        if (id == R.id.tv_sign_in) onCloseClick(v);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public interface SignupCallback {
        void onRegistered(String email, String password);
    }
}
