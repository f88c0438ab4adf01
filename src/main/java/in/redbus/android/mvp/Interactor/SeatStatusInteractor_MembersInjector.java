/*
 * Dagger's member injector for SeatStatusInteractor. It gets a SeatLayoutApiService from its
 * provider and assigns it to the interactor's public seatLayoutApiService field.
 * SeatStatusInteractor.getSeatStatusData asks the app component to inject it each time it runs. A
 * fresh get() happens on each injection; create only wraps the provider and fetches nothing.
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
public final class SeatStatusInteractor_MembersInjector implements MembersInjector<SeatStatusInteractor> {
  public final Provider<SeatLayoutApiService> seatLayoutApiServiceProvider;

  public SeatStatusInteractor_MembersInjector(Provider<SeatLayoutApiService> seatLayoutApiServiceProvider) {
    this.seatLayoutApiServiceProvider = seatLayoutApiServiceProvider;
  }

  public static MembersInjector<SeatStatusInteractor> create(Provider<SeatLayoutApiService> seatLayoutApiServiceProvider) {
    return new SeatStatusInteractor_MembersInjector(seatLayoutApiServiceProvider);
  }

  @Override
  public void injectMembers(SeatStatusInteractor instance) {
    injectSeatLayoutApiService(instance, seatLayoutApiServiceProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.mvp.Interactor.SeatStatusInteractor.seatLayoutApiService")
  public static void injectSeatLayoutApiService(SeatStatusInteractor instance, SeatLayoutApiService seatLayoutApiService) {
    instance.seatLayoutApiService = seatLayoutApiService;
  }
}
