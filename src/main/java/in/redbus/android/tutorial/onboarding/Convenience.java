/*
 * Onboarding page fragment that a() hands out as one lazily created instance. It inflates a layout
 * with two icons and two texts and sets all four to the alpha passed to a(float). a(float) does
 * nothing on its default path until onCreateView has filled the fields. Each method first asks
 * EvdezoCrashReporter for a patch keyed by this class, the method name and the parameter types,
 * and lets the patch take over when it does not ask for the default path.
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
public class Convenience extends TutorialFragment {
    /**
     * Shared by every call to a(); once created it is reused for as long as the class is loaded.
     */
    private static Convenience instance;
    private ImageView suitcaseIcon;
    private ImageView secondaryIcon;
    private TextView titleText;
    private TextView messageText;

    /**
     * Creates the instance on the first call and returns that same object on every later call,
     * unless a patch answers instead.
     */
    public static Convenience a(){
        Patch patch = EvdezoCrashReporter.getPatch(Convenience.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            // The target is the Class object because the method is static; the patch's result is
            // cast and returned in place of the cached instance.
            return (Convenience) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(Convenience.class).setArguments(new Object[0]).toPatchJoinPoint());
        }
        if(instance == null){
            instance = new Convenience();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(Convenience.class, "onCreateView", LayoutInflater.class, ViewGroup.class, Bundle.class);
        if (patch != null &&  !patch.callSuper()) {
            return (android.view.View)patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{inflater, container, savedInstanceState}).toPatchJoinPoint());
        }
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.page_convenience, container, false);
        // All four fields are set together here, so any one of them being non-null means the
        // others are set too.
        suitcaseIcon = (ImageView) rootView.findViewById(R.id.suitcase_icon);
        secondaryIcon = (ImageView) rootView.findViewById(R.id.secondElements);
        titleText = (TextView) rootView.findViewById(R.id.secondMsgTitle);
        messageText = (TextView) rootView.findViewById(R.id.secondMsgOne);
        // Called after the lookups, with the same root that is returned.
        super.initContentView(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        // With no patch, or one whose callSuper() is true, this only defers to the superclass.
        Patch patch = EvdezoCrashReporter.getPatch(Convenience.class, "onResume", null);
        if (patch != null &&  !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        super.onResume();
    }

    /**
     * A patch whose callSuper() is true leads only to super.a, and the four view alphas are left
     * unchanged; the float is boxed to fit the argument array.
     */
    @Override
    public void a(float contentAlpha) {
        Patch patch = EvdezoCrashReporter.getPatch(Convenience.class, "a", new Class[]{Float.TYPE});
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Float(contentAlpha)}).toPatchJoinPoint());
            } else {
                super.a(contentAlpha);
            }
        } else if (secondaryIcon != null) {
            // Without a patch this branch runs only once secondaryIcon is set, which guards all
            // four views; 0.25f, for example, puts both icons and both texts at quarter opacity
            // after super.a gets the same value.
            super.a(contentAlpha);
            suitcaseIcon.setAlpha(contentAlpha);
            secondaryIcon.setAlpha(contentAlpha);
            titleText.setAlpha(contentAlpha);
            messageText.setAlpha(contentAlpha);
        }
    }
}
