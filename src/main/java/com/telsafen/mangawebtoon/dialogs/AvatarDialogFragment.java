/*
 * Lets the user replace their profile avatar from inside a full-screen transparent dialog that
 * shows the current avatar. The upload button opens a source chooser. The camera path checks the
 * permission and captures into a FileProvider temp file. The document path picks a single image.
 * Both results go through handlePickedIntent and cropPickedImage, which copies the content into
 * the cache off the main thread and then launches a 500×500 crop. The crop result is uploaded as
 * multipart, then the profile is refetched into ApplicationEx.currentUser, listeners are refreshed
 * and the image is reloaded. All launchers are field initializers because
 * registerForActivityResult must run before the fragment reaches STARTED.
 */
package com.telsafen.mangawebtoon.dialogs;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.FileChooser.FilePathResolver;
import com.telsafen.mangawebtoon.FileChooser.ImageCropper;
import com.telsafen.mangawebtoon.exception.ApiErrorException;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.listeners.RefreshListener;
import com.telsafen.mangawebtoon.models.User;
import com.telsafen.mangawebtoon.Logger;
import com.telsafen.mangawebtoon.worker.SimpleTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.util.CommonUtils;
import app.util.ToastUtils;

import api.ApiBase;
import api.ApiClient;

import technology.master.mangawebtoon.R;

import app.databinding.DialogAvatarBinding;

public class AvatarDialogFragment extends DialogFragment {
    /**
     * Assigned in onCreateView and read again by the upload's onSuccess to reload the avatar
     * image.
     */
    DialogAvatarBinding binding;

    /**
     * Written by openCamera just before the capture launch and read by captureLauncher's callback,
     * which has no other way to learn where the photo was saved.
     */
    private Uri cameraImageUri;

    /**
     * Final stage of the flow: on RESULT_OK the cropper's output URI is read from the result
     * intent's action string and resolved to a filesystem path. That file is then uploaded on a
     * background task.
     */
    ActivityResultLauncher<Intent> cropLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                Uri resultUri = Uri.parse(data.getAction());
                FilePathResolver resolver = FilePathResolver.create(getActivity().getContentResolver(), resultUri, 1);
                String filePath = resolver.setUri(resultUri).resolve();

                // The loading dialog is shown in onPreExecute and dismissed in onPostExecute.
                // Failures go through onError to showError.
                new SimpleTask<User>() {
                    LoadingDialog loadingDialog;

                    {
                        // Instance initializer, so the dialog is built when the task object is
                        // constructed on the calling thread, before execute runs.
                        loadingDialog = new LoadingDialog(getActivity());
                    }

                    @Override
                    protected void onError(Bundle bundle, Throwable ex) {
                        showError(getActivity(), ex);
                    }

                    @Override
                    protected void onPostExecute(Bundle bundle) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    protected void onPreExecute(Bundle bundle) {
                        loadingDialog.show();
                    }

                    @Override
                    protected User doInBackground(Context context, Bundle bundle) throws Exception {
                        try {
                            File file = new File(filePath);
                            OkHttpClient client = new OkHttpClient().newBuilder().build();
                            // The form has one part named "avatar", carrying the file's name and
                            // raw bytes typed as application/octet-stream.
                            MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("avatar", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file)).build();
                            // The endpoint is relative to ApiBase's base URL. The bearer value in
                            // the Authorization header comes from ApplicationEx's getPushId, the
                            // same value passed to getProfile below.
                            Request request = new Request.Builder().url(ApiBase.getBaseUrl() + "user/profile/change/avatar").method("POST", requestBody).addHeader("Content-Type", "multipart/form-data").addHeader("Accept", "application/json").addHeader("Authorization", "Bearer " + ApplicationEx.getInstance().getPushId()).build();
                            Response response = client.newCall(request).execute();

                            // On a 2xx response the upload body is only logged. The returned User
                            // comes from a separate getProfile call through ApiResponseHandler, so
                            // it reflects the server's state after the change.
                            if (response.isSuccessful()) {
                                Logger.debug(this, new com.google.gson.Gson().toJson(response.body().string()));

                                ApiResponseHandler handler = new ApiResponseHandler(User.class) {
                                    @Override
                                    protected Call buildCall() {
                                        return ApiClient.getService().getProfile(ApplicationEx.getInstance().getPushId());
                                    }
                                };

                                return (User) handler.getData();
                            } else {
                                // On a non-2xx status the response is closed before throwing, and
                                // the HTTP status message becomes the ApiErrorException text shown
                                // by onError.
                                response.close();
                                throw new ApiErrorException(response.message());
                            }
                        } catch (Exception ex) {
                            throw ex;
                        }
                    }

