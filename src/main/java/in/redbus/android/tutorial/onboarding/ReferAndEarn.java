/*
 * Presents the refer-and-earn page of the onboarding tutorial as a fragment built from page_refer.
 * It keeps that layout's image, title and message views so that a(float) can set their alpha
 * together. Each method opens with a call to EvdezoCrashReporter.getPatch keyed by this class, the
 * method name and its parameter types. When a patch is returned and its callSuper() is false, its
 * apply call replaces the rest of the method. a() creates one page lazily in a static field and
 * returns it on every later call.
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
public class ReferAndEarn extends TutorialFragment{

	private static ReferAndEarn instance;

	public static ReferAndEarn a() {
		Patch patch = EvdezoCrashReporter.getPatch(ReferAndEarn.class, "a", null);
		// A patch whose callSuper() is true falls through to the body below, the same path taken
		// when there is no patch.
		if (patch != null && !patch.callSuper()) {
			return (ReferAndEarn) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().
					setClassOfMethod(patch.getClassForPatch()).
					setMethod(patch.getMethodForPatch()).
					setTarget(ReferAndEarn.class).
					setArguments(new Object[]{

					}).
					toPatchJoinPoint());
		} else {
		if (null == instance) {
			instance = new ReferAndEarn();
		}
		return instance;
		}
	}

	private ImageView imageView;
	private TextView titleView, messageView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Patch patch = EvdezoCrashReporter.getPatch(ReferAndEarn.class, "onCreateView", LayoutInflater.class, ViewGroup.class, Bundle.class);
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
		View v = inflater.inflate(R.layout.page_refer, container,
				false);
		// These three fields stay null until this point, and a(float) reads them.
		imageView = (ImageView) v.findViewById(R.id.referAndEarnImage);
		titleView = (TextView) v.findViewById(R.id.msgTitle);
		messageView = (TextView) v.findViewById(R.id.msgOne);
		super.a(v);
		return v;
	}}

	@Override
	public void onResume() {
		Patch patch = EvdezoCrashReporter.getPatch(ReferAndEarn.class, "onResume", null);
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
		Patch patch = EvdezoCrashReporter.getPatch(ReferAndEarn.class, "a", float.class);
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
			// Skips the work when the views are not yet inflated; onCreateView sets imageView
			// together with the two text views. For a(0.25f), the image and both texts drop to a
			// quarter of full opacity.
			if (imageView != null) {
			super.a(alpha);
			imageView.setAlpha(alpha);
			titleView.setAlpha(alpha);
			messageView.setAlpha(alpha);
		}}
	}
}
