/*
 * Drives the login screen's social and mobile-OTP sign-in: each entry method builds a
 * SignUpRequest, and submitSignUp sends it through the injected LoginNetworkManager and reports
 * the outcome to the attached view. setView must be called before any login call, because the
 * entry methods and all network callbacks call the view directly. Every subscription goes into one
 * CompositeDisposable, so cancelRequest stops all pending sign-ups together.
 */
package in.redbus.auth.login;

import androidx.annotation.NonNull;

import in.redbus.auth.login.R;
import com.lorralin.core.utils.L;

import in.redbus.android.App;
import com.lorralin.core.entities.personalization.RBLoginResponse;
import in.redbus.android.data.objects.personalisation.SignUpRequest;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.login.network.RBNetworkCallSingleObserver;
import in.redbus.android.root.Model;
import in.redbus.android.util.AuthUtils;
import in.redbus.auth.login.di.DiHelper;
import in.redbus.auth.login.network.LoginNetworkManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class LoginPresenter implements LoginFragmentInterface.Presenter {

    @Inject
    LoginNetworkManager loginManager;
    public LoginFragmentInterface.View view;
    /**
     * Collects every sign-up subscription. Under RxJava rules, once this is disposed it stays
     * disposed and disposes anything added later at once, so cancelRequest ends all later logins
     * from this presenter too.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public LoginPresenter() {
        // Field injection runs in the constructor, so loginManager can be used as soon as the
        // presenter exists.
        DiHelper.INSTANCE.getAuthAppComponent().inject(this);
    }

    /**
     * Submits the sign-up request to the server for the given login type
     *
     * @param signupRequest signup request
     * @param type          login type
     */
    public final void submitSignUp(final SignUpRequest signupRequest, String type) {

        Disposable disposable = loginManager.signUpUser(signupRequest, type, false).subscribeWith(new RBNetworkCallSingleObserver<RBLoginResponse>() {
            @Override
            public void onCallSuccess(RBLoginResponse data) {

                // The success callback is chosen from the login-type string. Any other value, such
                // as "MobileNo", reaches no view callback.
                switch (type) {
                    case "TrueCaller":
                        view.onTrueCallerLoginSuccessful();
                        break;
                    case "Gmail":
                        view.onGPlusLoginSuccessful();
                        break;
                    case "Facebook":
                        view.onFacebookLoginSuccessful();
                        break;
                }
            }

            @Override
            public void onNetworkError(NetworkErrorType type) {
                L.e("doUserLogin  onNetworkError" + type.getStatusErrorCode());
                view.hideProgressBar();
                view.showErrorFromNetwork(type);
            }

            @Override
            public void onNoInternet() {
                view.hideProgressBar();
                view.showSnackMessage(R.string.no_internet);
            }
        });

        disposables.add(disposable);
    }

    @Override
    public void cancelRequest() {
        L.i("cancelGetBpDpRequest ");
        // The guard skips a second dispose. After this runs, the presenter cannot start a working
        // request again.
        if (!disposables.isDisposed())
            disposables.dispose();
    }

    @Override
    public RBLoginResponse getPassengerDetails() {
        return Model.getPrimaryPassengerData();
    }

    @Override
    public void initLoginWithOTPAndMobile(@NonNull String mobileNumber, @NonNull String otp) {
        SignUpRequest signUpRequest = new SignUpRequest();
        signUpRequest.setLoginType("MobileNo");
        signUpRequest.setMobile(mobileNumber);
        signUpRequest.setOtp(otp);
        // The ISD code string must parse as an int. A non-numeric value throws
        // NumberFormatException before any request is sent.
        signUpRequest.setPhoneCode(Integer.parseInt(App.getAppCountryISDCode()));
        signUpRequest.setSocialProfile(null);
        signUpRequest.setPassword(null);
        L.i("initLoginWithOTPAndMobile " + signUpRequest.toString());
        // Mobile OTP login is submitted with type "TrueCaller", so its success reaches
        // view.onTrueCallerLoginSuccessful.
        submitSignUp(signUpRequest, "TrueCaller");
    }

    @Override
    public void logInWithGoogle(String idToken, String email) {
        // The progress bar is shown before the token check, so the failure branch has to hide it
        // again.
        view.showProgressBar();
        // A blank token such as "   " is rejected the same way as null.
        if (idToken != null && idToken.trim().length() > 0) {
            SignUpRequest signupRequest = new SignUpRequest();
            signupRequest.setLoginType("Social");
            signupRequest.getSocialProfile().setAccessToken(idToken);
            signupRequest.getSocialProfile().setType("Gmail");
            submitSignUp(signupRequest, "Gmail");
        } else {
            view.hideProgressBar();
            view.showSnackMessage(R.string.sign_in_with_google_failed);
        }

    }

    @Override
    public void loginWithFacebook() {
        view.showProgressBar();
        // The Facebook token is read from AuthUtils, not passed in, so the Facebook sign-in must
        // have stored it before this call.
        final String token = AuthUtils.getFbAccessToken();
        if (token != null && token.trim().length() > 0) {
            SignUpRequest signupRequest = new SignUpRequest();
            signupRequest.setLoginType("Social");
            signupRequest.getSocialProfile().setAccessToken(token);
            signupRequest.getSocialProfile().setType("Facebook");
            submitSignUp(signupRequest, "Facebook");
        } else {
            view.hideProgressBar();
            view.showSnackMessage(R.string.sign_in_with_facebook_failed);
        }
    }

    @Override
    public void setView(LoginFragmentInterface.View view) {
        this.view = view;
    }
}
