package api;

import java.util.Map;

import kf.d_2;

import le.c0_2;

import mf.a_2;
import mf.f_2;
import mf.j_2;
import mf.o_2;
import mf.s_2;
import mf.t_2;

/**
 * Every call takes the options map as its first argument and returns d_2<Object>, so callers must
 * parse the payload themselves.
 */
public interface ApiService {
    /**
     * paginate is a boxed Boolean here and in the other paged story lists, so callers may pass
     * null.
     */
    @f_2("story/story/completed")
    d_2<Object> getCompletedStories(
        @j_2 Map<String, String> options,
        @t_2("page") int page,
        @t_2("limit") int limit,
        @t_2("paginate") Boolean paginate
    );

    @f_2("user/package/vip")
    d_2<Object> getVipPackages(
        @j_2 Map<String, String> options
    );

    /**
     * This is a different path from refreshAccountToken, which posts to
     * auth/account/refresh/token, so keep the two calls apart.
     */
    @o_2("auth/refresh/token")
    d_2<Object> refreshToken(
        @j_2 Map<String, String> options,
        @a_2 c0_2 body
    );

    @f_2("story/story/comics/hottest")
    d_2<Object> getHottestComics(
        @j_2 Map<String, String> options,
        @t_2("page") int page,
        @t_2("limit") int limit,
        @t_2("paginate") Boolean paginate
    );

    @f_2("story/story/weekly/update")
    d_2<Object> getWeeklyUpdates(
        @j_2 Map<String, String> options,
        @t_2("page") int page,
        @t_2("limit") int limit,
        @t_2("paginate") Boolean paginate
    );

    @o_2("story/comment/like")
    d_2<Object> likeComment(
        @j_2 Map<String, String> options,
        @a_2 c0_2 body
    );

    @o_2("auth/account/active")
    d_2<Object> activateAccount(
        @j_2 Map<String, String> options,
        @a_2 c0_2 body
    );

    @o_2("user/story/search")
    d_2<Object> searchUserStories(
        @j_2 Map<String, String> options,
        @a_2 c0_2 body
    );

    @o_2("auth/account/password/forgot")
    d_2<Object> forgotPassword(
        @j_2 Map<String, String> options,
        @a_2 c0_2 body
    );

    /**
     * Story-level and chapter-level favourite paths differ only by the chapter segment. Pair the
     * add, remove and status calls from the same group.
     */
    @o_2("user/story/favourite/status/{id}")
    d_2<Object> checkFavouriteStatus(
        @j_2 Map<String, String> options,
        @s_2("id") int id,
        @a_2 c0_2 body
    );

    @f_2("config/get/banner/home")
    d_2<Object> getHomeBanners(
        @j_2 Map<String, String> options
    );

    @f_2("user/package/benefit/premium")
    d_2<Object> getPremiumBenefits(
        @j_2 Map<String, String> options
    );

    @o_2("auth/login/social/{type}")
    d_2<Object> loginSocial(
        @j_2 Map<String, String> options,
        @s_2("type") String type,
        @a_2 c0_2 body
    );

    @f_2("story/genre/ranking/{id}")
    d_2<Object> getGenreRanking(
        @j_2 Map<String, String> options,
        @s_2("id") int id,
        @t_2("page") int page,
        @t_2("limit") int limit,
        @t_2("paginate") Boolean paginate
    );

    @f_2("story/art/genre/{id}")
    d_2<Object> getArtGenreDetail(
        @j_2 Map<String, String> options,
        @s_2("id") int id
    );

    @o_2("user/timekeeping/history")
    d_2<Object> getTimekeepingHistory(
        @j_2 Map<String, String> options,
        @a_2 c0_2 body
    );

    /**
     * parent and sort are boxed Integer and may be null. The query key is chapter_id here, while
     * listComments uses story_id.
     */
    @f_2("story/comment/list-comment-chapter")
    d_2<Object> listChapterComments(
        @j_2 Map<String, String> options,
        @t_2("chapter_id") int chapter_id,
        @t_2("page") int page,
        @t_2("parent") Integer parent,
        @t_2("sort") Integer sort
    );

    @o_2("user/story/unfavourite/chapter/{id}")
    d_2<Object> removeChapterFavourite(
        @j_2 Map<String, String> options,
        @s_2("id") int id,
        @a_2 c0_2 body
    );

    /**
     * Unlike the other paged lists, limit comes before page. paginate is a primitive boolean, so
     * it can never be null and a value is always passed.
     */
    @f_2("story/genre/home")
    d_2<Object> getHomeGenres(
        @j_2 Map<String, String> options,
        @t_2("limit") int limit,
        @t_2("page") int page,
        @t_2("paginate") boolean paginate
    );

