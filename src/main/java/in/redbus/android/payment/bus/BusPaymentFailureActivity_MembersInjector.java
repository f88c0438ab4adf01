/*
 * Gives a BusPaymentFailureActivity its presenter. injectMembers takes one presenter from the
 * stored provider and assigns it to the activity's presenter field through the static setter,
 * which writes the field directly and so needs it non-private.
 */
package in.redbus.android.payment.bus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.mvp.interfaces.BusPaymentFailureContract;

import javax.inject.Provider;

@DaggerGenerated
public final class BusPaymentFailureActivity_MembersInjector implements MembersInjector<BusPaymentFailureActivity> {
  private final Provider<BusPaymentFailureContract.BusPaymentFailurePresenter> presenterProvider;

  public BusPaymentFailureActivity_MembersInjector(
      Provider<BusPaymentFailureContract.BusPaymentFailurePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BusPaymentFailureActivity> create(
      Provider<BusPaymentFailureContract.BusPaymentFailurePresenter> presenterProvider) {
    return new BusPaymentFailureActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BusPaymentFailureActivity instance) {
    // The provider is asked on every call, so repeated injection may replace the presenter with
    // another instance, depending on the binding.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.payment.bus.BusPaymentFailureActivity.presenter")
  public static void injectPresenter(
      BusPaymentFailureActivity instance,
      BusPaymentFailureContract.BusPaymentFailurePresenter presenter) {
    instance.presenter = presenter;
  }
}
