/*
 * Builds OfflineVoucherPresenterImpl instances for Dagger, each wrapping a network manager taken
 * from a Provider. get() takes a network manager and forwards it to newInstance, which calls the
 * constructor. Both create and newInstance are static, so callers can build either the factory or
 * a presenter directly.
 */
package in.redbus.android.payment.bus.voucher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import in.redbus.android.payment.bus.dbt.OfflineVoucherNetworkManager;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class OfflineVoucherPresenterImpl_Factory implements Factory<OfflineVoucherPresenterImpl> {
    private final Provider<OfflineVoucherNetworkManager> networkManagerProvider;

    public OfflineVoucherPresenterImpl_Factory(
            Provider<OfflineVoucherNetworkManager> networkManagerProvider) {
        this.networkManagerProvider = networkManagerProvider;
    }

    @Override
    public OfflineVoucherPresenterImpl get() {
        // Nothing is cached here: each get() returns a new presenter, and whether its network
        // manager is shared depends on that provider's binding.
        return newInstance(networkManagerProvider.get());
    }

    public static OfflineVoucherPresenterImpl_Factory create(
            Provider<OfflineVoucherNetworkManager> networkManagerProvider) {
        return new OfflineVoucherPresenterImpl_Factory(networkManagerProvider);
    }

    public static OfflineVoucherPresenterImpl newInstance(
            OfflineVoucherNetworkManager networkManager) {
        return new OfflineVoucherPresenterImpl(networkManager);
    }
}
