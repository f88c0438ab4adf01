/*
 * Supplies UgcReviewCardService to Dagger by giving the shared Retrofit instance to
 * AppModule.provideUgcReviewCardService. The component builds the factory through create(). Each
 * get() resolves Retrofit from its provider and then calls the static provide method.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.feedback.network.UgcReviewCardService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideUgcReviewCardServiceFactory implements Factory<UgcReviewCardService> {
  public final AppModule module;

  // The provider is read lazily, at each get(), not when the factory is constructed.
  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideUgcReviewCardServiceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UgcReviewCardService get() {
    // This factory does no caching. Whether the same service object is returned again depends on
    // the module or on scoping.
    return provideUgcReviewCardService(module, retrofitProvider.get());
  }

  public static AppModule_ProvideUgcReviewCardServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideUgcReviewCardServiceFactory(module, retrofitProvider);
  }

  public static UgcReviewCardService provideUgcReviewCardService(AppModule instance,
      Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideUgcReviewCardService(retrofit));
  }
}
