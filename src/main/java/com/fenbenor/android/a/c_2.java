/*
 * Sets RxBeacon.n and its kind tag RxBeacon.o off the main thread, then calls RxBeacon.b on the
 * main thread once both are set. The advertising id is kept only when ad tracking is not limited
 * and the id passes the check below. Otherwise, and on any exception, the value comes from g_2
 * with the "android_idfv" tag.
 */
package com.fenbenor.android.a;

import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.fenbenor.android_sdk.RxBeacon;

public final class c_2 extends AsyncTask<Void, Void, Void> {
    public final RxBeacon a;

    public c_2(RxBeacon beacon) {
        this.a = beacon;
    }

    @Override
    public final Void doInBackground(Void... voids) {
        a.a("RX_DEBUG", "doInBackground");
       
		try {
			// getAdvertisingIdInfo blocks, so it runs in doInBackground. If getId returns null,
			// the equals call below throws and the catch fallback applies.
			AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(a.e);

            if (adInfo.isLimitAdTrackingEnabled()) {
              RxBeacon.n = g_2.a(a.e);
              RxBeacon.o = "android_idfv";
            } else {
              RxBeacon.n = adInfo.getId();
              if (RxBeacon.n.equals("00000000-0000-0000-0000-000000000000")) {
                // an all-zero id carries no advertising id, use the device id instead
                RxBeacon.n = g_2.a(a.e);
                RxBeacon.o = "android_idfv";
              } else {
                RxBeacon.o = "android_idfa";
              }
            }

    	} catch (Exception e) {
            a.a("RX_DEBUG", e.toString());
            RxBeacon.n = g_2.a(a.e);
            RxBeacon.o = "android_idfv";
		} 
        return null;

    }

    @Override
    public final void onPostExecute(Void voids) {
        a.a("RX_DEBUG", "Sending /startup client info after getting rCookie " + RxBeacon.n);
        RxBeacon.b(a);

    }


}
