/*
 * Shows the offline support page of the onboarding tutorial: a fragment that inflates
 * page_offline_support, keeps its image, title and message views, and sets one alpha on all three
 * when a(float) is called. Each method first asks EvdezoCrashReporter.getPatch for a patch keyed
 * by this class, a method name and the parameter types. If a patch comes back and its callSuper()
 * is false, patch.apply gets the arguments, and its result takes the place of the method body. a()
 * hands out one page kept in a static field, and a(float) changes nothing until onCreateView has
 * filled the view fields.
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
public class OfflineSupport extends TutorialFragment {

	/**
	 * Holds the page that a() returns; only a() writes it, so once set it stays for the life of
	 * the class.
	 */
	private static OfflineSupport instance;

	public static OfflineSupport a() {
		// a() and a(float) share the name "a", so only this null versus float.class separates
		// their two lookups.
		Patch patch = EvdezoCrashReporter.getPatch(OfflineSupport.class, "a", null);
		if (patch != null && !patch.callSuper()) {
			return (OfflineSupport) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().
					setClassOfMethod(patch.getClassForPatch()).
					setMethod(patch.getMethodForPatch()).
					setTarget(OfflineSupport.class).
					setArguments(new Object[]{

					}).
					toPatchJoinPoint());
		} else {
		if (null == instance) {
			instance = new OfflineSupport();
		}
		return instance;
		}
	}

	private ImageView imageView;
	private TextView titleView, messageView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Patch patch = EvdezoCrashReporter.getPatch(OfflineSupport.class, "onCreateView", LayoutInflater.class, ViewGroup.class, Bundle.class);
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
		View v = inflater.inflate(R.layout.page_offline_support, container,
				false);
		imageView = (ImageView) v.findViewById(R.id.offlineSupportImage);
		titleView = (TextView) v.findViewById(R.id.msgTitle);
		messageView = (TextView) v.findViewById(R.id.msgOne);
		super.a(v);
		return v;
	}}

	@Override
	public void onResume() {
		Patch patch = EvdezoCrashReporter.getPatch(OfflineSupport.class, "onResume", null);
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
		Patch patch = EvdezoCrashReporter.getPatch(OfflineSupport.class, "a", float.class);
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
			// The fields are null before onCreateView runs, so this check turns early calls into
			// no-ops; imageView is the one checked because all three fields are set in the same
			// step. Example: a(0.5f) leaves each view half transparent.
			if (imageView != null) {
			super.a(alpha);
			imageView.setAlpha(alpha);
			titleView.setAlpha(alpha);
			messageView.setAlpha(alpha);
		}}
	}

}
