/*
 * Defines the presenter and view contracts; the view adds a validation-error callback to the
 * sign-up view it extends.
 */
package in.redbus.android.wifisignup;

import in.redbus.android.login.SignUpInterface;
import in.redbus.android.mvp.interfaces.CommonPresenterActions;

interface WiFiSignUpInterface {
    interface Presenter extends CommonPresenterActions {

    }

    interface View extends SignUpInterface.View {
        void showValidationError(StringBuffer msg);
    }
}
