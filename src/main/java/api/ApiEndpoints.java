/*
 * Holds the one place where the Retrofit service is reached: every method fetches it through
 * ApiBase.api() at call time and wraps the returned call with ApiCall.of, doing nothing else with
 * its headers, ids or bodies. Because api() is asked afresh on each call, a changed "api.base_url"
 * property or a new application instance takes effect on the next request built here. Nothing here
 * checks its arguments, so a null map or body is passed to ApiService as it is. The names here
 * often differ from the ApiService methods they call, and the called method, not this one's name,
 * tells which endpoint is hit.
 */
package api;

import java.util.Map;

import network.ApiCall;
import okhttp3.RequestBody;

/**
 * One static method per endpoint: BaseApiService builds the headers and body, each method here
 * hands them to the matching ApiService method.
 */
final class ApiEndpoints {
    /**
     * Private and empty, so the class is never instantiated and is used only through its static
     * methods.
     */
    private ApiEndpoints() {
    }

    /**
     * getStories calls listComments with a story id, while getSortedStories calls
     * listChapterComments with a chapter id; in both, parent and sort are Integer and go on even
     * when null.
     */
    static ApiCall getStories(Map<String, String> headers, int storyId, int page, Integer parent, Integer sort) {
        return ApiCall.of(ApiBase.api().listComments(headers, storyId, page, parent, sort));
    }

    static ApiCall getSortedStories(Map<String, String> headers, int chapterId, int page, Integer parent, Integer sort) {
        return ApiCall.of(ApiBase.api().listChapterComments(headers, chapterId, page, parent, sort));
    }

    /**
     * Calls recordTimekeeping despite its name.
     */
    static ApiCall postAccountRequest(Map<String, String> headers, RequestBody body) {
        return ApiCall.of(ApiBase.api().recordTimekeeping(headers, body));
    }

    static ApiCall getPublicData(Map<String, String> headers) {
        return ApiCall.of(ApiBase.api().getConfig(headers));
    }

    /**
     * Sends the range as two strings to getTimekeepingHistoryChain, while getHistoryByTime below
     * takes a prepared body and calls getTimekeepingHistory; the two reach different ApiService
     * methods.
     */
    static ApiCall getUserDataBetween(Map<String, String> headers, String timeStart, String timeEnd) {
        return ApiCall.of(ApiBase.api().getTimekeepingHistoryChain(headers, timeStart, timeEnd));
    }

    static ApiCall getAllUserItems(Map<String, String> headers, RequestBody body) {
        return ApiCall.of(ApiBase.api().getDownloadList(headers, body));
    }

    static ApiCall getHistoryByTime(Map<String, String> headers, RequestBody body) {
        return ApiCall.of(ApiBase.api().getTimekeepingHistory(headers, body));
    }

    static ApiCall getOverview(Map<String, String> headers) {
        return ApiCall.of(ApiBase.api().getArtGenres(headers));
    }

    static ApiCall searchUserStories(Map<String, String> headers, RequestBody body) {
        return ApiCall.of(ApiBase.api().searchUserStories(headers, body));
    }

    /**
     * The only list method whose paginate is a primitive boolean, so it can never be null here; it
     * takes limit before page, as getComments does, while getNewStories and the other paged lists
     * take page first.
     */
    static ApiCall getStoryPage(Map<String, String> headers, int limit, int page, boolean paginate) {
        return ApiCall.of(ApiBase.api().getHomeGenres(headers, limit, page, paginate));
    }

    static ApiCall getUserInfo(Map<String, String> headers) {
        return ApiCall.of(ApiBase.api().getProfile(headers));
    }

    static ApiCall getHomeSections(Map<String, String> headers) {
        return ApiCall.of(ApiBase.api().getHomeBanners(headers));
    }

    static ApiCall getUserSettings(Map<String, String> headers) {
        return ApiCall.of(ApiBase.api().getVipPackages(headers));
    }

    static ApiCall getRankings(Map<String, String> headers) {
        return ApiCall.of(ApiBase.api().getRanking(headers));
    }

