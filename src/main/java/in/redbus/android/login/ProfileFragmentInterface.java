/*
 * Declares both sides of the profile screen pair: the presenter loads, edits and sends the profile
 * and checks the ride-user status, and the view gets the profile, progress, errors and that status
 * back.
 */
package in.redbus.android.login;

import android.content.Context;

import com.lorralin.core.entities.personalization.RBLoginResponse;

import in.redbus.android.mvp.interfaces.CommonActions;
import in.redbus.android.mvp.interfaces.CommonPresenterActions;

/**
 * Contract between the profile screen (ProfileFragment) and ProfileFragmentPresenter.
 */
public interface ProfileFragmentInterface {

    interface Presenter extends CommonPresenterActions {
        void displayDataFromCache();

        void fetchUserProfileData();

        void makeUpdateRequest(String name, String email, String mobile, String dob, int gender, String otp, String phoneCode);

        void isRideUserAvailable();
    }

    interface View extends CommonActions {
        Context getViewContext();

        void handleFetchResponse(RBLoginResponse response);

        void showErrorLayout(String message);

        void toggleProgressBar(int visibility);

        void onResponse();

        void onError();

        void onSuccessOfRideUser(String imageUrl);

        void onFailureOfRideUser();

        /**
         * ProfileFragmentPresenter calls this together with onFailureOfRideUser whenever the
         * ride-user status check fails, with or without internet.
         */
        void hideGoGreenLayout();
    }
}
