/*
 * Builds ApiCall objects for the web API. Each method takes a fresh header map from
 * getBaseHeaders, may add a bearer Authorization header, may serialize a JSON body, and passes
 * everything to a static ApiEndpoints method whose ApiCall it returns. There are two ways of
 * authenticating. Methods that take a token parameter always attach it. The others read the access
 * token from the ApplicationEx singleton on every call and attach it only when it is non-empty, so
 * a login or logout is picked up by the next request. The trailing section maps other method names
 * onto these builders.
 */
package api;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.enums.SocialType;

import java.util.List;
import java.util.Map;

import network.ApiCall;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.json.JSONObject;

import technology.master.mangawebtoon.R;

/**
 * Keeps no fields of its own. The only shared state it reads is the access token and resources
 * held by the ApplicationEx singleton.
 */
public abstract class BaseApiService extends ApiBase {

    /**
     * showLoading is only forwarded to ApiBase; this class never reads it.
     */
    public BaseApiService(boolean showLoading) {
        super(showLoading);
    }

    /**
     * Sends the caller's page, limit, genre and sort unchanged. The Authorization header is added
     * only when a stored access token exists, so signed-out users still get the request, just
     * without credentials.
     */
    public ApiCall getStories(int page, int limit, Integer genreId, int sort) {
        Map<String, String> headers = getBaseHeaders();
        // Empty and null tokens are both skipped by TextUtils.isEmpty, so "Bearer " is never sent
        // with nothing after it.
        if (!TextUtils.isEmpty(ApplicationEx.getInstance().getAccessToken())) {
            headers.put("Authorization", "Bearer " + ApplicationEx.getInstance().getAccessToken());
        }
        return ApiEndpoints.getStories(headers, page, limit, genreId, sort);
    }

    /**
     * Authenticates with the token argument, not the stored one, so it can be called before that
     * token has been saved. An empty map serializes to the body "{}".
     */
    public ApiCall postAccountRequest(String token) {
        Map<String, String> headers = getBaseHeaders();
        headers.put("Authorization", "Bearer " + token);
        Map<String, Object> q = new ArrayMap<>();
        // Every body in this class is built this way: the map is turned into text by JSONObject
        // and sent as application/json in UTF-8.
        RequestBody body = RequestBody.create(new JSONObject(q).toString(), MediaType.get("application/json; charset=utf-8"));
        return ApiEndpoints.postAccountRequest(headers, body);
    }

    /**
     * Sends base headers only, never a token, even when the user is signed in.
     */
    public ApiCall getPublicData() {
        Map<String, String> headers = getBaseHeaders();
        return ApiEndpoints.getPublicData(headers);
    }

    /**
     * start and end travel as endpoint arguments rather than in a JSON body, and are passed
     * exactly as given.
     */
    public ApiCall getUserDataBetween(String token, String start, String end) {
        Map<String, String> headers = getBaseHeaders();
        headers.put("Authorization", "Bearer " + token);
        return ApiEndpoints.getUserDataBetween(headers, start, end);
    }

    public ApiCall getAllUserItems(String token) {
        Map<String, String> headers = getBaseHeaders();
        headers.put("Authorization", "Bearer " + token);
        Map<String, Object> q = new ArrayMap<>();
        // Asks for up to 9999 items in one request instead of paging, so the body is always
        // {"limit":9999}.
        q.put("limit", 9999);
        RequestBody body = RequestBody.create(new JSONObject(q).toString(), MediaType.get("application/json; charset=utf-8"));
        return ApiEndpoints.getAllUserItems(headers, body);
    }

    /**
     * Each bound is optional. With both empty the body is "{}"; with only timeStart set it is
     * {"time_start":...}. An empty string counts as absent because TextUtils.isEmpty is used.
     */
    public ApiCall getHistoryByTime(String token, String timeStart, String timeEnd) {
        Map<String, String> headers = getBaseHeaders();
        headers.put("Authorization", "Bearer " + token);
        Map<String, Object> q = new ArrayMap<>();
        if (!TextUtils.isEmpty(timeStart)) {
            q.put("time_start", timeStart);
        }
        if (!TextUtils.isEmpty(timeEnd)) {
            q.put("time_end", timeEnd);
        }
        RequestBody body = RequestBody.create(new JSONObject(q).toString(), MediaType.get("application/json; charset=utf-8"));
        return ApiEndpoints.getHistoryByTime(headers, body);
    }

    /**
     * The same optional-token pattern as getStories, with no parameters beyond the headers.
     */
    public ApiCall getOverview() {
        Map<String, String> headers = getBaseHeaders();
        if (!TextUtils.isEmpty(ApplicationEx.getInstance().getAccessToken())) {
            headers.put("Authorization", "Bearer " + ApplicationEx.getInstance().getAccessToken());
        }
        return ApiEndpoints.getOverview(headers);
    }

    /**
     * Genre and keyword are mutually exclusive in the body. genreId 3 gives {"story_genre_id":3}
     * and the keyword is dropped; genreId null, 0 or negative sends the keyword instead.
     */
    public ApiCall searchUserStories(String token, String keyword, Integer genreId) {
        Map<String, Object> q = new ArrayMap<>();
        if (genreId != null && genreId.intValue() > 0) {
            q.put("story_genre_id", genreId);
        } else {
            q.put("keyword", keyword);
        }
        Map<String, String> headers = getBaseHeaders();
        headers.put("Authorization", "Bearer " + token);
        RequestBody body = RequestBody.create(new JSONObject(q).toString(), MediaType.get("application/json; charset=utf-8"));
        return ApiEndpoints.searchUserStories(headers, body);
    }

