package in.redbus.android.login;

import in.redbus.android.App;
import in.redbus.android.data.objects.personalisation.UpdateUserProfileRequest;
import in.redbus.android.login.network.RbNetworkRxAdapter;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Sends profile updates of the signed-in user (User/v1/Details, built by UpdateProfileServiceNew).
 */
public class UpdateProfileManager {

    @Inject
    UpdateProfileService profileService;

    public UpdateProfileManager() {
        App.getAppComponent().inject(this);
    }

    /**
     * The request runs on an io thread and the result is delivered on the main thread. The flag is
     * what the caller passes (false from the traveller details screen); the request is the same
     * either way.
     */
    public Single<Object> updateUserEmailAddress(UpdateUserProfileRequest updateUserProfileRequest, boolean isFromProfile) {
        return RbNetworkRxAdapter.getResponseAsSingle(UpdateProfileServiceNew.updateUserEmailAddress(updateUserProfileRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
