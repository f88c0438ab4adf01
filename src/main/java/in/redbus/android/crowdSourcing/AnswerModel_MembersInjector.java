/*
 * Dagger injector for AnswerModel. It stores a CrowdSourcingApiService provider, and on each
 * injectMembers call it takes one instance from the provider and assigns it to the package-private
 * field through the static injectCrowdSourcingApiService. AnswerModel's constructor asks the app
 * component to inject it, so the field is set before any of its methods run.
 */
package in.redbus.android.crowdSourcing;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnswerModel_MembersInjector implements MembersInjector<AnswerModel> {
  public final Provider<CrowdSourcingApiService> crowdSourcingApiServiceProvider;

  public AnswerModel_MembersInjector(
      Provider<CrowdSourcingApiService> crowdSourcingApiServiceProvider) {
    this.crowdSourcingApiServiceProvider = crowdSourcingApiServiceProvider;
  }

  public static MembersInjector<AnswerModel> create(
      Provider<CrowdSourcingApiService> crowdSourcingApiServiceProvider) {
    return new AnswerModel_MembersInjector(crowdSourcingApiServiceProvider);
  }

  @Override
  public void injectMembers(AnswerModel instance) {
    injectCrowdSourcingApiService(instance, crowdSourcingApiServiceProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.crowdSourcing.AnswerModel.crowdSourcingApiService")
  public static void injectCrowdSourcingApiService(AnswerModel instance,
      CrowdSourcingApiService crowdSourcingApiService) {
    instance.crowdSourcingApiService = crowdSourcingApiService;
  }
}
