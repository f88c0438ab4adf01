/*
 * Calls RxBeacon.c on a background thread. Back on the main thread it calls RxBeacon.d only while
 * the static flag RxBeacon.k is false.
 */
package com.fenbenor.android.a;

import android.os.AsyncTask;

import com.fenbenor.android_sdk.RxBeacon;

public final class d extends AsyncTask<Void, Void, Void> {

  public final RxBeacon a;

    public d(RxBeacon beacon) {
        this.a = beacon;
    }

  @Override
  public final void onPreExecute() { }

  @Override
  public final Void doInBackground(Void... voids) {
    a.a("RX_DEBUG", "doInBackground collect device info");
      RxBeacon.c(a);
    return null;
  }

  @Override
  public final void onPostExecute(Void voids) {
    if (!RxBeacon.k) {
      RxBeacon.d(a);
    }
  }

}
