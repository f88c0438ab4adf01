/*
 * Checks an email or phone id and a password, then sends the login through LoginNetworkManager and
 * reports the outcome to the View. initLoginRequest stores the phone code and rejects an empty
 * password. It then treats the id as an email or runs the phone checks in order, before calling
 * sendLoginRequest. That method Base64-encodes the password, subscribes to signUpUser and keeps
 * the subscription in a CompositeDisposable that cancelRequest disposes. setView must be called
 * first, because every path calls the view.
 */
package in.redbus.auth.login;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;

import in.redbus.auth.login.R;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.MemCache;

import com.lorralin.core.entities.personalization.RBLoginResponse;
import in.redbus.android.data.objects.personalisation.SignUpRequest;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.login.network.RBNetworkCallSingleObserver;
import in.redbus.android.util.Utils;
import in.redbus.auth.login.di.DiHelper;
import in.redbus.auth.login.network.LoginNetworkManager;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;

import javax.inject.Inject;

public class PasswordLoginPresenter implements PasswordLoginInterface.Presenter {


    @Inject
    LoginNetworkManager loginNetworkManager;
    public PasswordLoginInterface.View view;
    /**
     * Once cancelRequest disposes this set, any request added later is disposed at once.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Overwritten by each initLoginRequest call and read by sendLoginRequest only for mobile
     * logins.
     */
    public String phoneCode;

    public PasswordLoginPresenter(){
        // Injects loginNetworkManager here, so the presenter can be created with new.
        DiHelper.INSTANCE.getAuthAppComponent().inject(this);

    }

    @Override
    public void setView(PasswordLoginInterface.View view) {
        this.view = view;
    }

    @Override
    public void cancelRequest() {
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    public final void sendLoginRequest(String emailOrPhone, String password, boolean mobileLogin) {
        L.d("initiateLoginWithRedBusServer");
        view.stopInteraction(true);
        view.showSnackMessage(R.string.log_in_under_process);
        SignUpRequest request = new SignUpRequest();
        request.setLoginType("Password");
        if(mobileLogin) {
            // The "+" is stripped before parsing, so "+44" becomes 44. Text that is still not
            // numeric throws NumberFormatException.
            int phoneCodeInt = Integer.parseInt(phoneCode.replace("+", ""));
            request.setPhoneCode(phoneCodeInt);
        }
        // The email field carries the edited phone number in a mobile login.
        request.setEmailId(emailOrPhone);
        request.setSocialProfile(null);
        try {
            // With Base64.DEFAULT the output ends with a line break; for example, "abc" encodes to
            // "YWJj\n".
            String encodedPwd = Base64.encodeToString(password.getBytes("UTF-8"), Base64.DEFAULT);
            request.setPassword(encodedPwd);
        } catch (UnsupportedEncodingException e) {
            L.e(e.getLocalizedMessage());
        }
        Single<RBLoginResponse> observer = loginNetworkManager.signUpUser(request,"",false);
        Disposable disposable = observer.subscribeWith(new RBNetworkCallSingleObserver<RBLoginResponse>() {
            @Override
            public void onCallSuccess(RBLoginResponse response) {
                // Every outcome calls stopInteraction(false) before any other view callback.
                view.stopInteraction(false);
                view.onLoginSuccess();
            }

            @Override
            public void onNetworkError(NetworkErrorType networkErrorType) {
                view.stopInteraction(false);
                view.showErrorFromNetwork(networkErrorType);
                // Only this path calls onLoginError, which lets the view delete a stored
                // credential.
                view.onLoginError();
            }

            // Unlike onNetworkError, this does not call onLoginError,
            // so a stored credential is kept.
            @Override
            public void onNoInternet() {
                view.stopInteraction(false);
                view.showSnackMessage(R.string.no_internet);
            }
        });
        disposables.add(disposable);
    }

    @Override
    public void initLoginRequest(String emailOrPhone, String password, String phoneCode) {
        this.phoneCode = phoneCode;
        if (TextUtils.isEmpty(password)) {
            view.onPasswordInvalid();
            return;
        }
        // The email pattern is checked on the trimmed text.
        boolean loginEmail = Patterns.EMAIL_ADDRESS.matcher(emailOrPhone.trim()).matches();
        if(loginEmail){
            sendLoginRequest(emailOrPhone,password,false);
        }else{
            boolean loginMobile = false;
            if (!loginEmail) {
                // A phone id must match Patterns.PHONE and pass the check for its phone code, both
                // on the trimmed text. It then faces the leading-zero check, which applies only
                // when the feature flag is on, and the phone-code check again on the raw text.
                // Each failure shows its own message. A number that passes is rewritten by
                // getEditedPhoneNumber before it is sent.
                loginMobile = Patterns.PHONE.matcher(emailOrPhone.trim()).matches() && Utils.validatePhoneNumberBasedOnPhoneCode(emailOrPhone.trim(), phoneCode);
            }

            if(!loginMobile) {
                view.onEmailMobileInvalid(R.string.enter_valid_email_phone_msg);
                return;
            }
            else {
                if (Utils.isNoStartWithZero(phoneCode, emailOrPhone) && MemCache.getFeatureConfig().isMobileNumberValidationEnabled()) {
                    view.onEmailMobileInvalid(R.string.mobile_number_validation_start_with_zero);
                    return;
                }

                if (!Utils.validatePhoneNumberBasedOnPhoneCode(emailOrPhone, phoneCode)) {
                    view.onEmailMobileInvalid(R.string.invalid_number_entered);
                    return;
                }
                sendLoginRequest(Utils.getEditedPhoneNumber(emailOrPhone, phoneCode), password,true);
            }
        }


    }

}
