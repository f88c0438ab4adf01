/*
 * Returns the String from the static AppModule.provideXPBaseUrl on every get. A null value throws
 * NullPointerException.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class AppModule_ProvideXPBaseUrlFactory implements Factory<String> {
  @Override
  public String get() {
    return provideXPBaseUrl();
  }

  public static AppModule_ProvideXPBaseUrlFactory create() {
    return new AppModule_ProvideXPBaseUrlFactory();
  }

  public static String provideXPBaseUrl() {
    return Preconditions.checkNotNullFromProvides(AppModule.provideXPBaseUrl());
  }
}
