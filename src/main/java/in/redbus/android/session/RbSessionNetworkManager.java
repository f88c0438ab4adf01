/*
 * Wraps the two session calls of SessionService so callers get Singles that time out and deliver
 * on the Android main thread. Fetching uses a timeout in milliseconds read from the feature
 * config. Saving first stamps the model with channel, country, currency and the stored user
 * identification, then uses a fixed ten-second timeout.
 */
package in.redbus.android.session;

import com.lorralin.core.entities.common.resume.RbSessionModel;
import com.lorralin.core.entities.common.session.SessionUserDetails;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.util.SharedPreferenceManager;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import retrofit2.Response;

public class RbSessionNetworkManager {
    @Inject
    SessionService sessionService;

    public RbSessionNetworkManager() {
        // The sessionService field is filled here, so the app component must already exist when
        // this manager is constructed.
        App.getAppComponent().inject(this);
    }
    public Single<Response<RbSessionModel>> getRbSession(SessionUserDetails userDetails) {
        Single<Response<RbSessionModel>> request = sessionService.getRbSession(userDetails);
        // A response slower than the configured milliseconds fails the Single with a
        // TimeoutException instead of leaving it pending.
        request = request.timeout(MemCache.getFeatureConfig().getGetRestoreSessionAPITimeoutInMillis(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());

        return request;

    }
    public Single<Response<String>> setRbSession(RbSessionModel rbSessionModel) {
        // These fields are written into the caller's model object, so the caller sees the stamped
        // values after this returns.
        rbSessionModel.channel = "Apps";
        rbSessionModel.country = AppUtils.INSTANCE.getAppCountryISO();
        rbSessionModel.currency = AppUtils.INSTANCE.getAppCurrencyName();
        rbSessionModel.setUserIdentification(SharedPreferenceManager.getUserSessionDetails());

        Single<Response<String>> request = sessionService.setRbSession(rbSessionModel);
        request = request.timeout(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread());

        return request;

    }
}
