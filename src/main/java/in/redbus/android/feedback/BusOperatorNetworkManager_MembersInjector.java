/*
 * Fills the busOperatorApiService field of a BusOperatorNetworkManager. Either create or the
 * constructor stores a Provider, and injectMembers gets one service from it and passes that
 * service to the static setter.
 */
package in.redbus.android.feedback;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class BusOperatorNetworkManager_MembersInjector implements MembersInjector<BusOperatorNetworkManager> {

    public final Provider<BusOperatorApiService> busOperatorApiServiceProvider;

    public BusOperatorNetworkManager_MembersInjector(
            Provider<BusOperatorApiService> busOperatorApiServiceProvider) {
        this.busOperatorApiServiceProvider = busOperatorApiServiceProvider;
    }

    public static MembersInjector<BusOperatorNetworkManager> create(
            Provider<BusOperatorApiService> busOperatorApiServiceProvider) {
        return new BusOperatorNetworkManager_MembersInjector(busOperatorApiServiceProvider);
    }

    /**
     * Each call does one provider lookup. Injecting the same manager again replaces its field with
     * whatever the provider returns at that time.
     */
    @Override
    public void injectMembers(BusOperatorNetworkManager instance) {
        injectBusOperatorApiService(instance, busOperatorApiServiceProvider.get());
    }

    /**
     * The annotation names the target field, and the direct assignment needs that field to be
     * non-private.
     */
    @InjectedFieldSignature("in.redbus.android.feedback.BusOperatorNetworkManager.busOperatorApiService")
    public static void injectBusOperatorApiService(
            BusOperatorNetworkManager instance,
            BusOperatorApiService busOperatorApiService) {
        instance.busOperatorApiService = busOperatorApiService;
    }
}
