/*
 * Gson-mapped ad setting that pairs a GoogleAdsType with its ad unit id string.
 */
package com.telsafen.mangawebtoon.models;

import com.google.gson.annotations.SerializedName;
import com.telsafen.mangawebtoon.enums.GoogleAdsType;

public class AdsConfig {
    @SerializedName("type")
    public GoogleAdsType type;
    @SerializedName("ads_unit_id")
    public String unitId;
}
