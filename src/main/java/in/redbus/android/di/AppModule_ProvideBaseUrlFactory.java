/*
 * Dagger factory for the String binding from the static AppModule.provideBaseUrl. It holds no
 * state, calls that method on every get, and throws on null.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class AppModule_ProvideBaseUrlFactory implements Factory<String> {
  @Override
  public String get() {
    return provideBaseUrl();
  }

  public static AppModule_ProvideBaseUrlFactory create() {
    return new AppModule_ProvideBaseUrlFactory();
  }

  public static String provideBaseUrl() {
    return Preconditions.checkNotNullFromProvides(AppModule.provideBaseUrl());
  }
}
