/*
 * Measures round-trip latency to a fixed image URL in the background and reports it. The inner
 * task makes two timed GETs 1.4 s apart and keeps the smaller time. On the main thread it hands a
 * nonzero result to the shared RxBeacon. The query string given to the outer constructor is
 * appended to every request URL.
 */
package com.fenbenor.android.a;

import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.fenbenor.android_sdk.RxBeacon;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class b {
    public String a;
    public boolean b;

    public b(String qp, boolean dbg) {
        a = qp;
        b = dbg;
    }

    public final class a_2 extends AsyncTask<Void, Void, Long> {

        public final long a() throws IOException {
    	
        	// Zero also means "nothing measured yet". The first pass stores its time and the
        	// second keeps the minimum, so 180 ms then 95 ms gives 95.
        	long latency = 0;
        	for (int i =0; i<2; i++){
	    		URL url = null;

                // The current millisecond timestamp makes each URL differ. The outer query string
                // is appended as is, so it must start with "&" to add parameters, as f builds it.
                url = new URL("https://img.fenbenor.com/img/image-l.gif?t="+ System.currentTimeMillis() + b.this.a);
	            
	            HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
	            try {
	            	connection.setReadTimeout(10000 /* milliseconds */);
	            	connection.setConnectTimeout(15000 /* milliseconds */);
	            	connection.setRequestMethod("GET");
	            	connection.setDoInput(true);
	            	connection.setRequestProperty("Referer", "/startup");
	            	
	            	// The timing covers connecting, reading the status and, only on HTTP 200,
	            	// draining the body. Other status codes are timed without reading a body.
	            	long t1 = System.currentTimeMillis();
	            	connection.connect();
	            	if (connection.getResponseCode() == HttpURLConnection.HTTP_OK){
	            		InputStream in = new BufferedInputStream(connection.getInputStream()); 
	            		byte[] buf = new byte[1024];
	            		while(in.read(buf)!=-1); // read response
	            		in.close();
	            	}
	            	long t2 = System.currentTimeMillis();
	            	if (latency==0){
	            		latency = t2-t1;		
	            	} else {
	            		latency = Math.min(latency, t2-t1);
	            	}
	            } finally {
	                connection.disconnect();
	            }
	            if (i!=1){ // dont sleep on last iteration of loop
	        		try {
						Thread.sleep(1400);
					} catch (InterruptedException e1) {
						// ignore interruption
					}
	            }
        	}
            return latency;
        }
        
        @Override
        public final Long doInBackground(Void... voids) {
            try {
				// An IOException on either pass discards any time already measured, and the method
				// returns 0.
				return a();
			} catch (Exception e) {
				// a failed probe reports no latency
			}
            return 0l;
        }
        
        @Override
        public final void onPostExecute(Long latency) {
    		// A result of 0 covers both failure and no measurement, so nothing is reported in
    		// either case.
    		if (latency!=0){
    			RxBeacon beacon = RxBeacon.a();
    			beacon.f = latency;
    			beacon.a("/update");	
    		}
    	
        }
    }
}