    /**
     * The arguments to getStoryPage are fixed here, so callers cannot page this list.
     */
    public ApiCall getFeaturedStories() {
        Map<String, String> headers = getBaseHeaders();
        if (!TextUtils.isEmpty(ApplicationEx.getInstance().getAccessToken())) {
            headers.put("Authorization", "Bearer " + ApplicationEx.getInstance().getAccessToken());
        }
        return ApiEndpoints.getStoryPage(headers, 24, 1, false);
    }

    /**
     * Read calls taking a token, like this one, send no body; the token goes only into the header.
     */
    public ApiCall getUserInfo(String token) {
        Map<String, String> headers = getBaseHeaders();
        headers.put("Authorization", "Bearer " + token);
        return ApiEndpoints.getUserInfo(headers);
    }

    /**
     * Uses the optional stored-token header, so it works whether or not the user is signed in.
     */
    public ApiCall getHomeSections() {
        Map<String, String> headers = getBaseHeaders();
        if (!TextUtils.isEmpty(ApplicationEx.getInstance().getAccessToken())) {
            headers.put("Authorization", "Bearer " + ApplicationEx.getInstance().getAccessToken());
        }
        return ApiEndpoints.getHomeSections(headers);
    }

    /**
     * The token argument is attached as given, with no emptiness check.
     */
    public ApiCall getUserSettings(String token) {
        Map<String, String> headers = getBaseHeaders();
        headers.put("Authorization", "Bearer " + token);
        return ApiEndpoints.getUserSettings(headers);
    }

    /**
     * Same optional stored-token pattern as the other public listing calls.
     */
    public ApiCall getRankings() {
        Map<String, String> headers = getBaseHeaders();
        if (!TextUtils.isEmpty(ApplicationEx.getInstance().getAccessToken())) {
            headers.put("Authorization", "Bearer " + ApplicationEx.getInstance().getAccessToken());
        }
        return ApiEndpoints.getRankings(headers);
    }

    /**
     * id is passed to the endpoint as an argument while the body stays "{}".
     */
    public ApiCall postItemRequest(String token, int id) {
        Map<String, String> headers = getBaseHeaders();
        headers.put("Authorization", "Bearer " + token);
        Map<String, Object> q = new ArrayMap<>();
        RequestBody body = RequestBody.create(new JSONObject(q).toString(), MediaType.get("application/json; charset=utf-8"));
        return ApiEndpoints.postItemRequest(headers, id, body);
    }

    /**
     * storyId goes to the endpoint as an argument; the Authorization header is added only when a
     * stored token exists.
     */
    public ApiCall getStoryDetail(int storyId) {
        Map<String, String> headers = getBaseHeaders();
        if (!TextUtils.isEmpty(ApplicationEx.getInstance().getAccessToken())) {
            headers.put("Authorization", "Bearer " + ApplicationEx.getInstance().getAccessToken());
        }
        return ApiEndpoints.getStoryDetail(headers, storyId);
    }

    /**
     * Same header handling as getStoryDetail, for the chapter list of storyId.
     */
    public ApiCall getStoryChapters(int storyId) {
        Map<String, String> headers = getBaseHeaders();
        if (!TextUtils.isEmpty(ApplicationEx.getInstance().getAccessToken())) {
            headers.put("Authorization", "Bearer " + ApplicationEx.getInstance().getAccessToken());
        }
        return ApiEndpoints.getStoryChapters(headers, storyId);
    }

    /**
     * Authenticated lookup of one item by id, sent without a body.
     */
    public ApiCall getUserItem(String token, int id) {
        Map<String, String> headers = getBaseHeaders();
        headers.put("Authorization", "Bearer " + token);
        return ApiEndpoints.getUserItem(headers, id);
    }

    /**
     * Authenticated read with no parameters besides the token.
     */
    public ApiCall getUserSummary(String token) {
        Map<String, String> headers = getBaseHeaders();
        headers.put("Authorization", "Bearer " + token);
        return ApiEndpoints.getUserSummary(headers);
    }

    public ApiCall getNewStoriesFirstPage() {
        // Reads the page size from the integer resource limit_story_per_page, so changing that
        // resource changes every FirstPage helper. It asks for page 1 and leaves hot as null.
        return getNewStories(ApplicationEx.getInstance().getResources().getInteger(R.integer.limit_story_per_page), 1, null);
    }

    /**
     * Callers pass (limit, page, hot), but the endpoint takes (page, limit, hot); the swap happens
     * on the return line, so keep both orders when editing.
     */
    public ApiCall getNewStories(int limit, int page, Boolean hot) {
        Map<String, String> headers = getBaseHeaders();
        if (!TextUtils.isEmpty(ApplicationEx.getInstance().getAccessToken())) {
            headers.put("Authorization", "Bearer " + ApplicationEx.getInstance().getAccessToken());
        }
        return ApiEndpoints.getNewStories(headers, page, limit, hot);
    }

    /**
     * Both ids are forwarded in the order storyId, episodeId.
     */
    public ApiCall getStoryEpisode(int storyId, int episodeId) {
        Map<String, String> headers = getBaseHeaders();
        if (!TextUtils.isEmpty(ApplicationEx.getInstance().getAccessToken())) {
            headers.put("Authorization", "Bearer " + ApplicationEx.getInstance().getAccessToken());
        }
        return ApiEndpoints.getStoryEpisode(headers, storyId, episodeId);
    }

