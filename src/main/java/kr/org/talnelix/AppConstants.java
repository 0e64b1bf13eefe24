package kr.org.talnelix;

/**
 * Server addresses. The base is the system property talnelix.baseUrl (scheme://host:port, no
 * trailing slash), by default the local server on port 18080. URLS are read once, when first used.
 */
public final class AppConstants {
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:18080";

    private AppConstants() {}

    public static String getBaseUrl() {
        // Read on every call, but URLS copies it only once, so setting the property after URLS is
        // first used changes this value and not the URL constants.
        return System.getProperty("talnelix.baseUrl", DEFAULT_BASE_URL);
    }

    /**
     * Each value is used as URL + id, e.g. PHOTO_IMAGE + uuid or GROUP + groupUid.
     */
    public static final class URLS {
        /**
         * Every constant below is built from this. A base with a trailing slash would give a
         * double slash, as in ...//ndmi/page/map.
         */
        public static final String BASE_URL = getBaseUrl() + "/ndmi";
        public static final String GROUP = BASE_URL + "/page/group?groupUid=";
        public static final String GROUP_IMAGE = BASE_URL + "/image/group/";
        public static final String MAP = BASE_URL + "/page/map";
        public static final String MARKER_IMAGE = BASE_URL + "/image/marker/";
        public static final String OLD_USER_GUIDE = BASE_URL + "/page/oldGuide";
        public static final String USER_GUIDE = BASE_URL + "/page/guide";
        public static final String PHOTO_IMAGE = BASE_URL + "/file/photo/";
        public static final String PHOTO_IMAGE_THUMBNAIL = BASE_URL + "/file/thumb/";
        public static final String PRIVACY = BASE_URL + "/page/privacy";
        public static final String PROFILE_IMAGE = BASE_URL + "/file/profile/";
        public static final String RESEARCH = BASE_URL + "/page/research";
        public static final String TERMS = BASE_URL + "/page/terms";
        public static final String THEME_IMAGE = BASE_URL + "/image/theme/";
        public static final String VIDEO_IMAGE_THUMBNAIL = BASE_URL + "/file/videoThumb/";

        private URLS() {}
    }
}
