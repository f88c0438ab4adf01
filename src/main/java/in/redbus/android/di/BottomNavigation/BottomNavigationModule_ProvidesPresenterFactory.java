/*
 * Supplies the bottom navigation presenter for injection: each get() pulls a view from the held
 * provider and hands it, with the stored module, to the module's providesPresenter. The static
 * create and providesPresenter helpers let a component build the factory, or call the module
 * without a factory instance.
 */
package in.redbus.android.di.BottomNavigation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.mvp.interfaces.BottomNavigation;

import javax.inject.Provider;

@DaggerGenerated
public final class BottomNavigationModule_ProvidesPresenterFactory implements Factory<BottomNavigation.Presenter> {
  public final BottomNavigationModule module;

  public final Provider<BottomNavigation.view> provider;

  public BottomNavigationModule_ProvidesPresenterFactory(BottomNavigationModule module,
      Provider<BottomNavigation.view> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public BottomNavigation.Presenter get() {
    // Nothing is cached, so every call resolves the view again and asks the module again.
    return providesPresenter(module, provider.get());
  }

  public static BottomNavigationModule_ProvidesPresenterFactory create(
      BottomNavigationModule module, Provider<BottomNavigation.view> provider) {
    return new BottomNavigationModule_ProvidesPresenterFactory(module, provider);
  }

  public static BottomNavigation.Presenter providesPresenter(BottomNavigationModule instance,
      BottomNavigation.view view) {
    // checkNotNullFromProvides turns a null presenter from the module into a NullPointerException
    // instead of handing null to the caller.
    return Preconditions.checkNotNullFromProvides(instance.providesPresenter(view));
  }
}
