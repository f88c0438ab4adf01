/*
 * Runs the onboarding screen: it shows an OnBoardingFragment in one container and listens for
 * AppsFlyer conversion data, turning it into a deep-link intent for that fragment. onCreate tracks
 * the screen, sets the layout, registers the listener and then adds or re-attaches the fragment.
 * The listener sits in a static field, and each activity also remembers the listener it registered
 * itself. onDestroy unregisters only when both still match, so a newer instance's listener is left
 * in place. Activity results are passed on to whatever fragment fills the container. Most methods
 * first ask EvdezoCrashReporter for a patch that can replace their body.
 */
package in.redbus.android.root;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import in.redbus.android.App;
import in.redbus.android.InitSDKs;
import in.redbus.android.R;
import in.redbus.android.deeplink.IntentHelper;
import in.redbus.android.events.BusEvents;
import in.redbus.android.util.L;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.Map;
import java.util.Set;

@EvdezoInclude
public class OnBoardingAnimationActivity extends FragmentActivity {

    /**
     * Set by addOnBoardingFragment to a restored or a new fragment, and read by the conversion
     * listener to hand over the deep-link intent.
     */
    private OnBoardingFragment onBoardingFragment;
    /**
     * The listener this instance registered; onDestroy compares it with the static field to learn
     * whether it is still the current one.
     */
    private AppsFlyerConversionListener registeredListener;
    /**
     * Static, so it outlives the instance that created it; because the anonymous listener reads
     * onBoardingFragment, it also keeps that activity reachable until onDestroy clears it.
     */
    private static AppsFlyerConversionListener conversionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A Evdezo patch, when present, replaces this method's body unless it asks for the super call only
        Patch patch = EvdezoCrashReporter.getPatch(OnBoardingAnimationActivity.class, "onCreate", Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch())
                        .setTarget(this)
                        .setArguments(new Object[]{savedInstanceState})
                        .toPatchJoinPoint());
            } else {
                super.onCreate(savedInstanceState);
            }
            return;
        }
        super.onCreate(savedInstanceState);
        BusEvents.trackScreen(OnBoardingAnimationActivity.class.getSimpleName());
        setContentView(R.layout.activity_onboarding_screen);
        // The listener is registered before the fragment is added, and it only forwards an intent
        // to a fragment that is already set and added.
        registerAppsFlyer();
        addOnBoardingFragment();
    }

    private void addOnBoardingFragment() {
        Patch patch = EvdezoCrashReporter.getPatch(OnBoardingAnimationActivity.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[0])
                    .toPatchJoinPoint());
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a configuration change the fragment manager has already restored the fragment, so
        // reusing it here avoids adding a second copy to the container.
        Fragment restored = fragmentManager.findFragmentById(R.id.onboarding_container);
        if (restored instanceof OnBoardingFragment) {
            onBoardingFragment = (OnBoardingFragment) restored;
            return;
        }
        onBoardingFragment = new OnBoardingFragment();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.onboarding_container, onBoardingFragment);
        // commit() only schedules the transaction, so it is executed right away to have the
        // fragment added when this method returns.
        fragmentTransaction.commit();
        fragmentManager.executePendingTransactions();
    }

    private void registerAppsFlyer() {
        Patch patch = EvdezoCrashReporter.getPatch(OnBoardingAnimationActivity.class, "b", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[0])
                    .toPatchJoinPoint());
            return;
        }
        // The SDKs are initialized with the application instance before any listener is registered
        // with AppsFlyer.
        InitSDKs.initialize(App.getInstance());
        conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void a(Map<String, String> map) {
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", Map.class);
                if (patch != null && !patch.callSuper()) {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch())
                            .setTarget(this)
                            .setArguments(new Object[]{map})
                            .toPatchJoinPoint());
                    return;
                }
                try {
                    // Every key and value of the conversion map is logged before the intent is
                    // built.
                    Set<String> keys = map.keySet();
                    for (String key : keys) {
                        L.log("AppsFlyer_4.8.9", key+ ":  " +map.get(key));
                    }

                    Intent intent = IntentHelper.getDeepLinkIntent(App.getContext(),map);//Contains deeplinking data
                    // When the fragment is missing or not yet added, the intent is not kept
                    // anywhere and is lost.
                    if (onBoardingFragment != null && onBoardingFragment.isAdded()) {
                        onBoardingFragment.setRedirectIntent(intent);
                    }

                } catch (Exception ex){
                    // Any exception from reading the map or building the intent is printed and
                    // swallowed, so the callback itself never ends with an exception.
                    ex.printStackTrace();
                }
            }

            @Override
            public void a(String s) {
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", String.class);
                if (patch != null && !patch.callSuper()) {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch())
                            .setTarget(this)
                            .setArguments(new Object[]{s})
                            .toPatchJoinPoint());
                }
            }

            @Override
            public void b(Map<String, String> map) {
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "b", Map.class);
                if (patch != null && !patch.callSuper()) {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch())
                            .setTarget(this)
                            .setArguments(new Object[]{map})
                            .toPatchJoinPoint());
                }
            }

            @Override
            public void b(String s) {
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "b", String.class);
                if (patch != null && !patch.callSuper()) {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch())
                            .setTarget(this)
                            .setArguments(new Object[]{s})
                            .toPatchJoinPoint());
                }
            }

        };
        // Registered with the application context and remembered in registeredListener so
        // onDestroy can tell whether it is still current.
        AppsFlyerLib.getInstance().registerConversionListener(App.getContext(), conversionListener);
        registeredListener = conversionListener;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Patch patch = EvdezoCrashReporter.getPatch(OnBoardingAnimationActivity.class, "onActivityResult", int.class,
                int.class, Intent.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch())
                        .setTarget(this)
                        .setArguments(new Object[]{new Integer(requestCode), new Integer(resultCode), data})
                        .toPatchJoinPoint());
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.onboarding_container);
        // Results are forwarded to the fragment in the container so its own onActivityResult
        // handles them.
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Example: instance A registers L1, and a later instance B registers L2, which replaces
        // the static field. When A is destroyed, its registeredListener L1 differs from L2, so
        // nothing is unregistered and the static field keeps L2 until B's onDestroy clears it.
        if (registeredListener != null && conversionListener == registeredListener) {
            AppsFlyerLib.getInstance().unregisterConversionListener();
            conversionListener = null;
        }
        // Cleared in both branches so this instance no longer refers to its listener.
        registeredListener = null;
    }


}
