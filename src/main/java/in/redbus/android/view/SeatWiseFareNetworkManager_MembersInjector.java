/*
 * Fills the seatWiseFareApiService field of a SeatWiseFareNetworkManager for Dagger. create wraps
 * a Provider, and each injectMembers call asks the Provider for an instance and hands it to the
 * static injectSeatWiseFareApiService, which simply assigns the field. Whether each call gets a
 * new service or a shared one depends on how the Provider is scoped.
 */
package in.redbus.android.view;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SeatWiseFareNetworkManager_MembersInjector implements MembersInjector<SeatWiseFareNetworkManager> {
  private final Provider<SeatWiseFareApiService> provider;

  public SeatWiseFareNetworkManager_MembersInjector(
      Provider<SeatWiseFareApiService> provider) {
    this.provider = provider;
  }

  public static MembersInjector<SeatWiseFareNetworkManager> create(
      Provider<SeatWiseFareApiService> provider) {
    return new SeatWiseFareNetworkManager_MembersInjector(provider);
  }

  @Override
  public void injectMembers(SeatWiseFareNetworkManager instance) {
    injectSeatWiseFareApiService(instance, provider.get());
  }

  @InjectedFieldSignature("in.redbus.android.view.SeatWiseFareNetworkManager.seatWiseFareApiService")
  public static void injectSeatWiseFareApiService(SeatWiseFareNetworkManager instance,
      SeatWiseFareApiService seatWiseFareApiService) {
    instance.seatWiseFareApiService = seatWiseFareApiService;
  }
}
