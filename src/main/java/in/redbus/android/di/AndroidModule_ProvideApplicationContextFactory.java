/*
 * Dagger factory for the Context binding, taken from the module's provideContext method. get asks
 * the module anew each time, with no caching in this class, and checkNotNullFromProvides turns a
 * null result into a NullPointerException instead of injecting null.
 */
package in.redbus.android.di;

import android.content.Context;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class AndroidModule_ProvideApplicationContextFactory implements Factory<Context> {
  public final AndroidModule module;

  public AndroidModule_ProvideApplicationContextFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideApplicationContext(module);
  }

  public static AndroidModule_ProvideApplicationContextFactory create(AndroidModule module) {
    return new AndroidModule_ProvideApplicationContextFactory(module);
  }

  public static Context provideApplicationContext(AndroidModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
