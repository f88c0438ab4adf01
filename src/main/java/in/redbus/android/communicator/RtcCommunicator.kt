/*
 * Launches a screen whose class is looked up by name at run time, passing a required id and any
 * optional display values as intent extras, and tags the launch with an origin. Any failure along
 * the way, including a blank id or a class that cannot be found, is recorded to Crashlytics and
 * shown to the user as a short generic toast instead of being thrown to the caller.
 */
package `in`.redbus.android.communicator

import android.content.Context
import android.content.Intent
import android.widget.Toast

import com.google.firebase.crashlytics.FirebaseCrashlytics

import `in`.redbus.android.R

object RtcCommunicator {

    fun openRtcHomeScreen(
        context: Context,
        id: String,
        name: String? = null,
        vernacularName: String? = null,
        nudges: List<String>? = null,
        logoUrl: String? = null,
        isLoginRequired: Boolean = false
    ) {
        runCatching {
            // check throws IllegalStateException on a blank id, so the failure branch handles it
            // like any other launch error and nothing starts.
            check(id.isNotBlank())
            // Resolving the class by its string name avoids a compile-time dependency on it; if it
            // is absent, Class.forName throws ClassNotFoundException, which is caught below.
            val intent = Intent(context, Class.forName("com.lorralin.rtc.ui.RtcHomeActivity"))
            intent.putExtra("id", id)

            if (name != null) intent.putExtra("name", name)
            if (vernacularName != null) intent.putExtra("vernacularName", vernacularName)
            // The list is copied into an ArrayList because putStringArrayListExtra accepts only
            // that type.
            if (nudges != null) intent.putStringArrayListExtra("nudges", ArrayList(nudges))
            if (logoUrl != null) intent.putExtra("logoUrl", logoUrl)

            if (isLoginRequired) intent.putExtra("isLoginRequired", true)
            else intent.putExtra("isLoginRequired", false)

            // Set origin based on whether any additional parameters are provided
            val origin = if (name == null && vernacularName == null && nudges == null && logoUrl == null) {
                "deeplink"
            } else {
                "rtc_home_tile"
            }
            // For example, a call with only context and id yields "deeplink", while passing just a
            // name, even an empty one, yields "rtc_home_tile".
            intent.putExtra("origin", origin)
            context.startActivity(intent)
        }.onFailure {
            FirebaseCrashlytics.getInstance().recordException(it)
            Toast.makeText(
                context,
                context.resources.getString(R.string.something_went_wrong),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }
}
