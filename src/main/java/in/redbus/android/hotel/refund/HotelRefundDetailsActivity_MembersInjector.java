/*
 * Dagger members injector that sets the activity's networkManager from a Provider. The static
 * a(provider) builds an injector, and injectMembers delegates to the instance a(instance). That
 * method throws NullPointerException for a null activity and otherwise stores one provider.get()
 * result in the field.
 */
package in.redbus.android.hotel.refund;

import dagger.MembersInjector;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class HotelRefundDetailsActivity_MembersInjector implements MembersInjector<HotelRefundDetailsActivity> {

    /**
     * get() is called once per injection. Whether each call returns a new or a shared manager
     * depends on how the provider is bound.
     */
    private final Provider<HotelRefundNetworkManager> provider;

  /**
   * The lookup registers the parameter as Object.class, the erased type of the generic interface
   * method.
   */
  @Override
  public void injectMembers(HotelRefundDetailsActivity instance) {
    Patch patch = EvdezoCrashReporter.getPatch(HotelRefundDetailsActivity_MembersInjector.class, "injectMembers", Object.class);
    if (patch != null && !patch.callSuper())
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{instance})
                    .toPatchJoinPoint());
    else {
      a(instance);
    }
  }


  public HotelRefundDetailsActivity_MembersInjector(Provider<HotelRefundNetworkManager> provider) {
      // A Java assert runs only when assertions are enabled. Otherwise a null provider passes here
      // and fails later at provider.get().
      assert provider != null;
      this.provider = provider;
  }
  
  /**
   * Static factory overloading the instance a(). With no instance, the patch target is the class
   * object itself.
   */
  public static MembersInjector<HotelRefundDetailsActivity> a(Provider<HotelRefundNetworkManager> provider) {
      Patch patch = EvdezoCrashReporter.getPatch(HotelRefundDetailsActivity_MembersInjector.class, "a", Provider.class);
      if (patch != null && !patch.callSuper())
          return (MembersInjector<HotelRefundDetailsActivity>) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                  .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
                  .setTarget(HotelRefundDetailsActivity_MembersInjector.class).setArguments(new Object[]{provider})
                  .toPatchJoinPoint());
      else return new HotelRefundDetailsActivity_MembersInjector(provider);
  }

  public void a(HotelRefundDetailsActivity instance) {
    Patch patch = EvdezoCrashReporter.getPatch(HotelRefundDetailsActivity_MembersInjector.class, "a", HotelRefundDetailsActivity.class);
    if (patch != null && !patch.callSuper())
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{instance})
                    .toPatchJoinPoint());
    else {
      if (instance == null) {
          throw new NullPointerException("Cannot inject members into a null reference");
          } else {
          // networkManager is package-private, so this injector has to stay in the activity's
          // package.
          instance.networkManager = ((provider.get()));
          }
    }
  }
}
