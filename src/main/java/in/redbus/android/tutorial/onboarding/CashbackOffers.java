/*
 * Onboarding page fragment that a() hands out as one instance, created lazily, and that inflates
 * its own layout in onCreateView. It keeps no view fields and does not override a(float), so calls
 * to a(float) reach TutorialFragment's version unchanged. Each method first asks
 * EvdezoCrashReporter for a patch and lets the patch take over when it does not ask for the
 * default path.
 */
package in.redbus.android.tutorial.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import in.redbus.android.R;
import in.redbus.android.util.animations.tutorialcoreanimation.TutorialFragment;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class CashbackOffers extends TutorialFragment {
    /**
     * Shared by every call to a(); once created it is reused for as long as the class is loaded.
     */
    private static CashbackOffers instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call,
     * unless a patch answers instead.
     */
    public static CashbackOffers a() {
        Patch patch = EvdezoCrashReporter.getPatch(CashbackOffers.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            // The target is the Class object because the method is static; the patch's result is
            // cast and returned in place of the cached instance.
            return (CashbackOffers) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(CashbackOffers.class).setArguments(new Object[0]).toPatchJoinPoint());
        }
        if (instance == null) {
            instance = new CashbackOffers();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(CashbackOffers.class, "onCreateView", LayoutInflater.class, ViewGroup.class, Bundle.class);
        if (patch != null && !patch.callSuper()) {
            return (android.view.View) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{inflater, container, savedInstanceState}).toPatchJoinPoint());
        }
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.page_cashback_offers, container, false);
        ImageView cashbackImage = (ImageView) rootView.findViewById(R.id.cashbackImage);
        TextView titleText = (TextView) rootView.findViewById(R.id.msgTitle);
        TextView messageText = (TextView) rootView.findViewById(R.id.msgOne);
        // Called after the lookups, with the same root that is returned to the caller.
        super.initContentView(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        // With no patch, or one whose callSuper() is true, this only defers to the superclass.
        Patch patch = EvdezoCrashReporter.getPatch(CashbackOffers.class, "onResume", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        super.onResume();
    }
}
