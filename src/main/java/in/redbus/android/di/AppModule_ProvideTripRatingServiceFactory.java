/*
 * Supplies the TripRatingService Retrofit interface for injection. get() fetches a Retrofit from
 * retrofitProvider and forwards it, with the module, to the static helper, which calls
 * AppModule.provideTripRatingService and rejects a null return.
 */
package in.redbus.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.feedback.network.TripRatingService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideTripRatingServiceFactory implements Factory<TripRatingService> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideTripRatingServiceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TripRatingService get() {
    // The provider is consulted on each call, so any reuse of one Retrofit instance comes from the
    // provider's scope.
    return provideTripRatingService(module, retrofitProvider.get());
  }

  public static AppModule_ProvideTripRatingServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideTripRatingServiceFactory(module, retrofitProvider);
  }

  public static TripRatingService provideTripRatingService(AppModule instance, Retrofit retrofit) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideTripRatingService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
