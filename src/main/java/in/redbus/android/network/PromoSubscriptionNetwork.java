/*
 * Sends one POST with the body {"isSubscribed": true or false} to the promo subscription path on
 * the app's base URL, built with the default bus request builder. getData and sendSubscription do
 * the same thing, and neither reads the flags argument.
 */
package in.redbus.android.network;

import com.lorralin.core.utils.AppUrlUtil;

import java.util.HashMap;

import in.redbus.android.login.network.RbNetworkRxAdapter;
import in.redbus.android.mvp.network.ModelInteractor;
import in.redbus.android.network.networkmodue.utils.BusNetworkRequestBuilderUtil;
import in.redbus.networkmodule.HTTPRequestMethod;
import in.redbus.networkmodule.RequestPOJO;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Saves the signed-in user's choice on promotional messages (the opt-in box of the login and sign-up
 * screens). Fire and forget: the answer and any failure are ignored.
 */
public class PromoSubscriptionNetwork implements ModelInteractor {
    private static final String PROMO_SUBSCRIPTION_PATH = "User/v1/PromoSubscription";

    /**
     * Fixed at construction, so one instance always sends the same choice; each further send makes
     * a new request with it.
     */
    private final boolean isSubscribed;
    /**
     * Holds only the latest request's handle: each send replaces it, so cancel reaches only that
     * one.
     */
    private Disposable disposable;

    public PromoSubscriptionNetwork(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    @Override
    public void getData(int flags) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("isSubscribed", isSubscribed);
        RequestPOJO.Builder<Object> builder = BusNetworkRequestBuilderUtil.INSTANCE.getDefaultBusRequestBuilder(
                HTTPRequestMethod.POST, AppUrlUtil.INSTANCE.getBaseUrl() + PROMO_SUBSCRIPTION_PATH);
        RequestPOJO<Object> request = builder.addResponseTypeInstance(Object.class).addRequestBody(body).build();
        // Both handlers are empty; passing an error handler keeps RxJava from routing a failure to
        // its global error handler.
        disposable = RbNetworkRxAdapter.getResponseAsSingle(request)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> { }, error -> { });
    }

    public void sendSubscription(int flags) {
        getData(flags);
    }

    /** Drops a request still in flight. */
    public void cancel() {
        // Null until the first send.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
