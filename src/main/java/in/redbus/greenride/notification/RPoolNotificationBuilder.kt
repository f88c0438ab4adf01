/*
 * Builds the notification for ride-pool push messages from an incoming push Intent whose extras
 * all arrive as strings. getBuilder is the entry point. It creates a NotificationCompat builder on
 * channel "in.redbus.android.one" and hands it to createBuilder, which sets the title, text,
 * icons, sound and auto-cancel, then asks getNotificationPendingActions for one PendingActions per
 * action item. Each action's launch Intent comes from getLaunchIntent, which looks up the target
 * Activity class in BundleExtra.notifyScreens by action id and copies the extras that screen
 * reads, using typed helpers that default to false, 0, 0L or "". The last action becomes the tap
 * target and every action also becomes a button, while getBuilder catches exceptions from
 * createBuilder so that a builder with a small icon is still returned.
 */
package `in`.redbus.greenride.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.os.Build
import android.os.Build.VERSION.SDK_INT

import androidx.core.app.NotificationCompat

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.PendingActions
import `in`.redbus.android.deeplink.IntentHelper
import `in`.redbus.android.kotlinExtensionFunctions.ternary
import `in`.redbus.android.notification.RBNotificationBuilder
import `in`.redbus.android.rpool.RpoolUtils
import `in`.redbus.android.util.L
import `in`.redbus.android.util.PushBackStackBuilder
import `in`.redbus.greenride.BundleExtra
import `in`.redbus.greenride.utils.isPersistantNotification

import java.util.ArrayList

/**
 * Holds no instance state; all work is done by the companion object's functions, which read only
 * the push Intent and the application Context from App.getContext().
 */
class RPoolNotificationBuilder {


