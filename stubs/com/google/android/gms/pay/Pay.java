// Stand-in for Play services Pay (com.google.android.gms:play-services-pay), which no registry here
// serves: gives the Google Wallet client.
package com.google.android.gms.pay;

import android.content.Context;

public class Pay {
    public static PayClient getClient(Context context) {
        return new StandInPayClient();
    }
}
