/*
 * Declares the Retrofit endpoint table for the app's REST backend: each method maps one HTTP GET
 * or POST to a relative path, adds the given headers to that single request and yields an untyped
 * Call that can be executed or enqueued. GET endpoints carry their inputs as @Query and @Path
 * values, while each POST sends a RequestBody the caller builds, so the body encoding is decided
 * by that caller. The paths have no leading slash, so Retrofit resolves them under the base URL's
 * path rather than replacing it.
 */
package api;

import java.util.Map;

import retrofit2.Call;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every call takes the options map as its first argument and returns Call<Object>, so callers must
 * parse the payload themselves.
 */
public interface ApiService {
    /**
     * Paginated story lists share this shape, with page before limit; both are primitives and
     * always sent, while the boxed paginate flag is left out of the query string when null,
     * because Retrofit skips null query values, so getCompletedStories(h, 2, 20, null) requests
     * story/story/completed?page=2&limit=20.
     */
    @GET("story/story/completed")
    Call<Object> getCompletedStories(
        @HeaderMap Map<String, String> options,
        @Query("page") int page,
        @Query("limit") int limit,
        @Query("paginate") Boolean paginate
    );

    /**
     * Header-only GETs like this one send no parameters, so the request is defined solely by the
     * path and the headers in the map.
     */
    @GET("user/package/vip")
    Call<Object> getVipPackages(
        @HeaderMap Map<String, String> options
    );

    /**
     * Different from refreshAccountToken, whose path adds an account/ segment; the two hit
     * different URLs and are not interchangeable.
     */
    @POST("auth/refresh/token")
    Call<Object> refreshToken(
        @HeaderMap Map<String, String> options,
        @Body RequestBody body
    );

    @GET("story/story/comics/hottest")
    Call<Object> getHottestComics(
        @HeaderMap Map<String, String> options,
        @Query("page") int page,
        @Query("limit") int limit,
        @Query("paginate") Boolean paginate
    );

    @GET("story/story/weekly/update")
    Call<Object> getWeeklyUpdates(
        @HeaderMap Map<String, String> options,
        @Query("page") int page,
        @Query("limit") int limit,
        @Query("paginate") Boolean paginate
    );

    @POST("story/comment/like")
    Call<Object> likeComment(
        @HeaderMap Map<String, String> options,
        @Body RequestBody body
    );

    @POST("auth/account/active")
    Call<Object> activateAccount(
        @HeaderMap Map<String, String> options,
        @Body RequestBody body
    );

    @POST("user/story/search")
    Call<Object> searchUserStories(
        @HeaderMap Map<String, String> options,
        @Body RequestBody body
    );

    @POST("auth/account/password/forgot")
    Call<Object> forgotPassword(
        @HeaderMap Map<String, String> options,
        @Body RequestBody body
    );

    @POST("user/story/favourite/status/{id}")
    Call<Object> checkFavouriteStatus(
        @HeaderMap Map<String, String> options,
        @Path("id") int id,
        @Body RequestBody body
    );

    @GET("config/get/banner/home")
    Call<Object> getHomeBanners(
        @HeaderMap Map<String, String> options
    );

    @GET("user/package/benefit/premium")
    Call<Object> getPremiumBenefits(
        @HeaderMap Map<String, String> options
    );

    /**
     * type is a free String that Retrofit URL-encodes into the path segment, so whatever the
     * caller passes selects the URL.
     */
    @POST("auth/login/social/{type}")
    Call<Object> loginSocial(
        @HeaderMap Map<String, String> options,
        @Path("type") String type,
        @Body RequestBody body
    );

    /**
     * Genre-scoped variant of getRanking: id goes in the path, plus the same page, limit and boxed
     * paginate queries used by the story lists.
     */
    @GET("story/genre/ranking/{id}")
    Call<Object> getGenreRanking(
        @HeaderMap Map<String, String> options,
        @Path("id") int id,
        @Query("page") int page,
        @Query("limit") int limit,
        @Query("paginate") Boolean paginate
    );

