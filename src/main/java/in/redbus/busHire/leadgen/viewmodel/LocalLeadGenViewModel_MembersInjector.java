/*
 * Injects a LeadGenDataSource into a LocalLeadGenViewModel. The instance form keeps a Provider and
 * asks it for a value each time injectMembers runs. The static injectDataSource takes a ready
 * value, which is the route DaggerLeadGenComponent uses.
 */
package in.redbus.busHire.leadgen.viewmodel;

import dagger.MembersInjector;

import in.redbus.busHire.leadgen.datasource.LeadGenDataSource;

import javax.inject.Provider;

public final class LocalLeadGenViewModel_MembersInjector
    implements MembersInjector<LocalLeadGenViewModel> {
  private final Provider<LeadGenDataSource> dataSourceProvider;

  public LocalLeadGenViewModel_MembersInjector(Provider<LeadGenDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  public static MembersInjector<LocalLeadGenViewModel> create(
      Provider<LeadGenDataSource> dataSourceProvider) {
    return new LocalLeadGenViewModel_MembersInjector(dataSourceProvider);
  }

  @Override
  public void injectMembers(LocalLeadGenViewModel instance) {
    injectDataSource(instance, dataSourceProvider.get());
  }

  public static void injectDataSource(
      LocalLeadGenViewModel instance, LeadGenDataSource dataSource) {
    // Writes the package-visible field directly and replaces any value set before.
    instance.dataSource = dataSource;
  }
}
