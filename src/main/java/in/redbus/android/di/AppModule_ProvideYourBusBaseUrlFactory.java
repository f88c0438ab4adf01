/*
 * Returns the String from the static AppModule.provideYourBusBaseUrl on every get. A null value
 * throws NullPointerException.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class AppModule_ProvideYourBusBaseUrlFactory implements Factory<String> {
  @Override
  public String get() {
    return provideYourBusBaseUrl();
  }

  public static AppModule_ProvideYourBusBaseUrlFactory create() {
    return new AppModule_ProvideYourBusBaseUrlFactory();
  }

  public static String provideYourBusBaseUrl() {
    return Preconditions.checkNotNullFromProvides(AppModule.provideYourBusBaseUrl());
  }
}
