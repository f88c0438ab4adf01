/*
 * Dagger members injector that fills XPPaymentFragmentPresenter's xpPaymentNetworkManager field on
 * an already-built presenter. create wraps a provider, and injectMembers asks the provider for a
 * value on each call. That value goes to the static setter, which other code can also call
 * directly with its own instance.
 */
package in.redbus.android.payment.payment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.activity.networkManager.XPPaymentNetworkManager;

import javax.inject.Provider;

@DaggerGenerated
public final class XPPaymentFragmentPresenter_MembersInjector implements MembersInjector<XPPaymentFragmentPresenter> {
    public XPPaymentFragmentPresenter_MembersInjector(Provider<XPPaymentNetworkManager> provider) {
        this.xpPaymentNetworkManagerProvider = provider;
    }

    private final Provider<XPPaymentNetworkManager> xpPaymentNetworkManagerProvider;

    public static MembersInjector<XPPaymentFragmentPresenter> create(
            Provider<XPPaymentNetworkManager> provider) {
        return new XPPaymentFragmentPresenter_MembersInjector(provider);
    }

    @Override
    public void injectMembers(XPPaymentFragmentPresenter instance) {
        // get() runs once per injection, so whether two presenters share one manager depends on
        // how the provider is bound.
        injectXpPaymentNetworkManager(instance, xpPaymentNetworkManagerProvider.get());
    }

    @InjectedFieldSignature("in.redbus.android.payment.payment.XPPaymentFragmentPresenter.xpPaymentNetworkManager")
    public static void injectXpPaymentNetworkManager(XPPaymentFragmentPresenter instance, XPPaymentNetworkManager xpPaymentNetworkManager) {
        // Assigning the field directly from this package needs it to stay non-private and
        // non-final.
        instance.xpPaymentNetworkManager = xpPaymentNetworkManager;
    }
}
