/*
 * Dagger members injector that fills DBTActiveExpiredStateFragment's presenter field after the
 * fragment exists. injectMembers pulls a presenter from the held Provider and hands it to the
 * static injectDbtActiveStatePresenter, which writes the field directly. Because the field is set
 * only after construction, the fragment must be injected before any code reads
 * dbtActiveStatePresenter.
 */
package in.redbus.android.payment.bus.dbt;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class DBTActiveExpiredStateFragment_MembersInjector implements MembersInjector<DBTActiveExpiredStateFragment> {
  private final Provider<DBTActiveFragmentContract.DBTActiveFragmentPresenter> dbtActiveStatePresenterProvider;

  public DBTActiveExpiredStateFragment_MembersInjector(
      Provider<DBTActiveFragmentContract.DBTActiveFragmentPresenter> dbtActiveStatePresenterProvider) {
    this.dbtActiveStatePresenterProvider = dbtActiveStatePresenterProvider;
  }

  public static MembersInjector<DBTActiveExpiredStateFragment> create(
      Provider<DBTActiveFragmentContract.DBTActiveFragmentPresenter> dbtActiveStatePresenterProvider) {
    return new DBTActiveExpiredStateFragment_MembersInjector(dbtActiveStatePresenterProvider);
  }

  @Override
  public void injectMembers(DBTActiveExpiredStateFragment instance) {
    // Provider.get() runs on each injection, so whether two fragments share a presenter depends on
    // the binding's scope, not on this class.
    injectDbtActiveStatePresenter(instance, dbtActiveStatePresenterProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.payment.bus.dbt.DBTActiveExpiredStateFragment.dbtActiveStatePresenter")
  public static void injectDbtActiveStatePresenter(DBTActiveExpiredStateFragment instance,
      DBTActiveFragmentContract.DBTActiveFragmentPresenter dbtActiveStatePresenter) {
    // Direct field write, so the target field must be non-private and reachable from this package.
    instance.dbtActiveStatePresenter = dbtActiveStatePresenter;
  }
}
