package com.nordalia.targetact.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Explicitly specify that GcmIntentService will handle the intent.
		Intent si = new Intent(context, GcmIntentService.class);
		Log.i("NordaliaClient", "got push");
		for (String key : intent.getExtras().keySet()) {
		    Log.i("NordaliaClient", key + " = \"" + intent.getExtras().get(key) + "\"");
		}
		// Only pushes carrying the "__nordalia" extra go to GcmIntentService. All other pushes are
		// just logged, yet every broadcast is still acknowledged with RESULT_OK.
		if (intent.hasExtra("__nordalia")) {
			si.putExtras(intent.getExtras());

			// Start the service, keeping the device awake while it is launching.
			startWakefulService(context, si);
		}
		setResultCode(Activity.RESULT_OK);
	}
}
