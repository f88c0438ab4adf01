/*
 * Connects PresenterModule.miscellaneousTabFragmentPresenter to Dagger's Factory interface.
 * create() stores the module, get() forwards to the static method, and that method calls the
 * module; since the module constructs with new, each get() returns a new
 * MiscellaneousTabFragmentPresenter.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.seatLayoutBottomSheet.MiscellaneousTabFragmentPresenter;

@DaggerGenerated
@SuppressWarnings("deprecation")
public final class PresenterModule_ProvidesMiscellaneousTabFragmentPresenterFactory implements Factory<MiscellaneousTabFragmentPresenter> {
  public final PresenterModule module;

  public PresenterModule_ProvidesMiscellaneousTabFragmentPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public MiscellaneousTabFragmentPresenter get() {
    return providesMiscellaneousTabFragmentPresenter(module);
  }

  public static PresenterModule_ProvidesMiscellaneousTabFragmentPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvidesMiscellaneousTabFragmentPresenterFactory(module);
  }

  /**
   * The null check is Dagger's guard for non-nullable provisions; with the module body shown it
   * always passes, because new never yields null.
   */
  public static MiscellaneousTabFragmentPresenter providesMiscellaneousTabFragmentPresenter(
      PresenterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.miscellaneousTabFragmentPresenter());
  }
}
