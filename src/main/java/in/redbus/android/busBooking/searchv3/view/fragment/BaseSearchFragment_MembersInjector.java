/*
 * Dagger-generated injector for BaseSearchFragment that sets three fields: searchPresenter,
 * bookingDataStore and roundTripBookingDataStore. Each value comes from its own Provider.
 * injectMembers takes one value from each provider in turn and passes it to a static helper that
 * assigns the matching field. Each helper can also be called alone to set just that field.
 */
package in.redbus.android.busBooking.searchv3.view.fragment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.busBooking.searchv3.presenter.SearchPresenter;
import in.redbus.android.data.objects.BookingDataStore;

import javax.inject.Provider;

@DaggerGenerated
public final class BaseSearchFragment_MembersInjector implements MembersInjector<BaseSearchFragment> {
  public final Provider<SearchPresenter> searchPresenterProvider;

  /**
   * This provider and the next have the same type, so swapping the two store arguments in the
   * constructor or create still compiles but puts each store into the other field.
   */
  public final Provider<BookingDataStore> bookingDataStoreProvider_;

  public final Provider<BookingDataStore> roundTripBookingDataStoreProvider;

  public BaseSearchFragment_MembersInjector(Provider<SearchPresenter> searchPresenterProvider,
      Provider<BookingDataStore> bookingDataStoreProvider_,
      Provider<BookingDataStore> roundTripBookingDataStoreProvider) {
    this.searchPresenterProvider = searchPresenterProvider;
    this.bookingDataStoreProvider_ = bookingDataStoreProvider_;
    this.roundTripBookingDataStoreProvider = roundTripBookingDataStoreProvider;
  }

  public static MembersInjector<BaseSearchFragment> create(
      Provider<SearchPresenter> searchPresenterProvider,
      Provider<BookingDataStore> bookingDataStoreProvider_,
      Provider<BookingDataStore> roundTripBookingDataStoreProvider) {
    return new BaseSearchFragment_MembersInjector(searchPresenterProvider, bookingDataStoreProvider_, roundTripBookingDataStoreProvider);}

  @Override
  public void injectMembers(BaseSearchFragment instance) {
    // Each provider is queried once per injection; if both store bindings resolve to the same
    // instance, both fields end up pointing at it.
    injectSearchPresenter(instance, searchPresenterProvider.get());
    injectBookingDataStore(instance, bookingDataStoreProvider_.get());
    injectRoundTripBookingDataStore(instance, roundTripBookingDataStoreProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.busBooking.searchv3.view.fragment.BaseSearchFragment.searchPresenter")
  public static void injectSearchPresenter(BaseSearchFragment instance,
      SearchPresenter searchPresenter) {
    // All three helpers assign directly, so the target fields must stay visible to this package.
    instance.searchPresenter = searchPresenter;
  }

  @InjectedFieldSignature("in.redbus.android.busBooking.searchv3.view.fragment.BaseSearchFragment.bookingDataStore")
  public static void injectBookingDataStore(BaseSearchFragment instance,
      BookingDataStore bookingDataStore) {
    instance.bookingDataStore = bookingDataStore;
  }

  @InjectedFieldSignature("in.redbus.android.busBooking.searchv3.view.fragment.BaseSearchFragment.roundTripBookingDataStore")
  public static void injectRoundTripBookingDataStore(BaseSearchFragment instance,
      BookingDataStore roundTripBookingDataStore) {
    instance.roundTripBookingDataStore = roundTripBookingDataStore;
  }
}