    /**
     * Same default paging as getNewStoriesFirstPage: the resource limit, page 1 and a null hot
     * flag.
     */
    public ApiCall getUpdatedStoriesFirstPage() {
        return getUpdatedStories(ApplicationEx.getInstance().getResources().getInteger(R.integer.limit_story_per_page), 1, null);
    }

    /**
     * Swaps (limit, page) into the endpoint's (page, limit) order, as getNewStories does.
     */
    public ApiCall getUpdatedStories(int limit, int page, Boolean hot) {
        Map<String, String> headers = getBaseHeaders();
        if (!TextUtils.isEmpty(ApplicationEx.getInstance().getAccessToken())) {
            headers.put("Authorization", "Bearer " + ApplicationEx.getInstance().getAccessToken());
        }
        return ApiEndpoints.getUpdatedStories(headers, page, limit, hot);
    }

    /**
     * Optional stored-token request keyed only by storyId.
     */
    public ApiCall getStoryStats(int storyId) {
        Map<String, String> headers = getBaseHeaders();
        if (!TextUtils.isEmpty(ApplicationEx.getInstance().getAccessToken())) {
            headers.put("Authorization", "Bearer " + ApplicationEx.getInstance().getAccessToken());
        }
        return ApiEndpoints.getStoryStats(headers, storyId);
    }

    /**
     * Default first page for completed stories, using the shared resource limit.
     */
    public ApiCall getCompletedStoriesFirstPage() {
        return getCompletedStories(ApplicationEx.getInstance().getResources().getInteger(R.integer.limit_story_per_page), 1, null);
    }

    /**
     * Again reorders (limit, page) into the endpoint's (page, limit, hot).
     */
    public ApiCall getCompletedStories(int limit, int page, Boolean hot) {
        Map<String, String> headers = getBaseHeaders();
        if (!TextUtils.isEmpty(ApplicationEx.getInstance().getAccessToken())) {
            headers.put("Authorization", "Bearer " + ApplicationEx.getInstance().getAccessToken());
        }
        return ApiEndpoints.getCompletedStories(headers, page, limit, hot);
    }

    /**
     * Always asks for page 1 with the resource page size and a null hot flag; the overload near
     * the end of the class exposes paging.
     */
    public ApiCall getRecommendedStories() {
        Map<String, String> headers = getBaseHeaders();
        if (!TextUtils.isEmpty(ApplicationEx.getInstance().getAccessToken())) {
            headers.put("Authorization", "Bearer " + ApplicationEx.getInstance().getAccessToken());
        }
        return ApiEndpoints.getRecommendedStories(headers, 1, ApplicationEx.getInstance().getResources().getInteger(R.integer.limit_story_per_page), null);
    }

    /**
     * Optional stored-token request with no arguments.
     */
    public ApiCall getGenres() {
        Map<String, String> headers = getBaseHeaders();
        if (!TextUtils.isEmpty(ApplicationEx.getInstance().getAccessToken())) {
            headers.put("Authorization", "Bearer " + ApplicationEx.getInstance().getAccessToken());
        }
        return ApiEndpoints.getGenres(headers);
    }

    /**
     * Prepends groupId and otherwise uses the same defaults as the other FirstPage helpers.
     */
    public ApiCall getGroupStoriesFirstPage(int groupId) {
        return getGroupStories(groupId, ApplicationEx.getInstance().getResources().getInteger(R.integer.limit_story_per_page), 1, null);
    }

    /**
     * The endpoint gets (groupId, page, limit, hot): groupId first, then the usual page/limit
     * swap.
     */
    public ApiCall getGroupStories(int groupId, int limit, int page, Boolean hot) {
        Map<String, String> headers = getBaseHeaders();
        if (!TextUtils.isEmpty(ApplicationEx.getInstance().getAccessToken())) {
            headers.put("Authorization", "Bearer " + ApplicationEx.getInstance().getAccessToken());
        }
        return ApiEndpoints.getGroupStories(headers, groupId, page, limit, hot);
    }

    /**
     * start and end are forwarded as integers in the same order they arrive.
     */
    public ApiCall getStoriesInRange(int start, int end) {
        Map<String, String> headers = getBaseHeaders();
        if (!TextUtils.isEmpty(ApplicationEx.getInstance().getAccessToken())) {
            headers.put("Authorization", "Bearer " + ApplicationEx.getInstance().getAccessToken());
        }
        return ApiEndpoints.getStoriesInRange(headers, start, end);
    }

    /**
     * Default first page of the top list, read from limit_story_per_page.
     */
    public ApiCall getTopStoriesFirstPage() {
        return getTopStories(ApplicationEx.getInstance().getResources().getInteger(R.integer.limit_story_per_page), 1, null);
    }

    /**
     * Reorders (limit, page) into (page, limit, hot) like the other paged lists.
     */
    public ApiCall getTopStories(int limit, int page, Boolean hot) {
        Map<String, String> headers = getBaseHeaders();
        if (!TextUtils.isEmpty(ApplicationEx.getInstance().getAccessToken())) {
            headers.put("Authorization", "Bearer " + ApplicationEx.getInstance().getAccessToken());
        }
        return ApiEndpoints.getTopStories(headers, page, limit, hot);
    }

    /**
     * Token-authenticated read with no body.
     */
    public ApiCall getPurchaseHistory(String token) {
        Map<String, String> headers = getBaseHeaders();
        headers.put("Authorization", "Bearer " + token);
        return ApiEndpoints.getPurchaseHistory(headers);
    }