    companion object {
        // Extras arrive as strings; an empty string maps to the default value.
        private fun getBooleanValuesFromIntent(intent: Intent, key: String): Boolean {
            // Returns false when the extra is missing or null. For a present value the ternary
            // result is used when it is non-null; otherwise the string is parsed with toBoolean,
            // so only "true" in any letter case gives true, while "yes" or "1" give false.
            return if (intent.hasExtra(key) && intent.getStringExtra(key) != null) (intent.getStringExtra(key).isNullOrEmpty().ternary(false)
                    ?: (intent.getStringExtra(key)
                            ?: "").toBoolean()) else false
        }

        /**
         * Missing or null extras give 0, and an empty string goes through the ternary default. Any
         * other string is parsed with toInt, so "3" gives 3, but "3.0" or "abc" throw
         * NumberFormatException; inside getLaunchIntent that exception is caught and the Intent
         * keeps only the extras added before it.
         */
        private fun getIntValuesFromIntent(intent: Intent, key: String): Int {
            return if (intent.hasExtra(key) && intent.getStringExtra(key) != null) ((intent.getStringExtra(key) ?: "").isEmpty().ternary(0)
                    ?: (intent.getStringExtra(key)
                            ?: "").toInt()) else 0
        }

        /**
         * Builds the Intent that one notification action opens. launchScreenId selects both the
         * Activity class and which extras are copied. Every value is read again from the same push
         * Intent, so different actions on one notification share the same data but may carry
         * different subsets of it.
         */
        private fun getLaunchIntent(notifIntent: Intent, launchScreenId: Int, position: Int): Intent {
            var intent = Intent()
            try {

                // Activities started from a non-Activity Context, such as the application context,
                // need FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                // These extras and the flag are set for every screen id, including ids that match
                // no branch below.
                intent.putExtra("sid", launchScreenId)
                // p_flag holds the result of isPersistantNotification on the push Intent, while
                // the next line copies an existing boolean extra under the same key, defaulting to
                // false.
                intent.putExtra("p_flag", isPersistantNotification(notifIntent))
                intent.putExtra("BUNDLE_IS_FROM_PERSISTANT_NOTIFICATION", notifIntent.getBooleanExtra("BUNDLE_IS_FROM_PERSISTANT_NOTIFICATION", false))

                // An id with no entry in notifyScreens makes c null, and the !! throws
                // NullPointerException; the catch below then returns an Intent with the flag and
                // the common extras but no target class.
                val c = BundleExtra.notifyScreens[launchScreenId]
                intent.setClass(App.getContext(), c!!)

                // Ids 12, 15 to 18, 20, 21 and 23, and any id not listed, add nothing beyond the
                // common extras. Every other branch sets NOTIFICATION_LAUNCH to true, and
                // IS_DRIVER_SRP is set only in the branches for ids 0 to 2, 6, 10, 11, 25 and 26.
                when (launchScreenId) {
                    0, 1 -> {
//                    myRides
                        intent.apply {
                            putExtra("PASSENGER_RIDE_OPTION_ID", getStringValuesFromIntent(notifIntent, "PASSENGER_RIDE_OPTION_ID"))
                            putExtra("SHOW_CANCEL_DIALOG", getIntValuesFromIntent(notifIntent, "SHOW_CANCEL_DIALOG"))
                            putExtra("NOTIFICATION_LAUNCH", true)
                            putExtra("IS_DRIVER_SRP", false)
                        }
                    }
                    // Id 2 is the only branch that carries both SHOW_DIALOG and
                    // SHOW_CANCEL_DIALOG.
                    2 -> {
//                    driver SRP
                        intent.apply {
                            putExtra("DRIVER_RIDE_OPTION_ID", getStringValuesFromIntent(notifIntent, "DRIVER_RIDE_OPTION_ID"))
                            putExtra("PASSENGER_RIDE_OPTION_ID", getStringValuesFromIntent(notifIntent, "PASSENGER_RIDE_OPTION_ID"))
                            putExtra("SHOW_DIALOG", getIntValuesFromIntent(notifIntent, "SHOW_DIALOG"))
                            putExtra("SHOW_CANCEL_DIALOG", getIntValuesFromIntent(notifIntent, "SHOW_CANCEL_DIALOG"))
                            putExtra("NOTIFICATION_LAUNCH", true)
                            putExtra("IS_DRIVER_SRP", true)
                        }
                    }
                    // Id 3 copies the most extras of any branch, mixing Long, String, Int and
                    // Boolean values, so a malformed numeric extra here stops the copying partway.
                    3 -> {
//                    passenger SRP
                        intent.apply {
                            // DATE_TIME is parsed with toLong and becomes 0L when it is absent or
                            // empty.
                            putExtra("DATE_TIME", getLongValuesFromIntent(notifIntent, "DATE_TIME"))
                            putExtra("DRIVER_RIDE_OPTION_ID", getStringValuesFromIntent(notifIntent, "DRIVER_RIDE_OPTION_ID"))
                            putExtra("PASSENGER_RIDE_OPTION_ID", getStringValuesFromIntent(notifIntent, "PASSENGER_RIDE_OPTION_ID"))
                            putExtra("PATCH_STATUS", getIntValuesFromIntent(notifIntent, "PATCH_STATUS"))
                            putExtra("TAKE_ACTION", getIntValuesFromIntent(notifIntent, "TAKE_ACTION"))
                            putExtra("TOTAL_NO_OF_SEATS", getIntValuesFromIntent(notifIntent, "TOTAL_NO_OF_SEATS"))
                            // This flag is true only when the push sent the string "true".
                            putExtra("BUNDLE_EXTRA_INVITED_OR_REQUESTED", getBooleanValuesFromIntent(notifIntent, "BUNDLE_EXTRA_INVITED_OR_REQUESTED"))
                            putExtra("NOTIFICATION_LAUNCH", true)
                        }
                    }
                    4 -> {
                        /*
                          take action
                           */
                        intent.apply {

                            putExtra("DRIVER_RIDE_OPTION_ID", getStringValuesFromIntent(notifIntent, "DRIVER_RIDE_OPTION_ID"))
                            putExtra("PASSENGER_RIDE_OPTION_ID", getStringValuesFromIntent(notifIntent, "PASSENGER_RIDE_OPTION_ID"))
                            putExtra("PATCH_STATUS", getIntValuesFromIntent(notifIntent, "PATCH_STATUS"))
                            putExtra("BUNDLE_EXTRA_INVITED_OR_REQUESTED", getBooleanValuesFromIntent(notifIntent, "BUNDLE_EXTRA_INVITED_OR_REQUESTED"))
                            putExtra("TAKE_ACTION", getIntValuesFromIntent(notifIntent, "TAKE_ACTION"))
                            putExtra("NOTIFICATION_LAUNCH", true)
                        }

                    }
                    5 -> {
                        /*
                        driver or passenger
                         */
                        intent.apply {
                            putExtra("DRIVER_RIDE_OPTION_ID", getStringValuesFromIntent(notifIntent, "DRIVER_RIDE_OPTION_ID"))
                            putExtra("PASSENGER_RIDE_OPTION_ID", getStringValuesFromIntent(notifIntent, "PASSENGER_RIDE_OPTION_ID"))
                            putExtra("PATCH_STATUS", getIntValuesFromIntent(notifIntent, "PATCH_STATUS"))
                            putExtra("SHOW_DIALOG", getIntValuesFromIntent(notifIntent, "SHOW_DIALOG"))
                            putExtra("NOTIFICATION_LAUNCH", true)
                        }
                    }
                    6 -> {
                        //ride verification
                        intent.apply {
                            putExtra("DATE_TIME", getLongValuesFromIntent(notifIntent, "DATE_TIME"))
                            putExtra("DRIVER_RIDE_OPTION_ID", getStringValuesFromIntent(notifIntent, "DRIVER_RIDE_OPTION_ID"))
                            putExtra("TOTAL_NO_OF_SEATS", getIntValuesFromIntent(notifIntent, "TOTAL_NO_OF_SEATS"))
                            putExtra("NOTIFICATION_LAUNCH", true)
                            putExtra("IS_DRIVER_SRP", true)
                        }
                    }
                    7 -> {
//                    WRITEREVIEWS
                        intent.apply {
                            putExtra("NOTIFICATION_LAUNCH", true)
                        }
                    }
                    8 -> {
//                    signup verification
                        intent.apply {
                            putExtra("DATE_TIME", getLongValuesFromIntent(notifIntent, "DATE_TIME"))
                            putExtra("DRIVER_RIDE_OPTION_ID", getStringValuesFromIntent(notifIntent, "DRIVER_RIDE_OPTION_ID"))
                            putExtra("PASSENGER_RIDE_OPTION_ID", getStringValuesFromIntent(notifIntent, "PASSENGER_RIDE_OPTION_ID"))
                            putExtra("PATCH_STATUS", getIntValuesFromIntent(notifIntent, "PATCH_STATUS"))
                            putExtra("TOTAL_NO_OF_SEATS", getIntValuesFromIntent(notifIntent, "TOTAL_NO_OF_SEATS"))
                            putExtra("BUNDLE_EXTRA_INVITED_OR_REQUESTED", getBooleanValuesFromIntent(notifIntent, "BUNDLE_EXTRA_INVITED_OR_REQUESTED"))
                            putExtra("NOTIFICATION_LAUNCH", true)
                        }
                    }
                    9 -> {
//                    acceptRejectApprove
                        intent.apply {
                            putExtra("DRIVER_RIDE_OPTION_ID", getStringValuesFromIntent(notifIntent, "DRIVER_RIDE_OPTION_ID"))
                            putExtra("PASSENGER_RIDE_OPTION_ID", getStringValuesFromIntent(notifIntent, "PASSENGER_RIDE_OPTION_ID"))
                            putExtra("PATCH_STATUS", getIntValuesFromIntent(notifIntent, "PATCH_STATUS"))
                            putExtra("BUNDLE_EXTRA_INVITED_OR_REQUESTED", getBooleanValuesFromIntent(notifIntent, "BUNDLE_EXTRA_INVITED_OR_REQUESTED"))
                            putExtra("NOTIFICATION_LAUNCH", true)
                        }
                    }
                    // TAKE_DECLINE_ACTION is copied only for ids 10 and 11.
                    10 -> {
//                    request
                        intent.apply {
                            putExtra("PASSENGER_RIDE_OPTION_ID", getStringValuesFromIntent(notifIntent, "PASSENGER_RIDE_OPTION_ID"))
                            putExtra("DRIVER_RIDE_OPTION_ID", getStringValuesFromIntent(notifIntent, "DRIVER_RIDE_OPTION_ID"))
                            putExtra("TAKE_DECLINE_ACTION", getIntValuesFromIntent(notifIntent, "TAKE_DECLINE_ACTION"))
                            putExtra("NOTIFICATION_LAUNCH", true)
                            putExtra("IS_DRIVER_SRP", false)
                        }
                    }
                    11 -> {
//                    invite
                        intent.apply {
                            putExtra("DATE_TIME", getLongValuesFromIntent(notifIntent, "DATE_TIME"))
                            putExtra("TOTAL_NO_OF_SEATS", getIntValuesFromIntent(notifIntent, "TOTAL_NO_OF_SEATS"))
                            putExtra("DRIVER_RIDE_OPTION_ID", getStringValuesFromIntent(notifIntent, "DRIVER_RIDE_OPTION_ID"))
                            putExtra("PASSENGER_RIDE_OPTION_ID", getStringValuesFromIntent(notifIntent, "PASSENGER_RIDE_OPTION_ID"))
                            putExtra("TAKE_DECLINE_ACTION", getIntValuesFromIntent(notifIntent, "TAKE_DECLINE_ACTION"))
                            putExtra("NOTIFICATION_LAUNCH", true)
                            putExtra("IS_DRIVER_SRP", true)
                        }
                    }
                    12 -> {
//                    inviteR
                    }
                    13 -> {
//                    groupRide
                        intent.apply {
                            // groupID is passed through as a string, so a missing value reaches
                            // the screen as "".
                            putExtra("groupID", getStringValuesFromIntent(notifIntent, "groupID"))
                            putExtra("NOTIFICATION_LAUNCH", true)
                        }
                    }
                    14 -> {
                        intent.apply {
                            // RIDE_TYPE is parsed as an Int and defaults to 0.
                            putExtra("RIDE_TYPE", getIntValuesFromIntent(notifIntent, "RIDE_TYPE"))
                            putExtra("NOTIFICATION_LAUNCH", true)
                        }
                    }
                    15 -> {
//                    create_a_ride
                    }
                    16 -> {
//                    login
                    }
                    17 -> {
//                    POST
                    }
                    18 -> {
//                    inviteContacts
                    }
                    19 -> {
                        //                      enabling cycle type
                        intent.apply {
                            // IS_BIKE_ENABLED is always true here and is not read from the push
                            // Intent.
                            putExtra("IS_BIKE_ENABLED", true)
                            putExtra("NOTIFICATION_LAUNCH", true)
                        }
                    }
                    20 -> {
//                    reminder
//                    Nothing required
                    }
                    21 -> {
                        /*
                        schedule
                         */
                    }
                    22 -> {
//                    verifyTXN
                        intent.apply {
                            putExtra("NOTIFICATION_LAUNCH", true)
                        }
                    }
                    23 -> {
//                    verifyDl
//                    Nothing required
                    }
                    24 -> {
//                    verifyOffice
                        intent.apply {
                            // Both office values are copied as strings, with "" when absent.
                            putExtra("RPOOL_COMPANY_NAME", getStringValuesFromIntent(notifIntent, "RPOOL_COMPANY_NAME"))
                            putExtra("OFFICE_EMAIL_ID_EXTRA", getStringValuesFromIntent(notifIntent, "OFFICE_EMAIL_ID_EXTRA"))
                            putExtra("NOTIFICATION_LAUNCH", true)
                        }
                    }

                    25 -> {
//                    searchAlert
                        intent.apply {
                            putExtra("DRIVER_RIDE_OPTION_ID", getStringValuesFromIntent(notifIntent, "DRIVER_RIDE_OPTION_ID"))
                            putExtra("NOTIFICATION_LAUNCH", true)
                            putExtra("IS_DRIVER_SRP", true)
                        }
                    }
                    26 -> {
                        intent.apply {
                            putExtra("PASSENGER_RIDE_OPTION_ID", getStringValuesFromIntent(notifIntent, "DRIVER_RIDE_OPTION_ID"))
                            putExtra("NOTIFICATION_LAUNCH", true)
                            putExtra("IS_DRIVER_SRP", false)
                        }
                    }
                    27 -> {
//                    passengerRequestforR

                        intent.apply {
                            putExtra("DRIVER_RIDE_OPTION_ID", getStringValuesFromIntent(notifIntent, "DRIVER_RIDE_OPTION_ID"))
                            putExtra("PASSENGER_RIDE_OPTION_ID", getStringValuesFromIntent(notifIntent, "PASSENGER_RIDE_OPTION_ID"))
                            putExtra("PATCH_STATUS", getIntValuesFromIntent(notifIntent, "PATCH_STATUS"))
                            putExtra("BUNDLE_EXTRA_INVITED_OR_REQUESTED", getBooleanValuesFromIntent(notifIntent, "BUNDLE_EXTRA_INVITED_OR_REQUESTED"))
                            // BUNDLE_EXTRA_IS_ALREADY_PATCHED is copied only for ids 27 and 28.
                            putExtra("BUNDLE_EXTRA_IS_ALREADY_PATCHED", getBooleanValuesFromIntent(notifIntent, "BUNDLE_EXTRA_IS_ALREADY_PATCHED"))
                            putExtra("NOTIFICATION_LAUNCH", true)
                        }
                    }
                    28 -> {
//                    requestdetailscreenRPooli

                        intent.apply {
                            putExtra("DRIVER_RIDE_OPTION_ID", getStringValuesFromIntent(notifIntent, "DRIVER_RIDE_OPTION_ID"))
                            putExtra("PASSENGER_RIDE_OPTION_ID", getStringValuesFromIntent(notifIntent, "PASSENGER_RIDE_OPTION_ID"))
                            putExtra("PATCH_STATUS", getIntValuesFromIntent(notifIntent, "PATCH_STATUS"))
                            putExtra("BUNDLE_EXTRA_INVITED_OR_REQUESTED", getBooleanValuesFromIntent(notifIntent, "BUNDLE_EXTRA_INVITED_OR_REQUESTED"))
                            putExtra("BUNDLE_EXTRA_IS_ALREADY_PATCHED", getBooleanValuesFromIntent(notifIntent, "BUNDLE_EXTRA_IS_ALREADY_PATCHED"))
                            putExtra("NOTIFICATION_LAUNCH", true)
                        }
                    }
                    29->{
                        intent.apply {
                            putExtra("NOTIFICATION_LAUNCH", true)
                        }
                    }
                }


            } catch (e: Exception) {
                // Logging and falling through to the return keeps one bad extra or unmapped id
                // from aborting the notification; the caller still gets an Intent, possibly
                // without a target class.
                L.e("RPoolNotificationBuilder",e)
            }

            return intent
        }

        /**
         * Same rules as the Int helper, using toLong, so "12" gives 12L and a non-numeric string
         * throws NumberFormatException.
         */
        private fun getLongValuesFromIntent(intent: Intent, key: String): Long {
            return if (intent.hasExtra(key) && intent.getStringExtra(key) != null) ((intent.getStringExtra(key) ?: "").isEmpty().ternary(0L)
                    ?: (intent.getStringExtra(key)
                            ?: "").toLong()) else 0
        }

        /**
         * Unlike the numeric helpers this one cannot throw; absent, null and empty values all come
         * back as an empty string.
         */
        private fun getStringValuesFromIntent(intent: Intent, key: String): String {
            return if (intent.hasExtra(key) && intent.getStringExtra(key) != null) (intent.getStringExtra(key)
                    ?: "") else ""
        }

        /**
         * Fills in the builder passed in and returns that same builder. Nothing here is caught, so
         * exceptions from building pending actions reach getBuilder.
         */
        fun createBuilder(intent: Intent, returnBuilder: NotificationCompat.Builder): NotificationCompat.Builder {

            // A push that RBNotificationBuilder rejects still gets a small icon, because Android
            // will not post a notification without one, but it gets no title, text or actions.
            if (RBNotificationBuilder.isInvalidPush(intent)) {
                returnBuilder.setSmallIcon(R.drawable.ic_transparent_logo)
                return returnBuilder
            }

            // The pending actions are built before any builder field is set, so an unmapped action
            // id aborts here and getBuilder returns a builder with only its channel and small
            // icon.
            val notificationPendingActions = getNotificationPendingActions(intent)

            // The large icon is the vector drawable rendered to a Bitmap; if that gives null, the
            // big_logo resource is decoded instead.
            var icon: Bitmap? = RpoolUtils.getBitmapFromVectorDrawable(R.drawable.ic_large_android_vector, App.getContext())?.run {
                return@run this
            }
                    ?: run {
                        return@run BitmapFactory.decodeResource(App.getContext().resources, R.drawable.big_logo)
                    }

            // The defaults cover lights and vibration only, because sound is set separately below
            // depending on the Android version.
            returnBuilder.setContentTitle(RBNotificationBuilder.getNotificationTitle(intent.extras))
                    .setContentText(RBNotificationBuilder.getNotificationMessage(intent.extras))
                    .setSmallIcon(R.drawable.ic_transparent_logo)
                    .setDefaults(Notification.DEFAULT_LIGHTS or Notification.DEFAULT_VIBRATE)
                    .setLargeIcon(icon)
                    .setStyle(RBNotificationBuilder.getNotificationStyle(intent.extras))

            // From Android O, sound belongs to the channel, so it is set on a NotificationChannel
            // whose id matches the one used in getBuilder. Below O it is set on the builder.
            if (SDK_INT >= Build.VERSION_CODES.O) {
                val audio = AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                // Creating a channel whose id already exists does not change its sound or
                // importance, so later changes to these values reach only installs where the
                // channel does not exist yet.
                val notificationChannel = NotificationChannel("in.redbus.android.one", "Transactional", NotificationManager.IMPORTANCE_DEFAULT).apply {
                    setSound(RBNotificationBuilder.getRpoolNotificationSound(), audio)
                }

                (App.getContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(notificationChannel)
            } else {
                returnBuilder.setSound(RBNotificationBuilder.getRpoolNotificationSound())
            }

            // A persistent notification stays in the shade after it is tapped, and any other
            // notification is removed on tap.
            if (isPersistantNotification(intent)){
                returnBuilder.setAutoCancel(false)
            }else{
                returnBuilder.setAutoCancel(true)
            }

           // On Android O and later, the channel's IMPORTANCE_DEFAULT decides how the notification
           // is shown instead of this priority.
           if (SDK_INT>=Build.VERSION_CODES.N) returnBuilder.priority = NotificationCompat.PRIORITY_DEFAULT



            // Both branches pick the last pending action as the tap target; with three actions,
            // index 2 is used. With no actions, no content intent is set.
            if (notificationPendingActions.size == 1) {
                returnBuilder.setContentIntent(notificationPendingActions.get(0).pendingIntent)
            } else if (notificationPendingActions.size > 1) {
                returnBuilder.setContentIntent(notificationPendingActions.get(notificationPendingActions.size - 1).pendingIntent)
            }

            // Every action, including the one used as the content intent, also becomes a button
            // labelled with its action_text and with icon 0. Android shows at most three action
            // buttons.
            for (actions in notificationPendingActions) {
                returnBuilder.addAction(0, actions.actionItem.action_text, actions.pendingIntent)
            }
            L.e("notification triggering for business Unit 5 createBuilder ------->")
            return returnBuilder
        }

        /**
         * Starts the builder on the same channel id that createBuilder registers on Android O and
         * later.
         */
        fun getBuilder(intent: Intent): NotificationCompat.Builder {

            var mBuilder = NotificationCompat.Builder(App.getContext(), "in.redbus.android.one")

            // If createBuilder throws partway, the partly configured builder is returned anyway,
            // with the small icon set so that Android can still post it.
            try {
                mBuilder = createBuilder(intent, mBuilder)
            } catch (e: Exception) {
                e.printStackTrace()
                mBuilder.setSmallIcon(R.drawable.ic_transparent_logo)
            }
            return mBuilder
        }

        /**
         * Turns each action item from the push Intent into a PendingActions and keeps the items'
         * order, so createBuilder can use the last one as the tap target. Unlike in
         * getLaunchIntent, an action_id missing from notifyScreens throws here through !! without
         * being caught, and the exception reaches getBuilder's catch.
         */
        fun getNotificationPendingActions(notifIntent: Intent): ArrayList<PendingActions> {
            val actionItems = IntentHelper.getActionItems(notifIntent)
            var actionPendingIntentMap: ArrayList<PendingActions> = ArrayList()

            for (i in 0 until actionItems.size) {
                // The item's index i is passed both to getLaunchIntent as its position and to
                // getPendingIntent as its second argument, so each action gets a different value
                // there.
                val pendingIntent = PushBackStackBuilder(
                        App.getContext(),
                        BundleExtra.notifyScreens[actionItems[i].action_id]!!
                )
                        .getPendingIntent(
                                getLaunchIntent(
                                        notifIntent,
                                        actionItems[i].action_id,
                                        i
                                ),
                                i
                        )

                // Inserting at index i amounts to appending, because items are added in order to a
                // list that starts empty.
                actionPendingIntentMap.add(i, PendingActions(pendingIntent, actionItems[i]))
            }
            return actionPendingIntentMap

        }

    }
}
