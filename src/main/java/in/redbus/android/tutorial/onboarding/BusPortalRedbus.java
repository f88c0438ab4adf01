/*
 * Onboarding page fragment that inflates its layout, keeps an image and two text views, and sets
 * all of them to the alpha passed to a(float). a(float) changes nothing until onCreateView has
 * run, because the image field stays null before then. Each method first asks EvdezoCrashReporter
 * for a patch keyed by this class, the method name and the parameter types, and lets the patch
 * take over when it does not ask for the default path.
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
public class BusPortalRedbus extends TutorialFragment {

    /**
     * Set in onCreateView and null before it; a(float) uses this field as its ready check.
     */
    private ImageView redBusImage;
    private TextView titleText;
    private TextView messageText;


    /**
     * A patch that declines the default path supplies the returned view, and the fields below stay
     * unset.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(BusPortalRedbus.class, "onCreateView", LayoutInflater.class, ViewGroup.class, Bundle.class);
        if (patch != null &&  !patch.callSuper()) {
            return (android.view.View)patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{inflater, container, savedInstanceState}).toPatchJoinPoint());
        }
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        View rootView= inflater.inflate(R.layout.page_buportal_redbus, container, false);
        redBusImage=(ImageView)rootView.findViewById(R.id.redBusImage);
        titleText=(TextView)rootView.findViewById(R.id.msgTitle);
        messageText=(TextView)rootView.findViewById(R.id.msgOne);
        // Called after the three lookups, with the same root that is returned.
        super.initContentView(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        // With no patch, or one whose callSuper() is true, this only defers to the superclass.
        Patch patch = EvdezoCrashReporter.getPatch(BusPortalRedbus.class, "onResume", null);
        if (patch != null &&  !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
            return;
        }
        super.onResume();
    }

    /**
     * A patch whose callSuper() is true leads only to super.a, and the three view alphas are left
     * as they are; the float is boxed to fit the argument array.
     */
    @Override
    public void a(float contentAlpha) {
        Patch patch = EvdezoCrashReporter.getPatch(BusPortalRedbus.class, "a", new Class[]{Float.TYPE});
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Float(contentAlpha)}).toPatchJoinPoint());
            } else {
                super.a(contentAlpha);
            }
        } else if (redBusImage != null) {
            // Without a patch this branch runs only once redBusImage is set, and then every view
            // gets the same value: 0.5f puts the image, title and message at half opacity.
            super.a(contentAlpha);
            redBusImage.setAlpha(contentAlpha);
            // titleText and messageText are taken as set whenever redBusImage is, since
            // onCreateView assigns all three together.
            titleText.setAlpha(contentAlpha);
            messageText.setAlpha(contentAlpha);
        }
    }
}
