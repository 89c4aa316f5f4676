/*
 * Gives the screens one facade over the inherited BaseApiService calls: nearly every public method
 * here only forwards its arguments to one inherited method under another name, and many names
 * forward to the same call. Four objects are kept, each created on first use by its synchronized
 * static getter: a plain ApiClient and three subclasses, Service, Search and Api, which override
 * only the methods whose meaning differs for their callers. Every accessor's object is still an
 * ApiClient, and no method here calls an overridden one on this, so all other methods behave the
 * same whichever accessor a caller took.
 */
package api;

import com.telsafen.mangawebtoon.enums.SocialType;

import java.util.List;

import network.ApiCall;

/**
 * The API as the screens call it: getInstance() and the accessors getService(), service(),
 * getApi() and getApiService() all reach the same endpoints under the names their callers use.
 * Where two screens use one name for different endpoints, their accessors differ:
 * getInstance().changePassword(email, password, code) resets a forgotten password while
 * getApi().changePassword(current, new, confirmation) changes it in the profile;
 * getInstance().getComments lists a story's comments, getService().getComments a chapter's;
 * getInstance().getVipPackages lists the premium packages, getApi().getVipPackages the VIP ones;
 * getInstance().getBanners gives the home banners, service().getBanners the hot search keywords.
 */
public class ApiClient extends BaseApiService {
    /**
     * One cached object per accessor, created on first use and never reset, so each accessor hands
     * back the same object for as long as the class is loaded.
     */
    private static ApiClient instance;
    private static Service serviceInstance;
    private static Search searchInstance;
    private static Api apiInstance;

    /**
     * Passes true to BaseApiService's constructor; Service, Search and Api inherit this
     * constructor, so all four cached objects are built with true.
     */
    public ApiClient() {
        super(true);
    }

    /**
     * The static getters are synchronized on ApiClient.class and share that one lock, so two
     * threads asking at once still get a single object per accessor.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public static synchronized Service getService() {
        if (serviceInstance == null) {
            serviceInstance = new Service();
        }
        return serviceInstance;
    }

    public static synchronized Search service() {
        if (searchInstance == null) {
            searchInstance = new Search();
        }
        return searchInstance;
    }

    public static synchronized Api getApi() {
        if (apiInstance == null) {
            apiInstance = new Api();
        }
        return apiInstance;
    }

    /**
     * Not synchronized itself, but it only calls getInstance(), so it returns that very object and
     * never a fifth one.
     */
    public static ApiClient getApiService() {
        return getInstance();
    }

    // ---- account ----

    public ApiCall getProfile(String token) {
        // getProfile and getUser both end in the same inherited getUserInfo call, so they cannot
        // drift apart.
        return getUserInfo(token);
    }

    public ApiCall getUser(String token) {
        return getUserInfo(token);
    }

    public ApiCall loginSocial(SocialType type, String accessToken) {
        // loginSocial and socialLogin are one call under two names; the SocialType enum is passed
        // on as it is.
        return loginWithSocial(type, accessToken);
    }

    public ApiCall socialLogin(SocialType type, String accessToken) {
        return loginWithSocial(type, accessToken);
    }

    /**
     * Sign-up: the confirmation sent is the password itself.
     */
    public ApiCall changePassword(String email, String password) {
        // Two-argument overload, separate from the three-argument one below: the argument count
        // alone picks sign-up or reset, and Api overrides only the three-argument form, so
        // getApi().changePassword(email, password) still registers.
        return register(email, password);
    }

    /**
     * Sets a new password with the code mailed by forgotPassword.
     */
    @Override
    public ApiCall changePassword(String email, String password, String code) {
        // Overrides the inherited three-argument changePassword, so callers holding getInstance(),
        // getService() or service() reach the reset call rather than the profile change.
        return resetPassword(email, password, code);
    }

    protected ApiCall changeProfilePassword(String currentPassword, String newPassword, String confirmation) {
        // super is required: it names BaseApiService's changePassword statically, past ApiClient's
        // reset override. With this.changePassword, a call from Api would land in Api's override
        // again, which calls this method, and recurse until the stack overflows.
        return super.changePassword(currentPassword, newPassword, confirmation);
    }

    public ApiCall verifyCode(String email, String code) {
        return verifyEmail(email, code);
    }

    public ApiCall resendActivationCode(String email) {
        return resendVerificationEmail(email);
    }

    public ApiCall forgotPassword(String email) {
        return sendPasswordResetEmail(email);
    }

    public ApiCall deleteAccount(String token, String password) {
        return confirmPassword(token, password);
    }

    public ApiCall logout(String token) {
        return postSessionRequest(token);
    }

    public ApiCall getPoint(String token) {
        return getUserStats(token);
    }

    public ApiCall checkIn(String token) {
        return postAccountRequest(token);
    }

    public ApiCall getTimekeeping(String token, String timeStart, String timeEnd) {
        // getTimekeeping and getTimekeepings are the same call; getTimekeepingRange below forwards
        // the same three arguments to a different inherited method, getUserDataBetween, so the two
        // are not interchangeable.
        return getHistoryByTime(token, timeStart, timeEnd);
    }

