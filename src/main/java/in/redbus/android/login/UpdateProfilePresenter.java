package in.redbus.android.login;

import in.redbus.android.App;
import in.redbus.android.login.network.UserProfileNetworkManager;

import javax.inject.Inject;

/**
 * Gets the user profile network manager from the app component when made.
 */
public class UpdateProfilePresenter {

    @Inject
    UserProfileNetworkManager userProfileNetworkManager;

    public UpdateProfilePresenter() {
        App.getAppComponent().inject(this);
    }
}
