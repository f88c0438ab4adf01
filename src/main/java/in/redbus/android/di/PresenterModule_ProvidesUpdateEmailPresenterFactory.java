/*
 * Dagger factory whose binding name refers to an update-email presenter, while the object it
 * returns is built by PresenterModule.updateProfileDetailsPresenter and typed as
 * UpdateProfileDetailsInterface.Presenter. Each get() calls that module method, which constructs a
 * new UpdateProfileDetailsPresenter.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.login.UpdateProfileDetailsInterface;

@DaggerGenerated
@SuppressWarnings("deprecation")
public final class PresenterModule_ProvidesUpdateEmailPresenterFactory implements Factory<UpdateProfileDetailsInterface.Presenter> {
  public final PresenterModule module;

  public PresenterModule_ProvidesUpdateEmailPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public UpdateProfileDetailsInterface.Presenter get() {
    return providesUpdateEmailPresenter(module);
  }

  public static PresenterModule_ProvidesUpdateEmailPresenterFactory create(PresenterModule module) {
    return new PresenterModule_ProvidesUpdateEmailPresenterFactory(module);
  }

  /**
   * checkNotNullFromProvides converts a null result from the module into a NullPointerException
   * before it reaches the injection site.
   */
  public static UpdateProfileDetailsInterface.Presenter providesUpdateEmailPresenter(
      PresenterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.updateProfileDetailsPresenter());
  }
}
