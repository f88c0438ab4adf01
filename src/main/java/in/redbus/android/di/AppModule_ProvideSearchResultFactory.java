/*
 * Exposes the static, dependency-free AppModule.provideSearchResult as a Dagger Factory; with no
 * state to hold, create() hands out one shared factory object.
 */
package in.redbus.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.busBooking.searchv3.model.SearchResult;

@DaggerGenerated
public final class AppModule_ProvideSearchResultFactory implements Factory<SearchResult> {
  @Override
  public SearchResult get() {
    return provideSearchResult();
  }

  public static AppModule_ProvideSearchResultFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchResult provideSearchResult() {
    return Preconditions.checkNotNullFromProvides(AppModule.provideSearchResult());
  }

  /**
   * Holder idiom: the JVM builds INSTANCE when this class is first loaded, on the first create()
   * call, giving lazy, thread-safe initialisation without locking.
   */
  public static final class InstanceHolder {
    public static final AppModule_ProvideSearchResultFactory INSTANCE = new AppModule_ProvideSearchResultFactory();

    private InstanceHolder() {}
  }
}
