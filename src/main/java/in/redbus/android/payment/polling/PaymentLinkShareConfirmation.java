/*
 * Shows a confirmation screen that hosts VelreNiaTicketDetailFragment in its fragment container
 * and, on back, goes to the home screen rather than the previous activity.
 */
package in.redbus.android.payment.polling;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import in.redbus.android.VelreNiaTicketDetailFragment;
import in.redbus.android.R;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.root.RedbusActionBarActivity;

public class PaymentLinkShareConfirmation extends RedbusActionBarActivity{

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent newPageIntent = new Intent(this,
				Navigator.getHomeScreenClass());
		// CLEAR_TOP removes any activities stacked above an existing home screen instance, so back
		// lands on home; finish then closes this screen.
		newPageIntent
				.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		startActivity(newPageIntent);
		finish();
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment_link_share_confirmation);
		setTitle(getString(R.string.link_confirmation));
		// On recreation the fragment manager restores the fragment it already holds, so adding
		// another here would stack a duplicate.
		if (savedInstanceState != null) return;
		FragmentManager fragementManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragementManager
				.beginTransaction();
		VelreNiaTicketDetailFragment detailFragment = new VelreNiaTicketDetailFragment();
		fragmentTransaction.add(R.id.fragment_container, detailFragment,
				"BUSBUDDYFRAGMENT");
		fragmentTransaction.commit();
		
	}

}
