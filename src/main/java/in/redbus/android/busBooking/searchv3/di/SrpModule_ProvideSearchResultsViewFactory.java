/*
 * Dagger's factory for the search results view binding. get and the static proxy both call the
 * module's provideSearchResultsView and pass the result through checkNotNullFromProvides, so a
 * module built with a null view fails when the view is first requested.
 */
package in.redbus.android.busBooking.searchv3.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.searchv3.view.SearchResultsView;

@DaggerGenerated
public final class SrpModule_ProvideSearchResultsViewFactory implements Factory<SearchResultsView> {
  public final SrpModule module;

  public SrpModule_ProvideSearchResultsViewFactory(final SrpModule module) {
    this.module = module;
  }

  @Override
  public SearchResultsView get() {
    return provideSearchResultsView(module);
  }

  public static SrpModule_ProvideSearchResultsViewFactory create(final SrpModule module) {
    return new SrpModule_ProvideSearchResultsViewFactory(module);
  }

  /** Proxies {@link SrpModule#provideSearchResultsView()}. */
  public static SearchResultsView provideSearchResultsView(final SrpModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchResultsView());
  }
}
