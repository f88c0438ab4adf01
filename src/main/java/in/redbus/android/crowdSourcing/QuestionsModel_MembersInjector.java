/*
 * Injects a QuestionsModel's crowdSourcingApiService field from a Provider. injectMembers asks the
 * provider for a value on every call and hands it to the static injectCrowdSourcingApiService,
 * which assigns the field directly.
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
public final class QuestionsModel_MembersInjector implements MembersInjector<QuestionsModel> {
  public final Provider<CrowdSourcingApiService> apiServiceProvider;

  public QuestionsModel_MembersInjector(Provider<CrowdSourcingApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<QuestionsModel> create(
      Provider<CrowdSourcingApiService> apiServiceProvider) {
    return new QuestionsModel_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(QuestionsModel instance) {
    // A new get() happens on each injection, so whether instances share one service depends on how
    // the provider is scoped.
    injectCrowdSourcingApiService(instance, apiServiceProvider.get());
  }

  @InjectedFieldSignature("in.redbus.android.crowdSourcing.QuestionsModel.crowdSourcingApiService")
  public static void injectCrowdSourcingApiService(QuestionsModel instance,
      CrowdSourcingApiService crowdSourcingApiService) {
    // Direct assignment needs the field to be non-private and visible from this package, so it
    // cannot be made private without breaking injection.
    instance.crowdSourcingApiService = crowdSourcingApiService;
  }
}
