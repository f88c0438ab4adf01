/*
 * Contract between the Facebook sign-in screen and its presenter, where the presenter's a starts
 * login and the view hears the outcome.
 */
package in.redbus.android.login;

import in.redbus.android.mvp.interfaces.CommonActions;
import in.redbus.android.mvp.interfaces.CommonPresenterActions;

public interface FbSsoInterface {

    interface View extends CommonActions {
        void onLoginSucceeded();
        void onLoginFailed();
    }

    interface Presenter extends CommonPresenterActions {
        void a();
    }
}
