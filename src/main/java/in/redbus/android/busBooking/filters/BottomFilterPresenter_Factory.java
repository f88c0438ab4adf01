/*
 * Supplies BottomFilterPresenter instances for Dagger. The factory is a single shared object held
 * in a nested holder class, and every get() call builds a fresh presenter with no dependencies.
 */
package in.redbus.android.busBooking.filters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class BottomFilterPresenter_Factory implements Factory<BottomFilterPresenter> {
  @Override
  public BottomFilterPresenter get() {
    return newInstance();
  }

  public static BottomFilterPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BottomFilterPresenter newInstance() {
    return new BottomFilterPresenter();
  }

  /**
   * The holder class is loaded only when create() first reads INSTANCE, so the shared factory is
   * built lazily, once, by the JVM's class-initialisation rules.
   */
  public static final class InstanceHolder {
    public static final BottomFilterPresenter_Factory INSTANCE = new BottomFilterPresenter_Factory();

    private InstanceHolder() {
    }
  }
}
