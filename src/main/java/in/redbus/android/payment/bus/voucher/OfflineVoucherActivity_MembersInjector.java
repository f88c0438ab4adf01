/*
 * Sets the presenter field of an OfflineVoucherActivity through Dagger's MembersInjector contract.
 * The injector keeps one Provider for the presenter. Each injectMembers call takes an instance
 * from that provider and passes it to the static injectPresenter, which assigns the field
 * directly.
 */
package in.redbus.android.payment.bus.voucher;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class OfflineVoucherActivity_MembersInjector implements MembersInjector<OfflineVoucherActivity> {
    private final Provider<OfflineVoucherPresenterImpl> presenterProvider;

    public OfflineVoucherActivity_MembersInjector(
            Provider<OfflineVoucherPresenterImpl> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<OfflineVoucherActivity> create(
            Provider<OfflineVoucherPresenterImpl> presenterProvider) {
        return new OfflineVoucherActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(OfflineVoucherActivity instance) {
        // A new get() runs on every call, so whether activities share one presenter depends on the
        // provider's binding scope, not on this class.
        injectPresenter(instance, presenterProvider.get());
    }

    @InjectedFieldSignature("in.redbus.android.payment.bus.voucher.OfflineVoucherActivity.presenter")
    public static void injectPresenter(OfflineVoucherActivity instance,
                                       OfflineVoucherPresenterImpl presenter) {
        instance.presenter = presenter;
    }
}
