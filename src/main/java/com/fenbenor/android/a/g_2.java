/*
 * Returns the platform ANDROID_ID, or a new random UUID string when the lookup throws or yields
 * null. The fallback changes on every call, so it is not stable.
 */
package com.fenbenor.android.a;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

public final class g_2 {
	
	public static String a(Context context){
        String android_id = null;
        try {
        	android_id = Settings.Secure.getString(context.getContentResolver(), 
                                                      Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
			// fall back to a random id below
		}
        if (android_id == null){
        	android_id = UUID.randomUUID().toString();
        }
        return android_id;
	}
	
}
