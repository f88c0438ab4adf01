/*
 * Turns a Retrofit into a SessionService through the AppModule instance method
 * provideSessionService. A null service throws NullPointerException.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import in.redbus.android.session.SessionService;
import javax.inject.Provider;
import retrofit2.Retrofit;

@DaggerGenerated
public final class AppModule_ProvidesSessionServiceFactory implements Factory<SessionService> {
  public final AppModule module;

  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvidesSessionServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SessionService get() {
    // The Retrofit is taken from retrofitProvider on each get, and nothing is cached between
    // calls.
    return providesSessionService(module, retrofitProvider.get());
  }

  public static AppModule_ProvidesSessionServiceFactory create(AppModule module, Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidesSessionServiceFactory(module, retrofitProvider);
  }

  public static SessionService providesSessionService(AppModule instance, Retrofit retrofit) {
    // The module method is spelled provide while this method is spelled provides, so the two
    // differ when searched by name.
    return Preconditions.checkNotNullFromProvides(instance.provideSessionService(retrofit));
  }
}
