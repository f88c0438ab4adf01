/*
 * Reads the stored "rxbeacon_startup" entry in the background. On the main thread it then sends
 * /startup through a.a unless RxBeacon.j is set, and always calls RxBeacon.a(a) last.
 */
package com.fenbenor.android.a;

import android.os.AsyncTask;

import com.fenbenor.android_sdk.RxBeacon;

import java.util.concurrent.TimeUnit;

public final class e extends AsyncTask<Void, Void, Void> {
    public final RxBeacon a;

    public e(RxBeacon beacon) {
        this.a = beacon;
    }

    @Override
    public final Void doInBackground(Void... voids) {
        String prevData = RxBeacon.a(a, "rxbeacon_startup");
        if (prevData == null){
            RxBeacon.a(false);
        } else {
            try {
                // The entry is read as two "key=value" pairs joined by "&". The first value is
                // compared with a.b_3 and the second is a millisecond timestamp. Malformed text
                // ends in the catch.
                String[] items = prevData.split("&");
                String id = items[0].split("=")[1];
                String time = items[1].split("=")[1];
                long current = System.currentTimeMillis();
                long prev = Long.parseLong(time);
                long diff = current - prev;
                // toDays truncates, so 23 h gives 0 and counts as recent, while 25 h gives 1 and
                // does not. A negative gap also counts as recent.
                long diffDays = TimeUnit.MILLISECONDS.toDays(diff);
                if (a.b_3!=null&&a.b_3.equals(id)&&diffDays<1) {
                    RxBeacon.a(true);
                }
            } catch (Exception e){
                a.a("RX_DEBUG","Failed reading from internal storage");
            }
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void voids) {
        if (RxBeacon.j) {
            a.a("RX_INFO","Duplicate /startup call - not making request");
        }else {
            a.a("/startup");
        }
        RxBeacon.a(a);
    }
}
