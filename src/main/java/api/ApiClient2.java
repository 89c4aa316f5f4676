package api;

public class ApiClient2 extends BaseApiService {
    private static ApiClient2 instance = null;

    public ApiClient2() {
        super(false);
    }

    /**
     * The single instance is created on the first call and reused afterwards.
     */
    public static ApiClient2 getInstance() {
        if (instance == null) {
            instance = new ApiClient2();
        }
        return instance;
    }
}
