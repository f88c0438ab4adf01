package com.lorralin.rbkeystore.urlprovider;

import java.util.Hashtable;

/**
 * The release table of service addresses, by the lookup keys in JniUrlConstant. Every address
 * points at one server whose root is the system property "app.server.url" (default
 * http://localhost:8080), read once when the table is built: the path starts with the key, so the
 * server tells the services apart. Keys that hold secrets or account ids (tokens, credentials,
 * SDK keys) are not in the table and so resolve to "".
 */
public final class ReleaseUrls {

    public static final String SERVER_URL_PROPERTY = "app.server.url";
    public static final String SOCKET_URL_PROPERTY = "app.socket.url";
    private static final String DEFAULT_SERVER_URL = "http://localhost:8080";
    /** Suffixes of the per-country socket keys, e.g. "YOUR_BUS_WEB_SOCKET_URL_IND". */
    private static final String[] COUNTRY_ISO_CODES = {"IND", "IDN", "MYS", "SGP", "PER", "COL", "KHM", "VNM"};

    public static final ReleaseUrls INSTANCE = new ReleaseUrls();

    public final Hashtable<String, String> _releaseHashtableInstance;

    /**
     * A fixed address the code writes out (not in the table), moved to where the "app.server.url" setting points, its
     * host as the first path segment: https://api.example/a/b to http://localhost:8080/api.example/a/b (a wss:// one to
     * the socket root). Unchanged without the setting.
     */
    public static String atServer(String url) {
        String server = System.getProperty(SERVER_URL_PROPERTY);
        if (server == null) return url;
        if (url.startsWith("ws")) server = System.getProperty(SOCKET_URL_PROPERTY, server.replaceFirst("^http", "ws"));
        return (server.endsWith("/") ? server.substring(0, server.length() - 1) : server) + "/" + url.substring(url.indexOf("://") + 3);
    }

    private ReleaseUrls() {
        _releaseHashtableInstance = buildTable(System.getProperty(SERVER_URL_PROPERTY, DEFAULT_SERVER_URL));
    }

    static Hashtable<String, String> buildTable(String serverUrl) {
        String root = serverUrl.endsWith("/") ? serverUrl.substring(0, serverUrl.length() - 1) : serverUrl;
        // Web sockets: the setting "app.socket.url" when the server has them elsewhere, else the same server as ws://.
        String socketRoot = System.getProperty(SOCKET_URL_PROPERTY, root.replaceFirst("^http", "ws"));
        Hashtable<String, String> table = new Hashtable<>();
        // Bases that callers extend with a path that has no leading slash: they end in '/'.
        String[] slashBases = {
                JniUrlConstant.CAPI_URL, JniUrlConstant.C_BASE_MWEB_URL, JniUrlConstant.HOTEL_URL,
                JniUrlConstant.CX_API_URL, JniUrlConstant.XP_URL, JniUrlConstant.RIDES_URL,
                JniUrlConstant.RAILS_BASE_URL, JniUrlConstant.RAILS_SOLAR_BASE_URL, JniUrlConstant.LOG_API_URL,
                JniUrlConstant.PASS_BASE_URL, JniUrlConstant.HOTEL_UGC_URL, JniUrlConstant.CS_API_URL,
                JniUrlConstant.SOLR_SEARCH_URL, JniUrlConstant.OPEN_TICKET_ALL_ROUTES_URL,
                JniUrlConstant.GOOGLE_MAPS_URL, JniUrlConstant.DISTANCE_MATRIX, JniUrlConstant.CHAT_SUPPORT,
                JniUrlConstant.GET_FULL_URL, JniUrlConstant.SHORT_ROUTES_API, JniUrlConstant.AMAZON_PAY_COMPLETION_URL, JniUrlConstant.REDPAY_API_URL,
                JniUrlConstant.SETTING_SCREEN__DEBUG_URL, JniUrlConstant.SETTING_SCREEN__RELEASE_URL,
                JniUrlConstant.SETTING_SCREEN__RAILS_DEBUG_URL, JniUrlConstant.SETTING_SCREEN__RAILS_RELEASE_URL};
        for (String key : slashBases) {
            table.put(key, root + "/" + key + "/");
        }
        // Bases that callers extend with a path starting with '/', and whole endpoints.
        String[] plainBases = {
                JniUrlConstant.PERS_URL, JniUrlConstant.YBURL, JniUrlConstant.YBURL_INTL,
                JniUrlConstant.BUSHIRE_MWEB_API, JniUrlConstant.BUSHIRE_MWEB_RAW_API, JniUrlConstant.BUSHIRE_CAPI,
                JniUrlConstant.BUSHIRE_USREQUOTES, JniUrlConstant.BUSHIRE_PERSONALISATION,
                JniUrlConstant.MRI_PROD, JniUrlConstant.MRI_PP, JniUrlConstant.ONDC_AUTO_URL};
        for (String key : plainBases) {
            table.put(key, root + "/" + key);
        }
        String[] sockets = {
                JniUrlConstant.PAYMENT_WEB_SOCKET_URL, JniUrlConstant.YOUR_BUS_WEB_SOCKET_URL,
                JniUrlConstant.YOUR_BUS_WEB_SOCKET_URL_NEW, JniUrlConstant.LIVES_BUS_TRACKING_URI,
                JniUrlConstant.LIVE_BUS_TRACKING_URI_INTL, JniUrlConstant.ONDC_AUTO_SOCKET_URL};
        for (String key : sockets) {
            table.put(key, socketRoot + "/" + key);
        }
        for (String iso : COUNTRY_ISO_CODES) {
            String key = JniUrlConstant.YOUR_BUS_WEB_SOCKET_URL + "_" + iso;
            table.put(key, socketRoot + "/" + key);
            key = JniUrlConstant.YOUR_BUS_WEB_SOCKET_URL_NEW + "_" + iso;
            table.put(key, socketRoot + "/" + key);
        }
        // Read with String.format(country ISO, language code).
        table.put(JniUrlConstant.GET_PERSUASION_META_URL, root + "/" + JniUrlConstant.GET_PERSUASION_META_URL + "/%s/%s");
        // The caller appends the reference and then "&mobileOremail=...".
        table.put(JniUrlConstant.REFUND_STATUS_BASE_URL, root + "/" + JniUrlConstant.REFUND_STATUS_BASE_URL + "?reference=");
        // JSON read into the network module's DefaultConfig; unnamed fields keep their defaults.
        String config = "{\"baseUrl\":\"" + table.get(JniUrlConstant.CAPI_URL) + "\"}";
        table.put(JniUrlConstant.NETWORK_DEFAULT_CONFIG, config);
        table.put(JniUrlConstant.NETWORK_DEFAULT_CONFIG_UNAUTHORIZED, config);
        return table;
    }
}
