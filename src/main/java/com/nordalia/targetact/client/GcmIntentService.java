/*
 * Turns a tagged push's extras into a system notification and reports its receipt as an event.
 * onHandleIntent reads the string extras and passes them to showNotification, then always releases
 * the wake lock from GcmBroadcastReceiver, even if an exception is thrown. showNotification first
 * pushes a "^push recved" event through the TargetActClient singleton, initializing it if needed.
 * It then stops for silent pushes, optionally downloads a big picture, resolves icon resource
 * names and posts one notification whose tap opens GcmActivityShower with the routing extras.
 */
package com.nordalia.targetact.client;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class GcmIntentService extends IntentService {
	public static final int NOTIFICATION_ID = 12345;
	/**
	 * Only assigned and used inside showNotification.
	 */
	private NotificationManager notificationManager;

	public GcmIntentService() {
		super("GcmIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		// The getMessageType() intent parameter must be the intent you received
		// in your BroadcastReceiver.
		gcm.getMessageType(intent);

		try {
		if (!extras.isEmpty()) { // has effect of unparcelling Bundle

			// Every value is read with getStringExtra, so an absent key, or one stored as a
			// non-string type, arrives here as null.
			showNotification(intent.getStringExtra("title"),
					intent.getStringExtra("message"),
					intent.getStringExtra("bigimg"),
					intent.getStringExtra("icon"),
					intent.getStringExtra("sicon"),
					intent.getStringExtra("activity"), intent.getStringExtra("kvs"),
					intent.getStringExtra("trig_id"), intent.getStringExtra("typeofaction"), 
					intent.getStringExtra("is_silent"));
		}
		} finally {
			// Release the wake lock provided by the WakefulBroadcastReceiver.
			GcmBroadcastReceiver.completeWakefulIntent(intent);
		}
	}

	private void showNotification(String title, String message,
			String bigImageUrl, String largeIcon, String smallIcon,
			String activity, String kvs, String trig_id, String typeofaction,
			String is_silent) {

		// The same object is reused for the error event below, which then carries both the "-"
		// placeholder and an "error" key.
		JSONObject event_data = new JSONObject();
		try {
			event_data.put("-", "-");
		} catch (JSONException e) {
		}

		// If initialization throws CompanyIdNotInManifestException, the receipt event is not sent,
		// but the notification is still built and shown.
		if(!TargetActClient.getInstance().isInitialized()) {
			try {
				TargetActClient.getInstance().initialize(this);
				TargetActClient.getInstance().pushEvent("^push recved - " + trig_id,
						event_data);
			} catch (CompanyIdNotInManifestException e) {
			}
		} else {
			TargetActClient.getInstance().pushEvent("^push recved - " + trig_id,
					event_data);
		}

		// Checked after the receipt event, so silent pushes are still tracked. Only the exact
		// string "true" counts as silent.
		if("true".equals(is_silent)) {
			Log.i("NordaliaClient", "Push notif is silent, returning");
			return;
		}

		// no image
		Bitmap remote_picture = null;

		// load image
		if(bigImageUrl != null && !bigImageUrl.equals("")) {
			// Create the big picture
			InputStream in = null;
			// A URL that cannot be opened aborts the whole notification, not just the image. An
			// error event is sent instead.
			try {
				in = new java.net.URL(bigImageUrl).openStream();
			} catch (MalformedURLException e) {
				Log.e("NordaliaClient", "Unable to open URL, MalformedURL", e);

				new JSONObject();
				try {
					event_data.put("error", "MalformedURL");
				} catch (JSONException e2) {
				}
				TargetActClient.getInstance().pushEvent("^push recved error - " + trig_id,
						event_data);

				return;

			} catch (IOException e) {
				Log.e("NordaliaClient", "Unable to load URL, IOException", e);

				new JSONObject();
				try {
					event_data.put("error", "IOException");
				} catch (JSONException e2) {
				}
				TargetActClient.getInstance().pushEvent("^push recved error - " + trig_id,
						event_data);

				return;
			}

			// decode image
			try {
				// The stream is closed in the finally block even if decoding throws. A null result
				// leaves remote_picture null, which selects the text style below.
				remote_picture = BitmapFactoryInstrumentation.decodeStream(in);
			} finally {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}

		notificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// prepare intent which is triggered if the
		// notification is selected
		Intent intent_mainactivity = new Intent(this, GcmActivityShower.class);
		intent_mainactivity.putExtra("activity", activity);
		intent_mainactivity.putExtra("notif_id", GcmIntentService.NOTIFICATION_ID);
		intent_mainactivity.putExtra("kvs", kvs);
		intent_mainactivity.putExtra("trig_id", trig_id);
		intent_mainactivity.putExtra("typeofaction", typeofaction);

		// Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
		// PendingIntent, so its extras are overwritten by the latest push.
		PendingIntent pendingIntent_mainactivity = PendingIntent.getActivity(
				this, 0, intent_mainactivity, PendingIntent.FLAG_UPDATE_CURRENT);

		// getIdentifier returns 0 when no resource matches. The name is tried as a drawable, then
		// as a mipmap, then the system info icon is used. For example, "logo" that exists only
		// under mipmap resolves on the second lookup.
		int largeiconId = getResources().getIdentifier(largeIcon, "drawable",
				this.getApplicationContext().getPackageName());
		if (largeiconId == 0) {
			largeiconId = getResources().getIdentifier(largeIcon, "mipmap",
					this.getApplicationContext().getPackageName());
		}
		if (largeiconId == 0) {
			largeiconId = android.R.drawable.ic_dialog_info;
		}

		int smalliconId;
		// A null or empty name goes straight to the system icon. Its id is nonzero, so the mipmap
		// lookup below is skipped.
		if(smallIcon == null || smallIcon.length() == 0) {
			smalliconId = android.R.drawable.ic_dialog_info;
		} else {
			smalliconId = getResources().getIdentifier(smallIcon, "drawable",
					this.getApplicationContext().getPackageName());
		}
		if (smalliconId == 0) {
			smalliconId = getResources().getIdentifier(smallIcon, "mipmap",
					this.getApplicationContext().getPackageName());
		}
		if (smalliconId == 0) {
			smalliconId = android.R.drawable.ic_dialog_info;
		}

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
				.setSmallIcon(smalliconId)
				.setLargeIcon(
						BitmapFactoryInstrumentation
								.decodeResource(getResources(), largeiconId))
				.setContentTitle(title).setContentText(message);

		// if an image is available show the big notification with the loaded
		// image
		if (remote_picture != null) {
			// Used only when an image was downloaded and decoded successfully.
			NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle()
					.a(remote_picture).a(message);
			mBuilder.setStyle(s);
		} else {
			// Without a picture, the message is shown in the expanded text style.
			NotificationCompat.BigTextStyle bts = new NotificationCompat.BigTextStyle();
			bts = bts.a(message);
			mBuilder.setStyle(bts);
		}
		mBuilder.setContentIntent(pendingIntent_mainactivity);

		// instead of NOTIFICATION_ID, pass a unique id 
		// else previous pushes will be overridden
		notificationManager.notify(GcmIntentService.NOTIFICATION_ID,
				mBuilder.build());
	}
}
