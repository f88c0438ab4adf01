/*
 * Provides a RatingReviewService for injection. The Retrofit dependency is resolved lazily through
 * retrofitProvider on each get(), then passed to AppModule.provideRatingReviewService. The static
 * helper wraps that call in a null check so the result is never null.
 */
package in.redbus.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.ratingAndReview.repository.remote.RatingReviewService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideRatingReviewServiceFactory implements Factory<RatingReviewService> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideRatingReviewServiceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RatingReviewService get() {
    // Nothing is stored between calls, so repeated get() calls invoke the module method again each
    // time.
    return provideRatingReviewService(module, retrofitProvider.get());
  }

  public static AppModule_ProvideRatingReviewServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideRatingReviewServiceFactory(module, retrofitProvider);
  }

  public static RatingReviewService provideRatingReviewService(AppModule instance,
      Retrofit retrofit) {
    // A null from the module method triggers a NullPointerException with this message rather than
    // passing null along.
    return Preconditions.checkNotNull(instance.provideRatingReviewService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
