/*
 * create wraps a VelreNiaNetworkManager provider in a new injector, and each injectMembers call
 * takes one manager from that provider and passes it to the static injectVelreNiaNetworkManager,
 * which writes it into the presenter's networkManager field. The static method can also be called
 * on its own to set a chosen manager.
 */
package in.redbus.android.mvp.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.confirmation_screen.service.VelreNiaNetworkManager;

import javax.inject.Provider;

/**
 * Sets the network manager on a VelreNiaPresenter after it is built. The field is assigned
 * directly, so it must stay visible to classes in this package.
 */
@DaggerGenerated
public final class VelreNiaPresenter_MembersInjector implements MembersInjector<VelreNiaPresenter> {
    public final Provider<VelreNiaNetworkManager> networkManagerProvider;

    public VelreNiaPresenter_MembersInjector(Provider<VelreNiaNetworkManager> networkManagerProvider) {
        this.networkManagerProvider = networkManagerProvider;
    }

    public static MembersInjector<VelreNiaPresenter> create(
            Provider<VelreNiaNetworkManager> networkManagerProvider) {
        return new VelreNiaPresenter_MembersInjector(networkManagerProvider);
    }

    @Override
    public void injectMembers(VelreNiaPresenter instance) {
        // Each call asks the provider again and replaces any manager set before.
        injectVelreNiaNetworkManager(instance, networkManagerProvider.get());
    }

    @InjectedFieldSignature("in.redbus.android.mvp.presenter.VelreNiaPresenter.velreNiaNetworkManager")
    public static void injectVelreNiaNetworkManager(VelreNiaPresenter instance,
            VelreNiaNetworkManager velreNiaNetworkManager) {
        instance.networkManager = velreNiaNetworkManager;
    }
}
