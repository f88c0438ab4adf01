/*
 * Dagger members injector for DBTActivity that sets two fields after the activity is created: the
 * DBT presenter and a VoucherReminderSession. injectMembers resolves each Provider and delegates
 * to one static inject method per field, and each of those methods is a plain assignment. The
 * static methods can also be called on their own to set a single field.
 */
package in.redbus.android.payment.bus.dbt;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.busBooking.voucher_reminder.VoucherReminderSession;

import javax.inject.Provider;

@DaggerGenerated
public final class DBTActivity_MembersInjector implements MembersInjector<DBTActivity> {
  private final Provider<DBTContract.DBTPresenter> dbtPresenterProvider;

  private final Provider<VoucherReminderSession> voucherReminderSessionStateProvider;

  /**
   * Both Providers are stored unresolved, and nothing is fetched until injectMembers runs.
   */
  public DBTActivity_MembersInjector(Provider<DBTContract.DBTPresenter> dbtPresenterProvider,
      Provider<VoucherReminderSession> voucherReminderSessionStateProvider) {
    this.dbtPresenterProvider = dbtPresenterProvider;
    this.voucherReminderSessionStateProvider = voucherReminderSessionStateProvider;
  }

  public static MembersInjector<DBTActivity> create(
      Provider<DBTContract.DBTPresenter> dbtPresenterProvider,
      Provider<VoucherReminderSession> voucherReminderSessionStateProvider) {
    return new DBTActivity_MembersInjector(dbtPresenterProvider, voucherReminderSessionStateProvider);
  }

  @Override
  public void injectMembers(DBTActivity instance) {
    // The two fields are resolved and assigned one after the other, so if the presenter Provider
    // throws, the session field is left unset.
    injectDbtPresenter(instance, dbtPresenterProvider.get());
    injectVoucherReminderSessionState(instance, voucherReminderSessionStateProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.payment.bus.dbt.DBTActivity.dbtPresenter")
  public static void injectDbtPresenter(DBTActivity instance, DBTContract.DBTPresenter dbtPresenter) {
    instance.dbtPresenter = dbtPresenter;
  }

  @InjectedFieldSignature("in.redbus.android.payment.bus.dbt.DBTActivity.voucherReminderSessionState")
  public static void injectVoucherReminderSessionState(DBTActivity instance,
      VoucherReminderSession voucherReminderSessionState) {
    // Writes the package-visible field directly with no null check, so a null argument is stored
    // as is.
    instance.voucherReminderSessionState = voucherReminderSessionState;
  }
}