    public ApiCall getTimekeepings(String token, String timeStart, String timeEnd) {
        return getHistoryByTime(token, timeStart, timeEnd);
    }

    public ApiCall getTimekeepingRange(String token, String start, String end) {
        return getUserDataBetween(token, start, end);
    }

    // ---- config ----

    public ApiCall getConfigs() {
        return getPublicData();
    }

    public ApiCall getAdsConfigs() {
        return getAppSettings();
    }

    // ---- home and lists ----

    public ApiCall getBanners() {
        // Search overrides only this no-argument form, so service().getHomeBanners(token) still
        // returns the home sections, not the keywords.
        return getHomeSections();
    }

    public ApiCall getHomeBanners(String token) {
        return getHomeSections();
    }

    public ApiCall getGenres() {
        // This getGenres overrides the inherited no-argument getGenres and returns the featured
        // stories; code in this class that wants the genre list must call super.getGenres(), as
        // getCategories and getStoriesAuthDefault do, because an unqualified getGenres() lands
        // here.
        return getFeaturedStories();
    }

    public ApiCall getCategories() {
        return super.getGenres();
    }

    public ApiCall getStoriesAuthDefault() {
        return super.getGenres();
    }

    public ApiCall getRankingCategories() {
        return getRankings();
    }

    public ApiCall getAuthRanking() {
        return getRankings();
    }

    public ApiCall getBlockProducts(int rankingId) {
        // First page of one ranking group; getStoriesWithOptions is the paged form, whose paginate
        // is a boxed Boolean and so may be passed as null.
        return getGroupStoriesFirstPage(rankingId);
    }

    public ApiCall getStoriesWithOptions(int rankingId, int limit, int page, Boolean paginate) {
        return getGroupStories(rankingId, limit, page, paginate);
    }

    public ApiCall getCategoryBanners(int genreId) {
        return getGenreDetail(genreId);
    }

    public ApiCall getBundleById(int genreId) {
        return getGenreDetail(genreId);
    }

    public ApiCall getCategoryProducts(int genreId, int page) {
        return getStoriesInRange(genreId, page);
    }

    public ApiCall getPageSized(int genreId, int page) {
        return getStoriesInRange(genreId, page);
    }

    public ApiCall getProducts() {
        // The lists from here on come in pairs: a no-argument first-page call and a paged call
        // taking limit, page and a nullable Boolean paginate, in that order.
        return getNewStoriesFirstPage();
    }

    public ApiCall getWeeklyUpdates() {
        return getUpdatedStoriesFirstPage();
    }

    public ApiCall getStoriesFiltered(int limit, int page, Boolean paginate) {
        return getUpdatedStories(limit, page, paginate);
    }

    public ApiCall getBestSellers() {
        return getTopStoriesFirstPage();
    }

    public ApiCall getStoriesPageSized(int limit, int page, Boolean paginate) {
        return getTopStories(limit, page, paginate);
    }

    public ApiCall getCompleted() {
        return getCompletedStoriesFirstPage();
    }

    public ApiCall getPagedStories(int limit, int page, Boolean paginate) {
        return getCompletedStories(limit, page, paginate);
    }

    public ApiCall getForYou() {
        return getRecommendedStories();
    }

    public ApiCall getStoriesSorted(int limit, int page, Boolean paginate) {
        return getRecommendedStories(limit, page, paginate);
    }

    public ApiCall getArticleTabs() {
        return getOverview();
    }

    public ApiCall getArtProducts(int artGenreId) {
        return getAuthorDetail(artGenreId);
    }

    public ApiCall getArtDetail(int artId) {
        return getChapterContent(artId);
    }

    /**
     * Likes the art (or takes the like back) and answers the art's new state.
     */
    public ApiCall getArtDetailWithToken(String token, int artId) {
        return toggleItem(token, artId);
    }

    public ApiCall downloadArt(String token, int artId) {
        return postItemRequest(token, artId);
    }

    public ApiCall getHistoryBanners(String token) {
        // Not the same call as getReadingHistory(int) below: this one sends the token to the
        // inherited getReadingHistory(String), while the int overload forwards the page to
        // getStoryStats.
        return getReadingHistory(token);
    }

    public ApiCall searchProducts(String keyword, Integer genreId) {
        // genreId is a boxed Integer here and in searchProductsByGenre, so null may be passed;
        // only the latter sends a token and it forwards to searchUserStories instead.
        return searchStories(keyword, genreId);
    }

    public ApiCall searchProductsByGenre(String token, String keyword, Integer genreId) {
        return searchUserStories(token, keyword, genreId);
    }

    // ---- comments and ratings ----

    public ApiCall getPageAuthDefault(int storyId, int page, int parentId) {
        // parentId is a primitive int here, unlike getPageAuthNullable, whose parentId and sort
        // are Integer and may be null; the two forward to different inherited methods,
        // getStoriesByGenre and getChapterComments.
        return getStoriesByGenre(storyId, page, parentId);
    }

