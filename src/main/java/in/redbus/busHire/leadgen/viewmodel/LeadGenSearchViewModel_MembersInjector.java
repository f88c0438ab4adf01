/*
 * Sets the dataSource field of a LeadGenSearchViewModel. The caller either gives a value to the
 * static injectDataSource, as DaggerLeadGenComponent does, or lets injectMembers fetch one from
 * the stored Provider each time it runs.
 */
package in.redbus.busHire.leadgen.viewmodel;

import dagger.MembersInjector;

import in.redbus.busHire.leadgen.datasource.LeadGenDataSource;

import javax.inject.Provider;

public final class LeadGenSearchViewModel_MembersInjector
    implements MembersInjector<LeadGenSearchViewModel> {
  private final Provider<LeadGenDataSource> dataSourceProvider;

  public LeadGenSearchViewModel_MembersInjector(Provider<LeadGenDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  public static MembersInjector<LeadGenSearchViewModel> create(
      Provider<LeadGenDataSource> dataSourceProvider) {
    return new LeadGenSearchViewModel_MembersInjector(dataSourceProvider);
  }

  @Override
  public void injectMembers(LeadGenSearchViewModel instance) {
    // Provider.get() runs on every call, so injecting twice may give the view model a different
    // data source.
    injectDataSource(instance, dataSourceProvider.get());
  }

  public static void injectDataSource(
      LeadGenSearchViewModel instance, LeadGenDataSource dataSource) {
    instance.dataSource = dataSource;
  }
}