    /**
     * The id goes to ApiService as its own argument, beside the body rather than inside it; the
     * same holds for every method with an int id and a body.
     */
    static ApiCall postItemRequest(Map<String, String> headers, int id, RequestBody body) {
        return ApiCall.of(ApiBase.api().downloadArt(headers, id, body));
    }

    static ApiCall getStoryDetail(Map<String, String> headers, int storyId) {
        return ApiCall.of(ApiBase.api().getStoryDetail(headers, storyId));
    }

    /**
     * Takes a notification id and calls getNotificationDetail despite its name.
     */
    static ApiCall getStoryChapters(Map<String, String> headers, int notificationId) {
        return ApiCall.of(ApiBase.api().getNotificationDetail(headers, notificationId));
    }

    static ApiCall getUserItem(Map<String, String> headers, int page) {
        return ApiCall.of(ApiBase.api().getFavouriteList(headers, page));
    }

    static ApiCall getUserSummary(Map<String, String> headers) {
        return ApiCall.of(ApiBase.api().getPremiumBenefits(headers));
    }

    /**
     * page comes before limit here and in the paged lists below, while ApiClient's paged wrappers
     * take limit first, so the two orders must not be mixed up when wiring a caller; this one
     * calls getHottestComics.
     */
    static ApiCall getNewStories(Map<String, String> headers, int page, int limit, Boolean paginate) {
        return ApiCall.of(ApiBase.api().getHottestComics(headers, page, limit, paginate));
    }

    static ApiCall getStoryEpisode(Map<String, String> headers, int storyId, int chapterId) {
        return ApiCall.of(ApiBase.api().getChapterDetail(headers, storyId, chapterId));
    }

    static ApiCall getUpdatedStories(Map<String, String> headers, int page, int limit, Boolean paginate) {
        return ApiCall.of(ApiBase.api().getWeeklyUpdates(headers, page, limit, paginate));
    }

    static ApiCall getStoryStats(Map<String, String> headers, int page) {
        return ApiCall.of(ApiBase.api().getReadingList(headers, page));
    }

    static ApiCall getCompletedStories(Map<String, String> headers, int page, int limit, Boolean paginate) {
        return ApiCall.of(ApiBase.api().getCompletedStories(headers, page, limit, paginate));
    }

    static ApiCall getRecommendedStories(Map<String, String> headers, int page, int limit, Boolean paginate) {
        return ApiCall.of(ApiBase.api().getForYouStories(headers, page, limit, paginate));
    }

    static ApiCall getGenres(Map<String, String> headers) {
        return ApiCall.of(ApiBase.api().getAllGenres(headers));
    }

    static ApiCall getGroupStories(Map<String, String> headers, int groupId, int page, int limit, Boolean paginate) {
        return ApiCall.of(ApiBase.api().getGenreRanking(headers, groupId, page, limit, paginate));
    }

    static ApiCall getStoriesInRange(Map<String, String> headers, int genreId, int page) {
        return ApiCall.of(ApiBase.api().getGenreStories(headers, genreId, page));
    }

    static ApiCall getTopStories(Map<String, String> headers, int page, int limit, Boolean paginate) {
        return ApiCall.of(ApiBase.api().getBestSellers(headers, page, limit, paginate));
    }

    static ApiCall getPurchaseHistory(Map<String, String> headers) {
        return ApiCall.of(ApiBase.api().getVipBenefits(headers));
    }

    /**
     * Calls getHistorySearchKeywords despite its name.
     */
    static ApiCall getReadingHistory(Map<String, String> headers) {
        return ApiCall.of(ApiBase.api().getHistorySearchKeywords(headers));
    }

    /**
     * Calls checkFavouriteStatus despite its name.
     */
    static ApiCall updateItem(Map<String, String> headers, int id, RequestBody body) {
        return ApiCall.of(ApiBase.api().checkFavouriteStatus(headers, id, body));
    }