    /**
     * Token-authenticated read with no body.
     */
    public ApiCall getReadingHistory(String token) {
        Map<String, String> headers = getBaseHeaders();
        headers.put("Authorization", "Bearer " + token);
        return ApiEndpoints.getReadingHistory(headers);
    }

    /**
     * id travels twice, as the endpoint argument and inside the body as {"id":id}. The add,
     * remove, select, mark, unmark and toggle calls below follow the same shape.
     */
    public ApiCall updateItem(String token, int id) {
        Map<String, String> headers = getBaseHeaders();
        headers.put("Authorization", "Bearer " + token);
        Map<String, Object> q = new ArrayMap<>();
        q.put("id", id);
        RequestBody body = RequestBody.create(new JSONObject(q).toString(), MediaType.get("application/json; charset=utf-8"));
        return ApiEndpoints.updateItem(headers, id, body);
    }

    /**
     * Only the comment id is sent, in the body as {"comment_id":...}; nothing is passed as an
     * endpoint argument.
     */
    public ApiCall reactToComment(String token, int commentId) {
        Map<String, String> headers = getBaseHeaders();
        headers.put("Authorization", "Bearer " + token);
        Map<String, Object> q = new ArrayMap<>();
        q.put("comment_id", commentId);
        RequestBody body = RequestBody.create(new JSONObject(q).toString(), MediaType.get("application/json; charset=utf-8"));
        return ApiEndpoints.reactToComment(headers, body);
    }

    /**
     * Sends no Authorization header; the email and the verification token are both sent in the
     * body.
     */
    public ApiCall verifyEmail(String email, String token) {
        Map<String, Object> q = new ArrayMap<>();
        q.put("email", email);
        q.put("token", token);
        Map<String, String> headers = getBaseHeaders();
        RequestBody body = RequestBody.create(new JSONObject(q).toString(), MediaType.get("application/json; charset=utf-8"));
        return ApiEndpoints.verifyEmail(headers, body);
    }

    /**
     * chapterId is left out only when null. Unlike postComment, a value of 0 is still sent as
     * "chapter_id":0.
     */
    public ApiCall saveReadingProgress(String token, int storyId, Integer chapterId) {
        Map<String, String> headers = getBaseHeaders();
        headers.put("Authorization", "Bearer " + token);
        Map<String, Object> q = new ArrayMap<>();
        q.put("story_id", storyId);
        if (chapterId != null) {
            q.put("chapter_id", chapterId);
        }
        RequestBody body = RequestBody.create(new JSONObject(q).toString(), MediaType.get("application/json; charset=utf-8"));
        return ApiEndpoints.saveReadingProgress(headers, storyId, body);
    }

    /**
     * Body is {"id":id}; the same id is also passed to the endpoint.
     */
    public ApiCall addItem(String token, int id) {
        Map<String, Object> q = new ArrayMap<>();
        q.put("id", id);
        Map<String, String> headers = getBaseHeaders();
        headers.put("Authorization", "Bearer " + token);
        RequestBody body = RequestBody.create(new JSONObject(q).toString(), MediaType.get("application/json; charset=utf-8"));
        return ApiEndpoints.addItem(headers, id, body);
    }

    /**
     * Credential exchange without an Authorization header; email and password go in the JSON body.
     */
    public ApiCall login(String email, String password) {
        Map<String, Object> q = new ArrayMap<>();
        q.put("email", email);
        q.put("password", password);
        Map<String, String> headers = getBaseHeaders();
        RequestBody body = RequestBody.create(new JSONObject(q).toString(), MediaType.get("application/json; charset=utf-8"));
        return ApiEndpoints.login(headers, body);
    }

    /**
     * Same shape as addItem, sent to the removal endpoint.
     */
    public ApiCall removeItem(String token, int id) {
        Map<String, Object> q = new ArrayMap<>();
        q.put("id", id);
        Map<String, String> headers = getBaseHeaders();
        headers.put("Authorization", "Bearer " + token);
        RequestBody body = RequestBody.create(new JSONObject(q).toString(), MediaType.get("application/json; charset=utf-8"));
        return ApiEndpoints.removeItem(headers, id, body);
    }

    /**
     * The social provider is named by type.getValue(), passed as an endpoint argument. Only the
     * provider's access token goes in the body. A null type would throw before any request is
     * built.
     */
    public ApiCall loginWithSocial(SocialType type, String accessToken) {
        Map<String, Object> q = new ArrayMap<>();
        q.put("access_token", accessToken);
        Map<String, String> headers = getBaseHeaders();
        RequestBody body = RequestBody.create(new JSONObject(q).toString(), MediaType.get("application/json; charset=utf-8"));
        return ApiEndpoints.loginWithSocial(headers, type.getValue(), body);
    }

    /**
     * Takes no token parameter and uses the stored access token, attached only when non-empty. All
     * three password fields are sent exactly as given.
     */
    public ApiCall changePassword(String currentPassword, String newPassword, String passwordConfirmation) {
        Map<String, String> headers = getBaseHeaders();
        if (!TextUtils.isEmpty(ApplicationEx.getInstance().getAccessToken())) {
            headers.put("Authorization", "Bearer " + ApplicationEx.getInstance().getAccessToken());
        }
        Map<String, Object> q = new ArrayMap<>();
        q.put("current_password", currentPassword);
        q.put("password", newPassword);
        q.put("password_confirmation", passwordConfirmation);
        RequestBody body = RequestBody.create(new JSONObject(q).toString(), MediaType.get("application/json; charset=utf-8"));
        return ApiEndpoints.changePassword(headers, body);
    }