    public ApiCall getPageAuthNullable(int chapterId, int page, Integer parentId, Integer sort) {
        // The same inherited call that getService().getComments makes, so both give the same
        // result for the same arguments.
        return getChapterComments(chapterId, page, parentId, sort);
    }

    public ApiCall likeComment(String token, int commentId) {
        // likeComment and postCommentId are one call under two names.
        return reactToComment(token, commentId);
    }

    public ApiCall postCommentId(String token, int commentId) {
        return reactToComment(token, commentId);
    }

    public ApiCall postRating(String token, int storyId, String content, float point) {
        return rateStory(token, storyId, content, point);
    }

    public ApiCall postStoryIdToken(String token, int storyId) {
        return bookmarkStory(token, storyId);
    }

    // ---- library ----

    public ApiCall getLikedProducts(String token, int page) {
        return getUserItem(token, page);
    }

    public ApiCall removeLiked(String token, int storyId) {
        return removeItem(token, storyId);
    }

    public ApiCall removeAllLiked(String token) {
        return postProfileRequest(token);
    }

    public ApiCall getReadingHistory(int page) {
        return getStoryStats(page);
    }

    public ApiCall getDownloadedProducts(String token) {
        return getAllUserItems(token);
    }

    public ApiCall removeDownloaded(String token, List<?> storyIds) {
        // storyIds is a List<?>, so a list of any element type compiles; it is passed to
        // removeStories as it is.
        return removeStories(token, storyIds);
    }

    public ApiCall postStoryChapter(String token, int storyId, Integer chapterId) {
        return saveReadingProgress(token, storyId, chapterId);
    }

    public ApiCall addChapterFavourite(String token, int chapterId) {
        return markItem(token, chapterId);
    }

    public ApiCall removeChapterFavourite(String token, int chapterId) {
        return unmarkItem(token, chapterId);
    }

    public ApiCall checkChapterFavourite(String token, int chapterId) {
        return selectItem(token, chapterId);
    }

    // ---- notifications ----

    public ApiCall getNotifications(String token, int page) {
        return getUserItemDetail(token, page);
    }

    public ApiCall getNotificationDetail(int notificationId) {
        return getStoryChapters(notificationId);
    }

    public ApiCall deleteNotifications(String token, List<?> notificationIds) {
        return updateNotifications(token, notificationIds);
    }

    // ---- packages and payments ----

    public ApiCall getVipPackages(String token) {
        // Only Api overrides this, forwarding to getUserSettings instead of getUserAccount, so
        // which packages come back depends on the accessor used, not on the token.
        return getUserAccount(token);
    }

    public ApiCall getPremiumBenefits(String token) {
        return getUserSummary(token);
    }

    public ApiCall getBenefits(String token) {
        return getPurchaseHistory(token);
    }

    public ApiCall redeemVipPackage(String token, int packageId) {
        return buyPackage(token, packageId);
    }

    public ApiCall createOrder(String token, int packageId) {
        return postStoryRequest(token, packageId);
    }

    public ApiCall upgradePremium(String token, int packageId, String paymentData) {
        // upgradePremium and verifyPurchase both forward the same arguments to payWithPaypal, and
        // the two WithMethod variants both go to makePayment, which also takes paymentMethod; only
        // the names differ.
        return payWithPaypal(token, packageId, paymentData);
    }

    public ApiCall upgradePremiumWithMethod(String token, int packageId, String paymentData, String paymentMethod) {
        return makePayment(token, packageId, paymentData, paymentMethod);
    }

    public ApiCall verifyPurchase(String token, int packageId, String paymentData) {
        return payWithPaypal(token, packageId, paymentData);
    }

    public ApiCall verifyPurchaseWithMethod(String token, int packageId, String paymentData, String paymentMethod) {
        return makePayment(token, packageId, paymentData, paymentMethod);
    }

    /**
     * getService(): comments are a chapter's.
     */
    public static class Service extends ApiClient {
        /**
         * Overrides the inherited getComments; getInstance(), service() and getApi() keep the
         * inherited version.
         */
        @Override
        public ApiCall getComments(int chapterId, int page, Integer parent, Integer sort) {
            return getChapterComments(chapterId, page, parent, sort);
        }
    }

    /**
     * service(): banners are the hot search keywords.
     */
    public static class Search extends ApiClient {
        /**
         * Overrides ApiClient's getBanners, so getHomeSections is no longer reached through this
         * name; ApiClient's other banner methods stay as they are.
         */
        @Override
        public ApiCall getBanners() {
            return getPromotions();
        }
    }

    /**
     * getApi(): the profile's password change and the VIP packages.
     */
    public static class Api extends ApiClient {
        /**
         * Goes through changeProfilePassword rather than super.changePassword, because super here
         * would be ApiClient's reset override; the helper reaches past it to BaseApiService.
         */
        @Override
        public ApiCall changePassword(String currentPassword, String newPassword, String confirmation) {
            return changeProfilePassword(currentPassword, newPassword, confirmation);
        }

        @Override
        public ApiCall getVipPackages(String token) {
            return getUserSettings(token);
        }
    }
}
