/*
 * Contract of the email change flow: the presenter is given its view through setView and sends the
 * new address, and the view hears of success or failure.
 */
package in.redbus.android.login;

import in.redbus.android.data.objects.personalisation.UpdateUserProfileRequest;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.mvp.interfaces.CommonActions;
import in.redbus.android.mvp.interfaces.CommonPresenterActions;

public interface UpdateProfileDetailsInterface {

    /**
     * setView must be called before changeUserEmailAddress: the outcome goes to that view.
     */
    interface Presenter extends CommonPresenterActions {

        void setView(View view);

        void changeUserEmailAddress(UpdateUserProfileRequest updateUserProfileRequest);
    }

    interface View extends CommonActions {

        void showNetworkError(NetworkErrorType networkErrorType);

        void showFailureMessage();

        /**
         * UpdateProfileDetailsPresenter calls this after the server accepts the address.
         */
        void showUpdateUserProfileDetails();
    }
}
