/*
 * Dagger injector that fills the myBookingApiService field of an already built
 * MyBookingNetworkManager. injectMembers takes one MyBookingApiService from the stored provider
 * and passes it to the static injectMyBookingApiService, which assigns the field directly. The
 * static method can also be called alone when a caller already holds a service instance.
 */
package in.redbus.android.myBookings;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MyBookingNetworkManager_MembersInjector implements MembersInjector<MyBookingNetworkManager> {
  public final Provider<MyBookingApiService> myBookingApiServiceProvider;

  public MyBookingNetworkManager_MembersInjector(
      Provider<MyBookingApiService> myBookingApiServiceProvider) {
    this.myBookingApiServiceProvider = myBookingApiServiceProvider;
  }

  public static MembersInjector<MyBookingNetworkManager> create(
      Provider<MyBookingApiService> myBookingApiServiceProvider) {
    return new MyBookingNetworkManager_MembersInjector(myBookingApiServiceProvider);
  }

  @Override
  public void injectMembers(MyBookingNetworkManager instance) {
    // get() runs on every injectMembers call; whether each call returns a new or a shared service
    // depends on how the provider is bound.
    injectMyBookingApiService(instance, myBookingApiServiceProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.myBookings.MyBookingNetworkManager.myBookingApiService")
  public static void injectMyBookingApiService(MyBookingNetworkManager instance,
      MyBookingApiService myBookingApiService) {
    // A plain field write from another class, so the target field must be visible in this package
    // and cannot be private.
    instance.myBookingApiService = myBookingApiService;
  }
}
