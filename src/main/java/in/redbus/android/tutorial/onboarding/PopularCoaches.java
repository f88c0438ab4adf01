/*
 * Fragment for the popular coaches page of the onboarding tutorial: onCreateView inflates
 * page_popular_coaches and stores its image, title and message views, and a(float) sets the same
 * alpha on all three. Before its own code, each method looks up a patch through
 * EvdezoCrashReporter.getPatch using this class, the method name and the parameter types. A patch
 * whose callSuper() is false is applied in place of the body, and in the two methods that return a
 * value its result is returned. a() creates the page on first use and returns that same object
 * afterwards.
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
public class PopularCoaches extends TutorialFragment{

	private static PopularCoaches instance;

	public static PopularCoaches a() {
		Patch patch = EvdezoCrashReporter.getPatch(PopularCoaches.class, "a", null);
		if (patch != null && !patch.callSuper()) {
			// setTarget gets the class rather than an instance because a() is static.
			return (PopularCoaches) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().
					setClassOfMethod(patch.getClassForPatch()).
					setMethod(patch.getMethodForPatch()).
					setTarget(PopularCoaches.class).
					setArguments(new Object[]{

					}).
					toPatchJoinPoint());
		} else {
		// The first call creates the page; every later call returns the same object.
		if (null == instance) {
			instance = new PopularCoaches();
		}
		return instance;
		}
	}

	private ImageView imageView;
	private TextView titleView, messageView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Patch patch = EvdezoCrashReporter.getPatch(PopularCoaches.class, "onCreateView", LayoutInflater.class, ViewGroup.class, Bundle.class);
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
		View v = inflater.inflate(R.layout.page_popular_coaches, container,
				false);
		imageView = (ImageView) v.findViewById(R.id.popularCoachImage);
		titleView = (TextView) v.findViewById(R.id.msgTitle);
		messageView = (TextView) v.findViewById(R.id.msgOne);
		super.a(v);
		return v;
	}}

	@Override
	public void onResume() {
		Patch patch = EvdezoCrashReporter.getPatch(PopularCoaches.class, "onResume", null);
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
		Patch patch = EvdezoCrashReporter.getPatch(PopularCoaches.class, "a", float.class);
		// With a patch present, this class's view fields are left alone: either the patch runs by
		// itself or, when callSuper() is true, only the parent's a(float) is called.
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
			// imageView is null until onCreateView runs, so calls made before that do nothing;
			// a(1f) makes the three views fully opaque and a(0f) fully transparent.
			if (imageView != null) {
			super.a(alpha);
			imageView.setAlpha(alpha);
			titleView.setAlpha(alpha);
			messageView.setAlpha(alpha);
		}}
	}
}
