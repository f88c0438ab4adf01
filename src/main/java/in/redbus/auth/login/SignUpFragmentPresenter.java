/*
 * Drives the sign-up screen. It checks the entered mobile number and password locally, asks the
 * server whether the number already has an account, then sends the registration with an OTP.
 * Results go back to SignUpInterface.View as snack messages, error callbacks or the start of the
 * OTP step, and stopInteraction locks and unlocks the view. A user-exists result with code "10.9"
 * leads to view.initiateOTP, while registerTheUser takes the OTP as an argument. Every request's
 * subscription sits in one CompositeDisposable, so cancelRequest can end them together.
 */
package in.redbus.auth.login;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;

import in.redbus.auth.login.R;
import com.lorralin.core.entities.common.PhoneCode;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.MemCache;

import com.lorralin.core.entities.personalization.RBLoginResponse;
import in.redbus.android.data.objects.personalisation.SignUpRequest;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.login.network.RBNetworkCallSingleObserver;
import in.redbus.android.util.Utils;
import in.redbus.auth.login.di.DiHelper;
import in.redbus.auth.login.network.LoginNetworkManager;
import in.redbus.auth.login.dataobject.UserExistResponse;

import io.reactivex.disposables.CompositeDisposable;

import java.io.UnsupportedEncodingException;

import javax.inject.Inject;

public class SignUpFragmentPresenter implements SignUpInterface.Presenter {

    /**
     * Package-private and non-final so the members injector in the same package can assign it
     * directly. The constructor fills it, so it is set before any other method runs.
     */
    @Inject
    LoginNetworkManager loginNetworkManager;

