package say.hi.chat.util.constant;

public class API {
    /**
     * Both endpoints come from this one base, so changing it moves both. The system property
     * sayhi.baseUrl sets it; without it the default stays.
     */
    private static final String BASE_URL = System.getProperty("sayhi.baseUrl", "https://backend.example");
    public static final String API_ENDPOINT = BASE_URL;
    public static final String SOCKET_ENDPOINT = API.BASE_URL;
}
