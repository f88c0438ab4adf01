/*
 * Sends the same headers as HttpHeaderInterceptor but with METRO as the default BusinessUnit; the
 * no-argument constructor takes the application instance as its context.
 */
package in.redbus.android.network.networkmodue.utils.networkinterceptors;

import android.content.Context;

import in.redbus.android.App;

/**
 * The common app headers for metro requests.
 */
public class MetroHttpHeaderInterceptor extends HttpHeaderInterceptor {

    public MetroHttpHeaderInterceptor(Context context) {
        super(context);
    }

    public MetroHttpHeaderInterceptor() {
        this(App.getInstance());
    }

    @Override
    protected String getBusinessUnit() {
        return "METRO";
    }
}