    @GET("story/art/genre/{id}")
    Call<Object> getArtGenreDetail(
        @HeaderMap Map<String, String> options,
        @Path("id") int id
    );

    @POST("user/timekeeping/history")
    Call<Object> getTimekeepingHistory(
        @HeaderMap Map<String, String> options,
        @Body RequestBody body
    );

    /**
     * Same query shape as listComments, but keyed by chapter_id; parent and sort are boxed so a
     * null drops them, e.g. (h, 7, 1, null, null) gives ?chapter_id=7&page=1.
     */
    @GET("story/comment/list-comment-chapter")
    Call<Object> listChapterComments(
        @HeaderMap Map<String, String> options,
        @Query("chapter_id") int chapter_id,
        @Query("page") int page,
        @Query("parent") Integer parent,
        @Query("sort") Integer sort
    );

    /**
     * Chapter-level counterpart of removeFavourite; on the wire the two differ only by the
     * chapter/ path segment.
     */
    @POST("user/story/unfavourite/chapter/{id}")
    Call<Object> removeChapterFavourite(
        @HeaderMap Map<String, String> options,
        @Path("id") int id,
        @Body RequestBody body
    );

    /**
     * Unlike the other list endpoints, limit comes before page here and paginate is a primitive
     * boolean that is always sent; swapping the two int arguments still compiles but asks for the
     * wrong page size.
     */
    @GET("story/genre/home")
    Call<Object> getHomeGenres(
        @HeaderMap Map<String, String> options,
        @Query("limit") int limit,
        @Query("page") int page,
        @Query("paginate") boolean paginate
    );

    /**
     * Only page is sent; no page size is passed from the client.
     */
    @GET("story/story/detail/related/{story_id}")
    Call<Object> getRelatedStories(
        @HeaderMap Map<String, String> options,
        @Path("story_id") int story_id,
        @Query("page") int page
    );

    @POST("user/story/read/{story_id}")
    Call<Object> markStoryRead(
        @HeaderMap Map<String, String> options,
        @Path("story_id") int story_id,
        @Body RequestBody body
    );

    @GET("user/story/favourite/list")
    Call<Object> getFavouriteList(
        @HeaderMap Map<String, String> options,
        @Query("page") int page
    );

    @GET("user/package/benefit/vip")
    Call<Object> getVipBenefits(
        @HeaderMap Map<String, String> options
    );

    @GET("user/notification/list")
    Call<Object> getNotifications(
        @HeaderMap Map<String, String> options,
        @Query("page") int page
    );

    @GET("story/genre/ranking")
    Call<Object> getRanking(
        @HeaderMap Map<String, String> options
    );

    @POST("user/package/premium/upgrade/{id}")
    Call<Object> upgradePremium(
        @HeaderMap Map<String, String> options,
        @Path("id") int id,
        @Body RequestBody body
    );

    @POST("story/rating")
    Call<Object> rateStory(
        @HeaderMap Map<String, String> options,
        @Body RequestBody body
    );

    /**
     * Story-wide counterpart of listChapterComments, with the same null handling for parent and
     * sort.
     */
    @GET("story/comment/list")
    Call<Object> listComments(
        @HeaderMap Map<String, String> options,
        @Query("story_id") int story_id,
        @Query("page") int page,
        @Query("parent") Integer parent,
        @Query("sort") Integer sort
    );

    @POST("user/profile/change/password")
    Call<Object> changePassword(
        @HeaderMap Map<String, String> options,
        @Body RequestBody body
    );

    @POST("story/comment")
    Call<Object> postComment(
        @HeaderMap Map<String, String> options,
        @Body RequestBody body
    );

    @POST("story/rating/check")
    Call<Object> checkRating(
        @HeaderMap Map<String, String> options,
        @Body RequestBody body
    );

    @GET("user/notification/detail/{id}")
    Call<Object> getNotificationDetail(
        @HeaderMap Map<String, String> options,
        @Path("id") int id
    );