    @f_2("story/story/detail/related/{story_id}")
    d_2<Object> getRelatedStories(
        @j_2 Map<String, String> options,
        @s_2("story_id") int story_id,
        @t_2("page") int page
    );

    @o_2("user/story/read/{story_id}")
    d_2<Object> markStoryRead(
        @j_2 Map<String, String> options,
        @s_2("story_id") int story_id,
        @a_2 c0_2 body
    );

    @f_2("user/story/favourite/list")
    d_2<Object> getFavouriteList(
        @j_2 Map<String, String> options,
        @t_2("page") int page
    );

    @f_2("user/package/benefit/vip")
    d_2<Object> getVipBenefits(
        @j_2 Map<String, String> options
    );

    @f_2("user/notification/list")
    d_2<Object> getNotifications(
        @j_2 Map<String, String> options,
        @t_2("page") int page
    );

    @f_2("story/genre/ranking")
    d_2<Object> getRanking(
        @j_2 Map<String, String> options
    );

    @o_2("user/package/premium/upgrade/{id}")
    d_2<Object> upgradePremium(
        @j_2 Map<String, String> options,
        @s_2("id") int id,
        @a_2 c0_2 body
    );

    @o_2("story/rating")
    d_2<Object> rateStory(
        @j_2 Map<String, String> options,
        @a_2 c0_2 body
    );

    @f_2("story/comment/list")
    d_2<Object> listComments(
        @j_2 Map<String, String> options,
        @t_2("story_id") int story_id,
        @t_2("page") int page,
        @t_2("parent") Integer parent,
        @t_2("sort") Integer sort
    );

    @o_2("user/profile/change/password")
    d_2<Object> changePassword(
        @j_2 Map<String, String> options,
        @a_2 c0_2 body
    );

    @o_2("story/comment")
    d_2<Object> postComment(
        @j_2 Map<String, String> options,
        @a_2 c0_2 body
    );

    @o_2("story/rating/check")
    d_2<Object> checkRating(
        @j_2 Map<String, String> options,
        @a_2 c0_2 body
    );

    @f_2("user/notification/detail/{id}")
    d_2<Object> getNotificationDetail(
        @j_2 Map<String, String> options,
        @s_2("id") int id
    );

    @o_2("user/story/favourite/{id}")
    d_2<Object> addFavourite(
        @j_2 Map<String, String> options,
        @s_2("id") int id,
        @a_2 c0_2 body
    );

    @o_2("user/story/download/remove")
    d_2<Object> removeDownload(
        @j_2 Map<String, String> options,
        @a_2 c0_2 body
    );

    @f_2("config/get/ads")
    d_2<Object> getAds(
        @j_2 Map<String, String> options
    );

    /**
     * Both placeholders are filled from the int arguments, story_id first and chapter_id second.
     * Swapping them at a call site compiles without error.
     */
    @f_2("story/story/detail/chapter/{story_id}/{chapter_id}")
    d_2<Object> getChapterDetail(
        @j_2 Map<String, String> options,
        @s_2("story_id") int story_id,
        @s_2("chapter_id") int chapter_id
    );

    @o_2("auth/register")
    d_2<Object> register(
        @j_2 Map<String, String> options,
        @a_2 c0_2 body
    );

    @o_2("story/art/download/{id}")
    d_2<Object> downloadArt(
        @j_2 Map<String, String> options,
        @s_2("id") int id,
        @a_2 c0_2 body
    );

    @f_2("story/story/for/you")
    d_2<Object> getForYouStories(
        @j_2 Map<String, String> options,
        @t_2("page") int page,
        @t_2("limit") int limit,
        @t_2("paginate") Boolean paginate
    );

    @o_2("auth/login")
    d_2<Object> login(
        @j_2 Map<String, String> options,
        @a_2 c0_2 body
    );

    @f_2("user/story/history/search/keyword")
    d_2<Object> getHistorySearchKeywords(
        @j_2 Map<String, String> options
    );

    @f_2("story/art/detail/{id}")
    d_2<Object> getArtDetail(
        @j_2 Map<String, String> options,
        @s_2("id") int id
    );

    @o_2("user/package/order/paypal/{id}")
    d_2<Object> orderPaypal(
        @j_2 Map<String, String> options,
        @s_2("id") int id,
        @a_2 c0_2 body
    );

    @o_2("user/story/favourite/chapter/{id}")
    d_2<Object> addFavouriteChapter(
        @j_2 Map<String, String> options,
        @s_2("id") int id,
        @a_2 c0_2 body
    );

    @o_2("user/story/unfavourite/{id}")
    d_2<Object> removeFavourite(
        @j_2 Map<String, String> options,
        @s_2("id") int id,
        @a_2 c0_2 body
    );

