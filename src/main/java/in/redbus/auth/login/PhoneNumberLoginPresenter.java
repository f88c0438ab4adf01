/*
 * Validates a phone number against cached per-code length limits and several Utils rules. After
 * the OTP screen supplies a code, it sends a mobile-number sign-up request and reports the result
 * to the view. initiateLogin stores the number, code and channel in fields that
 * initiateLoginWithRedBusServer reads later, so it must run first on the same instance. Each
 * request's Disposable goes into disposables, which cancelRequest disposes.
 */
package in.redbus.auth.login;

import in.redbus.auth.login.R;
import com.lorralin.core.entities.common.PhoneCode;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import com.lorralin.core.entities.personalization.RBLoginResponse;
import in.redbus.android.data.objects.personalisation.SignUpRequest;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.login.network.RBNetworkCallSingleObserver;
import in.redbus.android.util.Utils;
import in.redbus.auth.login.di.DiHelper;
import in.redbus.auth.login.di.LoginModule;
import in.redbus.auth.login.network.LoginNetworkManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class PhoneNumberLoginPresenter implements PhoneNumberLoginInterface.Presenter {

    public final PhoneNumberLoginInterface.View loginView;
    /**
     * Set by the injection call in the constructor; it is null before that call.
     */
    @Inject
    LoginNetworkManager loginNetworkManager;
    /**
     * Empty until initiateLogin runs; after validation it holds the edited number from
     * Utils.getEditedPhoneNumber.
     */
    public String phoneNumber = "";
    public String phoneCode = "";
    public boolean isWhatsAppOtp = false;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public PhoneNumberLoginPresenter(PhoneNumberLoginInterface.View loginView) {
        this.loginView = loginView;
        DiHelper.INSTANCE.getAuthAppComponent().plus(new LoginModule(this.loginView)).inject(this);
    }

    @Override
    public void cancelRequest() {
        // Once disposed, an RxJava CompositeDisposable immediately disposes anything added later,
        // so requests started after this call are cancelled at once.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void initiateLogin(String phoneNo, String phoneCode, boolean isWhatsAppOtp) {
        RBAnalyticsEventDispatcher.getInstance().getBusSignUpEvents().sendBusSignInMobNumberProceedEvent();
        phoneNumber=phoneNo;
        this.phoneCode=phoneCode;
        this.isWhatsAppOtp= isWhatsAppOtp;
        int phoneNumberValid;
        // Limits are looked up by the code string from the view. Example: with a minimum and
        // maximum of 10, "98765" fails, and an unknown code gives null; both cases report
        // enter_valid_mobile_number_.
        PhoneCode phoneCodeObj = MemCache.getPhoneCodes().get(phoneCode);
        if (phoneCodeObj != null &&
                (phoneNo.length() >= phoneCodeObj.getMinLength()) && phoneNo.length() <= phoneCodeObj.getMaxLength()) {
            phoneNumberValid = 1;
        } else {
            phoneNumberValid = 0;
        }

        if (phoneNumberValid == 0) {
            loginView.onPhoneNumberInvalid(R.string.enter_valid_mobile_number_);
            return;
        }

        // The zero-start check runs only when the feature flag is on; each failed check reports
        // one message and stops.
        if (MemCache.getFeatureConfig().isMobileNumberValidationEnabled() && Utils.isNoStartWithZero(phoneCode,phoneNo)) {
            loginView.onPhoneNumberInvalid(R.string.mobile_number_validation_start_with_zero);
            return;
        }

        if(!Utils.validatePhoneNumberBasedOnPhoneCode(phoneNo,phoneCode)){
            loginView.onPhoneNumberInvalid(R.string.invalid_number_entered);
            return;
        }

        // A rewritten number replaces both the stored value and the field, so the OTP screen and
        // the server get the same value.
        phoneNumber = Utils.getEditedPhoneNumber(phoneNo, phoneCode);
        if (!phoneNumber.contentEquals(phoneNo)) {
            loginView.updatePhoneNumber(phoneNumber);
        }

        // No network call happens here; the view is locked and told to move to OTP entry with the
        // stored channel.
        loginView.stopInteraction(true);
        loginView.showProgressBar();
        loginView.onUserCheckResponse(this.isWhatsAppOtp);
    }

    @Override
    public void initiateLoginWithRedBusServer(String otp) {
        SignUpRequest request = new SignUpRequest();
        request.setLoginType("MobileNo");
        request.setMobile(phoneNumber);
        request.setOtp(otp);
        // Example: "+91" becomes 91 and "" becomes 0; any non-digit left after removing '+' makes
        // parseInt throw NumberFormatException.
        request.setPhoneCode(phoneCode.replace("+", "").isEmpty() ? 0 : Integer.parseInt(phoneCode.replace("+", "")));
        request.setPassword(null);
        request.setSocialProfile(null);
        Disposable disposable = loginNetworkManager.signUpUser(request, "", false).subscribeWith(
                new RBNetworkCallSingleObserver<RBLoginResponse>() {
                    @Override
                    public void onCallSuccess(RBLoginResponse result) {
                        loginView.onLoginResponse(result);
                    }

                    @Override
                    public void onNetworkError(NetworkErrorType error) {
                        // A network error or no internet unlocks the UI. On success the activity finishes.
                        loginView.stopInteraction(false);
                        loginView.showErrorFromNetwork(error);
                    }

                    @Override
                    public void onNoInternet() {
                        loginView.stopInteraction(false);
                        loginView.showSnackMessage(R.string.no_internet);
                    }
                }
        );

        // Collected so that cancelRequest can dispose the pending call.
        disposables.add(disposable);
    }
}