    /**
     * Story-level favourite; favourite/chapter/{id} is the chapter variant and
     * favourite/status/{id} only queries state, so each differs just by path segment.
     */
    @POST("user/story/favourite/{id}")
    Call<Object> addFavourite(
        @HeaderMap Map<String, String> options,
        @Path("id") int id,
        @Body RequestBody body
    );

    @POST("user/story/download/remove")
    Call<Object> removeDownload(
        @HeaderMap Map<String, String> options,
        @Body RequestBody body
    );

    @GET("config/get/ads")
    Call<Object> getAds(
        @HeaderMap Map<String, String> options
    );

    /**
     * Both ids fill the path in declared order, story first; swapping the int arguments compiles
     * and builds a different URL.
     */
    @GET("story/story/detail/chapter/{story_id}/{chapter_id}")
    Call<Object> getChapterDetail(
        @HeaderMap Map<String, String> options,
        @Path("story_id") int story_id,
        @Path("chapter_id") int chapter_id
    );

    @POST("auth/register")
    Call<Object> register(
        @HeaderMap Map<String, String> options,
        @Body RequestBody body
    );

    @POST("story/art/download/{id}")
    Call<Object> downloadArt(
        @HeaderMap Map<String, String> options,
        @Path("id") int id,
        @Body RequestBody body
    );

    @GET("story/story/for/you")
    Call<Object> getForYouStories(
        @HeaderMap Map<String, String> options,
        @Query("page") int page,
        @Query("limit") int limit,
        @Query("paginate") Boolean paginate
    );

    @POST("auth/login")
    Call<Object> login(
        @HeaderMap Map<String, String> options,
        @Body RequestBody body
    );

    @GET("user/story/history/search/keyword")
    Call<Object> getHistorySearchKeywords(
        @HeaderMap Map<String, String> options
    );

    @GET("story/art/detail/{id}")
    Call<Object> getArtDetail(
        @HeaderMap Map<String, String> options,
        @Path("id") int id
    );

    @POST("user/package/order/paypal/{id}")
    Call<Object> orderPaypal(
        @HeaderMap Map<String, String> options,
        @Path("id") int id,
        @Body RequestBody body
    );

    @POST("user/story/favourite/chapter/{id}")
    Call<Object> addFavouriteChapter(
        @HeaderMap Map<String, String> options,
        @Path("id") int id,
        @Body RequestBody body
    );

    @POST("user/story/unfavourite/{id}")
    Call<Object> removeFavourite(
        @HeaderMap Map<String, String> options,
        @Path("id") int id,
        @Body RequestBody body
    );

    @GET("story/art/genre")
    Call<Object> getArtGenres(
        @HeaderMap Map<String, String> options
    );

    @GET("user/profile/info")
    Call<Object> getProfile(
        @HeaderMap Map<String, String> options
    );

    @POST("user/notification/remove")
    Call<Object> removeNotification(
        @HeaderMap Map<String, String> options,
        @Body RequestBody body
    );

    @POST("user/logout")
    Call<Object> logout(
        @HeaderMap Map<String, String> options,
        @Body RequestBody body
    );

    @GET("story/story/detail/{id}")
    Call<Object> getStoryDetail(
        @HeaderMap Map<String, String> options,
        @Path("id") int id
    );

    /**
     * Paged form of the chapter list that, like getHomeGenres, takes limit before page, so (h, 12,
     * 20, 3) requests story/story/detail/list/chapter/12?limit=20&page=3.
     */
    @GET("story/story/detail/list/chapter/{id}")
    Call<Object> getChapterList(
        @HeaderMap Map<String, String> options,
        @Path("id") int id,
        @Query("limit") int limit,
        @Query("page") int page
    );

    /**
     * Without limit and page the server answers the whole chapter list as an array.
     */
    @GET("story/story/detail/list/chapter/{id}")
    Call<Object> getAllChapters(
        @HeaderMap Map<String, String> options,
        @Path("id") int id
    );

