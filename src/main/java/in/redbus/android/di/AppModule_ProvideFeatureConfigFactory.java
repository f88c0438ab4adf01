/*
 * Has no fields and no inputs: create makes a bare instance, and every get delegates to the static
 * AppModule.provideFeatureConfig. A null result throws NullPointerException.
 */
package in.redbus.android.di;

import com.lorralin.core.utils.data.FeatureConfig;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class AppModule_ProvideFeatureConfigFactory implements Factory<FeatureConfig> {
  @Override
  public FeatureConfig get() {
    return provideFeatureConfig();
  }

  public static AppModule_ProvideFeatureConfigFactory create() {
    return new AppModule_ProvideFeatureConfigFactory();
  }

  public static FeatureConfig provideFeatureConfig() {
    return Preconditions.checkNotNullFromProvides(AppModule.provideFeatureConfig());
  }
}
