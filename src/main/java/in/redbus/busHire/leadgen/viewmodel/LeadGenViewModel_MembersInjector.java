/*
 * Puts a LeadGenDataSource into a LeadGenViewModel's dataSource field. The static injectDataSource
 * performs the write and is what DaggerLeadGenComponent calls. injectMembers is the Provider-based
 * route, fetching a value on each call before delegating to that same method.
 */
package in.redbus.busHire.leadgen.viewmodel;

import dagger.MembersInjector;

import in.redbus.busHire.leadgen.datasource.LeadGenDataSource;

import javax.inject.Provider;

public final class LeadGenViewModel_MembersInjector implements MembersInjector<LeadGenViewModel> {
  private final Provider<LeadGenDataSource> dataSourceProvider;

  public LeadGenViewModel_MembersInjector(Provider<LeadGenDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  public static MembersInjector<LeadGenViewModel> create(
      Provider<LeadGenDataSource> dataSourceProvider) {
    return new LeadGenViewModel_MembersInjector(dataSourceProvider);
  }

  @Override
  public void injectMembers(LeadGenViewModel instance) {
    injectDataSource(instance, dataSourceProvider.get());
  }

  public static void injectDataSource(
      LeadGenViewModel instance, LeadGenDataSource dataSource) {
    instance.dataSource = dataSource;
  }
}
