/*
 * Turns a Retrofit into a UGCApiService by passing it to providesUGCLocationService on the held
 * AppModule instance. The method name and the returned type differ, so search for both when
 * tracing the binding. A null service throws NullPointerException.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import in.redbus.android.restStopUGCCollection.UGCApiService;
import javax.inject.Provider;
import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvidesUGCLocationServiceFactory implements Factory<UGCApiService> {
  public final AppModule module;

  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvidesUGCLocationServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UGCApiService get() {
    // The Retrofit is fetched at each get, and no service is stored here.
    return providesUGCLocationService(module, retrofitProvider.get());
  }

  public static AppModule_ProvidesUGCLocationServiceFactory create(AppModule module, Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidesUGCLocationServiceFactory(module, retrofitProvider);
  }

  public static UGCApiService providesUGCLocationService(AppModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesUGCLocationService(retrofit));
  }
}
