/*
 * Supplies HomeScreen with its bottom-navigation presenter and an MPermission helper. Both
 * providers are captured at construction. injectMembers then pulls one instance from each and
 * hands them to the static setters, presenter first and permission second, each writing the
 * matching field on the screen. Both fields are set on every call, so injecting again replaces
 * them with whatever the providers return next.
 */
package in.redbus.android.root;

import com.lorralin.core.utils.location.MPermission;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.mvp.interfaces.BottomNavigation;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeScreen_MembersInjector implements MembersInjector<HomeScreen> {
  public final Provider<BottomNavigation.Presenter> presenterProvider;

  public final Provider<MPermission> permissionProvider;

  public HomeScreen_MembersInjector(Provider<BottomNavigation.Presenter> presenterProvider,
      Provider<MPermission> permissionProvider) {
    this.presenterProvider = presenterProvider;
    this.permissionProvider = permissionProvider;
  }

  public static MembersInjector<HomeScreen> create(
      Provider<BottomNavigation.Presenter> presenterProvider,
      Provider<MPermission> permissionProvider) {
    return new HomeScreen_MembersInjector(presenterProvider, permissionProvider);
  }

  @Override
  public void injectMembers(HomeScreen instance) {
    // The presenter is fetched and assigned before the permission provider is touched, so if the
    // second get throws, the presenter field is already set.
    injectPresenter(instance, presenterProvider.get());
    injectPermission(instance, permissionProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.root.HomeScreen.presenter")
  public static void injectPresenter(HomeScreen instance, BottomNavigation.Presenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("in.redbus.android.root.HomeScreen.permission")
  public static void injectPermission(HomeScreen instance, MPermission permission) {
    instance.permission = permission;
  }
}
