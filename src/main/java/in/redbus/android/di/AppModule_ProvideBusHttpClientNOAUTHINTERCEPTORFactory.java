/*
 * Builds the OkHttpClient bound under this name by passing a Context to the static
 * AppModule.provideBusHttpClientNOAUTHINTERCEPTOR, so no AppModule instance is needed. A null
 * client throws NullPointerException.
 */
package in.redbus.android.di;

import android.content.Context;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

@DaggerGenerated
public final class AppModule_ProvideBusHttpClientNOAUTHINTERCEPTORFactory implements Factory<OkHttpClient> {
  public final Provider<Context> appProvider;

  public AppModule_ProvideBusHttpClientNOAUTHINTERCEPTORFactory(Provider<Context> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public OkHttpClient get() {
    // The Context is taken from appProvider on every get, and no client is kept here. Whether
    // calls share one client depends on the static method or on scoping around this factory.
    return provideBusHttpClientNOAUTHINTERCEPTOR(appProvider.get());
  }

  public static AppModule_ProvideBusHttpClientNOAUTHINTERCEPTORFactory create(Provider<Context> appProvider) {
    return new AppModule_ProvideBusHttpClientNOAUTHINTERCEPTORFactory(appProvider);
  }

  public static OkHttpClient provideBusHttpClientNOAUTHINTERCEPTOR(Context app) {
    return Preconditions.checkNotNullFromProvides(AppModule.provideBusHttpClientNOAUTHINTERCEPTOR(app));
  }
}
