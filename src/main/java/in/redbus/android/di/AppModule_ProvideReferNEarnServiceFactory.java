/*
 * Supplies ReferNEarnService to Dagger by giving the shared Retrofit instance to
 * AppModule.provideReferNEarnService. Each get() resolves Retrofit from its provider and then
 * calls the static provide method.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.referral.ReferNEarnService;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideReferNEarnServiceFactory implements Factory<ReferNEarnService> {
  public final AppModule module;

  // Retrofit is resolved at each get() call rather than being captured once at construction.
  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideReferNEarnServiceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ReferNEarnService get() {
    return provideReferNEarnService(module, retrofitProvider.get());
  }

  public static AppModule_ProvideReferNEarnServiceFactory create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideReferNEarnServiceFactory(module, retrofitProvider);
  }

  public static ReferNEarnService provideReferNEarnService(AppModule instance,
      Retrofit retrofit) {
    // The static form lets callers that already hold a Retrofit skip the provider. It throws a
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideReferNEarnService(retrofit));
  }
}
