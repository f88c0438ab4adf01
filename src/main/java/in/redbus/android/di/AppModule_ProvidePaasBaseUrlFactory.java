/*
 * Returns the String from the static AppModule.providePaasBaseUrl on every get. A null value
 * throws NullPointerException.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class AppModule_ProvidePaasBaseUrlFactory implements Factory<String> {
  @Override
  public String get() {
    return providePaasBaseUrl();
  }

  public static AppModule_ProvidePaasBaseUrlFactory create() {
    return new AppModule_ProvidePaasBaseUrlFactory();
  }

  public static String providePaasBaseUrl() {
    return Preconditions.checkNotNullFromProvides(AppModule.providePaasBaseUrl());
  }
}
