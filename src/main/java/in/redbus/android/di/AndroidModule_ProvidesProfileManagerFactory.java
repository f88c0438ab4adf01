/*
 * Dagger factory that supplies UpdateProfileManager by calling providesProfileManager on the held
 * AndroidModule. Nothing is cached here, so each get repeats the module call. If the module
 * returns null, checkNotNullFromProvides throws a NullPointerException, and injection fails there
 * rather than leaving a null field.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import in.redbus.android.login.UpdateProfileManager;
import javax.inject.Provider;

@DaggerGenerated
public final class AndroidModule_ProvidesProfileManagerFactory implements Factory<UpdateProfileManager> {
  public final AndroidModule module;

  public AndroidModule_ProvidesProfileManagerFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public UpdateProfileManager get() {
    return providesProfileManager(module);
  }

  public static AndroidModule_ProvidesProfileManagerFactory create(AndroidModule module) {
    return new AndroidModule_ProvidesProfileManagerFactory(module);
  }

  public static UpdateProfileManager providesProfileManager(AndroidModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesProfileManager());
  }
}
