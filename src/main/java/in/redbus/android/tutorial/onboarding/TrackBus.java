/*
 * Track bus page of the onboarding tutorial: a fragment that inflates page_track_bus, keeps a
 * phone icon, an image, a title and a message view, and sets one alpha on all four from a(float).
 * Before its own code, each method asks EvdezoCrashReporter.getPatch for a patch under this class,
 * a method name and the parameter types. A patch whose callSuper() is false is applied, and in
 * onCreateView and newInstance() its result is returned instead. newInstance() returns a new
 * fragment on every call.
 */
package in.redbus.android.tutorial.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.redbus.android.R;
import in.redbus.android.util.animations.tutorialcoreanimation.TutorialFragment;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

/**
 * @file TrackBus.java
 * @brief TrackBus is view to announce about its functionality
 */
@EvdezoInclude
public class TrackBus extends TutorialFragment {

	private static TrackBus instance;

	/**
	 * Returns a new page on each call. The field is not set on either path.
	 */
	public static TrackBus newInstance() {
		// The key is "a" with no parameter types, although the method is newInstance().
		Patch patch = EvdezoCrashReporter.getPatch(TrackBus.class, "a", null);
		if (patch != null && !patch.callSuper()) {
			return (TrackBus) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().
					setClassOfMethod(patch.getClassForPatch()).
					setMethod(patch.getMethodForPatch()).
					setTarget(TrackBus.class).
					setArguments(new Object[]{

					}).
					toPatchJoinPoint());
		} else {
		return new TrackBus();
		}
	}

	private ImageView imageView, phoneIcon;
	private TextView titleView, messageView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Patch patch = EvdezoCrashReporter.getPatch(TrackBus.class, "onCreateView", LayoutInflater.class, ViewGroup.class, Bundle.class);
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
		View v = inflater.inflate(R.layout.page_track_bus, container, false);
		RelativeLayout containerView = (RelativeLayout) v.findViewById(R.id.container);
		// This layout uses its own ids for the title and message; the fields filled here are the
		// ones a(float) reads.
		phoneIcon = (ImageView) v.findViewById(R.id.phone_icon);
		imageView = (ImageView) v.findViewById(R.id.thirdElements);
		titleView = (TextView) v.findViewById(R.id.thirdMsgTitle);
		messageView = (TextView) v.findViewById(R.id.thirdMsgOne);

		super.a(v);

		return v;
	}}

	@Override
	public void onResume() {
		Patch patch = EvdezoCrashReporter.getPatch(TrackBus.class, "onResume", null);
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
		Patch patch = EvdezoCrashReporter.getPatch(TrackBus.class, "a", float.class);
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
			if (imageView != null) {
			// phoneIcon is faded along with the same three views the other pages fade. Only
			// imageView is tested because onCreateView fills all four fields in one pass; before
			// that pass the call does nothing. Example: a(0.5f) puts all four views at half
			// opacity.
			super.a(alpha);
			phoneIcon.setAlpha(alpha);
			imageView.setAlpha(alpha);
			titleView.setAlpha(alpha);
			messageView.setAlpha(alpha);
		}}
	}
}