    @POST("auth/account/refresh/token")
    Call<Object> refreshAccountToken(
        @HeaderMap Map<String, String> options,
        @Body RequestBody body
    );

    @POST("story/art/like/{id}")
    Call<Object> likeArt(
        @HeaderMap Map<String, String> options,
        @Path("id") int id,
        @Body RequestBody body
    );

    @POST("user/story/download/log/{story_id}")
    Call<Object> logDownload(
        @HeaderMap Map<String, String> options,
        @Path("story_id") int story_id,
        @Body RequestBody body
    );

    @POST("user/profile/delete")
    Call<Object> deleteProfile(
        @HeaderMap Map<String, String> options,
        @Body RequestBody body
    );

    @POST("user/story/unfavourite/all")
    Call<Object> removeAllFavourites(
        @HeaderMap Map<String, String> options,
        @Body RequestBody body
    );

    @GET("user/point/availability")
    Call<Object> getPointAvailability(
        @HeaderMap Map<String, String> options
    );

    @GET("story/story/best/seller")
    Call<Object> getBestSellers(
        @HeaderMap Map<String, String> options,
        @Query("page") int page,
        @Query("limit") int limit,
        @Query("paginate") Boolean paginate
    );

    @GET("user/story/reading/list")
    Call<Object> getReadingList(
        @HeaderMap Map<String, String> options,
        @Query("page") int page
    );

    @GET("config/get/config")
    Call<Object> getConfig(
        @HeaderMap Map<String, String> options
    );

    /**
     * A listing fetched by POST rather than GET, so any filters travel in the RequestBody the
     * caller builds, not in query values.
     */
    @POST("user/story/download/list")
    Call<Object> getDownloadList(
        @HeaderMap Map<String, String> options,
        @Body RequestBody body
    );

    @GET("story/genre/detail/list/banner/{id}")
    Call<Object> getGenreBanners(
        @HeaderMap Map<String, String> options,
        @Path("id") int id
    );

    @GET("story/genre/detail/list/story/{id}")
    Call<Object> getGenreStories(
        @HeaderMap Map<String, String> options,
        @Path("id") int id,
        @Query("page") int page
    );

    @GET("config/get/hot/search/keyword")
    Call<Object> getHotSearchKeywords(
        @HeaderMap Map<String, String> options
    );

    /**
     * Both bounds are sent as raw strings that are only URL-encoded, with no format checked here;
     * a null value drops that query key.
     */
    @GET("user/timekeeping/history/chain")
    Call<Object> getTimekeepingHistoryChain(
        @HeaderMap Map<String, String> options,
        @Query("time_start") String time_start,
        @Query("time_end") String time_end
    );

    @POST("user/package/vip/recharge/{id}")
    Call<Object> rechargeVip(
        @HeaderMap Map<String, String> options,
        @Path("id") int id,
        @Body RequestBody body
    );

    @POST("user/story/favourite/chapter/status/{id}")
    Call<Object> checkChapterFavouriteStatus(
        @HeaderMap Map<String, String> options,
        @Path("id") int id,
        @Body RequestBody body
    );

    @POST("auth/account/password/reset")
    Call<Object> resetPassword(
        @HeaderMap Map<String, String> options,
        @Body RequestBody body
    );

    /**
     * A second search lives under user/story/search as searchUserStories; both take their criteria
     * in the body, so the body's shape, not this signature, defines the search.
     */
    @POST("story/story/search")
    Call<Object> searchStories(
        @HeaderMap Map<String, String> options,
        @Body RequestBody body
    );

    @GET("user/package/premium")
    Call<Object> getPremiumPackages(
        @HeaderMap Map<String, String> options
    );

    @POST("user/timekeeping")
    Call<Object> recordTimekeeping(
        @HeaderMap Map<String, String> options,
        @Body RequestBody body
    );

    @GET("story/genre/all")
    Call<Object> getAllGenres(
        @HeaderMap Map<String, String> options
    );
}
