/*
 * Stores a logged-in or newly signed-up user's profile on the device and reports it to analytics.
 * It also exposes the login and account calls built by LoginRequestmanager as RxJava Singles that
 * deliver on the Android main thread. Only signUpUser adds side effects: it persists the returned
 * profile and then calls updatePassengerData. updatePassengerData writes the primary passenger,
 * sign-in kind, user id hash, UUID and new-user and region flags into Model, AuthUtils and
 * SharedPreferenceManager.
 */
package in.redbus.auth.login.network;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.lorralin.analytics.AnalyticsEngine;
import com.lorralin.analytics.ClmUserAttributes;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.L;

import in.redbus.android.App;
import in.redbus.android.analytics.clm.CLMFunnelEvent;
import com.lorralin.core.entities.personalization.RBLoginResponse;
import in.redbus.android.data.objects.personalisation.SignUpRequest;
import in.redbus.android.login.network.RbNetworkRxAdapter;
import in.redbus.android.rbfirebase.RbFireUserCardController;
import in.redbus.android.root.Model;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;
import in.redbus.auth.login.dataobject.GetUserPhoneNumberResponse;
import in.redbus.auth.login.dataobject.LoginPromoResponse;
import in.redbus.auth.login.dataobject.ReactivateResp;
import in.redbus.auth.login.dataobject.UserExistResponse;
import in.redbus.auth.login.di.DiHelper;
import in.redbus.networkmodule.BaseDTO;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;

import java.util.HashMap;

