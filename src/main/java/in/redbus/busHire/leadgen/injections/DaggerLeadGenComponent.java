/*
 * Builds the lead-gen dependency graph and fills the dataSource field of six view-model types. A
 * Builder holds one LeadGenModule and uses a fresh default when none is set. The component keeps
 * that module for its whole lifetime. Each inject call hands the view model to a private helper,
 * which asks the module's factory for a data source and writes it through that type's members
 * injector. Nothing is cached here: every inject call asks the module again, so whether view
 * models share one data source depends entirely on the module's provide method.
 */
package in.redbus.busHire.leadgen.injections;

import dagger.internal.Preconditions;

import in.redbus.busHire.leadgen.viewmodel.AirportLeadGenViewModel;
import in.redbus.busHire.leadgen.viewmodel.LeadGenOTPVerificationViewModel;
import in.redbus.busHire.leadgen.viewmodel.LeadGenOTPVerificationViewModel_MembersInjector;
import in.redbus.busHire.leadgen.viewmodel.LeadGenSearchViewModel;
import in.redbus.busHire.leadgen.viewmodel.LeadGenSearchViewModel_MembersInjector;
import in.redbus.busHire.leadgen.viewmodel.LeadGenTripSummaryViewModel;
import in.redbus.busHire.leadgen.viewmodel.LeadGenTripSummaryViewModel_MembersInjector;
import in.redbus.busHire.leadgen.viewmodel.LeadGenViewModel;
import in.redbus.busHire.leadgen.viewmodel.LeadGenViewModel_MembersInjector;
import in.redbus.busHire.leadgen.viewmodel.LocalLeadGenViewModel;
import in.redbus.busHire.leadgen.viewmodel.LocalLeadGenViewModel_MembersInjector;
import in.redbus.busHire.leadgen.viewmodel.OutStationLeadGenViewModel;
import in.redbus.busHire.leadgen.viewmodel.OutStationLeadGenViewModel_MembersInjector;

public final class DaggerLeadGenComponent implements LeadGenComponent {
  /**
   * The one module that supplies every data source. It is set only by the private constructor, and
   * build never passes null to that constructor.
   */
  private final LeadGenModule leadGenModule;

  private DaggerLeadGenComponent(LeadGenModule leadGenModuleParam) {
    this.leadGenModule = leadGenModuleParam;
  }

  /**
   * Same as builder().build(), so the component always runs on a default LeadGenModule.
   */
  public static LeadGenComponent create() {
    return builder().build();
  }

  public static DaggerLeadGenComponent.Builder builder() {

    return new DaggerLeadGenComponent.Builder();
  }

  @Override
  public void inject(LeadGenViewModel viewModel) {

    injectLeadGenViewModel(viewModel);
  }

  @Override
  public void inject(LocalLeadGenViewModel viewModel) {

    injectLocalLeadGenViewModel(viewModel);
  }

  @Override
  public void inject(LeadGenSearchViewModel viewModel) {

    injectLeadGenSearchViewModel(viewModel);
  }

  @Override
  public void inject(LeadGenTripSummaryViewModel viewModel) {

    injectLeadGenTripSummaryViewModel(viewModel);
  }

  @Override
  public void inject(LeadGenOTPVerificationViewModel viewModel) {

    injectLeadGenOTPVerificationViewModel(viewModel);
  }

  @Override
  public void inject(OutStationLeadGenViewModel viewModel) {

    injectOutStationLeadGenViewModel(viewModel);
  }

  @Override
  public void inject(AirportLeadGenViewModel viewModel) {

  }

  /**
   * The data source is requested from the module on each call and written straight into the field.
   * The same instance comes back, but the inject callers above ignore the return value.
   */
  private LeadGenViewModel injectLeadGenViewModel(LeadGenViewModel leadGenViewModel) {
    LeadGenViewModel_MembersInjector.injectDataSource(leadGenViewModel, LeadGenModule_ProvideLeadGenDataSourceFactory.provideLeadGenDataSource(leadGenModule));
    return leadGenViewModel;
  }

  private LocalLeadGenViewModel injectLocalLeadGenViewModel(LocalLeadGenViewModel localLeadGenViewModel) {
    LocalLeadGenViewModel_MembersInjector.injectDataSource(localLeadGenViewModel, LeadGenModule_ProvideLeadGenDataSourceFactory.provideLeadGenDataSource(leadGenModule));
    return localLeadGenViewModel;
  }

  private LeadGenSearchViewModel injectLeadGenSearchViewModel(LeadGenSearchViewModel leadGenSearchViewModel) {
    LeadGenSearchViewModel_MembersInjector.injectDataSource(leadGenSearchViewModel, LeadGenModule_ProvideLeadGenDataSourceFactory.provideLeadGenDataSource(leadGenModule));
    return leadGenSearchViewModel;
  }

  private LeadGenTripSummaryViewModel injectLeadGenTripSummaryViewModel(LeadGenTripSummaryViewModel leadGenTripSummaryViewModel) {
    LeadGenTripSummaryViewModel_MembersInjector.injectDataSource(leadGenTripSummaryViewModel, LeadGenModule_ProvideLeadGenDataSourceFactory.provideLeadGenDataSource(leadGenModule));
    return leadGenTripSummaryViewModel;
  }

  private LeadGenOTPVerificationViewModel injectLeadGenOTPVerificationViewModel(LeadGenOTPVerificationViewModel leadGenOTPVerificationViewModel) {
    LeadGenOTPVerificationViewModel_MembersInjector.injectDataSource(leadGenOTPVerificationViewModel, LeadGenModule_ProvideLeadGenDataSourceFactory.provideLeadGenDataSource(leadGenModule));
    return leadGenOTPVerificationViewModel;
  }

  private OutStationLeadGenViewModel injectOutStationLeadGenViewModel(OutStationLeadGenViewModel outStationLeadGenViewModel) {
    OutStationLeadGenViewModel_MembersInjector.injectDataSource(outStationLeadGenViewModel, LeadGenModule_ProvideLeadGenDataSourceFactory.provideLeadGenDataSource(leadGenModule));
    return outStationLeadGenViewModel;
  }

  /**
   * Holds the optional module until build is called. build may run more than once, and every
   * component after the first reuses the module stored by the earlier call.
   */
  public static final class Builder {
    private LeadGenModule leadGenModule;

    private Builder() {
    }

    public LeadGenComponent build() {
      // The default module lets create() work with no setup. It is stored back into the builder,
      // so a second build shares it instead of making another.
      if (leadGenModule == null) {
        this.leadGenModule = new LeadGenModule();
      }
      return new in.redbus.busHire.leadgen.injections.DaggerLeadGenComponent(leadGenModule);
    }

    /**
     * Null is rejected here with an exception, so a missing module fails at this call rather than
     * silently turning into a default in build. Returns this so the calls can be chained.
     */
    public DaggerLeadGenComponent.Builder leadGenModule(LeadGenModule leadGenModule) {
      this.leadGenModule = Preconditions.checkNotNull(leadGenModule);
      return this;
    }
  }
}
