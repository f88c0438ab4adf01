package in.redbus.android.di.SettingsScreen;

import dagger.Module;
import dagger.Provides;

import in.redbus.android.busBooking.Profile.UserProfileManager;
import in.redbus.android.busBooking.UserProfileNetwork.UserProfileService;
import in.redbus.android.mvp.interfaces.SettingsScreenContract;
import in.redbus.android.mvp.presenter.SettingsScreenPresenter;

import javax.inject.Named;

import retrofit2.Retrofit;

/**
 * The settings screen's presenter, bound to the view given at construction, with a profile
 * manager on the bus Retrofit; new on every request.
 */
@Module
public class SettingsModule {

    public final SettingsScreenContract.SettingsScreenView view;

    public SettingsModule(SettingsScreenContract.SettingsScreenView view) {
        this.view = view;
    }

    @Provides
    public SettingsScreenContract.SettingsScreenPresenter providesPresenter(UserProfileManager profileManager) {
        return new SettingsScreenPresenter(view, profileManager);
    }

    @Provides
    public UserProfileManager providesUserProfileManager(@Named("BUS_RETROFIT") Retrofit retrofit) {
        return new UserProfileManager(retrofit.create(UserProfileService.class));
    }
}
