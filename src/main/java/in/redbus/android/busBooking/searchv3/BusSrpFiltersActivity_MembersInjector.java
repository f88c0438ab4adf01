/*
 * Sets the searchResult field of a BusSrpFiltersActivity from a Provider of SearchResult. The
 * constructor or create keeps the provider. injectMembers takes one SearchResult per call and
 * passes it to the static injectSearchResult, which assigns the field directly. The activity must
 * call injectMembers before it relies on searchResult.
 */
package in.redbus.android.busBooking.searchv3;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import in.redbus.android.busBooking.searchv3.model.SearchResult;

import javax.inject.Provider;

@DaggerGenerated
public final class BusSrpFiltersActivity_MembersInjector implements MembersInjector<BusSrpFiltersActivity> {
  public final Provider<SearchResult> searchResultProvider;

  public BusSrpFiltersActivity_MembersInjector(Provider<SearchResult> searchResultProvider) {
    this.searchResultProvider = searchResultProvider;
  }

  public static MembersInjector<BusSrpFiltersActivity> create(
      Provider<SearchResult> searchResultProvider) {
    return new BusSrpFiltersActivity_MembersInjector(searchResultProvider);
  }

  @Override
  public void injectMembers(BusSrpFiltersActivity instance) {
    // Whether repeated injections see the same SearchResult depends on how the provider's binding
    // is scoped, since get() runs on each call.
    injectSearchResult(instance, searchResultProvider.get());
  }

  /**
   * The direct assignment needs searchResult to be non-private and visible from this package.
   */
  @InjectedFieldSignature("in.redbus.android.busBooking.searchv3.BusSrpFiltersActivity.searchResult")
  public static void injectSearchResult(BusSrpFiltersActivity instance,
      SearchResult searchResult) {
    instance.searchResult = searchResult;
  }
}
