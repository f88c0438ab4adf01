package in.redbus.auth.login;

import in.redbus.android.error.NetworkError;
import in.redbus.android.mvp.interfaces.CommonActions;
import in.redbus.android.mvp.interfaces.CommonPresenterActions;

/**
 * Contract between the forgot password screen and its presenter: the presenter asks the server to
 * send a password reset mail and reports the outcome to the view.
 */
public interface ForgotPasswordInterface {
  interface View extends CommonActions {
    void onPasswordResetMailSent();

    void showErrorFromNetwork(NetworkError error);
  }

  interface Presenter extends CommonPresenterActions {
    void setView(View view);

    void sendForgotPasswordRequest(String email);
  }
}