    static ApiCall reactToComment(Map<String, String> headers, RequestBody body) {
        return ApiCall.of(ApiBase.api().likeComment(headers, body));
    }

    static ApiCall verifyEmail(Map<String, String> headers, RequestBody body) {
        return ApiCall.of(ApiBase.api().activateAccount(headers, body));
    }

    static ApiCall saveReadingProgress(Map<String, String> headers, int storyId, RequestBody body) {
        return ApiCall.of(ApiBase.api().logDownload(headers, storyId, body));
    }

    /**
     * addItem and removeItem share one argument shape and call addFavourite and removeFavourite.
     */
    static ApiCall addItem(Map<String, String> headers, int id, RequestBody body) {
        return ApiCall.of(ApiBase.api().addFavourite(headers, id, body));
    }

    static ApiCall login(Map<String, String> headers, RequestBody body) {
        return ApiCall.of(ApiBase.api().login(headers, body));
    }

    static ApiCall removeItem(Map<String, String> headers, int id, RequestBody body) {
        return ApiCall.of(ApiBase.api().removeFavourite(headers, id, body));
    }

    /**
     * type is already a string here and goes to loginSocial beside the body, not inside it.
     */
    static ApiCall loginWithSocial(Map<String, String> headers, String type, RequestBody body) {
        return ApiCall.of(ApiBase.api().loginSocial(headers, type, body));
    }

    static ApiCall changePassword(Map<String, String> headers, RequestBody body) {
        return ApiCall.of(ApiBase.api().changePassword(headers, body));
    }

    static ApiCall postProfileRequest(Map<String, String> headers, RequestBody body) {
        return ApiCall.of(ApiBase.api().removeAllFavourites(headers, body));
    }

    static ApiCall selectItem(Map<String, String> headers, int id, RequestBody body) {
        return ApiCall.of(ApiBase.api().checkChapterFavouriteStatus(headers, id, body));
    }

    static ApiCall getUserStats(Map<String, String> headers) {
        return ApiCall.of(ApiBase.api().getPointAvailability(headers));
    }

    static ApiCall postComment(Map<String, String> headers, RequestBody body) {
        return ApiCall.of(ApiBase.api().postComment(headers, body));
    }

    static ApiCall getUserAccount(Map<String, String> headers) {
        return ApiCall.of(ApiBase.api().getPremiumPackages(headers));
    }

    static ApiCall buyPackage(Map<String, String> headers, int packageId, RequestBody body) {
        return ApiCall.of(ApiBase.api().rechargeVip(headers, packageId, body));
    }

    /**
     * There is no separate payment-method argument, so anything beyond packageId must already be
     * in the body; it calls upgradePremium.
     */
    static ApiCall makePayment(Map<String, String> headers, int packageId, RequestBody body) {
        return ApiCall.of(ApiBase.api().upgradePremium(headers, packageId, body));
    }

    static ApiCall confirmPassword(Map<String, String> headers, RequestBody body) {
        return ApiCall.of(ApiBase.api().deleteProfile(headers, body));
    }

    /**
     * Calls orderPaypal despite its name.
     */
    static ApiCall postStoryRequest(Map<String, String> headers, int packageId, RequestBody body) {
        return ApiCall.of(ApiBase.api().orderPaypal(headers, packageId, body));
    }

    static ApiCall rateStory(Map<String, String> headers, RequestBody body) {
        return ApiCall.of(ApiBase.api().rateStory(headers, body));
    }

    static ApiCall getUserItemDetail(Map<String, String> headers, int page) {
        return ApiCall.of(ApiBase.api().getNotifications(headers, page));
    }

    /**
     * Calls checkRating despite its name.
     */
    static ApiCall bookmarkStory(Map<String, String> headers, RequestBody body) {
        return ApiCall.of(ApiBase.api().checkRating(headers, body));
    }

    static ApiCall markItem(Map<String, String> headers, int id, RequestBody body) {
        return ApiCall.of(ApiBase.api().addFavouriteChapter(headers, id, body));
    }

