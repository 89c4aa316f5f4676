/*
 * Lets a user rate and comment on the item whose id comes in the launching intent. A true
 * userRatingStatus extra locks the form at once; otherwise a background check asks the server and
 * locks or unlocks the form from its answer. The send button hands off to RatingSubmitTask, which
 * reads this activity's id and binding, so both are package-private.
 */
package com.telsafen.mangawebtoon.activities;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.telsafen.mangawebtoon.ActivityBase;
import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;
import com.telsafen.mangawebtoon.worker.SimpleTask;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiClient;
import app.databinding.ActivityRatingBinding;
import network.ApiCall;
import app.util.ToastUtils;

public class RatingActivity extends ActivityBase {

    /**
     * Inflated in onCreate before the status task starts, since that task's callbacks and
     * RatingSubmitTask both touch these views.
     */
    ActivityRatingBinding binding;

    /**
     * Item id from the intent extra, 0 when absent; sent with both the status check and the
     * rating.
     */
    int id;
    public RatingActivity() {
        super();
    }



    //Xử lí sự kiện khi bấm nút thoát
    private void onCancelClick(View v) {
        hideKeyboard();
        finish();
    }


    //Xử lý khi người dùng bấm nút gửi bình luận
    private void onSubmitClick(View v) {
        // Only the comment text is captured here; the star rating is read later from the rating
        // bar when RatingSubmitRequest builds its call.
        String key = binding.etComment.getText().toString();
        new RatingSubmitTask(this, key).execute(this, new Bundle(), "send-comment");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRatingBinding.inflate(getLayoutInflater());
        id= getIntent().getIntExtra("id", 0);

        // When the caller already reports that the user has rated, the form is locked without a
        // server round trip.
        boolean user_rating_status = getIntent().getBooleanExtra("userRatingStatus", false);

        if(user_rating_status){
            binding.btnSend.setVisibility(View.GONE);
            binding.etComment.setEnabled(false);
            binding.ratingBar.setEnabled(false);
            ToastUtils.showError(getCurrentActivity(), "Bạn đã đánh giá rồi", Color.RED);
        }else {
            new SimpleTask<Boolean>() {

                @Override
                protected void onError(Bundle bundle, Throwable throwable) {
                    ToastUtils.showError(getCurrentActivity(), "Không thể kiểm tra trạng thái đánh giá", Color.RED);
                    binding.btnSend.setVisibility(View.VISIBLE);
                }

                @Override
                protected void onPreExecute(Bundle bundle){
                    // Hidden so nothing can be sent before the check answers. It is shown again
                    // in onPostExecute or onError.
                    binding.btnSend.setVisibility(View.GONE);
                }

                @Override
                protected Boolean doInBackground(Context context, Bundle bundle) throws JSONException {

                    ApiResponseHandler responseHandler = new ApiResponseHandler(null) {
                        @Override
                        protected ApiCall buildCall() {
                            return ApiClient.getApiService().postStoryIdToken(
                                    ApplicationEx.getInstance().getPushId(),
                                    id);

                        }
                    };
                    String response = responseHandler.getResponse();
                    // A missing user_rating_status counts as not rated, so the form unlocks; a
                    // reply that is not a JSON object makes the constructor throw JSONException.
                    return new JSONObject(response).optBoolean("user_rating_status", false);
                }

                @Override
                protected void onPostExecute(Bundle bundle, Boolean aBoolean) {
                    // True locks the form exactly as the userRatingStatus extra does; false
                    // re-enables the send button, comment box and rating bar.
                    if (aBoolean) {
                        ToastUtils.showError(getCurrentActivity(), "Bạn đã đánh giá rồi", Color.RED);
                        binding.btnSend.setVisibility(View.GONE);
                        binding.etComment.setEnabled(false);
                        binding.ratingBar.setEnabled(false);

                    } else {
                        binding.btnSend.setVisibility(View.VISIBLE);
                        binding.etComment.setEnabled(true);
                        binding.ratingBar.setEnabled(true);
                    }
                }
            }.execute(this, new Bundle(), "check-rating");
        }


        setContentView(binding.getRoot());
        binding.flBack.setOnClickListener(v -> onCancelClick(v));
        binding.btnSend.setOnClickListener(v -> onSubmitClick(v));
    }

}
