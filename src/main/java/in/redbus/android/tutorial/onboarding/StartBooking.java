/*
 * Start booking page of the onboarding tutorial: onCreateView inflates page_start_booking, saves
 * the image, title and message views, and fills the message from a string resource formatted with
 * App.getAppCountry(). a(float) later sets one alpha on those three views. Every method except
 * onDestroy first asks EvdezoCrashReporter.getPatch for a patch keyed by this class, the method
 * name and its parameter types, and applies it in place of the body when callSuper() is false.
 * newInstance() reuses one static page, and onDestroy drops that reference so the next call builds
 * a new one.
 */
package in.redbus.android.tutorial.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.util.animations.tutorialcoreanimation.TutorialFragment;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

/**
 * @file StartBooking.java
 * @brief This is view to display starting information regarding well booking
 *        process
 */
@EvdezoInclude
public class StartBooking extends TutorialFragment{

	private static StartBooking instance;

	public static StartBooking newInstance() {
		// The lookup key is "a" with null parameter types, not "newInstance".
		Patch patch = EvdezoCrashReporter.getPatch(StartBooking.class, "a", null);
		if (patch != null && !patch.callSuper()) {
			return (StartBooking) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().
					setClassOfMethod(patch.getClassForPatch()).
					setMethod(patch.getMethodForPatch()).
					setTarget(StartBooking.class).
					setArguments(new Object[]{

					}).
					toPatchJoinPoint());
		} else {
		if (null == instance) {
			instance = new StartBooking();
		}
		return instance;
		}
	}

	private ImageView imageView;
	private TextView titleView, messageView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Patch patch = EvdezoCrashReporter.getPatch(StartBooking.class, "onCreateView", LayoutInflater.class, ViewGroup.class, Bundle.class);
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
		View v = inflater.inflate(R.layout.page_start_booking, container,
				false);
		imageView = (ImageView) v.findViewById(R.id.startBookingImage);
		titleView = (TextView) v.findViewById(R.id.msgTitle);
		messageView = (TextView) v.findViewById(R.id.msgOne);

		// The country from App.getAppCountry() becomes the format argument of idn_page_three_msg,
		// replacing whatever text the layout gave the message view.
		messageView.setText(getString(R.string.idn_page_three_msg, App.getAppCountry()));
		super.a(v);
		return v;
	}}



	@Override
	public void onResume() {
		Patch patch = EvdezoCrashReporter.getPatch(StartBooking.class, "onResume", null);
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

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The static field is cleared only if it still points at this fragment, so destroying
		// another StartBooking never discards the page that newInstance() is handing out.
		// onDestroy has no patch lookup, so this runs on every destroy.
		if (instance == this) {
			instance = null;
		}
	}

	// applies the given alpha to the page's views
	@Override
	public void a(float alpha) {
		Patch patch = EvdezoCrashReporter.getPatch(StartBooking.class, "a", float.class);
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
			// Calls made before onCreateView find imageView null and return without touching any
			// view.
			if (imageView != null) {
			super.a(alpha);
			imageView.setAlpha(alpha);
			titleView.setAlpha(alpha);
			messageView.setAlpha(alpha);
		}}
	}
}