    /**
     * Body is always "{}"; the request only carries the token.
     */
    public ApiCall postProfileRequest(String token) {
        Map<String, String> headers = getBaseHeaders();
        headers.put("Authorization", "Bearer " + token);
        Map<String, Object> q = new ArrayMap<>();
        RequestBody body = RequestBody.create(new JSONObject(q).toString(), MediaType.get("application/json; charset=utf-8"));
        return ApiEndpoints.postProfileRequest(headers, body);
    }

    /**
     * Same {"id":id} body and duplicate endpoint argument as the other item actions.
     */
    public ApiCall selectItem(String token, int id) {
        Map<String, Object> q = new ArrayMap<>();
        q.put("id", id);
        Map<String, String> headers = getBaseHeaders();
        headers.put("Authorization", "Bearer " + token);
        RequestBody body = RequestBody.create(new JSONObject(q).toString(), MediaType.get("application/json; charset=utf-8"));
        return ApiEndpoints.selectItem(headers, id, body);
    }

    /**
     * Token-authenticated read with no body.
     */
    public ApiCall getUserStats(String token) {
        Map<String, String> headers = getBaseHeaders();
        headers.put("Authorization", "Bearer " + token);
        return ApiEndpoints.getUserStats(headers);
    }

    /**
     * Builds the body in several steps. story_id and content are always present. chapter_id is
     * added only when positive, so 0 means a story-level comment. parent is added whenever it is
     * non-null, so 0 is sent. Example: chapterId 0 and parentId 5 give
     * {"story_id":..,"content":..,"parent":5}.
     */
    public ApiCall postComment(String token, int storyId, Integer chapterId, String content, Integer parentId) {
        Map<String, String> headers = getBaseHeaders();
        headers.put("Authorization", "Bearer " + token);
        Map<String, Object> q = new ArrayMap<>();
        q.put("story_id", storyId);
        if (chapterId != null && chapterId.intValue() > 0) {
            q.put("chapter_id", chapterId);
        }
        q.put("content", content);
        if (parentId != null) {
            q.put("parent", parentId);
        }
        RequestBody body = RequestBody.create(new JSONObject(q).toString(), MediaType.get("application/json; charset=utf-8"));
        return ApiEndpoints.postComment(headers, body);
    }

    /**
     * Token-authenticated read with no body.
     */
    public ApiCall getUserAccount(String token) {
        Map<String, String> headers = getBaseHeaders();
        headers.put("Authorization", "Bearer " + token);
        return ApiEndpoints.getUserAccount(headers);
    }

    /**
     * packageId appears twice: as the endpoint argument and as the numeric value of "payment_data"
     * in the body.
     */
    public ApiCall buyPackage(String token, int packageId) {
        Map<String, String> headers = getBaseHeaders();
        headers.put("Authorization", "Bearer " + token);
        Map<String, Object> q = new ArrayMap<>();
        q.put("payment_data", packageId);
        RequestBody body = RequestBody.create(new JSONObject(q).toString(), MediaType.get("application/json; charset=utf-8"));
        return ApiEndpoints.buyPackage(headers, packageId, body);
    }

    /**
     * Same request as makePayment with payment_method fixed to "paypal"; both go through
     * ApiEndpoints.makePayment.
     */
    public ApiCall payWithPaypal(String token, int orderId, String paymentData) {
        Map<String, String> headers = getBaseHeaders();
        headers.put("Authorization", "Bearer " + token);
        Map<String, Object> q = new ArrayMap<>();
        q.put("payment_data", paymentData);
        q.put("payment_method", "paypal");
        RequestBody body = RequestBody.create(new JSONObject(q).toString(), MediaType.get("application/json; charset=utf-8"));
        return ApiEndpoints.makePayment(headers, orderId, body);
    }

    /**
     * The password travels in the body alongside the bearer token.
     */
    public ApiCall confirmPassword(String token, String password) {
        Map<String, String> headers = getBaseHeaders();
        headers.put("Authorization", "Bearer " + token);
        Map<String, Object> q = new ArrayMap<>();
        q.put("password", password);
        RequestBody body = RequestBody.create(new JSONObject(q).toString(), MediaType.get("application/json; charset=utf-8"));
        return ApiEndpoints.confirmPassword(headers, body);
    }

    /**
     * General form of payWithPaypal: the caller chooses the payment_method string, and orderId
     * goes to the endpoint as an argument.
     */
    public ApiCall makePayment(String token, int orderId, String paymentData, String paymentMethod) {
        Map<String, String> headers = getBaseHeaders();
        headers.put("Authorization", "Bearer " + token);
        Map<String, Object> q = new ArrayMap<>();
        q.put("payment_data", paymentData);
        q.put("payment_method", paymentMethod);
        RequestBody body = RequestBody.create(new JSONObject(q).toString(), MediaType.get("application/json; charset=utf-8"));
        return ApiEndpoints.makePayment(headers, orderId, body);
    }

    /**
     * storyId goes only to the endpoint; the body is "{}".
     */
    public ApiCall postStoryRequest(String token, int storyId) {
        Map<String, String> headers = getBaseHeaders();
        headers.put("Authorization", "Bearer " + token);
        Map<String, Object> q = new ArrayMap<>();
        RequestBody body = RequestBody.create(new JSONObject(q).toString(), MediaType.get("application/json; charset=utf-8"));
        return ApiEndpoints.postStoryRequest(headers, storyId, body);
    }

