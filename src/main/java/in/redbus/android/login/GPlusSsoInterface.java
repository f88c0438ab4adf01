/*
 * Contract between the Google sign-in screen and its presenter, where a(token, email) starts login
 * and the view receives success or error.
 */
package in.redbus.android.login;

import in.redbus.android.mvp.interfaces.CommonActions;
import in.redbus.android.mvp.interfaces.CommonPresenterActions;

public interface GPlusSsoInterface {

    interface View extends CommonActions {
        void onLoginResponse();
        void onLoginError();
    }

    interface Presenter extends CommonPresenterActions {
        void a(String token, String email);
    }
}
