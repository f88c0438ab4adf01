/*
 * Handles a tap on a strip notification by pushing a click event for triggerId, opening
 * actionTarget and then dismissing the dialog. None of its five package-private fields is set
 * here, so all of them must be assigned before the first click.
 */
package com.nordalia.targetact.client.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.nordalia.targetact.client.TargetActClient;

import org.json.JSONException;
import org.json.JSONObject;

class StripClickListener implements View.OnClickListener {
    Activity activity;
    String triggerId;
    Dialog dialog;
    String actionType;
    String actionTarget;

    @Override
    public void onClick(View v) {
        // The click event carries only the placeholder property "-".
        JSONObject customProperties = new JSONObject();
        try {
            customProperties.put("-", "-");
        } catch (JSONException e) {
            Log.e("InAppStripNotification", "Unable to add custom properties to mobile notif client push event");
        }
        TargetActClient.getInstance().pushEvent("^mobile notif click - " + triggerId ,customProperties);
        try {
            // An actionType of "1" means actionTarget is a URL opened with ACTION_VIEW; any other
            // value means a fully qualified activity class name.
            if(actionType.equals("1")) {
                Uri uri = Uri.parse(actionTarget);
                Intent launchBrower = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(launchBrower);
            } else {
                // Class.forName throws ClassNotFoundException for an unknown name. Both handled
                // failures push a click error event for the trigger.
                Intent toLaunch = new Intent(activity.getApplicationContext(), Class.forName(actionTarget));
                activity.startActivity(toLaunch);
            }
        } catch(ActivityNotFoundException e) {
            Log.e("NordaliaClient", "Unable to open activity", e);
            JSONObject props = new JSONObject();
            try {
                props.put("error","ClassNotFound");
            } catch (JSONException e1) {
                Log.e("InAppStripNotification", "Unable to add custom properties to mobile notif click error push event with exception "+e1);
            }
            TargetActClient.getInstance().pushEvent("^mobile notif click error - "+triggerId, props);
        } catch (ClassNotFoundException e) {
            Log.e("NordaliaClient", "Unable to open activity", e);
            JSONObject props = new JSONObject();
            try {
                props.put("error","ActivityNotFound");
            } catch (JSONException e1) {
                Log.e("InAppStripNotification", "Unable to add custom properties to mobile notif click error push event with exception "+e1);
            }
            TargetActClient.getInstance().pushEvent("^mobile notif click error - "+triggerId, props);
        }
        // Reached after a successful launch or after either handled failure, so the strip closes
        // in all of those cases.
        dialog.dismiss();
    }
}
