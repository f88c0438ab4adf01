/*
 * Assigns a LeadGenDataSource to an OutStationLeadGenViewModel. The static injectDataSource does
 * the assignment and is used directly by DaggerLeadGenComponent. injectMembers, built through
 * create or the constructor, draws a fresh value from its Provider on each call and passes it to
 * that method.
 */
package in.redbus.busHire.leadgen.viewmodel;

import dagger.MembersInjector;

import in.redbus.busHire.leadgen.datasource.LeadGenDataSource;

import javax.inject.Provider;

public final class OutStationLeadGenViewModel_MembersInjector
    implements MembersInjector<OutStationLeadGenViewModel> {
  private final Provider<LeadGenDataSource> dataSourceProvider;

  public OutStationLeadGenViewModel_MembersInjector(Provider<LeadGenDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  public static MembersInjector<OutStationLeadGenViewModel> create(
      Provider<LeadGenDataSource> dataSourceProvider) {
    return new OutStationLeadGenViewModel_MembersInjector(dataSourceProvider);
  }

  @Override
  public void injectMembers(OutStationLeadGenViewModel instance) {
    // Each call obtains its value from the Provider again, so the result depends on how that
    // Provider hands out instances.
    injectDataSource(instance, dataSourceProvider.get());
  }

  public static void injectDataSource(
      OutStationLeadGenViewModel instance, LeadGenDataSource dataSource) {
    instance.dataSource = dataSource;
  }
}
