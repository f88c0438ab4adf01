/*
 * Dagger's member injector for SeatLayoutNetworkManager. On injectMembers it takes a
 * SeatLayoutApiService from the held provider and stores it in the manager's seatLayoutApiService
 * field through the static inject method. The @InjectedFieldSignature annotation names that target
 * field. The provider is queried once per injectMembers call, and never at construction or in
 * create.
 */
package in.redbus.android.mvp.Interactor;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import in.redbus.android.busBooking.seatlayout.SeatLayoutApiService;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SeatLayoutNetworkManager_MembersInjector implements MembersInjector<SeatLayoutNetworkManager> {
  public final Provider<SeatLayoutApiService> seatLayoutApiServiceProvider;

  public SeatLayoutNetworkManager_MembersInjector(Provider<SeatLayoutApiService> seatLayoutApiServiceProvider) {
    this.seatLayoutApiServiceProvider = seatLayoutApiServiceProvider;
  }

  public static MembersInjector<SeatLayoutNetworkManager> create(Provider<SeatLayoutApiService> seatLayoutApiServiceProvider) {
    return new SeatLayoutNetworkManager_MembersInjector(seatLayoutApiServiceProvider);
  }

  @Override
  public void injectMembers(SeatLayoutNetworkManager instance) {
    injectSeatLayoutApiService(instance, seatLayoutApiServiceProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.mvp.Interactor.SeatLayoutNetworkManager.seatLayoutApiService")
  public static void injectSeatLayoutApiService(SeatLayoutNetworkManager instance, SeatLayoutApiService seatLayoutApiService) {
    instance.seatLayoutApiService = seatLayoutApiService;
  }
}