    @f_2("story/art/genre")
    d_2<Object> getArtGenres(
        @j_2 Map<String, String> options
    );

    @f_2("user/profile/info")
    d_2<Object> getProfile(
        @j_2 Map<String, String> options
    );

    @o_2("user/notification/remove")
    d_2<Object> removeNotification(
        @j_2 Map<String, String> options,
        @a_2 c0_2 body
    );

    @o_2("user/logout")
    d_2<Object> logout(
        @j_2 Map<String, String> options,
        @a_2 c0_2 body
    );

    @f_2("story/story/detail/{id}")
    d_2<Object> getStoryDetail(
        @j_2 Map<String, String> options,
        @s_2("id") int id
    );

    /**
     * limit precedes page here too. Both are int, so swapped positional arguments compile
     * silently.
     */
    @f_2("story/story/detail/list/chapter/{id}")
    d_2<Object> getChapterList(
        @j_2 Map<String, String> options,
        @s_2("id") int id,
        @t_2("limit") int limit,
        @t_2("page") int page
    );

    @o_2("auth/account/refresh/token")
    d_2<Object> refreshAccountToken(
        @j_2 Map<String, String> options,
        @a_2 c0_2 body
    );

    @o_2("story/art/like/{id}")
    d_2<Object> likeArt(
        @j_2 Map<String, String> options,
        @s_2("id") int id,
        @a_2 c0_2 body
    );

    @o_2("user/story/download/log/{story_id}")
    d_2<Object> logDownload(
        @j_2 Map<String, String> options,
        @s_2("story_id") int story_id,
        @a_2 c0_2 body
    );

    @o_2("user/profile/delete")
    d_2<Object> deleteProfile(
        @j_2 Map<String, String> options,
        @a_2 c0_2 body
    );

    @o_2("user/story/unfavourite/all")
    d_2<Object> removeAllFavourites(
        @j_2 Map<String, String> options,
        @a_2 c0_2 body
    );

    @f_2("user/point/availability")
    d_2<Object> getPointAvailability(
        @j_2 Map<String, String> options
    );

    @f_2("story/story/best/seller")
    d_2<Object> getBestSellers(
        @j_2 Map<String, String> options,
        @t_2("page") int page,
        @t_2("limit") int limit,
        @t_2("paginate") Boolean paginate
    );

    @f_2("user/story/reading/list")
    d_2<Object> getReadingList(
        @j_2 Map<String, String> options,
        @t_2("page") int page
    );

    @f_2("config/get/config")
    d_2<Object> getConfig(
        @j_2 Map<String, String> options
    );

    @o_2("user/story/download/list")
    d_2<Object> getDownloadList(
        @j_2 Map<String, String> options,
        @a_2 c0_2 body
    );

    @f_2("story/genre/detail/list/banner/{id}")
    d_2<Object> getGenreBanners(
        @j_2 Map<String, String> options,
        @s_2("id") int id
    );

    @f_2("story/genre/detail/list/story/{id}")
    d_2<Object> getGenreStories(
        @j_2 Map<String, String> options,
        @s_2("id") int id,
        @t_2("page") int page
    );

    @f_2("config/get/hot/search/keyword")
    d_2<Object> getHotSearchKeywords(
        @j_2 Map<String, String> options
    );

    /**
     * time_start and time_end are plain strings, and no date format is checked in this
     * declaration.
     */
    @f_2("user/timekeeping/history/chain")
    d_2<Object> getTimekeepingHistoryChain(
        @j_2 Map<String, String> options,
        @t_2("time_start") String time_start,
        @t_2("time_end") String time_end
    );

    @o_2("user/package/vip/recharge/{id}")
    d_2<Object> rechargeVip(
        @j_2 Map<String, String> options,
        @s_2("id") int id,
        @a_2 c0_2 body
    );

    @o_2("user/story/favourite/chapter/status/{id}")
    d_2<Object> checkChapterFavouriteStatus(
        @j_2 Map<String, String> options,
        @s_2("id") int id,
        @a_2 c0_2 body
    );

    @o_2("auth/account/password/reset")
    d_2<Object> resetPassword(
        @j_2 Map<String, String> options,
        @a_2 c0_2 body
    );

    @o_2("story/story/search")
    d_2<Object> searchStories(
        @j_2 Map<String, String> options,
        @a_2 c0_2 body
    );

    @f_2("user/package/premium")
    d_2<Object> getPremiumPackages(
        @j_2 Map<String, String> options
    );

    @o_2("user/timekeeping")
    d_2<Object> recordTimekeeping(
        @j_2 Map<String, String> options,
        @a_2 c0_2 body
    );

    @f_2("story/genre/all")
    d_2<Object> getAllGenres(
        @j_2 Map<String, String> options
    );
}
