// Stand-in for AppsFlyer's LVL add-on (com.appsflyer.lvl): the Play licence check the AppsFlyer SDK runs when the add-on is
// there (its event logging links against it). No Play licensing service here: the check reports a failure to the listener.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("No licensing service"));
    }
}
