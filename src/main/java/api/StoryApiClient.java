package api;

/**
 * The chapter-list client under the name the download screen uses; same calls as ApiClient2.
 */
public class StoryApiClient extends ApiClient2 {
    private static StoryApiClient instance;

    public static synchronized StoryApiClient getInstance() {
        if (instance == null) {
            instance = new StoryApiClient();
        }
        return instance;
    }
}
