/*
 * Dagger factory that provides App from an AndroidModule instance. Each get calls provideApp on
 * the module again, with no caching here, and checkNotNullFromProvides throws a
 * NullPointerException if the module returns null.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import in.redbus.android.App;
import javax.inject.Provider;

@DaggerGenerated
public final class AndroidModule_ProvideAppFactory implements Factory<App> {
  public final AndroidModule module;

  public AndroidModule_ProvideAppFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public App get() {
    return provideApp(module);
  }

  public static AndroidModule_ProvideAppFactory create(AndroidModule module) {
    return new AndroidModule_ProvideAppFactory(module);
  }

  public static App provideApp(AndroidModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApp());
  }
}
