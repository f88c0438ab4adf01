/*
 * Puts a LogoutService into the logoutService field of a LogoutManager that already exists. The
 * constructor or create keeps a provider. Each injectMembers call asks that provider for a value
 * and passes it to the static injectLogoutService, which writes the field directly, so that field
 * must stay visible to this package.
 */
package in.redbus.android.busBooking.logout;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Dagger members injector that fills LogoutManager.logoutService.
 */
@DaggerGenerated
public final class LogoutManager_MembersInjector implements MembersInjector<LogoutManager> {
  public final Provider<LogoutManager.LogoutService> logoutServiceProvider;

  public LogoutManager_MembersInjector(Provider<LogoutManager.LogoutService> logoutServiceProvider) {
    this.logoutServiceProvider = logoutServiceProvider;
  }

  public static MembersInjector<LogoutManager> create(Provider<LogoutManager.LogoutService> logoutServiceProvider) {
    return new LogoutManager_MembersInjector(logoutServiceProvider);
  }

  @Override
  public void injectMembers(LogoutManager instance) {
    // get() runs on every injection, so whether two managers share one service depends on how the
    // provider is scoped.
    injectLogoutService(instance, logoutServiceProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.busBooking.logout.LogoutManager.logoutService")
  public static void injectLogoutService(LogoutManager instance, LogoutManager.LogoutService logoutService) {
    instance.logoutService = logoutService;
  }
}
