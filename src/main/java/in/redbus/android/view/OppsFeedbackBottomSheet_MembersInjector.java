/*
 * Dagger members injector that fills OppsFeedbackBottomSheet's networkService field. injectMembers
 * takes a value from the provider and hands it to the static injectNetworkService, which assigns
 * the field directly, so that field has to be reachable from this package.
 */
package in.redbus.android.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.network.OppsFeedbackNetworkService;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class OppsFeedbackBottomSheet_MembersInjector implements MembersInjector<OppsFeedbackBottomSheet> {
    public final Provider<OppsFeedbackNetworkService> networkServiceProvider;

    public OppsFeedbackBottomSheet_MembersInjector(
            Provider<OppsFeedbackNetworkService> networkServiceProvider) {
        this.networkServiceProvider = networkServiceProvider;
    }

    public static MembersInjector<OppsFeedbackBottomSheet> create(
            Provider<OppsFeedbackNetworkService> networkServiceProvider) {
        return new OppsFeedbackBottomSheet_MembersInjector(networkServiceProvider);
    }

    @Override
    public void injectMembers(OppsFeedbackBottomSheet instance) {
        // provider.get() runs on each injection, so whether sheets share one service depends on
        // how the provider's binding is scoped.
        injectNetworkService(instance, networkServiceProvider.get());
    }

    @InjectedFieldSignature("in.redbus.android.view.OppsFeedbackBottomSheet.networkService")
    public static void injectNetworkService(OppsFeedbackBottomSheet instance,
            OppsFeedbackNetworkService networkService) {
        instance.networkService = networkService;
    }
}
