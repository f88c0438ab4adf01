// Stand-in for the mFilterIt ad-fraud SDK (com.ixmeza.mfilterit), which no registry here serves.
// No fraud server is reachable here: it keeps the app context and the install referrer and sends
// nothing.
package com.ixmeza.mfilterit;

import android.content.Context;

public class MFilterIt {
    public static Context appContext;
    private static String installReferrer;

    public static void setApplicationData(Context context, String referrer) {
        appContext = context;
        installReferrer = referrer;
    }
}
