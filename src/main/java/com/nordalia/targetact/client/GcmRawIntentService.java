package com.nordalia.targetact.client;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Alternative to GcmIntentService for apps that build their own notifications from the raw push
 * data.
 */
public class GcmRawIntentService extends IntentService {
	public static final int NOTIFICATION_ID = 12345;

	public GcmRawIntentService() {
		super("GcmRawIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		// The getMessageType() intent parameter must be the intent you received
		// in your BroadcastReceiver.
		gcm.getMessageType(intent);

		if (!extras.isEmpty()) { // has effect of unparcelling Bundle
			Bundle bundle = intent.getExtras();
			Set<String> keys = bundle.keySet();
			JSONObject jobj = new JSONObject();
			for(String key : keys) {
				try {
					// Each extra becomes a JSON string field. Non-string extras give null here,
					// and put with a null value leaves the key out of jobj.
					jobj.put(key, bundle.getString(key));
				} catch (JSONException e) {
				}
			}
			processPayload(jobj);
		}
		// Release the wake lock provided by the WakefulBroadcastReceiver.
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}

	private void processPayload(JSONObject message) {
		// implement this if you want to use raw push messages
		// do this if you want to display customized notifications or
		// do your own thing
	}
}
