/*
 * Dagger members injector for DBTActiveExpiredStateV2Fragment, supplying the same presenter
 * contract type that the non-V2 fragment receives. injectMembers asks its Provider for a
 * DBTActiveFragmentPresenter and passes it to injectDbtActiveStatePresenter, which assigns the
 * fragment's field. Injection must happen before the fragment first uses the presenter, since
 * nothing here sets it any earlier.
 */
package in.redbus.android.payment.bus.dbt;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class DBTActiveExpiredStateV2Fragment_MembersInjector implements MembersInjector<DBTActiveExpiredStateV2Fragment> {
  /**
   * Holds the source of the presenter rather than the presenter itself, so each injectMembers call
   * resolves its value at that moment.
   */
  private final Provider<DBTActiveFragmentContract.DBTActiveFragmentPresenter> dbtActiveStatePresenterProvider;

  public DBTActiveExpiredStateV2Fragment_MembersInjector(
      Provider<DBTActiveFragmentContract.DBTActiveFragmentPresenter> dbtActiveStatePresenterProvider) {
    this.dbtActiveStatePresenterProvider = dbtActiveStatePresenterProvider;
  }

  public static MembersInjector<DBTActiveExpiredStateV2Fragment> create(
      Provider<DBTActiveFragmentContract.DBTActiveFragmentPresenter> dbtActiveStatePresenterProvider) {
    return new DBTActiveExpiredStateV2Fragment_MembersInjector(dbtActiveStatePresenterProvider);
  }

  @Override
  public void injectMembers(DBTActiveExpiredStateV2Fragment instance) {
    injectDbtActiveStatePresenter(instance, dbtActiveStatePresenterProvider.get());
  }

  /**
   * The annotation string names the exact target field, so renaming dbtActiveStatePresenter in the
   * fragment means regenerating this class.
   */
  @InjectedFieldSignature("in.redbus.android.payment.bus.dbt.DBTActiveExpiredStateV2Fragment.dbtActiveStatePresenter")
  public static void injectDbtActiveStatePresenter(DBTActiveExpiredStateV2Fragment instance,
      DBTActiveFragmentContract.DBTActiveFragmentPresenter dbtActiveStatePresenter) {
    instance.dbtActiveStatePresenter = dbtActiveStatePresenter;
  }
}
