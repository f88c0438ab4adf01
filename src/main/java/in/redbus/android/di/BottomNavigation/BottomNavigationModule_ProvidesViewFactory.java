/*
 * Returns the BottomNavigation.view held by the BottomNavigationModule, through its providesView
 * method. Every get therefore yields the same view object that was passed to the module's
 * constructor. If that view was null, the failure shows up as a NullPointerException at injection
 * time, not when the module is built.
 */
package in.redbus.android.di.BottomNavigation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import in.redbus.android.mvp.interfaces.BottomNavigation;
import javax.inject.Provider;

@DaggerGenerated
public final class BottomNavigationModule_ProvidesViewFactory implements Factory<BottomNavigation.view> {
  public final BottomNavigationModule module;

  public BottomNavigationModule_ProvidesViewFactory(BottomNavigationModule module) {
    this.module = module;
  }

  @Override
  public BottomNavigation.view get() {
    return providesView(module);
  }

  public static BottomNavigationModule_ProvidesViewFactory create(BottomNavigationModule module) {
    return new BottomNavigationModule_ProvidesViewFactory(module);
  }

  public static BottomNavigation.view providesView(BottomNavigationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesView());
  }
}
