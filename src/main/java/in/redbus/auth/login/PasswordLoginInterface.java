/*
 * Defines the contract between the password sign-in screen and its presenter. The presenter gets
 * its View through setView and starts a login with initLoginRequest, then reports every outcome
 * back through the View callbacks.
 */
package in.redbus.auth.login;

import in.redbus.android.error.NetworkError;
import in.redbus.android.mvp.interfaces.CommonActions;
import in.redbus.android.mvp.interfaces.CommonPresenterActions;

public interface PasswordLoginInterface {
  interface View extends CommonActions {
    void showErrorFromNetwork(NetworkError error);

    void onLoginSuccess();

    void onLoginError();

    void onEmailMobileInvalid(int messageId);

    void onPasswordInvalid();
  }

  interface Presenter extends CommonPresenterActions {
    void setView(View view);

    void initLoginRequest(String emailOrPhone, String password, String phoneCode);
  }
}
