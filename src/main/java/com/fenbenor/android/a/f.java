/*
 * Checks in the background whether the address returned by a lookup has changed since the stored
 * "rxbeacon_img" entry, and if so starts a b latency probe on the main thread. The fresh value is
 * kept in RxBeacon.i. A change is reported when there is no stored entry, or when a value was
 * fetched and either the stored entry is a day or older or its address differs. Fetch or parse
 * failures report no change.
 */
package com.fenbenor.android.a;

import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.fenbenor.android_sdk.RxBeacon;

import java.net.URL;
import java.net.URLConnection;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class f extends AsyncTask<Void, Void, Boolean> {

    public final RxBeacon a;

    public f(RxBeacon beacon) {
        this.a = beacon;
    }

    @Override
    public final Boolean doInBackground(Void... voids) {
        String prevData = RxBeacon.a(a, "rxbeacon_img");
        try {
            java.net.URL obj = new URL("https://api64.ipify.org");
            URLConnection con =  (URLConnection) FirebasePerfUrlConnection.instrument(obj.openConnection());
            // The 250 ms connect and read timeouts keep a slow lookup short. A timeout throws into
            // the catch, and the method returns false.
            con.setConnectTimeout(250);
            con.setReadTimeout(250);
            // The "\A" delimiter makes the Scanner return the whole body as one token. An empty
            // body leaves RxBeacon.i null, which suppresses the probe only when a stored entry
            // exists.
            try (Scanner s = new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                RxBeacon.i = s.hasNext() ? s.next() : null;
                if (prevData != null) {
                    String[] items = prevData.split("&");
                    String ip = items[0].split("=")[1];
                    String time = items[1].split("=")[1];
                    long current = System.currentTimeMillis();
                    long prev = Long.parseLong(time);
                    long diff = current - prev;
                    long diffDays = TimeUnit.MILLISECONDS.toDays(diff);
                    if ((RxBeacon.i == null||(diffDays<1 && ip.equals(RxBeacon.i)))) {
                        return false;
                    } else {
                        a.d("rxbeacon_img");
                        return true;
                    }
                } else {
                    a.d("rxbeacon_img");
                    return true;
                }
            }
        } catch (Exception e){
            a.a("RX_DEBUG","Failed checking ip");

        }
        return false;
    }

    @Override
    public final void onPostExecute(Boolean ipChanged) {
        if(ipChanged) {
            String qp = "";
            if (RxBeacon.h == null) {
                // Takes six characters of a random UUID once and reuses them for as long as
                // RxBeacon.h stays set.
                RxBeacon.h = UUID.randomUUID().toString().substring(0, 6);
            }
            // The string starts with "&" so b can append it straight after its timestamp
            // parameter.
            qp += "&c=" + RxBeacon.n + "&p=" + RxBeacon.h + "&a=" + a.b_3 + "&o=" + a.a + "&rt=" + System.currentTimeMillis();
            b probe = new b(qp, a.d);
            // The inner task class needs an enclosing b instance, which is why the code uses
            // probe.new.
            b.a_2 task = probe.new a_2();
            task.execute();
    }
    }
}
