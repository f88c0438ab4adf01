/*
 * Registers this app's native modules with React Native. The three a(...) setters store an
 * ActivityWrapper, a ReactSocialLoginCallBack and a ReactOTPPermission. createNativeModules later
 * passes those stored references into the modules it builds, so any setter not called before the
 * bridge asks for modules leaves null in the modules that take it. Every method first asks
 * EvdezoCrashReporter for a Patch keyed by class, method name and parameter types; when one exists
 * and its callSuper() is false, its apply() runs with this object and the arguments instead of the
 * method body.
 */
package in.redbus.android.React.ReactNativeBridge;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import in.redbus.android.React.ReactOTPPermission;
import in.redbus.android.React.ReactSocialLoginCallBack;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@EvdezoInclude
public class NativeAPIPackager implements ReactPackage {
    /**
     * Handed to ReactUtilsModule, ReactPhoneNumberLoginPresenter and
     * ReactTicketCancellationPresenter when modules are created; it stays null until
     * a(ActivityWrapper) runs.
     */
    private ActivityWrapper activityWrapper;
    /**
     * This field and otpPermission are passed together to ReactSocialLogin, and each stays null
     * until its own a(...) overload runs.
     */
    private ReactSocialLoginCallBack socialLoginCallBack;
    private ReactOTPPermission otpPermission;

    public void a(ReactSocialLoginCallBack socialLoginCallBack) {
        // The three a overloads share one name, so the lookup passes the parameter class to tell
        // them apart.
        Patch patch = EvdezoCrashReporter.getPatch(NativeAPIPackager.class, "a", ReactSocialLoginCallBack.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{socialLoginCallBack})
                    .toPatchJoinPoint());
        } else {
            this.socialLoginCallBack = socialLoginCallBack;
        }
    }

    public void a(ActivityWrapper activityWrapper) {
        Patch patch = EvdezoCrashReporter.getPatch(NativeAPIPackager.class, "a", ActivityWrapper.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{activityWrapper})
                    .toPatchJoinPoint());
        } else {
            this.activityWrapper = activityWrapper;
        }
    }

    public void a(ReactOTPPermission otpPermission) {
        Patch patch = EvdezoCrashReporter.getPatch(NativeAPIPackager.class, "a", ReactOTPPermission.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{otpPermission})
                    .toPatchJoinPoint());
        } else {
            this.otpPermission = otpPermission;
        }
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
        // Without a patch, each call builds a fresh list of new modules holding whatever the
        // setters had stored at that moment. With a patch, its apply() result is cast to the list
        // type and returned as the whole set.
        Patch patch = EvdezoCrashReporter.getPatch(NativeAPIPackager.class, "createNativeModules",
                ReactApplicationContext.class);
        List<NativeModule> nativeModules;
        if (patch != null && !patch.callSuper()) {
            nativeModules = (List<NativeModule>) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{reactApplicationContext}).toPatchJoinPoint());
        } else {
            // The list returned to React Native keeps the order in which the modules are added
            // below. ReactRebookingPresenter and ReactGAEvents receive only the context.
            nativeModules=new ArrayList<>();
            nativeModules.add(new ReactUtilsModule(reactApplicationContext,activityWrapper));
            nativeModules.add(new ReactPhoneNumberLoginPresenter(reactApplicationContext,activityWrapper));
            nativeModules.add(new ReactTicketCancellationPresenter(reactApplicationContext,activityWrapper));
            nativeModules.add(new ReactRebookingPresenter(reactApplicationContext));
            nativeModules.add(new ReactSocialLogin(reactApplicationContext,socialLoginCallBack,otpPermission));
            nativeModules.add(new ReactGAEvents(reactApplicationContext));
        }

        return nativeModules;
    }

    @Override
    public List<Class<? extends JavaScriptModule>> createJSModules() {
        // A null parameter-type argument identifies this no-argument method. Without an active
        // patch, Collections.emptyList() is returned, which is immutable, so callers cannot add to
        // it.
        Patch patch = EvdezoCrashReporter.getPatch(NativeAPIPackager.class, "createJSModules", null);
        return patch != null && !patch.callSuper()
                ? (List) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                .setArguments(new Object[0]).toPatchJoinPoint()) : Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
        // Like createJSModules, no view managers are contributed unless a patch supplies the list.
        Patch patch = EvdezoCrashReporter.getPatch(NativeAPIPackager.class, "createViewManagers",
                ReactApplicationContext.class);
        return patch != null && !patch.callSuper()
                ? (List) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                .setArguments(new Object[]{reactApplicationContext}).toPatchJoinPoint()) : Collections.emptyList();
    }

}
