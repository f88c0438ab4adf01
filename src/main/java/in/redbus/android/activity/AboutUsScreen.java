/*
 * Shows a fixed informational screen: it inflates its layout, sets the title from a string
 * resource and a hard-coded paragraph as body text, both in the medium typeface from Utils, and
 * wires two header buttons. Back closes the activity with a slide animation and overflow opens the
 * shared popup menu; no data is loaded or saved.
 */
package in.redbus.android.activity;

import in.redbus.android.data.model.ModelUtils;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import in.redbus.android.R;
import in.redbus.android.util.Utils;

public class AboutUsScreen extends Activity {
	
	private ImageButton overflow;
	private ImageButton back;
	private TextView title;
	private TextView aboutUs;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us_screen);
		
		overflow = (ImageButton) findViewById(R.id.overflowButton);
		back = (ImageButton) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		aboutUs = (TextView) findViewById(R.id.aboutUsText);
		
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
				// Called right after finish() so the slide pair replaces the default closing
				// animation.
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		});
		
		overflow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The popup is anchored to the activity's content root view, the same anchor the
				// booking screens pass.
				ModelUtils.initiatePopUp(AboutUsScreen.this, getWindow().getDecorView().findViewById(android.R.id.content));
			}
		});
		
		title.setText(R.string.about_us);
		title.setTypeface(Utils.getMedium(this));
		aboutUs.setTypeface(Utils.getMedium(this));
		aboutUs.setText("redBus is India’s first and largest bus ticketing company. "
				+ "It reaches out to consumers in multiple channels – web, mobile, phone booking, retail outlets etc."
				+ "redBus is an online platform where bus operators and agents can register their services and customers can book bus "
				+ "tickets online. Customers can choose from a wide range of buses based on bus type, amenities and ratings by other "
				+ "fellow commuters. Headquartered in Bangalore, redBus has offices in 22 states and backed by call centres in 7 states.");
	
	}
	
}
