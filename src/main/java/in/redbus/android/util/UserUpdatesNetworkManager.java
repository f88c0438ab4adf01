/*
 * Fetches the profile on an IO thread and handles the result on the main thread, saving its fields
 * into shared preferences, the primary passenger data and the auth helpers. The fetch is skipped
 * when no user is signed in. It is also skipped when the first-launch flag is false and a user id
 * hash is already stored.
 */
package in.redbus.android.util;

import com.lorralin.core.entities.personalization.RBLoginResponse;

import in.redbus.android.App;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.login.network.UserProfileNetworkManager;
import in.redbus.android.root.Model;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Refreshes the signed-in user's profile once per install (and whenever no user id hash is
 * stored): the profile, the hash and the primary email and mobile are saved.
 */
public class UserUpdatesNetworkManager {

    /**
     * Filled by the injection in the constructor, and read when updateUserHash starts the fetch.
     */
    @Inject
    public UserProfileNetworkManager userProfileNetworkManager;

    private Disposable disposable;

    public UserUpdatesNetworkManager() {
        // Injection happens here, so the field is set as soon as the object exists.
        App.getAppComponent().inject(this);
    }

    public void updateUserHash() {
        if (!AuthUtils.isUserSignedIn()) {
            return;
        }
        // An absent flag counts as true, so a fresh install fetches once a user is signed in.
        // Either a true flag or a missing hash leads to a fetch.
        boolean firstLaunch = App.getCommonSharedPrefs().getBoolean("firstLaunchForIntl", true);
        if (!firstLaunch && App.getCommonSharedPrefs().getString("userIdHash", null) != null) {
            return;
        }
        disposable = userProfileNetworkManager.getUserProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new NetworkCallSingleObserver<RBLoginResponse>() {
                    @Override
                    public void onCallSuccess(RBLoginResponse profile) {
                        // A null profile leaves everything untouched, the first-launch flag
                        // included, so the next call fetches again.
                        if (profile == null) {
                            return;
                        }
                        // The date of birth is kept as month and year, e.g. "1990-05-17T00:00:00"
                        // becomes "05/1990".
                        if (profile.getDateOfBirth() != null && profile.getDateOfBirth().length() > 7) {
                            profile.setDateOfBirth(Utils.formatDate(profile.getDateOfBirth(), "yyyy-MM-dd'T'HH:mm:ss", "MM/yyyy"));
                        }
                        Model.savePrimaryPassengerData(profile);
                        App.getCommonSharedPrefs().edit().putString("userIdHash", profile.getUserIdHash()).apply();
                        AuthUtils.savePrimaryEmail(profile.getPrimaryEmail());
                        AuthUtils.savePrimaryMobile(profile.getPrimaryMobile());
                        App.setWalletActiveForUser(profile.isWalletEnabled());
                        // Cleared last, after the saves above. A null profile or an error leaves
                        // the flag set, so a later call fetches again.
                        App.getCommonSharedPrefs().edit().putBoolean("firstLaunchForIntl", false).apply();
                    }

                    @Override
                    public void onNetworkError(NetworkErrorType networkErrorType) {
                        // Errors are only logged; nothing is stored and both preference values
                        // stay as they were.
                        L.e("UserId update error");
                    }

                    @Override
                    public void onNoInternet() {
                        L.e("UserId update error");
                    }
                });
    }
}