                    @Override
                    protected void onSuccess(Bundle bundle, User data) {
                        ApplicationEx.currentUser = data;
                        ToastUtils.showToast(getActivity(), getString(R.string.update_avatar_successfully));

                        // Iterates over a copy of the listener collection, so a listener that
                        // registers or unregisters while handling onRefresh cannot disturb this
                        // loop.
                        for (RefreshListener listener : new ArrayList<RefreshListener>(ApplicationEx.getInstance().getUnmodifiableListeners(RefreshListener.class))) {
                            listener.onRefresh();
                        }

                        // A null current user or avatar, or a failed load, falls back to
                        // default_avatar.
                        Glide.with(getActivity()).load(ApplicationEx.currentUser == null ? null : ApplicationEx.currentUser.avatar).error(R.drawable.default_avatar).into(binding.avatarImage);
                    }
                }.execute(AvatarDialogFragment.this, new Bundle(), "update_avatar");
            }
        }
    });

    /**
     * Result of the document picker: a cancelled pick or a result with no intent is ignored.
     */
    ActivityResultLauncher<Intent> pickImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {

        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() != Activity.RESULT_OK) {
                return;
            }

            Intent data = result.getData();
            if (data == null) {
                return;
            }

            handlePickedIntent(data, true);
        }
    });
    /**
     * The captured photo is read from cameraImageUri rather than from the result intent. It is
     * wrapped in an Intent so the camera and picker paths share handlePickedIntent.
     */
    ActivityResultLauncher<Intent> captureLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() != Activity.RESULT_OK) {
                return;
            }
            handlePickedIntent(new Intent().setData(cameraImageUri), true);
        }
    });
    /**
     * Runs when the user returns from the app's settings screen. The result code is ignored, and
     * the permission is checked again so the camera opens only if it was granted there.
     */
    ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            Intent data = result.getData();

            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            }
        }
    });
    /**
     * Granted opens the camera at once. A denial where the rationale should be shown gives a
     * toast. A denial without rationale, which after a request means the system will not ask
     * again, offers a non-cancelable dialog leading to the app's settings page.
     */
    private ActivityResultLauncher<String> cameraPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
        private void openSettings(DialogInterface dialog, int which) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
            intent.setData(uri);
            settingsLauncher.launch(intent);
        }

        @Override
        public void onActivityResult(Boolean result) {
            if (result) {
                openCamera();
            } else {
                // Kiểm tra xem có cần hiển thị lý do không
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                    ToastUtils.showError(getActivity(), "You must allow camera permission to use this feature");
                } else {
                    // Thông báo rằng quyền bị bỏ qua hoặc không được cho phép
                    // Hiển thị thông báo cho người dùng biết quyền không được cho phép
                    final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle(R.string.notify).setMessage("You need to allow camera permission to use this feature.Please open settings to enable it.").setPositiveButton(R.string.setting, (dialog1, which) -> openSettings(dialog1, which)).setNegativeButton(R.string.cancel, (dialog1, which) -> {
                    }).setCancelable(false).show();
                    // The message view only exists after show(), so its text size is adjusted here
                    // and skipped if it is not found.
                    TextView textView = (TextView) dialog.findViewById(android.R.id.message);
                    if (textView != null) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._14sp));
                    }
                }
            }
        }
    });

    /**
     * Creates an empty target file in cache/avatar for the camera to write into. The name is img_
     * plus a local timestamp, and createTempFile adds a unique suffix before .jpg, so two captures
     * in the same second still get distinct files.
     */
    private File createTempImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "img_" + timeStamp;
        File dir = new File(getActivity().getCacheDir(), "avatar");

        if (!dir.exists())
            dir.mkdir();

        File imageFile = File.createTempFile(imageFileName, ".jpg", dir);
        return imageFile;
    }

    /**
     * Maps a display name to a path in cache/avatar. The name is first sanitized and then cut to
     * 127 characters, so a 200-character name loses its last 73 characters, extension included.
     */
    private File buildCacheFile(Context context, String fileName) {
        File photoDir = new File(context.getCacheDir(), "avatar");

        if (!photoDir.exists())
            photoDir.mkdir();

        String filename = "";

        if (!TextUtils.isEmpty(fileName)) {
            filename += sanitizeFileName(fileName);
        }

        if (filename.length() > 127)
            filename = filename.substring(0, 127);

        File file = new File(photoDir, filename);
        return file;
    }

    /**
     * Tapping the root area outside the content closes the dialog.
     */
    private void onRootClicked(View v) {
        this.dismiss();
    }

    /**
     * Shows the source chooser at the bottom on smartphones and centered otherwise. Position 1
     * means camera and 2 means documents; any other position does nothing.
     */
    private void onAvatarClicked(View v) {
        ImageSourceDialog fragment = new ImageSourceDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("gravity", getResources().getBoolean(R.bool.isSmartphone) ? Gravity.BOTTOM : Gravity.CENTER);
        fragment.setArguments(bundle);
        fragment.listener = new ImageSourceDialog.ImageSourceListener() {
            @Override
            public void onSourceSelected(int position) {
                // The camera path asks for the permission only when it is missing. Otherwise
                // openCamera is called directly.
                if (position == 1) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
                    } else {
                        openCamera();
                    }
                } else if (position == 2) {
                    openDocumentPicker();
                }
            }
        };

        fragment.show(getParentFragmentManager(), "pick_dialog");

    }

    /**
     * Requests one openable image through the storage access framework. If no activity can handle
     * it, a snackbar is shown and nothing is launched; otherwise the intent is wrapped in an app
     * chooser.
     */
    private void openDocumentPicker() {
        Intent buttonPicker = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        buttonPicker.addCategory(Intent.CATEGORY_OPENABLE);
        buttonPicker.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        buttonPicker.setType("image/*");

        if (buttonPicker.resolveActivity(getActivity().getPackageManager()) == null) {
            Snackbar ts = Snackbar.make(getActivity().findViewById(android.R.id.content), R.string.title_no_saf, Snackbar.LENGTH_LONG);
            ts.setTextColor(Color.WHITE);
            ts.show();
            return;
        }

        buttonPicker = CommonUtils.createAppChooser(getActivity(), buttonPicker);
        pickImageLauncher.launch(buttonPicker);
    }

    /**
     * Accepts either a single data URI or a ClipData list. Each non-null URI starts its own
     * copy-and-crop task, so a multi-item result would launch several crops. Both callers pass
     * true for image.
     */
    private void handlePickedIntent(Intent data, boolean image) {
        ClipData items = data.getClipData();

        if (items == null) {
            Uri uri = data.getData();
            if (uri != null)
                cropPickedImage(uri, image);
        } else {
            for (int i = 0; i < items.getItemCount(); i++) {
                ClipData.Item item = items.getItemAt(i);
                Uri uri = item.getUri();

                if (uri != null) {
                    cropPickedImage(uri, image);
                }
            }
        }
    }

    /**
     * Passes the URI and flag through a Bundle to a SimpleTask. The task copies the content into
     * the app cache in the background, then launches the cropper on the result file.
     */
    private void cropPickedImage(Uri uri, boolean isImage) {
        // Load attachment (uri may point to external storage).
        // Should not run on the main thread.
        Bundle bundle = new Bundle();
        bundle.putParcelable("uri", uri);
        bundle.putBoolean("image", isImage);

        new SimpleTask<File>() {
            private void showErrorSnackbar() {
                Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "Lỗi", Snackbar.LENGTH_INDEFINITE);
                snackbar.setTextColor(Color.WHITE);
                snackbar.setAction("Thông tin", (v) -> {
                });
                snackbar.show();
            }

            @Override
            protected void onError(Bundle bundle, Throwable ex) {
                // A SecurityException, such as a lost URI permission, gives a persistent snackbar.
                // An IllegalArgumentException shows its message, or its toString when the message
                // is empty. Anything else becomes an error toast.
                if (ex instanceof SecurityException) {
                    showErrorSnackbar();
                } else if (ex instanceof IllegalArgumentException) {
                    Snackbar.make(getActivity().findViewById(android.R.id.content), TextUtils.isEmpty(ex.getMessage()) ? ex.toString() : ex.getMessage(), Snackbar.LENGTH_LONG).setTextColor(Color.RED).show();
                } else {
                    ToastUtils.showError(getActivity(), ex.getMessage());
                }
            }

            @Override
            protected File doInBackground(Context context, Bundle bundle) throws IOException {
                Uri uri = bundle.getParcelable("uri");
                boolean isImage = bundle.getBoolean("image");

                // The fallback name is the URI's last path segment. It is replaced by the
                // provider's DISPLAY_NAME when that column exists, and a SecurityException from
                // the query is only logged, so the fallback stays.
                String filename = uri.getLastPathSegment();

                if (isImage) {
                    // Read the display name from the content provider.
                    try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null, null)) {
                        if (cursor != null && cursor.moveToFirst()) {
                            final int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                            final int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                            if (nameIndex >= 0) {
                                filename = cursor.getString(nameIndex);
                            }
                            if (sizeIndex >= 0) {
                                final String size = cursor.getString(sizeIndex);
                            }
                        }
                    } catch (SecurityException e) {
                        Logger.warn(this, e);
                    }

                    try {
                        // Prefixing System.nanoTime(), for example 123456789_photo.jpg, keeps
                        // repeated picks of the same file from colliding in the cache.
                        File localFile = buildCacheFile(context, System.nanoTime() + "_" + filename);

                        // Each pick gets a fresh cache name, so a copy of an earlier pick with
                        // the same name is never reused.
                        if (!localFile.exists()) {
                            InputStream input = null;
                            OutputStream output = null;

                            try {
                                input = context.getContentResolver().openInputStream(uri);
                                output = new FileOutputStream(localFile);
                                // Streams the content in 8192-byte chunks. The nested finally
                                // blocks still close the output if closing the input throws.
                                byte[] buf = new byte[8192];
                                int len;
                                while ((len = input.read(buf)) != -1) {
                                    output.write(buf, 0, len);
                                }
                            } finally {
                                try {
                                    if (input != null) {
                                        input.close();
                                    }
                                } finally {
                                    if (output != null) {
                                        output.close();
                                    }
                                }
                            }

                            // Delete file if it's ours.
                            String applicationId = uri.getAuthority();
                            if ("technology.master.mangawebtoon".equals(applicationId)) {
                                // When the URI belongs to the app's own authority, its path is
                                // taken as relative to the cache directory and that source file is
                                // removed after copying, e.g. the camera temp file.
                                File file = new File(context.getCacheDir(), uri.getPath());

                                Logger.info(this, "Deleting " + file);
                                if (!file.delete()) {
                                    Logger.warn(this, "Error deleting " + file);
                                }
                            } else {
                                Logger.info(this, "Authority=" + applicationId);
                            }
                        }
                        return localFile;
                    } catch (Throwable e) {
                        Logger.error(this, e);
                        throw e;
                    }
                }
                // Non-image picks produce no file.
                return null;
            }

            @Override
            protected void onSuccess(Bundle bundle, File data) {
                // mkdirs also returns false when cache/photo already exists, so the second call is
                // harmless in that case.
                if (data.exists()) {
                    File directory = new File(getActivity().getCacheDir(), "photo");
                    if (!directory.mkdirs()) {
                        // Retry once if the directory could not be created.
                        directory.mkdirs();
                    }

                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                    // The crop target is a 500×500 image in cache/photo named avatar plus a
                    // timestamp. The toolbar color is an opaque ARGB value.
                    ImageCropper cropper = new ImageCropper(500, 500, Uri.fromFile(new File(directory, "avatar" + timeStamp + ".jpg")));
                    cropper.setToolbarColor(0xFF03A9F4);
                    cropper.setSourceUri(Uri.fromFile(data));
                    // The cropper's result is delivered to cropLauncher, which performs the
                    // upload.
                    cropLauncher.launch(cropper.createIntent(getActivity()));
                } else {
                    ToastUtils.showToast(getActivity(), "Không tìm thấy hình ảnh");
                }
            }
        }.execute(this, bundle, "compose:attachment:add");
    }

    /**
     * Opens the camera only if some app handles ACTION_IMAGE_CAPTURE. The photo goes to a temp
     * file shared through the FileProvider authority packageName + ".provider".
     */
    private void openCamera() {
        Intent imgPicker = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (imgPicker.resolveActivity(getActivity().getPackageManager()) == null) {
            ToastUtils.showColoredToast(getActivity(), "Không tìm thấy camera", Color.RED);
        } else {
            // Cleared first so a URI from an earlier capture is not reused if creating the temp
            // file fails.
            cameraImageUri = null;

            try {
                File photo = createTempImageFile();
                cameraImageUri = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".provider", photo);
            } catch (IOException e) {
                e.printStackTrace();
            }

            imgPicker.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            captureLauncher.launch(imgPicker);
        }
    }

    /**
     * Replaces each of ? : " * | / \ < > with an underscore, so "a/b:c.jpg" becomes "a_b_c.jpg". A
     * null input returns null.
     */
    String sanitizeFileName(String filename) {
        if (filename != null) {
            // Replace characters that are not allowed in file names
            return filename.replaceAll("[?:\"*|/\\\\<>]", "_");
        }
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent dialog theme lets the root view cover the screen, which is what
        // onRootClicked relies on for outside taps.
        this.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Dialog_Transparent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogAvatarBinding.inflate(inflater, container, false);
        binding.getRoot().setOnClickListener(this::onRootClicked);
        binding.uploadButton.setOnClickListener(this::onAvatarClicked);

        Glide.with(this).load(ApplicationEx.currentUser == null ? null : ApplicationEx.currentUser.avatar).error(R.drawable.default_avatar).into(binding.avatarImage);
        // Makes the avatar a square half the smaller screen dimension, so a 1080×2340 display
        // gives 540×540 pixels.
        binding.avatarImage.getLayoutParams().width = binding.avatarImage.getLayoutParams().height = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels) / 2;

        return binding.getRoot();
    }
}
