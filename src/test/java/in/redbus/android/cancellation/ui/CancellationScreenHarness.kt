package `in`.redbus.android.cancellation.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lorralin.core.utils.AppUtils
import `in`.redbus.android.StartHarness
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.net.HttpURLConnection
import java.net.URL

/** The cancellation screen as the app opens it for a signed-in user's served trip, and what it shows. */
object CancellationScreenHarness {

    /** The account's trips as the stand-in server serves them to the trips screen (User/v3/Trips). */
    fun servedTrips(account: String, type: String): List<JsonObject> {
        val connection = URL(StartHarness.server.baseUrl.trimEnd('/') + "/cApiUrl/User/v3/Trips?type=$type").openConnection() as HttpURLConnection
        connection.setRequestProperty("AuthToken", account)
        return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonArray.map { it.asJsonObject }
    }

    /** Signs the account in as the app stores it and opens the cancellation screen for its next trip. */
    fun openForNextTrip(account: String): Activity {
        val app = RuntimeEnvironment.getApplication()
        StartHarness.signIn(account)
        AppUtils.preferenceManagerPrefs!!.edit().putString("pref_country", "IND").apply()

        val trip = servedTrips(account, "UPCOMING").first()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        CancellationV2Activity.openCancellationScreen(host, trip["ExtraData"].asJsonObject["orderItemReferenceNo"].asString,
            trip["ItemUUID"].asString, "", trip["OrderUUID"].asString, trip["EmailID"].asString)
        return StartHarness.launch(StartHarness.nextStartedActivity()!!)
    }

    /** The visible texts. */
    fun texts(activity: Activity): List<String> = StartHarness.visibleTexts(activity)

    fun click(activity: Activity, text: String) {
        fun find(view: View): View? {
            if (view is TextView && view.text.toString() == text && view.isShown) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        find(activity.window.decorView)!!.performClick()
    }
}
