/*
 * Builds a RedHotelDetailNetworkManager by passing the RedHotelDetailApiService from
 * detailApiServiceProvider to HotelSubModule.provideHotelDetailNetworkManager. get() delegates to
 * the instance a(), which reads the provider and calls the module. The static a(...) creates the
 * factory from the same two arguments. Each method first checks EvdezoCrashReporter.getPatch and
 * returns the patch's result when a patch exists whose callSuper() is false.
 */
package in.redbus.android.hotel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.redbus.android.hotel.details.RedHotelDetailApiService;
import in.redbus.android.hotel.details.RedHotelDetailNetworkManager;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class HotelSubModule_ProvideHotelDetailNetworkManagerFactory implements Factory {
  private final HotelSubModule module;

  /**
   * The provider is read on every a() call, not in the constructor, so the API service is resolved
   * only when a manager is requested.
   */
  private final Provider<RedHotelDetailApiService> detailApiServiceProvider;

  public HotelSubModule_ProvideHotelDetailNetworkManagerFactory(
      HotelSubModule module, Provider<RedHotelDetailApiService> detailApiServiceProvider) {
    // These asserts run only when assertions are enabled. A null stored here shows up later as a
    // NullPointerException inside a().
    assert module != null;
    this.module = module;
    assert detailApiServiceProvider != null;
    this.detailApiServiceProvider = detailApiServiceProvider;
  }

  public RedHotelDetailNetworkManager a() {
	//Evdezo
	Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "a", null);
	// The patch is applied with this factory as its target and an empty argument array. Its return
	// value must be a RedHotelDetailNetworkManager, or the cast throws ClassCastException.
	if (patch != null &&  !patch.callSuper()) {
		return  (RedHotelDetailNetworkManager) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {
	}).toPatchJoinPoint());
	}
    // Order matters: the provider is called first and its result is passed to the module. A null
    // manager from the module stops here with a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideHotelDetailNetworkManager(detailApiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
	//Evdezo
	Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "get", null);
	if (patch != null &&  !patch.callSuper()) {
		return patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] {
	}).toPatchJoinPoint());
	}
    // A patch registered under "get" bypasses a() entirely. A patch under "a" still takes effect
    // through this call.
    return a();
  }

  public static Factory<RedHotelDetailNetworkManager> a(
      HotelSubModule module, Provider<RedHotelDetailApiService> detailApiServiceProvider) {
    //Evdezo
    Patch patch = EvdezoCrashReporter.getPatch(HotelSubModule_ProvideHotelDetailNetworkManagerFactory.class, "a", new Class[]{HotelSubModule.class, Provider.class});
    if (patch != null && !patch.callSuper()) {
        // The patch target is the class object rather than an instance, because this method is
        // static.
        return (Factory) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelSubModule_ProvideHotelDetailNetworkManagerFactory.class).setArguments(new Object[] {module, detailApiServiceProvider}).toPatchJoinPoint());
    }
    return new HotelSubModule_ProvideHotelDetailNetworkManagerFactory(
        module, detailApiServiceProvider);
  }
}
