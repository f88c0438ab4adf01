/*
 * Fills the three injected fields of a PayAtBusVoucherActivity: its presenter, a
 * DetailResumeSession and a VoucherReminderSession. Each field has its own Provider, captured once
 * at construction. injectMembers takes one instance from each provider and passes it to the
 * matching static setter, which assigns the field directly. The static setters can also be called
 * alone to set a single field.
 */
package in.redbus.android.payment.bus.voucher;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.busBooking.resume_detail.DetailResumeSession;
import in.redbus.android.busBooking.voucher_reminder.VoucherReminderSession;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class PayAtBusVoucherActivity_MembersInjector implements MembersInjector<PayAtBusVoucherActivity> {
    private final Provider<OfflineVoucherPresenterImpl> presenterProvider;

    private final Provider<DetailResumeSession> detailResumeSessionProvider;

    private final Provider<VoucherReminderSession> voucherReminderSessionStateProvider;

    public PayAtBusVoucherActivity_MembersInjector(
            Provider<OfflineVoucherPresenterImpl> presenterProvider,
            Provider<DetailResumeSession> detailResumeSessionProvider,
            Provider<VoucherReminderSession> voucherReminderSessionStateProvider) {
        this.presenterProvider = presenterProvider;
        this.detailResumeSessionProvider = detailResumeSessionProvider;
        this.voucherReminderSessionStateProvider = voucherReminderSessionStateProvider;
    }

    public static MembersInjector<PayAtBusVoucherActivity> create(
            Provider<OfflineVoucherPresenterImpl> presenterProvider,
            Provider<DetailResumeSession> detailResumeSessionProvider,
            Provider<VoucherReminderSession> voucherReminderSessionStateProvider) {
        // Arguments come in the order presenter, detail resume session, voucher reminder session,
        // matching the constructor. Swapping the two session providers would not compile, because
        // their generic types differ.
        return new PayAtBusVoucherActivity_MembersInjector(presenterProvider, detailResumeSessionProvider, voucherReminderSessionStateProvider);
    }

    @Override
    public void injectMembers(PayAtBusVoucherActivity instance) {
        // Fields are set in the order presenter, detail resume session, reminder session, and each
        // provider's get() runs once per call. If a provider throws, the fields after it stay
        // unset while the earlier ones remain assigned.
        injectPresenter(instance, presenterProvider.get());
        injectDetailResumeSession(instance, detailResumeSessionProvider.get());
        injectVoucherReminderSessionState(instance, voucherReminderSessionStateProvider.get());
    }

    // The annotation records the full name of the target field, which lets Dagger tie this setter
    // to that field.
    @InjectedFieldSignature("in.redbus.android.payment.bus.voucher.PayAtBusVoucherActivity.detailResumeSession")
    public static void injectDetailResumeSession(PayAtBusVoucherActivity instance,
                                                 DetailResumeSession detailResumeSession) {
        instance.detailResumeSession = detailResumeSession;
    }

    @InjectedFieldSignature("in.redbus.android.payment.bus.voucher.PayAtBusVoucherActivity.presenter")
    public static void injectPresenter(PayAtBusVoucherActivity instance,
                                       OfflineVoucherPresenterImpl presenter) {
        instance.presenter = presenter;
    }

    @InjectedFieldSignature("in.redbus.android.payment.bus.voucher.PayAtBusVoucherActivity.voucherReminderSessionState")
    public static void injectVoucherReminderSessionState(PayAtBusVoucherActivity instance,
                                                         VoucherReminderSession voucherReminderSessionState) {
        instance.voucherReminderSessionState = voucherReminderSessionState;
    }
}
