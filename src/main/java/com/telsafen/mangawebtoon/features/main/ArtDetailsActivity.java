/*
 * Shows an image from the launching intent with zoom and pan, shows its like and download counts,
 * and saves the image into a folder the user picks. A download goes from the confirm dialog to
 * openFolderPicker, then folderLauncher, then downloadTask; the task reports the download to the
 * API, streams the image into a new document in the chosen tree, and then reloads the counts
 * through refreshDetail. The like button is wired only when a user is signed in, and it also
 * reloads the counts when done. Every task reads its input, such as "id" and "url", from the
 * intent's extras bundle.
 */
package com.telsafen.mangawebtoon.features.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityOptionsCompat;
import androidx.documentfile.provider.DocumentFile;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telsafen.mangawebtoon.ActivityBase;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.Logger;
import com.telsafen.mangawebtoon.activities.NotificationsActivity;
import com.telsafen.mangawebtoon.activities.SearchActivity;
import com.telsafen.mangawebtoon.dialogs.ConfirmDialog;
import com.telsafen.mangawebtoon.dialogs.LoadingDialog;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.helpers.Helper;
import com.telsafen.mangawebtoon.listeners.ResultListener;
import com.telsafen.mangawebtoon.models.ArtDetail;
import com.telsafen.mangawebtoon.worker.SimpleTask;

import api.ApiClient;
import app.data.local.UuidEntry;
import app.databinding.ArtDetailsBinding;
import app.util.CommonUtils;
import util.MimeUtils;
import app.util.ToastUtils;

import io.realm.Case;
import io.realm.Realm;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import technology.master.mangawebtoon.R;