    /**
     * point is stored as a Float, so JSONObject writes it as a JSON number, e.g. 4.5 gives
     * "point":4.5.
     */
    public ApiCall rateStory(String token, int storyId, String content, float point) {
        Map<String, String> headers = getBaseHeaders();
        headers.put("Authorization", "Bearer " + token);
        Map<String, Object> q = new ArrayMap<>();
        q.put("story_id", storyId);
        q.put("content", content);
        q.put("point", point);
        RequestBody body = RequestBody.create(new JSONObject(q).toString(), MediaType.get("application/json; charset=utf-8"));
        return ApiEndpoints.rateStory(headers, body);
    }

    /**
     * Token-authenticated lookup of one item by id.
     */
    public ApiCall getUserItemDetail(String token, int id) {
        Map<String, String> headers = getBaseHeaders();
        headers.put("Authorization", "Bearer " + token);
        return ApiEndpoints.getUserItemDetail(headers, id);
    }

    /**
     * The story id is sent only in the body, as {"story_id":storyId}.
     */
    public ApiCall bookmarkStory(String token, int storyId) {
        Map<String, String> headers = getBaseHeaders();
        headers.put("Authorization", "Bearer " + token);
        Map<String, Object> q = new ArrayMap<>();
        q.put("story_id", storyId);
        RequestBody body = RequestBody.create(new JSONObject(q).toString(), MediaType.get("application/json; charset=utf-8"));
        return ApiEndpoints.bookmarkStory(headers, body);
    }

    /**
     * Same {"id":id} body and duplicate endpoint argument as the other item actions.
     */
    public ApiCall markItem(String token, int id) {
        Map<String, Object> q = new ArrayMap<>();
        q.put("id", id);
        Map<String, String> headers = getBaseHeaders();
        headers.put("Authorization", "Bearer " + token);
        RequestBody body = RequestBody.create(new JSONObject(q).toString(), MediaType.get("application/json; charset=utf-8"));
        return ApiEndpoints.markItem(headers, id, body);
    }

    /**
     * Works signed in or out: the header is optional and storyId goes into both the endpoint
     * argument and the body.
     */
    public ApiCall recordStoryView(int storyId) {
        Map<String, String> headers = getBaseHeaders();
        if (!TextUtils.isEmpty(ApplicationEx.getInstance().getAccessToken())) {
            headers.put("Authorization", "Bearer " + ApplicationEx.getInstance().getAccessToken());
        }
        Map<String, Object> q = new ArrayMap<>();
        q.put("story_id", storyId);
        RequestBody body = RequestBody.create(new JSONObject(q).toString(), MediaType.get("application/json; charset=utf-8"));
        return ApiEndpoints.recordStoryView(headers, storyId, body);
    }

    /**
     * Sent without an Authorization header; the body is {"email":email}.
     */
    public ApiCall sendPasswordResetEmail(String email) {
        Map<String, Object> q = new ArrayMap<>();
        q.put("email", email);
        Map<String, String> headers = getBaseHeaders();
        RequestBody body = RequestBody.create(new JSONObject(q).toString(), MediaType.get("application/json; charset=utf-8"));
        return ApiEndpoints.sendPasswordResetEmail(headers, body);
    }

    /**
     * Optional stored-token request for one chapter id.
     */
    public ApiCall getChapterContent(int chapterId) {
        Map<String, String> headers = getBaseHeaders();
        if (!TextUtils.isEmpty(ApplicationEx.getInstance().getAccessToken())) {
            headers.put("Authorization", "Bearer " + ApplicationEx.getInstance().getAccessToken());
        }
        return ApiEndpoints.getChapterContent(headers, chapterId);
    }

    /**
     * Like getPublicData, this never attaches a token.
     */
    public ApiCall getAppSettings() {
        Map<String, String> headers = getBaseHeaders();
        return ApiEndpoints.getAppSettings(headers);
    }

    /**
     * Sends the refresh token in the body and no Authorization header.
     */
    public ApiCall refreshToken(String refreshToken) {
        Map<String, Object> q = new ArrayMap<>();
        q.put("refresh_token", refreshToken);
        Map<String, String> headers = getBaseHeaders();
        RequestBody body = RequestBody.create(new JSONObject(q).toString(), MediaType.get("application/json; charset=utf-8"));
        return ApiEndpoints.refreshToken(headers, body);
    }

    /**
     * Optional stored-token request keyed by authorId.
     */
    public ApiCall getAuthorDetail(int authorId) {
        Map<String, String> headers = getBaseHeaders();
        if (!TextUtils.isEmpty(ApplicationEx.getInstance().getAccessToken())) {
            headers.put("Authorization", "Bearer " + ApplicationEx.getInstance().getAccessToken());
        }
        return ApiEndpoints.getAuthorDetail(headers, authorId);
    }

    /**
     * password_confirmation is filled from password, so the two always match and the caller
     * supplies the password once.
     */
    public ApiCall register(String email, String password) {
        Map<String, Object> q = new ArrayMap<>();
        q.put("email", email);
        q.put("password", password);
        q.put("password_confirmation", password);
        Map<String, String> headers = getBaseHeaders();
        RequestBody body = RequestBody.create(new JSONObject(q).toString(), MediaType.get("application/json; charset=utf-8"));
        return ApiEndpoints.register(headers, body);
    }

    /**
     * Optional stored-token request with no arguments.
     */
    public ApiCall getPromotions() {
        Map<String, String> headers = getBaseHeaders();
        if (!TextUtils.isEmpty(ApplicationEx.getInstance().getAccessToken())) {
            headers.put("Authorization", "Bearer " + ApplicationEx.getInstance().getAccessToken());
        }
        return ApiEndpoints.getPromotions(headers);
    }