    static ApiCall recordStoryView(Map<String, String> headers, int storyId, RequestBody body) {
        return ApiCall.of(ApiBase.api().markStoryRead(headers, storyId, body));
    }

    static ApiCall sendPasswordResetEmail(Map<String, String> headers, RequestBody body) {
        return ApiCall.of(ApiBase.api().forgotPassword(headers, body));
    }

    /**
     * Takes an art id and calls getArtDetail.
     */
    static ApiCall getChapterContent(Map<String, String> headers, int artId) {
        return ApiCall.of(ApiBase.api().getArtDetail(headers, artId));
    }

    static ApiCall getAppSettings(Map<String, String> headers) {
        return ApiCall.of(ApiBase.api().getAds(headers));
    }

    /**
     * refreshToken calls the ApiService method of the same name, unlike resendVerificationEmail
     * below, which calls refreshAccountToken.
     */
    static ApiCall refreshToken(Map<String, String> headers, RequestBody body) {
        return ApiCall.of(ApiBase.api().refreshToken(headers, body));
    }

    static ApiCall getAuthorDetail(Map<String, String> headers, int genreId) {
        return ApiCall.of(ApiBase.api().getArtGenreDetail(headers, genreId));
    }

    static ApiCall register(Map<String, String> headers, RequestBody body) {
        return ApiCall.of(ApiBase.api().register(headers, body));
    }

    static ApiCall getPromotions(Map<String, String> headers) {
        return ApiCall.of(ApiBase.api().getHotSearchKeywords(headers));
    }

    static ApiCall postSessionRequest(Map<String, String> headers, RequestBody body) {
        return ApiCall.of(ApiBase.api().logout(headers, body));
    }

    static ApiCall getGenreDetail(Map<String, String> headers, int genreId) {
        return ApiCall.of(ApiBase.api().getGenreBanners(headers, genreId));
    }

    static ApiCall unmarkItem(Map<String, String> headers, int id, RequestBody body) {
        return ApiCall.of(ApiBase.api().removeChapterFavourite(headers, id, body));
    }

    static ApiCall removeStories(Map<String, String> headers, RequestBody body) {
        return ApiCall.of(ApiBase.api().removeDownload(headers, body));
    }

    /**
     * Calls getRelatedStories with a story id and page.
     */
    static ApiCall getStoryList(Map<String, String> headers, int storyId, int page) {
        return ApiCall.of(ApiBase.api().getRelatedStories(headers, storyId, page));
    }

    static ApiCall toggleItem(Map<String, String> headers, int id, RequestBody body) {
        return ApiCall.of(ApiBase.api().likeArt(headers, id, body));
    }

    static ApiCall updateNotifications(Map<String, String> headers, RequestBody body) {
        return ApiCall.of(ApiBase.api().removeNotification(headers, body));
    }

    static ApiCall resendVerificationEmail(Map<String, String> headers, RequestBody body) {
        return ApiCall.of(ApiBase.api().refreshAccountToken(headers, body));
    }

    /**
     * Calls getChapterList, taking limit before page.
     */
    static ApiCall getComments(Map<String, String> headers, int storyId, int limit, int page) {
        return ApiCall.of(ApiBase.api().getChapterList(headers, storyId, limit, page));
    }

    /**
     * Takes no page or limit, unlike getComments above, which calls getChapterList with both.
     */
    static ApiCall getAllChapters(Map<String, String> headers, int storyId) {
        return ApiCall.of(ApiBase.api().getAllChapters(headers, storyId));
    }

    static ApiCall resetPassword(Map<String, String> headers, RequestBody body) {
        return ApiCall.of(ApiBase.api().resetPassword(headers, body));
    }

    /**
     * Takes no id or token argument beyond the header map, while searchUserStories above uses the
     * same body-only shape but a different ApiService method.
     */
    static ApiCall searchStories(Map<String, String> headers, RequestBody body) {
        return ApiCall.of(ApiBase.api().searchStories(headers, body));
    }
}
