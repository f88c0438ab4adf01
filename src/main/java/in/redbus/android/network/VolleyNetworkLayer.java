/*
 * Deprecated, lazily created singleton that owns one Volley RequestQueue for the process.
 */
package in.redbus.android.network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@Deprecated
@EvdezoInclude
public class VolleyNetworkLayer {
    private static VolleyNetworkLayer instance;
    private RequestQueue requestQueue;
    private static Context appContext;

    private VolleyNetworkLayer(Context context) {
        appContext = context;
        requestQueue = Volley.newRequestQueue(context);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. The context is used
     * only on the first call; later calls return the existing instance unchanged.
     */
    public static synchronized VolleyNetworkLayer getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyNetworkLayer(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        // If the queue is null, it is rebuilt from the saved context's application context and
        // started explicitly before being returned.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(appContext.getApplicationContext());
            requestQueue.start();
        }
        return requestQueue;
    }
}
