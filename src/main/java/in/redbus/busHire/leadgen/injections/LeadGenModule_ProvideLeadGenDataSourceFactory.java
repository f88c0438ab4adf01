/*
 * Supplies LeadGenDataSource objects from a LeadGenModule in two ways. One is a Factory whose
 * get() delegates to the module. The other is a static method that DaggerLeadGenComponent calls
 * directly. Both paths throw a NullPointerException with a fixed message if the module's provide
 * method returns null.
 */
package in.redbus.busHire.leadgen.injections;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.busHire.leadgen.datasource.LeadGenDataSource;

public final class LeadGenModule_ProvideLeadGenDataSourceFactory implements Factory<LeadGenDataSource> {
  private final LeadGenModule module;

  public LeadGenModule_ProvideLeadGenDataSourceFactory(LeadGenModule module) {
    this.module = module;
  }

  @Override
  public LeadGenDataSource get() {
    return provideLeadGenDataSource(module);
  }

  public static LeadGenModule_ProvideLeadGenDataSourceFactory create(LeadGenModule module) {
    return new LeadGenModule_ProvideLeadGenDataSourceFactory(module);
  }

  public static LeadGenDataSource provideLeadGenDataSource(LeadGenModule instance) {
    return Preconditions.checkNotNull(instance.provideLeadGenDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
