/*
 * Sets the network manager on a MobileRechargePresenter from a Provider, following Dagger's
 * MembersInjector contract. create wraps the provider in a new injector, and injectMembers
 * delegates to injectPresenter, which rejects a null instance and then writes provider.get()
 * straight into the package-private field.
 */
package in.redbus.android.mobileRecharge;

import dagger.MembersInjector;

import in.redbus.android.mobileRecharge.network.MobileRechargeNetworkManager;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import javax.inject.Provider;

@EvdezoInclude
public final class MobileRechargePresenter_MembersInjector
        implements MembersInjector<MobileRechargePresenter> {
    private final Provider<MobileRechargeNetworkManager> provider;

    public MobileRechargePresenter_MembersInjector(
            Provider<MobileRechargeNetworkManager> provider) {
        // Checked only when the JVM runs with assertions enabled; otherwise a null provider is
        // stored as is.
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<MobileRechargePresenter> create(
            Provider<MobileRechargeNetworkManager> provider) {
        return new MobileRechargePresenter_MembersInjector(provider);
    }

    @Override
    public void injectMembers(MobileRechargePresenter instance) {
        injectPresenter(instance);
    }

    public void injectPresenter(MobileRechargePresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Calls provider.get() once per injection, so whether presenters share one manager depends
        // on how the provider scopes it.
        instance.networkManager = provider.get();
    }
}
