/*
 * Writes a LeadGenDataSource into the dataSource field of a LeadGenOTPVerificationViewModel. The
 * instance form pulls a new value from its Provider on every injectMembers call. The static
 * injectDataSource instead takes a value the caller already holds, which is the form
 * DaggerLeadGenComponent uses.
 */
package in.redbus.busHire.leadgen.viewmodel;

import dagger.MembersInjector;

import in.redbus.busHire.leadgen.datasource.LeadGenDataSource;

import javax.inject.Provider;

public final class LeadGenOTPVerificationViewModel_MembersInjector
    implements MembersInjector<LeadGenOTPVerificationViewModel> {
  private final Provider<LeadGenDataSource> dataSourceProvider;

  public LeadGenOTPVerificationViewModel_MembersInjector(
      Provider<LeadGenDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  public static MembersInjector<LeadGenOTPVerificationViewModel> create(
      Provider<LeadGenDataSource> dataSourceProvider) {
    return new LeadGenOTPVerificationViewModel_MembersInjector(dataSourceProvider);
  }

  @Override
  public void injectMembers(LeadGenOTPVerificationViewModel instance) {
    injectDataSource(instance, dataSourceProvider.get());
  }

  public static void injectDataSource(
      LeadGenOTPVerificationViewModel instance, LeadGenDataSource dataSource) {
    // A plain field write, so dataSource must be reachable from this package. Any earlier value is
    // overwritten without a check.
    instance.dataSource = dataSource;
  }
}
