/*
 * Fills two fields of a NewVelreNiaActivity. injectActivity takes one value from each stored
 * Provider and writes it to sessionNetworkManager and busResumeSessionController. Injectors come
 * from the static create factory or from the constructor, and both keep the two providers.
 * injectMembers is the untyped entry point: it casts its argument and delegates to injectActivity.
 * Each method first checks for a patch and, when one exists with callSuper() false, runs it in
 * place of its body.
 */
package in.redbus.android.myBookings.busBooking;

import dagger.MembersInjector;

import in.redbus.android.busBooking.resume.BusResumeSessionController;
import in.redbus.android.session.RbSessionNetworkManager;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import javax.inject.Provider;

@EvdezoInclude
public final class NewVelreNiaActivity_MembersInjector implements MembersInjector {

  /**
   * Accepts a raw Object. Anything other than a NewVelreNiaActivity throws ClassCastException at
   * the cast.
   */
  @Override public void injectMembers(Object instance) {

    Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity_MembersInjector.class, "injectMembers", Object.class);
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

    // Casting null succeeds in Java, so a null instance gets past this cast and is rejected by the
    // null check in injectActivity.
    injectActivity((NewVelreNiaActivity)instance);
  }

  private final Provider<RbSessionNetworkManager> sessionNetworkManagerProvider;
  private final Provider<BusResumeSessionController> resumeSessionControllerProvider;

  public NewVelreNiaActivity_MembersInjector(Provider<RbSessionNetworkManager> sessionNetworkManagerProvider, Provider<BusResumeSessionController> resumeSessionControllerProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // fails later at get() inside injectActivity.
    assert sessionNetworkManagerProvider != null;
    this.sessionNetworkManagerProvider = sessionNetworkManagerProvider;
    assert resumeSessionControllerProvider != null;
    this.resumeSessionControllerProvider = resumeSessionControllerProvider;
  }

  /**
   * For this static method the patch target is the class object, and the patch result is returned
   * through an unchecked cast. Without such a patch, a new injector wraps the two providers.
   */
  public static MembersInjector<NewVelreNiaActivity> create(Provider<RbSessionNetworkManager> sessionNetworkManagerProvider, Provider<BusResumeSessionController> resumeSessionControllerProvider) {
    Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity_MembersInjector.class, "a", Provider.class, Provider.class);
    //Apply updates using Evdezo
    if (patch != null && !patch.callSuper()) {
      return (MembersInjector<NewVelreNiaActivity>) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
          .setClassOfMethod(patch.getClassForPatch())
          .setMethod(patch.getMethodForPatch())
          .setTarget(NewVelreNiaActivity_MembersInjector.class)
          .setArguments(new Object[]{sessionNetworkManagerProvider, resumeSessionControllerProvider})
          .toPatchJoinPoint());
    }

    return new NewVelreNiaActivity_MembersInjector(sessionNetworkManagerProvider, resumeSessionControllerProvider);
  }

  public void injectActivity(NewVelreNiaActivity instance) {
    Patch patch = EvdezoCrashReporter.getPatch(NewVelreNiaActivity_MembersInjector.class, "a", NewVelreNiaActivity.class);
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
    // get() is called on every injection, so whether the activity gets a shared or a new object
    // depends on the provider, not on this class. The first field is assigned before the second
    // provider is asked, so if the second get() throws, the activity is left with only
    // sessionNetworkManager set.
    instance.sessionNetworkManager = sessionNetworkManagerProvider.get();
    instance.busResumeSessionController = resumeSessionControllerProvider.get();
  }
}
