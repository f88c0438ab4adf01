package in.redbus.android.login.network;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.google.gson.Gson;

import in.redbus.android.App;
import in.redbus.android.data.objects.personalisation.LoginRequest;
import com.lorralin.core.entities.personalization.RBLoginResponse;
import in.redbus.android.data.objects.personalisation.SignUpRequest;
import in.redbus.android.events.Events;
import in.redbus.android.notification.GCMUtils;
import in.redbus.android.root.Model;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.L;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

@EvdezoInclude
public class LoginNetworkManager {

    @Inject
    LoginService loginService;

    public LoginNetworkManager() {
        App.getAppComponent().inject(this);
    }

    /**
     * Calls the Login service with the login parameters
     * the service callBacks are bound to the main thread
     *
     * @return the Single of the login response with service call errors
     */
    public Single<Response<RBLoginResponse>> login(final LoginRequest requestData, final String loginType) {
        return loginService.login(requestData)
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEvent((rbLoginResponseResponse, throwable) -> updatePassengerData(rbLoginResponseResponse != null ? rbLoginResponseResponse.body() : null, loginType));
    }

    /**
     * Calls the Sign up service with the sign up parameters
     * the service callBacks are bound to the main thread
     *
     * @return the Single of the sign up response with service call errors
     */
    public Single<Response<RBLoginResponse>> signUp(SignUpRequest requestData) {
        return loginService.signUp(requestData)
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEvent((rbLoginResponseResponse, throwable) -> persistLoginResponse(rbLoginResponseResponse != null ? rbLoginResponseResponse.body() : null));
    }

    private void persistLoginResponse(RBLoginResponse rbUser) {
        if (rbUser != null) {
            SharedPreferences sp = App.getInstance().getCommonSharedPrefs();
            sp.edit().putString("rbuser", new Gson().toJson(rbUser, RBLoginResponse.class)).commit();
            Model.savePrimaryPassengerData(rbUser);

            AuthUtils.setDefaultLoginType();
            AuthUtils.setUserEmail(rbUser.getPrimaryEmail());
            AuthUtils.setUserMobile(rbUser.getPrimaryMobile());
            App.setWalletActiveForUser(rbUser.isWalletEnabled());

            GCMUtils.onRegistrationReceived(Model.getInstance().regID);
        }
    }

    /**
     * Called after a login response is received
     */
    private void updatePassengerData(RBLoginResponse response, String loginType) {
        if (response == null) {
            L.e("updatePassengerData was null");
            return;
        }

        L.d("PASSENGER_DATA " + response.toString());

        if ((response.getDateOfBirth() != null) && (response.getDateOfBirth().length() > 7)) {
            response.setDateOfBirth(Utils
                    .formatDate(response.getDateOfBirth(), "yyyy-MM-dd'T'HH:mm:ss", "MM/yyyy"));
        }
        AuthUtils.setUserEmail(response.getPrimaryEmail());
        AuthUtils.setUserMobile(response.getPrimaryMobile());
        Model.savePrimaryPassengerData(response);

        App.setWalletActiveForUser(response.isWalletEnabled());

        if ("Facebook".equals(loginType)) {
            AuthUtils.setFacebookLoginType();
        } else if ("Gmail".equalsIgnoreCase(loginType)) {
            AuthUtils.setGoogleLoginType();
        } else {
            AuthUtils.setDefaultLoginType();
        }

        GCMUtils.onRegistrationReceived(Model.getInstance().regID);
        Events.getInstance().sendUserId(response.getUserIdHash());
        SharedPreferenceManager.putString("userIdHash", response.getUserIdHash());
    }

    /**
     * Logs in with the given credentials. If that fails with an HTTP error and the
     * fallback flag is set, the user data is fetched again for the given email.
     *
     * @param authToken set param to true if the login is a fallback
     */
    public Single<Response<JSONObject>> loginWithCredentials(final String email, final String code, String password, final boolean... authToken) {
        return loginService.fetchUserData(null, code, password)
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> {
                    if (throwable instanceof HttpException && email != null && authToken.length > 0 && authToken[0]) {
                        return fetchUserDetails(email);
                    }
                    return Single.error(throwable);
                });
    }

    final Single<Response<JSONObject>> fetchUserDetails(@NonNull String email) {
        return loginService.fetchUserData(email, null, null)
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Update Password
     */
    public Single<Response<Void>> updatePassword(@NonNull String emailID, @NonNull String code) {
        return loginService.updatePassword(emailID, code)
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Request for Otp
     */
    public Single<Response<Void>> requestOtp(@NonNull String mobile) {
        return loginService.requestOtp(mobile)
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
