/*
 * Dagger factory that builds a UserProfileNetworkManager around a UserProfileApiService. get asks
 * the provider for a service on each call and hands it to newInstance. create wraps a provider for
 * the graph, and newInstance builds a manager directly from an existing service.
 */
package in.redbus.android.login.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class UserProfileNetworkManager_Factory implements Factory<UserProfileNetworkManager> {
  public final Provider<UserProfileApiService> apiServiceProvider;

  public UserProfileNetworkManager_Factory(Provider<UserProfileApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public UserProfileNetworkManager get() {
    // Because the provider is queried on every call, whether the same service is reused is decided
    // by the provider's scope, not by this factory.
    return newInstance(apiServiceProvider.get());
  }

  public static UserProfileNetworkManager_Factory create(
      Provider<UserProfileApiService> apiServiceProvider) {
    return new UserProfileNetworkManager_Factory(apiServiceProvider);
  }

  public static UserProfileNetworkManager newInstance(UserProfileApiService apiService) {
    return new UserProfileNetworkManager(apiService);
  }
}
