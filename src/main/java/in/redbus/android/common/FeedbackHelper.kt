/*
 * Builds a prefilled feedback email with the device and app details and the last MRI id, and opens
 * a chooser so the user can pick a mail app to send it.
 */
package `in`.redbus.android.common

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build

import `in`.redbus.android.App
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.Utils

object FeedbackHelper {

    @JvmField
    val mailTo =  "mobile@feedback.example"

    @JvmField
    val subject = "Feedback for Travelgo"

    fun sendEmail(context: Activity) {
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
        }
        val intent =
            Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_EMAIL, (arrayOf(mailTo)))
                putExtra(Intent.EXTRA_SUBJECT,"$subject - ${Utils.getAndroidId()}")
                putExtra(Intent.EXTRA_TEXT,
                    "Below information helps us expedite the process to look into your feedback. It is recommended not to edit " +
                            "\n \nBrand: ${Build.BRAND} \nModel: ${Build.MODEL} \nApp_Version: ${App.getVersionNumber()} \nOS_Version: ${Build.VERSION.RELEASE} \nMRI_ID: ${SharedPreferenceManager.getLastMriID()}")
                // The ACTION_SENDTO selector with a bare mailto: URI limits the chooser to email
                // apps, while the ACTION_SEND intent carries the recipient, subject and body
                // extras.
                selector = emailIntent
            }
        // Request code 99 lets the calling activity tell this result apart in onActivityResult.
        context.startActivityForResult(Intent.createChooser(intent, "Send email..."),99)
    }
}
