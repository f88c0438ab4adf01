/*
 * Supplies a CancellationPolicyInterface.Presenter by calling cancellationPolicyPresenter on the
 * held PresenterModule. That method name differs from both this class's name and its static
 * method's name. The presenter takes no inputs from other bindings. A null presenter throws
 * NullPointerException.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import in.redbus.android.busBooking.seatLayoutBottomSheet.CancellationPolicyInterface;
import javax.inject.Provider;

@DaggerGenerated
public final class PresenterModule_ProvideCancellationPolicyPresenterFactory implements Factory<CancellationPolicyInterface.Presenter> {
  public final PresenterModule module;

  public PresenterModule_ProvideCancellationPolicyPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public CancellationPolicyInterface.Presenter get() {
    // Each get repeats the module call, so whether callers share a presenter depends on the module
    // or on scoping.
    return provideCancellationPolicyPresenter(module);
  }

  public static PresenterModule_ProvideCancellationPolicyPresenterFactory create(PresenterModule module) {
    return new PresenterModule_ProvideCancellationPolicyPresenterFactory(module);
  }

  public static CancellationPolicyInterface.Presenter provideCancellationPolicyPresenter(PresenterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.cancellationPolicyPresenter());
  }
}
