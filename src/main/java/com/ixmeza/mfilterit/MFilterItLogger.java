/*
 * Static logging helpers. L writes a message to logcat under a fixed tag, keeps it as the latest
 * message for getTempString, and, only while debug mode is on, also sends it as a local broadcast.
 * T shows a short toast. Exceptions from either path are caught and printed instead of reaching
 * the caller.
 */
package com.ixmeza.mfilterit;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Toast;

public class MFilterItLogger
{
    public static String tempString="";
    static boolean debugMode = false;
    public static void setLoggerDebugMode(boolean newMode) {
        debugMode = newMode;
    }

    public static void L(String message) {
        try {
            // Stored before logging, so getTempString returns this message even if the broadcast
            // below fails.
            tempString = message;
            Log.d("[[mFilterIt]]:",message);
            if (debugMode==true) {
                Intent intent = new Intent();
                intent.putExtra("TYPE", message);
                intent.setAction("NOW");
                // The broadcast uses the app context held in MFilterIt.appContext. Receivers
                // registered for action "NOW" read the message from the "TYPE" extra.
                LocalBroadcastManager.getInstance(com.ixmeza.mfilterit.MFilterIt.appContext).sendBroadcast(intent);
            }
        } catch (Exception xpr) {
            xpr.printStackTrace();
        }
    }

    public static String getTempString()
    {
        return tempString;
    }

    public static void T(Context context,String message) {
        try {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } catch (Exception xpr) {
            xpr.printStackTrace();
        }
    }
}
