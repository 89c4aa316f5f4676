/*
 * Builds the rating submission call from a RatingSubmitTask and its activity: push id, item id,
 * comment text and the rating bar's value.
 */
package com.telsafen.mangawebtoon.activities;

import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.helpers.ApiResponseHandler;

import api.ApiClient;
import network.ApiCall;

class RatingSubmitRequest extends ApiResponseHandler {

    final RatingSubmitTask outer;

    RatingSubmitRequest(final RatingSubmitTask outer, final Class responseType) {
        super(responseType);
        this.outer = outer;
    }

    @Override
    protected ApiCall buildCall() {
        // The rating is taken from the bar when this call is built, not when send was pressed.
        return ApiClient.getApiService().postRating(
                ApplicationEx.getInstance().getPushId(),
                this.outer.activity.id,
                this.outer.key,
                this.outer.activity.binding.ratingBar.getRating()
        );
    }
}