    /**
     * Body is always "{}"; the token goes only in the header.
     */
    public ApiCall postSessionRequest(String token) {
        Map<String, Object> q = new ArrayMap<>();
        Map<String, String> headers = getBaseHeaders();
        headers.put("Authorization", "Bearer " + token);
        RequestBody body = RequestBody.create(new JSONObject(q).toString(), MediaType.get("application/json; charset=utf-8"));
        return ApiEndpoints.postSessionRequest(headers, body);
    }

    /**
     * Optional stored-token request keyed by genreId.
     */
    public ApiCall getGenreDetail(int genreId) {
        Map<String, String> headers = getBaseHeaders();
        if (!TextUtils.isEmpty(ApplicationEx.getInstance().getAccessToken())) {
            headers.put("Authorization", "Bearer " + ApplicationEx.getInstance().getAccessToken());
        }
        return ApiEndpoints.getGenreDetail(headers, genreId);
    }

    /**
     * Same {"id":id} body and duplicate endpoint argument as markItem.
     */
    public ApiCall unmarkItem(String token, int id) {
        Map<String, Object> q = new ArrayMap<>();
        q.put("id", id);
        Map<String, String> headers = getBaseHeaders();
        headers.put("Authorization", "Bearer " + token);
        RequestBody body = RequestBody.create(new JSONObject(q).toString(), MediaType.get("application/json; charset=utf-8"));
        return ApiEndpoints.unmarkItem(headers, id, body);
    }

    /**
     * Same arguments and order as getStories, sent to a different endpoint.
     */
    public ApiCall getSortedStories(int page, int limit, Integer genreId, int sort) {
        Map<String, String> headers = getBaseHeaders();
        if (!TextUtils.isEmpty(ApplicationEx.getInstance().getAccessToken())) {
            headers.put("Authorization", "Bearer " + ApplicationEx.getInstance().getAccessToken());
        }
        return ApiEndpoints.getSortedStories(headers, page, limit, genreId, sort);
    }

    public ApiCall removeStories(String token, List<?> storyIds) {
        Map<String, Object> q = new ArrayMap<>();
        // JSONObject turns the list into a JSON array, e.g. ids [3, 5] give {"story_ids":[3,5]}.
        q.put("story_ids", storyIds);
        Map<String, String> headers = getBaseHeaders();
        headers.put("Authorization", "Bearer " + token);
        RequestBody body = RequestBody.create(new JSONObject(q).toString(), MediaType.get("application/json; charset=utf-8"));
        return ApiEndpoints.removeStories(headers, body);
    }

    /**
     * Unlike the other paged calls, the endpoint gets (limit, page) in the caller's order with no
     * swap.
     */
    public ApiCall getStoryList(int limit, int page) {
        Map<String, String> headers = getBaseHeaders();
        if (!TextUtils.isEmpty(ApplicationEx.getInstance().getAccessToken())) {
            headers.put("Authorization", "Bearer " + ApplicationEx.getInstance().getAccessToken());
        }
        return ApiEndpoints.getStoryList(headers, limit, page);
    }

    public ApiCall toggleItem(String token, int id) {
        Map<String, Object> q = new ArrayMap<>();
        q.put("id", id);
        Map<String, String> headers = getBaseHeaders();
        headers.put("Authorization", "Bearer " + token);
        RequestBody body = RequestBody.create(new JSONObject(q).toString(), MediaType.get("application/json; charset=utf-8"));
        return ApiEndpoints.toggleItem(headers, id, body);
    }

    public ApiCall getAllComments(int id) {
        Map<String, String> headers = getBaseHeaders();
        if (!TextUtils.isEmpty(ApplicationEx.getInstance().getAccessToken())) {
            headers.put("Authorization", "Bearer " + ApplicationEx.getInstance().getAccessToken());
        }
        // Asks for page 1 with a limit of 9999 so the comments arrive in one response instead of
        // being paged.
        return ApiEndpoints.getComments(headers, id, 9999, 1);
    }

    /**
     * The list becomes a JSON array under "notification_ids", in the same way as removeStories.
     */
    public ApiCall updateNotifications(String token, List<?> notificationIds) {
        Map<String, Object> q = new ArrayMap<>();
        q.put("notification_ids", notificationIds);
        Map<String, String> headers = getBaseHeaders();
        headers.put("Authorization", "Bearer " + token);
        RequestBody body = RequestBody.create(new JSONObject(q).toString(), MediaType.get("application/json; charset=utf-8"));
        return ApiEndpoints.updateNotifications(headers, body);
    }

    /**
     * Keeps the 9999 limit of getAllComments but lets the caller choose the page.
     */
    public ApiCall getAllCommentsPage(int id, int page) {
        Map<String, String> headers = getBaseHeaders();
        if (!TextUtils.isEmpty(ApplicationEx.getInstance().getAccessToken())) {
            headers.put("Authorization", "Bearer " + ApplicationEx.getInstance().getAccessToken());
        }
        return ApiEndpoints.getComments(headers, id, 9999, page);
    }

    /**
     * Sent without an Authorization header; the body is {"email":email}.
     */
    public ApiCall resendVerificationEmail(String email) {
        Map<String, Object> q = new ArrayMap<>();
        q.put("email", email);
        Map<String, String> headers = getBaseHeaders();
        RequestBody body = RequestBody.create(new JSONObject(q).toString(), MediaType.get("application/json; charset=utf-8"));
        return ApiEndpoints.resendVerificationEmail(headers, body);
    }