    /**
     * Holds the subscription of every request this presenter starts, so cancelRequest can stop all
     * of them at once.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final SignUpInterface.View view;

    public SignUpFragmentPresenter(SignUpInterface.View view) {
        this.view = view;
        // The view is stored first. Injection then goes through the AuthAppComponent that DiHelper
        // returns, which fills loginNetworkManager.
        DiHelper.INSTANCE.getAuthAppComponent().inject(this);
    }

    @Override
    public void cancelRequest() {
        // A disposed CompositeDisposable disposes anything added to it at once. After this call,
        // any new request from this presenter is stopped as soon as it is added.
        if (!disposables.isDisposed()){
            disposables.dispose();
        }
    }

    @Override
    public void checkUserRegistrationAndProceed(final String emailId, final String mobileNo, final String phoneCode, final boolean sendOTP) {
        view.showSnackMessage(R.string.validating_user);
        // The third argument goes to the server check as the phone code, ahead of the mobile
        // number. The view is not locked here, but it is unlocked when another code comes back or
        // a network error arrives.
        disposables.add(loginNetworkManager.checkUserExists(phoneCode, mobileNo)
                .subscribeWith(new RBNetworkCallSingleObserver<UserExistResponse>() {
                    @Override
                    public void onCallSuccess(UserExistResponse result) {
                        L.v("got response for checking user existence");
                        // "10.9": no account holds the number, so the sign-up goes on to its OTP.
                        if ("10.9".equals(result.getCode())) {
                            // sendOTP is handed to the view unchanged.
                            view.initiateOTP(sendOTP);
                            return;
                        }
                        // Any other code unlocks the view and shows the user-already-exists
                        // message.
                        view.stopInteraction(false);
                        view.showSnackMessage(R.string.user_already_exist);
                    }

                    @Override
                    public void onNetworkError(NetworkErrorType networkErrorType) {
                        // A null error type is ignored and leaves the view as it was.
                        if (networkErrorType != null) {
                            view.stopInteraction(false);
                            view.showErrorFromNetwork(networkErrorType);
                        }
                    }

                    @Override
                    public void onNoInternet() {
                        // Only the message is shown here, and interaction state is left as it is.
                        view.showSnackMessage(R.string.no_internet);
                    }
                }));
    }

    /**
     * Returns true as soon as one check fails, after telling the view which one. It returns false
     * only when every check passes. The checks run in order: length range for the country code,
     * the leading-zero rule, the per-code number check, then the password. mobileNo must be
     * non-null whenever the country code is known.
     */
    @Override
    public boolean isSignUpParamsValid(String emailId, String mobileNo, String password, String countryCode) {

        // An unknown country code gives null. That fails the number check below without reading
        // mobileNo's length.
        PhoneCode phoneCode = MemCache.getPhoneCodes().get(countryCode);

        // Both bounds are inclusive. With a minimum and maximum of 10, a 10-digit number passes,
        // while 9 or 11 digits fail.
        boolean mobileNoStatus = phoneCode != null && (mobileNo.length())>= phoneCode.getMinLength() && (mobileNo.length()) <= phoneCode.getMaxLength();
        final ForegroundColorSpan fcs = new ForegroundColorSpan(Color.WHITE);


        if (!mobileNoStatus) {
            view.onPhoneNumberInvalid(R.string.enter_valid_mobile_number_);
            return true;
        } else if (Utils.isNoStartWithZero(countryCode, mobileNo) && MemCache.getFeatureConfig().isMobileNumberValidationEnabled()) {
            view.onPhoneNumberInvalid(R.string.mobile_number_validation_start_with_zero);
            return true;
        }else if (!Utils.validatePhoneNumberBasedOnPhoneCode(mobileNo, countryCode)) {
            view.onPhoneNumberInvalid(R.string.invalid_number_entered);
            return true;
        // password needs 6-16 characters with a letter, a digit and a special character
        }else if (!TextUtils.isEmpty(password) && !password.matches("^(?=.*?([A-Z]|[a-z]))(?=.*?[0-9])(?=.*?[\\{\\}\\[\\]\\(\\)#?!@$%^&*-+=|.:;,><?~_!]).{6,16}$")) {
            // Reached only for a non-empty password that fails the pattern. TextUtils.isEmpty lets
            // an empty or null password skip this check, so the method can return false without
            // one.
            StringBuffer sb = new StringBuffer();
            Spannable spannable = new SpannableStringBuilder(sb);
            spannable.setSpan(fcs, 0, sb.length(), 0);
            view.onPasswordInvalid(sb, 1);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Calls on this presenter run one at a time. The view is locked before the request and is
     * unlocked when a network error or a missing connection is reported.
     */
    @Override
    public synchronized void registerTheUser(String emailId, String mobileNo, String password, String otp, String countryCode) {
        view.stopInteraction(true);
        view.showSnackMessage(R.string.registering_user);
        SignUpRequest signUpRequest = new SignUpRequest();
        signUpRequest.setEmailId(emailId);
        signUpRequest.setMobile(mobileNo);
        try {
            // Java guarantees UTF-8 support, so this catch is not expected to run. If it did, the
            // request would go out with no password set. password must be non-null.
            signUpRequest.setPassword(Base64.encodeToString(password.getBytes("utf-8"), Base64.DEFAULT));
        } catch (UnsupportedEncodingException ignored) {
            L.e("SignUpFragmentPresenter setPassword UnsupportedEncodingException");
        }
        signUpRequest.setOtp(otp);
        // Strips the first '+' before parsing, so "+44" and "44" both give 44. A value that is
        // empty or not numeric after stripping throws NumberFormatException, and nothing here
        // catches it.
        int phoneCode = countryCode.indexOf('+') > -1 ? Integer.parseInt(countryCode.replaceFirst("\\+", "")) : Integer.parseInt(countryCode);
        signUpRequest.setPhoneCode(phoneCode);

        disposables.add(loginNetworkManager.signUpUser(signUpRequest,"",false)
                .subscribeWith(new RBNetworkCallSingleObserver<RBLoginResponse>() {
                    @Override
                    public void onCallSuccess(RBLoginResponse result) {
                        // Success only calls onRegisterUserSuccess and leaves interaction state to
                        // the view.
                        view.onRegisterUserSuccess();
                    }

                    @Override
                    public void onNetworkError(NetworkErrorType networkErrorType) {
                        // A null error type changes nothing, so the view stays locked from the
                        // start of this method.
                        if(networkErrorType!=null) {
                            L.e("SignUpFragmentPresenter" + networkErrorType.getStatusErrorCode());
                            view.stopInteraction(false);
                            view.showErrorFromNetwork(networkErrorType);
                            view.onRegisterUserError();
                        }
                    }

                    @Override
                    public void onNoInternet() {
                        view.stopInteraction(false);
                        view.showSnackMessage(R.string.no_internet);
                    }
                }));
    }

    @Override
    public void validateReferralCode(String code){
        // Only null goes to onReferralValueNull; an empty string counts as a value.
        if(code == null) {
            view.onReferralValueNull();
        }else {
            view.onReferralValueNotNull(code);
        }
    }
}
