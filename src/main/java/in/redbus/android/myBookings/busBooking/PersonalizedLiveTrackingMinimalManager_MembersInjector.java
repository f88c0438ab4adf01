/*
 * Sets the infoFetcher field of a PersonalizedLiveTrackingMinimalManager from a stored Provider.
 * create or the constructor keeps that provider. injectMembers casts a raw Object and delegates to
 * injectManager, which performs the write. Each method first checks for a patch and, when one
 * exists with callSuper() false, runs it in place of its body.
 */
package in.redbus.android.myBookings.busBooking;

import dagger.MembersInjector;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class PersonalizedLiveTrackingMinimalManager_MembersInjector implements MembersInjector {

  /**
   * An object of any other type throws ClassCastException at the cast below. A null passes the
   * cast and is rejected in injectManager.
   */
  @Override public void injectMembers(Object instance) {

    Patch patch = EvdezoCrashReporter.getPatch(PersonalizedLiveTrackingMinimalManager_MembersInjector.class, "injectMembers", Object.class);
    //Apply updates using Evdezo
    if (patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
          .setClassOfMethod(patch.getClassForPatch())
          .setMethod(patch.getMethodForPatch())
          .setTarget(this)
          .setArguments(new Object[]{instance})
          .toPatchJoinPoint());
      return;
    }

    injectManager((PersonalizedLiveTrackingMinimalManager)instance);
  }

  private final Provider<LiveTrackingInfoFetcherInterface> infoFetcherProvider;

  public PersonalizedLiveTrackingMinimalManager_MembersInjector(Provider<LiveTrackingInfoFetcherInterface> infoFetcherProvider) {
    // Checked only when assertions are enabled. Otherwise a null provider is stored and fails at
    // get() during injection.
    assert infoFetcherProvider != null;
    this.infoFetcherProvider = infoFetcherProvider;
  }

  public static MembersInjector<PersonalizedLiveTrackingMinimalManager> create(Provider<LiveTrackingInfoFetcherInterface> infoFetcherProvider) {
    // For this static method the patch target is the class object, and its result is cast without
    // a check to the injector type.
    Patch patch = EvdezoCrashReporter.getPatch(PersonalizedLiveTrackingMinimalManager_MembersInjector.class, "a", Provider.class);
    //Apply updates using Evdezo
    if (patch != null && !patch.callSuper()) {
      return (MembersInjector<PersonalizedLiveTrackingMinimalManager>) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
          .setClassOfMethod(patch.getClassForPatch())
          .setMethod(patch.getMethodForPatch())
          .setTarget(PersonalizedLiveTrackingMinimalManager_MembersInjector.class)
          .setArguments(new Object[]{infoFetcherProvider})
          .toPatchJoinPoint());
    }

    return new PersonalizedLiveTrackingMinimalManager_MembersInjector(infoFetcherProvider);
  }

  public void injectManager(PersonalizedLiveTrackingMinimalManager instance) {
    Patch patch = EvdezoCrashReporter.getPatch(PersonalizedLiveTrackingMinimalManager_MembersInjector.class, "a", PersonalizedLiveTrackingMinimalManager.class);
    //Apply updates using Evdezo
    if (patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
          .setClassOfMethod(patch.getClassForPatch())
          .setMethod(patch.getMethodForPatch())
          .setTarget(this)
          .setArguments(new Object[]{instance})
          .toPatchJoinPoint());
      return;
    }

    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs again on every injection, so each manager receives whatever the provider yields
    // at that moment.
    instance.infoFetcher = infoFetcherProvider.get();
  }
}
