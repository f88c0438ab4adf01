/*
 * Gives a ProfileScreenPresenter its UserProfileNetworkManager once the presenter exists. create
 * builds an injector around a provider; injectMembers takes one manager from that provider per
 * call and hands it to the static injectManager, which writes the presenter's manager field.
 */
package in.redbus.android.mvp.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.login.network.UserProfileNetworkManager;

import javax.inject.Provider;

@DaggerGenerated
public final class ProfileScreenPresenter_MembersInjector implements MembersInjector<ProfileScreenPresenter> {
    public final Provider<UserProfileNetworkManager> managerProvider;

    public ProfileScreenPresenter_MembersInjector(
            Provider<UserProfileNetworkManager> managerProvider) {
        this.managerProvider = managerProvider;
    }

    public static MembersInjector<ProfileScreenPresenter> create(
            Provider<UserProfileNetworkManager> managerProvider) {
        return new ProfileScreenPresenter_MembersInjector(managerProvider);
    }

    @Override
    public void injectMembers(ProfileScreenPresenter instance) {
        // Each call asks the provider again and replaces any manager set earlier.
        injectManager(instance, managerProvider.get());
    }

    @InjectedFieldSignature("in.redbus.android.mvp.presenter.ProfileScreenPresenter.manager")
    public static void injectManager(ProfileScreenPresenter instance,
            UserProfileNetworkManager manager) {
        // Direct assignment with no null check; the field must stay visible to this package.
        instance.manager = manager;
    }
}