    /**
     * Forwards (id, limit, page) in the caller's order to the same endpoint used by
     * getAllComments.
     */
    public ApiCall getComments(int id, int limit, int page) {
        Map<String, String> headers = getBaseHeaders();
        if (!TextUtils.isEmpty(ApplicationEx.getInstance().getAccessToken())) {
            headers.put("Authorization", "Bearer " + ApplicationEx.getInstance().getAccessToken());
        }
        return ApiEndpoints.getComments(headers, id, limit, page);
    }

    /**
     * The same password fills both password fields, and the reset token is sent under the key
     * "token".
     */
    public ApiCall resetPassword(String email, String password, String resetToken) {
        Map<String, Object> q = new ArrayMap<>();
        q.put("email", email);
        q.put("token", resetToken);
        q.put("password", password);
        q.put("password_confirmation", password);
        Map<String, String> headers = getBaseHeaders();
        RequestBody body = RequestBody.create(new JSONObject(q).toString(), MediaType.get("application/json; charset=utf-8"));
        return ApiEndpoints.resetPassword(headers, body);
    }

    public ApiCall getStoriesByGenre(int page, int limit, int genreId) {
        Map<String, String> headers = getBaseHeaders();
        if (!TextUtils.isEmpty(ApplicationEx.getInstance().getAccessToken())) {
            headers.put("Authorization", "Bearer " + ApplicationEx.getInstance().getAccessToken());
        }
        // The sort argument is fixed at 1 here; callers choose only page, limit and genre.
        return ApiEndpoints.getStories(headers, page, limit, genreId, 1);
    }

    /**
     * Same genre-or-keyword choice as searchUserStories, but authenticated with the optional
     * stored token instead of a required token argument.
     */
    public ApiCall searchStories(String keyword, Integer genreId) {
        Map<String, Object> q = new ArrayMap<>();
        if (genreId != null && genreId.intValue() > 0) {
            q.put("story_genre_id", genreId);
        } else {
            q.put("keyword", keyword);
        }
        Map<String, String> headers = getBaseHeaders();
        if (!TextUtils.isEmpty(ApplicationEx.getInstance().getAccessToken())) {
            headers.put("Authorization", "Bearer " + ApplicationEx.getInstance().getAccessToken());
        }
        RequestBody body = RequestBody.create(new JSONObject(q).toString(), MediaType.get("application/json; charset=utf-8"));
        return ApiEndpoints.searchStories(headers, body);
    }

    // ---- names the screens call on a BaseApiService (ApiClient, ApiClient2) ----

    private Map<String, String> storedTokenHeaders() {
        // Gives the header map shared by getComments(int, int, Integer, Integer),
        // getChapterComments, getAllChapters and the paged getRecommendedStories: base headers
        // plus the bearer token when one is stored.
        Map<String, String> headers = getBaseHeaders();
        if (!TextUtils.isEmpty(ApplicationEx.getInstance().getAccessToken())) {
            headers.put("Authorization", "Bearer " + ApplicationEx.getInstance().getAccessToken());
        }
        return headers;
    }

    public ApiCall checkFavorite(String token, int storyId) {
        return updateItem(token, storyId);
    }

    public ApiCall addFavorite(String token, int storyId) {
        return addItem(token, storyId);
    }

    public ApiCall removeFavorite(String token, int storyId) {
        return removeItem(token, storyId);
    }

    public ApiCall getRelatedProducts(int storyId, int page) {
        return getStoryList(storyId, page);
    }

    /**
     * A story's comments; parent and sort are left out of the query when null.
     */
    public ApiCall getComments(int storyId, int page, Integer parent, Integer sort) {
        return ApiEndpoints.getStories(storedTokenHeaders(), storyId, page, parent, sort);
    }

    /**
     * A chapter's comments; parent and sort are left out of the query when null.
     */
    public ApiCall getChapterComments(int chapterId, int page, Integer parent, Integer sort) {
        return ApiEndpoints.getSortedStories(storedTokenHeaders(), chapterId, page, parent, sort);
    }

    /**
     * Delegates to getAppSettings, so it sends base headers only.
     */
    public ApiCall getAdsConfig() {
        return getAppSettings();
    }

    public ApiCall downloadSeries(String token, int storyId, Integer chapterId) {
        return saveReadingProgress(token, storyId, chapterId);
    }

    /**
     * Passes every argument straight to postComment, so its chapter and parent rules apply
     * unchanged.
     */
    public ApiCall sendComment(String token, int storyId, Integer chapterId, String content, Integer parentId) {
        return postComment(token, storyId, chapterId, content, parentId);
    }

    /**
     * Forwards to getStoryEpisode with chapterId as the episode id.
     */
    public ApiCall getChapterDetail(int storyId, int chapterId) {
        return getStoryEpisode(storyId, chapterId);
    }

    public ApiCall getChapters(int storyId, int limit, int page) {
        return getComments(storyId, limit, page);
    }

    /**
     * The whole chapter list of a story as one array.
     */
    public ApiCall getAllChapters(int storyId) {
        return ApiEndpoints.getAllChapters(storedTokenHeaders(), storyId);
    }

    /**
     * Paged overload of getRecommendedStories. It reorders (limit, page) into the endpoint's
     * (page, limit, hot) and uses the shared stored-token headers.
     */
    public ApiCall getRecommendedStories(int limit, int page, Boolean hot) {
        return ApiEndpoints.getRecommendedStories(storedTokenHeaders(), page, limit, hot);
    }
}
