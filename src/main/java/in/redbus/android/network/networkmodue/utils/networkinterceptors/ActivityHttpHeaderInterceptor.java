/*
 * Sends the same headers as HttpHeaderInterceptor but with ACTIVITIES as the default BusinessUnit;
 * the no-argument constructor takes the application instance as its context.
 */
package in.redbus.android.network.networkmodue.utils.networkinterceptors;

import android.content.Context;

import in.redbus.android.App;

/**
 * The common app headers for activities (things to do) requests.
 */
public class ActivityHttpHeaderInterceptor extends HttpHeaderInterceptor {

    public ActivityHttpHeaderInterceptor(Context context) {
        super(context);
    }

    public ActivityHttpHeaderInterceptor() {
        this(App.getInstance());
    }

    @Override
    protected String getBusinessUnit() {
        return "ACTIVITIES";
    }
}
