/*
 * Fills the dataSource field of a LeadGenTripSummaryViewModel. injectMembers asks its Provider for
 * a value on each call and forwards it to the static injectDataSource. The static method does the
 * field write and is also called directly by DaggerLeadGenComponent, which bypasses the Provider.
 */
package in.redbus.busHire.leadgen.viewmodel;

import dagger.MembersInjector;

import in.redbus.busHire.leadgen.datasource.LeadGenDataSource;

import javax.inject.Provider;

public final class LeadGenTripSummaryViewModel_MembersInjector
    implements MembersInjector<LeadGenTripSummaryViewModel> {
  private final Provider<LeadGenDataSource> dataSourceProvider;

  public LeadGenTripSummaryViewModel_MembersInjector(
      Provider<LeadGenDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  public static MembersInjector<LeadGenTripSummaryViewModel> create(
      Provider<LeadGenDataSource> dataSourceProvider) {
    return new LeadGenTripSummaryViewModel_MembersInjector(dataSourceProvider);
  }

  @Override
  public void injectMembers(LeadGenTripSummaryViewModel instance) {
    injectDataSource(instance, dataSourceProvider.get());
  }

  public static void injectDataSource(
      LeadGenTripSummaryViewModel instance, LeadGenDataSource dataSource) {
    // Assigns the field without a null check, so whatever the caller passes, null included, is
    // stored as is.
    instance.dataSource = dataSource;
  }
}
