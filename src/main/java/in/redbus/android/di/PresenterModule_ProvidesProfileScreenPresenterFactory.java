/*
 * Supplies the profile screen presenter by calling the module's profileScreenPresenter, which
 * takes no dependencies, and turns a null result into a NullPointerException.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import in.redbus.android.mvp.interfaces.ProfileScreenContract;
import in.redbus.android.mvp.presenter.ProfileScreenPresenter;
import javax.inject.Provider;

@DaggerGenerated
public final class PresenterModule_ProvidesProfileScreenPresenterFactory implements Factory<ProfileScreenContract.ProfileScreenPresenter> {
  public final PresenterModule module;

  public PresenterModule_ProvidesProfileScreenPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public ProfileScreenContract.ProfileScreenPresenter get() {
    return providesProfileScreenPresenter(module);
  }

  public static PresenterModule_ProvidesProfileScreenPresenterFactory create(PresenterModule module) {
    return new PresenterModule_ProvidesProfileScreenPresenterFactory(module);
  }

  public static ProfileScreenContract.ProfileScreenPresenter providesProfileScreenPresenter(PresenterModule instance) {
    // The static form lets a caller that already holds the module get the presenter without a
    // factory; the module method it calls is profileScreenPresenter, whose name differs from this
    // one.
    return Preconditions.checkNotNullFromProvides(instance.profileScreenPresenter());
  }
}
