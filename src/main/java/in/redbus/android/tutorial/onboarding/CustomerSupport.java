/*
 * Onboarding page fragment that a() hands out as one lazily created instance. It inflates a layout
 * with an image and two texts and sets all three to the alpha passed to a(float). Until
 * onCreateView has run, a(float) does nothing on its default path. Each method first asks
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
public class CustomerSupport extends TutorialFragment {


    /**
     * Shared by every call to a(); once created it is reused for as long as the class is loaded.
     */
    private static CustomerSupport instance;

    /**
     * Set together in onCreateView and null before it; a(float) checks supportImage to decide
     * whether the views exist yet.
     */
    private ImageView supportImage;
    private TextView titleText;
    private TextView messageText;


    /**
     * Creates the instance on the first call and returns that same object on every later call,
     * unless a patch answers instead.
     */
    public static CustomerSupport a(){
        Patch patch = EvdezoCrashReporter.getPatch(CustomerSupport.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            // The target is the Class object because the method is static; the patch's result is
            // cast and returned in place of the cached instance.
            return (CustomerSupport) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(CustomerSupport.class).setArguments(new Object[0]).toPatchJoinPoint());
        }
        if(instance == null){
            instance = new CustomerSupport();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(CustomerSupport.class, "onCreateView", LayoutInflater.class, ViewGroup.class, Bundle.class);
        if (patch != null &&  !patch.callSuper()) {
            return (android.view.View)patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{inflater, container, savedInstanceState}).toPatchJoinPoint());
        }
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        View rootView= inflater.inflate(R.layout.page_customer_support, container, false);
        supportImage=(ImageView)rootView.findViewById(R.id.customerSupportImage);
        titleText=(TextView)rootView.findViewById(R.id.msgTitle);
        messageText=(TextView)rootView.findViewById(R.id.msgOne);
        // Called after the three lookups, with the same root that is returned.
        super.initContentView(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        // With no patch, or one whose callSuper() is true, this only defers to the superclass.
        Patch patch = EvdezoCrashReporter.getPatch(CustomerSupport.class, "onResume", null);
        if (patch != null &&  !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        super.onResume();
    }

    /**
     * A patch whose callSuper() is true leads only to super.a, and the view alphas are left
     * unchanged; the float is boxed to fit the argument array.
     */
    @Override
    public void a(float contentAlpha) {
        Patch patch = EvdezoCrashReporter.getPatch(CustomerSupport.class, "a", new Class[]{Float.TYPE});
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Float(contentAlpha)}).toPatchJoinPoint());
            } else {
                super.a(contentAlpha);
            }
        } else if (supportImage != null) {
            // Without a patch this branch runs only once supportImage is set; with 1.0f the image
            // and both texts become fully opaque after super.a gets the same value.
            super.a(contentAlpha);
            supportImage.setAlpha(contentAlpha);
            titleText.setAlpha(contentAlpha);
            messageText.setAlpha(contentAlpha);
        }
    }
}
