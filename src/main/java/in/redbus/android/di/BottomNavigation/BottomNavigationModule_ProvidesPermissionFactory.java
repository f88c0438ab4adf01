/*
 * Supplies an MPermission by calling providesPermission on the held BottomNavigationModule. That
 * method builds a new MPermission around the module's activity. As a result, every get returns a
 * fresh helper tied to that one activity, never a shared instance. A null result throws
 * NullPointerException.
 */
package in.redbus.android.di.BottomNavigation;

import com.lorralin.core.utils.location.MPermission;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class BottomNavigationModule_ProvidesPermissionFactory implements Factory<MPermission> {
  public final BottomNavigationModule module;

  public BottomNavigationModule_ProvidesPermissionFactory(BottomNavigationModule module) {
    this.module = module;
  }

  @Override
  public MPermission get() {
    // No instance is kept here, so two injection points receive two separate helpers.
    return providesPermission(module);
  }

  public static BottomNavigationModule_ProvidesPermissionFactory create(BottomNavigationModule module) {
    return new BottomNavigationModule_ProvidesPermissionFactory(module);
  }

  public static MPermission providesPermission(BottomNavigationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesPermission());
  }
}