public class LoginNetworkManager {
    /**
     * Fields of this object are filled by the auth DI component, so DiHelper's component must be
     * set up before any instance is created.
     */
    public LoginNetworkManager() {
        DiHelper.INSTANCE.getAuthAppComponent().inject(LoginNetworkManager.this);
    }
    /**
     * Static, so sign-up and other login flows can call it without an instance. On a null response
     * it only logs and returns; otherwise it runs to the end, because failures in the analytics
     * block are caught.
     */
    public static void updatePassengerData(RBLoginResponse rbLoginResponse, String loginType, Boolean isSuspended, boolean isNewUser) {
        if (rbLoginResponse == null) {
            L.e("updatePassengerData was null");
            return;
        }
        L.d("PASSENGER_DATA " + rbLoginResponse.toString());

        // Example: "1990-05-14T00:00:00" becomes "05/1990". A value already in MM/yyyy form is 7
        // characters, so the length check keeps it from being parsed a second time.
        if (null != rbLoginResponse.getDateOfBirth() && rbLoginResponse.getDateOfBirth().length() > 7) {
            rbLoginResponse.setDateOfBirth(Utils.formatDate(rbLoginResponse.getDateOfBirth(), "yyyy-MM-dd'T'HH:mm:ss", "MM/yyyy"));
        }
        AuthUtils.setEmail(rbLoginResponse.getPrimaryEmail());
        AuthUtils.setPhoneNumber(rbLoginResponse.getPrimaryMobile());
        Model.savePrimaryPassengerData(rbLoginResponse);
        App.setWalletActiveForUser(rbLoginResponse.isWalletEnabled());
        // "Facebook" must match exactly and "Gmail" matches in any case. Any other value,
        // including null, counts as email or phone sign-in.
        if ("Facebook".equals(loginType)) {
            AuthUtils.setFbSignedIn();
        } else if ("Gmail".equalsIgnoreCase(loginType)) {
            AuthUtils.setGPlusSignedIn();
        } else {
            AuthUtils.setEmailOrPhoneSignedIn();
        }

        // Any exception here only writes a Crashlytics breadcrumb, so the user id and preference
        // writes below still run.
        try {
            String countryCode = rbLoginResponse.getPhCode();
            String mobileNumber = rbLoginResponse.getPrimaryMobile();
            String email = rbLoginResponse.getPrimaryEmail();
            if ((mobileNumber != null || email != null)) {
                int userAge = -1;
                String dob = null;
                // Age and birth date are read back from Model, so they use the MM/yyyy value saved
                // above. When no birth date is known, userAge stays -1 and dob stays null.
                if (Model.getPrimaryPassengerData().getDateOfBirth() != null) {
                    userAge = Utils.getAge(Model.getPrimaryPassengerData().getDateOfBirth(), "MM/yyyy");
                    dob = Model.getPrimaryPassengerData().getDateOfBirth();
                }

                if (countryCode != null && !countryCode.isEmpty()) {
                    // Example: a phCode of "91" becomes "+91", so a mobile of "9876543210" is
                    // reported as "+919876543210". With a null phCode the mobile is reported
                    // unchanged.
                    countryCode = "+".concat(countryCode);
                }

                if (mobileNumber != null && !mobileNumber.isEmpty()) {
                    mobileNumber = (countryCode != null ? countryCode : "") + mobileNumber;
                }
                ClmUserAttributes clmUserAttributes = new ClmUserAttributes(rbLoginResponse.getDisplayName(), mobileNumber, rbLoginResponse.getPrimaryEmail(), userAge, rbLoginResponse.getUserIdHash(), dob, rbLoginResponse.getGender(), countryCode,isNewUser);
                CLMFunnelEvent.INSTANCE.onLoginSuccessful(clmUserAttributes);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("Error in registering email and mobile with MOEngage");
        }

        // The user id hash is pushed as a userID analytics event and also kept in shared
        // preferences under userIdHash.
        HashMap<String, String> userIdMap = new HashMap<>();
        userIdMap.put("userID", rbLoginResponse.getUserIdHash());
        AnalyticsEngine.Companion.getInstance().pushEvent("userID", userIdMap);
        SharedPreferenceManager.putString("userIdHash", rbLoginResponse.getUserIdHash());

        SharedPreferenceManager.putString("userUuid", rbLoginResponse.getUserUuid());
        com.lorralin.core.entities.personalization.LoginRegionData regionData = rbLoginResponse.getRegionData();
        // Region data is copied from the core entity into the app's own LoginRegionData type
        // before the new-user map is stored.
        SharedPreferenceManager.setIsNewUserMap(rbLoginResponse.isNewUserBus(), new in.redbus.android.data.objects.personalisation.LoginRegionData(
                regionData.isRegionEnabled(), regionData.getRegionName(), regionData.getRegionalLanguage()), true);
        // Card registration runs only with a non-empty Facebook token and uses the email hash of
        // the passenger just saved.
        if (rbLoginResponse.getFbAuthToken() != null && !rbLoginResponse.getFbAuthToken().isEmpty()) {
            RbFireUserCardController.getInstance().registerFoFbCards(Model.getPrimaryPassengerData().getEmailHash(), rbLoginResponse.getFbAuthToken());
        }
    }

    /**
     * Each request method follows the same path. LoginRequestmanager builds the RequestPOJO,
     * RbNetworkRxAdapter turns it into a Single, and observeOn moves the result or error to the
     * Android main thread.
     */
    public Single<BaseDTO> doOTPRequest(@NonNull String countryCode, @NonNull String phoneNumber, boolean enableWhatsAppNotification, int action) {
        return RbNetworkRxAdapter.getResponseAsSingle(LoginRequestmanager.doOTPRequest(countryCode, phoneNumber, enableWhatsAppNotification, action)).observeOn(AndroidSchedulers.mainThread());
    }

    public Single<LoginPromoResponse> fetchLoginPromoCard(int featureId) {
         return RbNetworkRxAdapter.getResponseAsSingle(LoginRequestmanager.fetchLoginPromoCard(featureId)).observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BaseDTO> forgotPassword(@NonNull String email) {
        return RbNetworkRxAdapter.getResponseAsSingle(LoginRequestmanager.forgetPassword(email)).observeOn(AndroidSchedulers.mainThread());
    }

    public Single<GetUserPhoneNumberResponse> getUserPhoneNumber() {
        return RbNetworkRxAdapter.getResponseAsSingle(LoginRequestmanager.getUserPhoneNumber()).observeOn(AndroidSchedulers.mainThread());
    }

    public Single<ReactivateResp> reactivateUser() {
        return RbNetworkRxAdapter.getResponseAsSingle(LoginRequestmanager.reactivateUser()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * phoneCode may carry a leading plus sign, which LoginRequestmanager strips when building the
     * query.
     */
    public Single<UserExistResponse> checkUserExists(@NonNull String phoneCode, @NonNull String mobile) {
        return RbNetworkRxAdapter.getResponseAsSingle(LoginRequestmanager.checkUserExists(phoneCode, mobile)).observeOn(AndroidSchedulers.mainThread());
    }

    public Single<RBLoginResponse> signUpUser(SignUpRequest signUpRequest, String loginType, boolean isNewAccount) {
        // doOnEvent sits after observeOn, so the persistence below runs on the main thread. It
        // fires on both success and error; on error the response is null, the block is skipped and
        // the error still reaches the subscriber.
        return RbNetworkRxAdapter.getResponseAsSingle(LoginRequestmanager.signUpUser(signUpRequest)).observeOn(AndroidSchedulers.mainThread()).doOnEvent(new BiConsumer<RBLoginResponse, Throwable>() {
            @Override
            public void accept(RBLoginResponse rbLoginResponse, Throwable throwable) throws Exception {
                if (rbLoginResponse != null) {
                    // The whole response is serialized with Gson and written synchronously with
                    // commit() under rbuser in the common preferences.
                    AppUtils.INSTANCE.getCommonSharedPrefs().edit().putString("rbuser", new Gson().toJson(rbLoginResponse, RBLoginResponse.class)).commit();
                    Model.savePrimaryPassengerData(rbLoginResponse);
                    AuthUtils.setEmailOrPhoneSignedIn();
                    AuthUtils.setEmail(rbLoginResponse.getPrimaryEmail());
                    AuthUtils.setPhoneNumber(rbLoginResponse.getPrimaryMobile());
                    App.setWalletActiveForUser(rbLoginResponse.isWalletEnabled());
                    com.lorralin.core.entities.personalization.LoginRegionData regionData = rbLoginResponse.getRegionData();
        SharedPreferenceManager.setIsNewUserMap(rbLoginResponse.isNewUserBus(), new in.redbus.android.data.objects.personalisation.LoginRegionData(
                regionData.isRegionEnabled(), regionData.getRegionName(), regionData.getRegionalLanguage()), true);
                    // The user counts as suspended whenever the response carries any suspension
                    // info.
                    Boolean userSuspended = false;
                    if (rbLoginResponse.getSuspensionInfo() != null)
                        userSuspended = true;
                    // Ends with the shared login update, which passes isNewAccount to analytics as
                    // the new-user flag.
                    LoginNetworkManager.updatePassengerData(rbLoginResponse, loginType, userSuspended,isNewAccount);
                }
            }
        });
    }
}