public class ArtDetailsActivity extends ActivityBase {
	ArtDetailsBinding binding;
	/**
	 * When search returns a non-empty "search" string, this finds a UuidEntry whose keyword
	 * matches it case-insensitively. If none matches, a new entry is generated and copied into
	 * Realm; otherwise the existing entry is regenerated. The Realm instance is closed once either
	 * path ends.
	 */
	ActivityResultLauncher<Intent> searchLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
		if (result.getResultCode() == Activity.RESULT_OK) {
			Intent data = result.getData();
			if (data != null) {
				String text = data.getStringExtra("search");
				if (!TextUtils.isEmpty(text)) {
					Realm realm = Realm.getDefaultInstance();
					UuidEntry uuidEntry = realm.where(UuidEntry.class).equalTo("keyword", text, Case.INSENSITIVE).findFirst();
					// A new, unmanaged object can be generated outside the transaction; only the
					// copyToRealm write needs to be inside it.
					if (uuidEntry == null) {
						uuidEntry = new UuidEntry();
						uuidEntry.generate(text);
						realm.beginTransaction();
						realm.copyToRealm(uuidEntry);
						realm.commitTransaction();
					} else {
						// The entry found by the query is managed by Realm, so generate must run
						// inside a write transaction.
						realm.beginTransaction();
						uuidEntry.generate(text);
						realm.commitTransaction();
					}
					realm.close();
				}
			}
		}
	});
	/**
	 * Copies all of the launching intent's extras into a fresh bundle and adds the picked tree
	 * under "uri", because downloadTask reads every input from this one bundle.
	 */
	ActivityResultLauncher<Intent> folderLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
		@Override
		public void onActivityResult(ActivityResult result) {
			if (result.getResultCode() == Activity.RESULT_OK) {
				Intent data = result.getData();
				if (data != null) {
					Bundle ags = new Bundle();
					if (getIntent() != null && getIntent().getExtras() != null)
						ags.putAll(getIntent().getExtras());
					ags.putParcelable("uri", data.getData());
					downloadTask.execute(getCurrentActivity(), ags, "download");
				}
			}
		}
	});
	/**
	 * Created in onCreate; folderLauncher's callback runs it with the tag "download".
	 */
	SimpleTask<File> downloadTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ArtDetailsBinding.inflate(getLayoutInflater());
		// Smartphones hide the header; other devices show it and fix the toolbar height at 50dp.
		binding.headerLayout.setVisibility(
				getResources().getBoolean(R.bool.isSmartphone) ?
						View.GONE :
						View.VISIBLE
		);
		if (!getResources().getBoolean(R.bool.isSmartphone)) {
			binding.toolbarLayout.getLayoutParams().height = CommonUtils.dipToPx(50, getCurrentActivity());
		}
		setContentView(binding.getRoot());
		
		downloadTask = new SimpleTask<File>() {
			// Created together with the task instance; shown in onStart and dismissed in onFinish.
			LoadingDialog dialog = new LoadingDialog(getCurrentActivity());
			
			@Override
			protected void onError(Bundle ags, Throwable exception) {
				showError(getCurrentActivity(), exception);
			}
			
			@Override
			protected void onFinish(Bundle ags) {
				dialog.dismiss();
			}
			
			@Override
			protected void onStart(Bundle ags) {
				dialog.show();
			}
			
			@Override
			protected File doInBackground(Context context, Bundle ags) throws IOException, KeyManagementException, NoSuchAlgorithmException {
				// Reports the download for this push id and art id before any file is created. Its
				// response is not used.
				new ApiResponseHandler(null) {
					@Override
					protected network.ApiCall buildCall() {
						return ApiClient.getService()
								.downloadArt(ApplicationEx.getInstance().getPushId(), ags.getInt("id"));
					}
				}.getResponse();
				
				OutputStream os = null;
				ParcelFileDescriptor mInputPFD = null;
				
				URL url = new URL(ags.getString("url"));
				
				Uri uri = ags.getParcelable("uri");
				DocumentFile directory = DocumentFile.fromTreeUri(context, uri);
				// Names the document "art_" plus the id, so id 42 gives "art_42", and takes its
				// MIME type from the url. A null result stops the task with FileNotFoundException
				// before any network read.
				DocumentFile file = directory.createFile(MimeUtils.getMimeType(ags.getString("url")), "art_" + ags.getInt("id"));
				if (file == null) {
					throw new FileNotFoundException(uri + ":" + ags.getString("name"));
				}
				
				HttpURLConnection connection = (HttpURLConnection) url.openConnection();
				connection.connect();
				InputStream input = new BufferedInputStream(connection.getInputStream(), 4096);
				
				try {
					// Mode "rwt" opens the document for writing and truncates anything already in
					// it.
					mInputPFD = context.getContentResolver().openFileDescriptor(file.getUri(), "rwt");
					os = new FileOutputStream(mInputPFD.getFileDescriptor());
					// Copies in 8 KB chunks until read returns -1 at the end of the stream.
					byte[] data = new byte[8 * 1024];
					int count;
					while ((count = input.read(data)) != -1) {
						os.write(data, 0, count);
					}
				} finally {
					// Each close has its own try block, so a failing close is logged and does not
					// skip the later closes or the disconnect.
					if (mInputPFD != null) {
						try {
							mInputPFD.close();
						} catch (Throwable ignored) {
							Logger.error(ignored);
						}
					}
					if (os != null) {
						try {
							os.close();
						} catch (Throwable ignored) {
							Logger.error(ignored);
						}
					}
					try {
						input.close();
					} catch (Throwable ex) {
						Logger.error(ex);
					}
					connection.disconnect();
				}
				// The content is written through the document URI, so no File is returned;
				// onSuccess ignores this value.
				return null;
			}
			
			@Override
			protected void onSuccess(Bundle ags, File file) {
				// Reloads the counts so the new download total is shown.
				refreshDetail(ArtDetailsActivity.this);
				ToastUtils.show(getCurrentActivity(), "Art saved", Color.BLUE);
			}
		};
		
		String url = getIntent().getStringExtra("url");
		binding.titleText.setText(getIntent().getStringExtra("name"));
		binding.backButton.setOnClickListener(this::onBackClick);
		binding.downloadButton.setOnClickListener(this::onDownloadClick);
		// Without a signed-in user, the like button gets no click listener.
		if (ApplicationEx.currentUser != null) {
			binding.likeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new SimpleTask<ArtDetail>() {
						LoadingDialog dialog = new LoadingDialog(getCurrentActivity());
						
						@Override
						protected void onError(Bundle ags, Throwable exception) {
							showError(getCurrentActivity(), exception);
						}
						
						@Override
						protected void onFinish(Bundle ags) {
							dialog.dismiss();
						}
						
						@Override
						protected void onStart(Bundle ags) {
							dialog.show();
						}
						
						@Override
						protected ArtDetail doInBackground(Context context, Bundle ags) {
							// Calls the token variant of the detail endpoint. The returned detail
							// is not shown; onSuccess fetches the counts again instead.
							return (ArtDetail) new ApiResponseHandler(ArtDetail.class) {
								@Override
								protected network.ApiCall buildCall() {
									return ApiClient.getService()
											.getArtDetailWithToken(ApplicationEx.getInstance().getPushId(), ags.getInt("id"));
								}
							}.getData();
						}
						
						@Override
						protected void onSuccess(Bundle ags, ArtDetail result) {
							refreshDetail(ArtDetailsActivity.this);
						}
					}.execute(getCurrentActivity(), getIntent().getExtras(), "detail");
				}
			});
		}
		
		// gesture settings of the image view
		binding.gestureImage.getController().getSettings().
				setMaxZoom(5.0f).
				setDoubleTapZoom(-1).
				setPanEnabled(true).
				setZoomEnabled(true).
				setDoubleTapEnabled(true).
				setRotationEnabled(false).
				setRestrictRotation(false).
				setOverscrollDistance(0, 0).
				setOverzoomFactor(3.0f)
				.setFillViewport(false)
				.setFitMethod(com.alexvasilkov.gestures.Settings.Fit.INSIDE)
				.setGravity(android.view.Gravity.CENTER);
		
		// Spinner shown as the placeholder while Glide loads the bitmap.
		CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(getCurrentActivity());
		circularProgressDrawable.setStrokeWidth(5f);
		circularProgressDrawable.setCenterRadius(30f);
		circularProgressDrawable.start();
		getIntent().getIntExtra("maxImgSize", 0);
		// submit() loads without a view target, so the listener itself puts the result into
		// gestureImage through handler. A failed load shows no_file_display. Returning false
		// leaves Glide's own handling in place.
		Glide.with(ArtDetailsActivity.this)
				.asBitmap()
				.load(url)
				.placeholder(circularProgressDrawable)
				.listener(new RequestListener<Bitmap>() {
					private void showPlaceholder() {
						binding.gestureImage.setImageResource(R.drawable.no_file_display);
					}
					
					private void showBitmap(Bitmap bitmap) {
						binding.gestureImage.setImageBitmap(bitmap);
					}
					
					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
						handler.post(this::showPlaceholder);
						return false;
					}
					
					@Override
					public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
						handler.post(() -> showBitmap(resource));
						return false;
					}
				}).submit();
		
		binding.searchButton.setOnClickListener(this::onSearchClick);
		binding.notiButton.setOnClickListener(this::onNotificationsClick);
		// Fetches the counts once when the screen is created.
		loadDetail();
	}
	
	private void onBackClick(View v) {
		finishAfterTransition();
	}
	
	private void onDownloadClick(View v) {
		// Only a confirmed choice opens the folder picker; cancelling does nothing.
		ConfirmDialog.newInstance(getString(R.string.confirm),
				getString(R.string.download_confirm_message),
				getString(R.string.download_now),
				getString(R.string.cancel),
				new ResultListener() {
					@Override
					public void onCancel() {
					}
					
					@Override
					public void onSuccess(String result) {
						openFolderPicker();
					}
				}).show(getSupportFragmentManager(), "confirm");
	}
	
	/**
	 * Opens search with an empty query and a shared-element transition on searchImage under the
	 * name "search_view". searchLauncher handles the result.
	 */
	private void onSearchClick(View v) {
		ActivityOptionsCompat options = ActivityOptionsCompat
				.makeSceneTransitionAnimation(getCurrentActivity(), binding.searchImage, "search_view");
		Intent searchIntent = new Intent(getCurrentActivity(), SearchActivity.class);
		searchIntent.putExtra("search", "");
		searchLauncher.launch(searchIntent, options);
	}
	
	private void onNotificationsClick(View v) {
		startActivity(new Intent(getCurrentActivity(), NotificationsActivity.class));
	}
	
	/**
	 * Fetches the detail by id without a token and writes compact like and download counts. Errors
	 * are ignored, so on failure the counts keep their previous text.
	 */
	private void loadDetail() {
		new SimpleTask<ArtDetail>() {
			@Override
			protected void onError(Bundle ags, Throwable exception) {
			}
			
			@Override
			protected ArtDetail doInBackground(Context context, Bundle ags) {
				return (ArtDetail) new ApiResponseHandler(ArtDetail.class) {
					@Override
					protected network.ApiCall buildCall() {
						return ApiClient.getService()
								.getArtDetail(ags.getInt("id"));
					}
				}.getData();
			}
			
			@Override
			protected void onSuccess(Bundle ags, ArtDetail result) {
				binding.likeText.setText(CommonUtils.formatCompactNumber(result.like));
				binding.downloadText.setText(CommonUtils.formatCompactNumber(result.download));
			}
		}.execute(getCurrentActivity(), getIntent().getExtras(), "detail");
	}
	
	/**
	 * Uses the picker only when some activity can handle ACTION_OPEN_DOCUMENT_TREE; otherwise a
	 * long toast reports title_no_saf.
	 */
	void openFolderPicker() {
		Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
		if (intent.resolveActivity(getPackageManager()) != null) {
			folderLauncher.launch(Helper.createPickerIntent(getCurrentActivity(), intent));
		} else {
			ToastUtils.makeText(getCurrentActivity(), R.string.title_no_saf, Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Lets the anonymous tasks reload the counts by passing ArtDetailsActivity.this.
	 */
	static void refreshDetail(ArtDetailsActivity _this) {
		_this.loadDetail();
	}
	
}
