/*
 * Holds the FONT_FILE_STATUS enum; the constructor ignores its App argument.
 */
package in.redbus.android.network;

import in.redbus.android.App;

public class NetworkManagerHelper {

    public NetworkManagerHelper(App app) {
    }

    public static enum FONT_FILE_STATUS {
        FILES_EXISTS,
        REQUIRES_DOWNLOAD,
    }

}
