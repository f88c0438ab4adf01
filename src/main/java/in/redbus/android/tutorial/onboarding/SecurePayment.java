/*
 * Secure payments page of the onboarding tutorial: a fragment whose onCreateView inflates
 * page_securepayments and saves the image, title and message views that a(float) later sets to a
 * shared alpha. Every method begins by asking EvdezoCrashReporter.getPatch for a patch under this
 * class, a method name and the parameter types. When callSuper() is false, the patch is applied
 * instead of the body. newInstance() builds a fresh fragment on each call rather than reusing a
 * shared page.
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
public class SecurePayment extends TutorialFragment{

	private static SecurePayment instance;

	/**
	 * Returns a new page on each call. The field is not set on either path.
	 */
	public static SecurePayment newInstance() {
		// The patch is looked up under the name "a" with null parameter types, not under
		// "newInstance".
		Patch patch = EvdezoCrashReporter.getPatch(SecurePayment.class, "a", null);
		if (patch != null && !patch.callSuper()) {
			return (SecurePayment) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().
					setClassOfMethod(patch.getClassForPatch()).
					setMethod(patch.getMethodForPatch()).
					setTarget(SecurePayment.class).
					setArguments(new Object[]{

					}).
					toPatchJoinPoint());
		} else {
		return new SecurePayment();
		}
	}

	private ImageView imageView;
	private TextView titleView, messageView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Patch patch = EvdezoCrashReporter.getPatch(SecurePayment.class, "onCreateView", LayoutInflater.class, ViewGroup.class, Bundle.class);
		if (patch != null && !patch.callSuper()) {
			return (View) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().
					setClassOfMethod(patch.getClassForPatch()).
					setMethod(patch.getMethodForPatch()).
					setTarget(this).
					setArguments(new Object[]{inflater,
					container,
					savedInstanceState}).
					toPatchJoinPoint());
		} else {
		// attachToRoot is false, so the view is returned for the fragment to attach rather than
		// added to container here.
		View v = inflater.inflate(R.layout.page_securepayments, container,
				false);
		imageView = (ImageView) v.findViewById(R.id.securePaymentImage);
		titleView = (TextView) v.findViewById(R.id.msgTitle);
		messageView = (TextView) v.findViewById(R.id.msgOne);
		super.a(v);
		return v;
	}}

	@Override
	public void onResume() {
		Patch patch = EvdezoCrashReporter.getPatch(SecurePayment.class, "onResume", null);
		// Without an active patch, this only forwards to the parent's onResume.
		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().
					setClassOfMethod(patch.getClassForPatch()).
					setMethod(patch.getMethodForPatch()).
					setTarget(this).
					setArguments(new Object[]{

					}).
					toPatchJoinPoint());
		} else {
		super.onResume();
	}}

	// applies the given alpha to the page's views
	@Override
	public void a(float alpha) {
		Patch patch = EvdezoCrashReporter.getPatch(SecurePayment.class, "a", float.class);
		// When a patch exists, the three views keep their current alpha: callSuper() false runs
		// the patch, and true runs only the parent's a(float).
		if (patch != null) {
			if (!patch.callSuper()) {
				patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().
						setClassOfMethod(patch.getClassForPatch()).
						setMethod(patch.getMethodForPatch()).
						setTarget(this).
						setArguments(new Object[]{new Float(alpha)}).
						toPatchJoinPoint());
			} else {
				super.a(alpha);
			}
		} else {
			// A page whose view has not been created yet ignores the call. Example: a(0.75f) sets
			// the image, title and message to 0.75 alpha.
			if (imageView != null) {
			super.a(alpha);
			imageView.setAlpha(alpha);
			titleView.setAlpha(alpha);
			messageView.setAlpha(alpha);
		}}
	}
}
