/*
 * A Dagger-generated injector fills the two session fields of a BusPaymentWebViewActivity. The
 * providers are captured once at construction. Each injectMembers call asks each provider for an
 * instance and hands it to the matching static inject method, which writes the activity field
 * directly. Whether the same session object returns on every call depends on the providers'
 * bindings.
 */
package in.redbus.android.payment.bus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.busBooking.resume_detail.DetailResumeSession;
import in.redbus.android.busBooking.voucher_reminder.VoucherReminderSession;

import javax.inject.Provider;

@DaggerGenerated
public final class BusPaymentWebViewActivity_MembersInjector implements MembersInjector<BusPaymentWebViewActivity> {

    private final Provider<DetailResumeSession> detailResumeSessionProvider;
    private final Provider<VoucherReminderSession> voucherReminderSessionProvider;

    public BusPaymentWebViewActivity_MembersInjector(
            Provider<DetailResumeSession> detailResumeSessionProvider,
            Provider<VoucherReminderSession> voucherReminderSessionProvider) {
        this.detailResumeSessionProvider = detailResumeSessionProvider;
        this.voucherReminderSessionProvider = voucherReminderSessionProvider;
    }

    /**
     * Dagger components use this factory to get an injector; it only wraps the two providers.
     */
    public static MembersInjector<BusPaymentWebViewActivity> create(
            Provider<DetailResumeSession> detailResumeSessionProvider,
            Provider<VoucherReminderSession> voucherReminderSessionProvider) {
        return new BusPaymentWebViewActivity_MembersInjector(detailResumeSessionProvider, voucherReminderSessionProvider);
    }

    @Override
    public void injectMembers(BusPaymentWebViewActivity instance) {
        // The detail session is injected before the voucher reminder. If a provider throws here,
        // the second field is never set.
        injectDetailResumeSession(instance, detailResumeSessionProvider.get());
        injectVoucherReminderSession(instance, voucherReminderSessionProvider.get());
    }

    /**
     * The annotation records the fully qualified field that this method writes. Because the
     * assignment is direct, that field cannot be private.
     */
    @InjectedFieldSignature("in.redbus.android.payment.bus.BusPaymentWebViewActivity.detailResumeSession")
    public static void injectDetailResumeSession(BusPaymentWebViewActivity instance, DetailResumeSession detailResumeSession) {
        instance.detailResumeSession = detailResumeSession;
    }

    @InjectedFieldSignature("in.redbus.android.payment.bus.BusPaymentWebViewActivity.voucherReminderSession")
    public static void injectVoucherReminderSession(BusPaymentWebViewActivity instance, VoucherReminderSession voucherReminderSession) {
        instance.voucherReminderSession = voucherReminderSession;
    }
}
