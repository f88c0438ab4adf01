/*
 * Sets the fireBaseTokenService field of a FireBaseTokenManager from a Provider. create wraps the
 * provider. On each call, injectMembers asks the provider for a service and passes it to the
 * static injectFireBaseTokenService. That method writes the field directly, so the field must stay
 * visible from Java.
 */
package in.redbus.android.busBooking.home;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Dagger members injector that fills FireBaseTokenManager.fireBaseTokenService.
 */
@DaggerGenerated
public final class FireBaseTokenManager_MembersInjector implements MembersInjector<FireBaseTokenManager> {
  public final Provider<FireBaseTokenManager.FireBaseTokenService> fireBaseTokenServiceProvider;

  public FireBaseTokenManager_MembersInjector(
      Provider<FireBaseTokenManager.FireBaseTokenService> fireBaseTokenServiceProvider) {
    this.fireBaseTokenServiceProvider = fireBaseTokenServiceProvider;
  }

  public static MembersInjector<FireBaseTokenManager> create(
      Provider<FireBaseTokenManager.FireBaseTokenService> fireBaseTokenServiceProvider) {
    return new FireBaseTokenManager_MembersInjector(fireBaseTokenServiceProvider);
  }

  @Override
  public void injectMembers(FireBaseTokenManager instance) {
    // get() is called on every injection, so whether instances share one service depends on the
    // provider's binding.
    injectFireBaseTokenService(instance, fireBaseTokenServiceProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.busBooking.home.FireBaseTokenManager.fireBaseTokenService")
  public static void injectFireBaseTokenService(FireBaseTokenManager instance,
      FireBaseTokenManager.FireBaseTokenService fireBaseTokenService) {
    instance.fireBaseTokenService = fireBaseTokenService;
  }
}
