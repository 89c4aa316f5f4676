/*
 * Thin facade over request builders inherited from BaseApiService: each public method forwards a
 * story id, chapter id or paging values to getStoryDetail, getStoryEpisode, getComments or
 * getAllChapters, and several pairs forward identically. The page size for the paged calls is read
 * from an app integer resource, and getInstance lazily creates one shared instance on first use
 * and returns it after that.
 */
package api;

import com.telsafen.mangawebtoon.ApplicationEx;

import network.ApiCall;

import technology.master.mangawebtoon.R;

public class ApiClient2 extends BaseApiService {
    private static ApiClient2 instance = null;

    public ApiClient2() {
        super(false);
    }

    public static ApiClient2 getInstance() {
        if (instance == null) {
            instance = new ApiClient2();
        }
        return instance;
    }

    /**
     * Looked up through the application's resources on each call rather than stored, so
     * ApplicationEx.getInstance() must already be available whenever a paged method runs.
     */
    private int pageSize() {
        return ApplicationEx.getInstance().getResources().getInteger(R.integer.limit_story_per_page);
    }

    public ApiCall getProductDetail(int storyId) {
        return getStoryDetail(storyId);
    }

    public ApiCall getItemsAuth(int storyId) {
        return getStoryDetail(storyId);
    }

    public ApiCall getChapterDetails(int storyId, int chapterId) {
        return getStoryEpisode(storyId, chapterId);
    }

    public ApiCall getPageAuthSimple(int storyId, int chapterId) {
        return getStoryEpisode(storyId, chapterId);
    }

    /**
     * First page of a story's chapter list.
     */
    public ApiCall getChapterPageLimit(int storyId) {
        return getComments(storyId, pageSize(), 1);
    }

    public ApiCall getPageLimit(int storyId) {
        return getComments(storyId, pageSize(), 1);
    }

    public ApiCall getChapterPageLimitAuth(int storyId, int page) {
        return getComments(storyId, pageSize(), page);
    }

    public ApiCall getPageLimitAuth(int storyId, int page) {
        return getComments(storyId, pageSize(), page);
    }

    /**
     * The only paged entry point that takes its page size from the caller instead of the resource.
     */
    public ApiCall getPageAuthTriple(int storyId, int limit, int page) {
        return getComments(storyId, limit, page);
    }

    /**
     * Every chapter of a story in one array.
     */
    public ApiCall getChapterPublic(int storyId) {
        return getAllChapters(storyId);
    }
}
