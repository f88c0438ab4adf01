/*
 * Runs a screen that sets its layout and title and, on first creation only, adds a
 * VelreNiaTicketDetailFragment to the container. On back it runs the default handling, starts
 * HomeScreen and finishes itself. Both methods first ask EvdezoCrashReporter for a patch. A patch
 * whose callSuper() is false runs in place of the body, one whose callSuper() is true runs only
 * the superclass method, and with no patch the full body runs.
 */
package in.redbus.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import in.redbus.android.root.HomeScreen;
import in.redbus.android.root.RedbusActionBarActivity;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

/**
 * Hosts VelreNiaTicketDetailFragment in one container; pressing back always goes to HomeScreen.
 */
@EvdezoInclude
public class PaymentLinkShareConfirmation extends RedbusActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Patch localPatch = EvdezoCrashReporter.getPatch(PaymentLinkShareConfirmation.class, "onCreate", new Class[]{Bundle.class});
		if (localPatch != null) {
			if (!localPatch.callSuper()) {
				localPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(localPatch.getClassForPatch()).setMethod(localPatch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState}).toPatchJoinPoint());
			} else {

				super.onCreate(savedInstanceState);

			}
		} else {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_payment_link_share_confirmation);
			setTitle(getString(R.string.link_confirmation));
			// After recreation the fragment manager restores the fragment added earlier, so adding
			// it again here would put a second copy in the container.
			if (savedInstanceState != null) return;

			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			Fragment ft = new VelreNiaTicketDetailFragment();
			// BUSBUDDYFRAGMENT is the tag under which findFragmentByTag can fetch this fragment
			// later.
			fragmentTransaction.add(R.id.fragment_container, ft, "BUSBUDDYFRAGMENT");
			fragmentTransaction.commit();
		}
	}

	@Override
	public void onBackPressed() {
		Patch localPatch = EvdezoCrashReporter.getPatch(PaymentLinkShareConfirmation.class, "onBackPressed", null);
		if (localPatch != null) {
			if (!localPatch.callSuper()) {
				localPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(localPatch.getClassForPatch()).setMethod(localPatch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
			} else {

				super.onBackPressed();

			}
		} else {
			super.onBackPressed();
			Intent intent = new Intent(PaymentLinkShareConfirmation.this, HomeScreen.class);
			// CLEAR_TOP finishes any activities above an existing HomeScreen in the task, so going
			// back does not stack a new HomeScreen on top of earlier screens.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			startActivity(intent);
			// finish() closes this screen whatever super.onBackPressed() did, so it is not left
			// under HomeScreen.
			finish();
		}
	}
}
