/*
 * Builds the OkHttp Cache from the App taken from applicationProvider, through the static
 * AppModule.provideCache. A null cache throws NullPointerException.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import in.redbus.android.App;
import javax.inject.Provider;
import okhttp3.Cache;

@DaggerGenerated
public final class AppModule_ProvideCacheFactory implements Factory<Cache> {
  public final Provider<App> applicationProvider;

  public AppModule_ProvideCacheFactory(Provider<App> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    // Nothing is stored between calls, so each get reaches the static method again with a freshly
    // fetched App.
    return provideCache(applicationProvider.get());
  }

  public static AppModule_ProvideCacheFactory create(Provider<App> applicationProvider) {
    return new AppModule_ProvideCacheFactory(applicationProvider);
  }

  public static Cache provideCache(App application) {
    return Preconditions.checkNotNullFromProvides(AppModule.provideCache(application));
  }
}
