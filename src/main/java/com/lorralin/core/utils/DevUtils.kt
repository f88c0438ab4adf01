/*
 * Development and configuration helpers: classifying the configured API base URL, warning about
 * background restriction, reading JSON assets into strings, maps or Gson models, looking up
 * per-country experiment values, and checking phone numbers against dialling-code patterns.
 * getApiEnvironment and getBaseUrl read the same preference key with the same RBUrlProvider
 * default, so they agree on which URL is active. The three readPreferenceFromLocal methods share
 * one pattern: open a fixed asset through appContext, read it into a buffer, decode it as UTF-8
 * and pass it to a new Gson instance, returning null on IOException. The country-dependent lookup
 * relies on MemCache and appCountryISO being filled beforehand.
 */
package com.lorralin.core.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.seat.SeatLayoutData
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.utils.AppUtils.appContext
import com.lorralin.core.utils.AppUtils.appCountryISO
import com.lorralin.core.utils.AppUtils.preferenceManagerPrefs
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.data.custInfo.InputValidations
import com.lorralin.rbkeystore.urlprovider.RBUrlProvider
import java.io.IOException
import java.io.InputStream
import java.util.HashMap
import org.json.JSONObject

object DevUtils {

    /**
     * CUSTOM covers any base URL other than the two known ones.
     */
    enum class ApiEnvironment {
        PRODUCTION,
        PRE_PRODUCTION,
        CUSTOM
    }

    /**
     * A null preferenceManagerPrefs makes the when subject null, which falls through to CUSTOM.
     */
    fun getApiEnvironment(): ApiEnvironment =
        when (preferenceManagerPrefs?.getString("cApi_url1", RBUrlProvider.getUrl("cApiUrl"))) {
            "https://capi.company.example/api/" -> ApiEnvironment.PRODUCTION
            "https://capipp.company.example/api/" -> ApiEnvironment.PRE_PRODUCTION
            else -> ApiEnvironment.CUSTOM
        }

    /**
     * Warns on the screen when the user has restricted the app's background activity (Android 9+),
     * since location and other background work then stops when the app leaves the foreground.
     */
    fun showSnackBarIfBackgroundActivitiesRestricted(activity: Activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return
        // Returns quietly if the system service is not an ActivityManager.
        val activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return
        if (activityManager.isBackgroundRestricted) {
            Snackbar.make(
                activity.findViewById(android.R.id.content),
                "Background activity is restricted for this app",
                Snackbar.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Returns null when preferenceManagerPrefs is null; otherwise returns the stored URL or the
     * RBUrlProvider default.
     */
    fun getBaseUrl(): String? {
        return preferenceManagerPrefs?.getString("cApi_url1", RBUrlProvider.getUrl("cApiUrl"))
    }

    /**
     * Copies top-level entries as strings: org.json's getString turns numbers and booleans into
     * text, and nested objects or arrays become their JSON text. Malformed input throws
     * JSONException.
     */
    fun jsonToMap(t: String): HashMap<String, String> {
        val map = HashMap<String, String>()
        val jObject = JSONObject(t)
        val keys = jObject.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = jObject.getString(key)
            map[key] = value
        }
        return map
    }

    /**
     * Returns the asset text as a String on success but the IOException itself on failure, so
     * callers must check the result's type before using it.
     */
    fun loadJSONFromAsset(fileName: String, context: Context): Any {
        return try {
            val `is` = context.assets.open(fileName)

            // The buffer is sized from available() and filled with a single read call.
            val size = `is`.available()

            val buffer = ByteArray(size)

            `is`.read(buffer)

            `is`.close()

            val json = String(buffer, charset("UTF-8"))
            json
        } catch (ex: IOException) {
            ex.printStackTrace()
            ex
        }
    }

    /**
     * Parses velrenia_streak_update.json into TicketDetailPoko; an IOException is logged through
     * L.e and gives null.
     */
    fun readPreferenceFromLocalBBJson(): TicketDetailPoko? {
        return try {
            val ins: InputStream? = appContext?.assets?.open("velrenia_streak_update.json")
            val size = ins!!.available()

            // Read the entire asset into a local byte buffer.
            val buffer = ByteArray(size)
            ins.read(buffer)
            ins.close()

            // Convert the buffer into a string.
            val json = String(buffer, Charsets.UTF_8)
            Gson().fromJson(json, TicketDetailPoko::class.java)
        } catch (e: IOException) {
            L.e(e)
            null
        }
    }

    /**
     * Same flow as above for streak_search.json, producing a RoutesResponse.
     */
    fun readPreferenceFromLocalSearchJson(): RoutesResponse? {
        return try {
            val ins: InputStream? = appContext?.assets?.open("streak_search.json")
            val size = ins!!.available()

            // Read the entire asset into a local byte buffer.
            val buffer = ByteArray(size)
            ins.read(buffer)
            ins.close()

            // Convert the buffer into a string.
            val json = String(buffer, Charsets.UTF_8)
            Gson().fromJson(json, RoutesResponse::class.java)
        } catch (e: IOException) {
            L.e(e)
            null
        }
    }

    /**
     * Same flow for seat.json, producing a SeatLayoutData.
     */
    fun readPreferenceFromLocalSeatJson(): SeatLayoutData? {
        return try {
            val ins: InputStream? = appContext?.assets?.open("seat.json")
            val size = ins!!.available()

            // Read the entire asset into a local byte buffer.
            val buffer = ByteArray(size)
            ins.read(buffer)
            ins.close()

            // Convert the buffer into a string.
            val json = String(buffer, Charsets.UTF_8)
            Gson().fromJson(json, SeatLayoutData::class.java)
        } catch (e: IOException) {
            L.e(e)
            null
        }
    }

    /**
     * Returns the value for key from the current country's map in the cached experiment response.
     * No cached response, a country outside the six listed ISO codes, a missing country map or an
     * absent key each give null.
     */
    fun getActualPokusExpValue(key: String): String? {
        val pokusResponse = MemCache.getPokusResponse()
        var value: String? = null
        if (pokusResponse != null) {
            when (appCountryISO) {
                "IND" -> value = pokusResponse.IND?.get(key)
                "IDN" -> value = pokusResponse.IDN?.get(key)
                "PER" -> value = pokusResponse.PER?.get(key)
                "COL" -> value = pokusResponse.COL?.get(key)
                "MYS" -> value = pokusResponse.MYS?.get(key)
                "SGP" -> value = pokusResponse.SGP?.get(key)
            }
        }
        return value
    }

    fun validatePhoneNumberBasedOnPhoneCode(phoneNumber: String, phoneCode: String?): Boolean {
        var regex: String? = null
        // Picks a pattern by dialling code: "+62" needs 9 to 12 digits starting with 8, "+65"
        // exactly eight digits, and "+855" eight or nine. "+60" accepts nine digits not starting
        // with 0, ten or eleven digits not starting with 60 or 65, or 0 followed by eleven digits.
        when (phoneCode) {
            "+62" -> regex = "^(8)[0-9]{8,11}$"
            "+60" -> regex = "(^(?!0)[0-9]{9}$)|(^(?!60)(?!65)[0-9]{10,11}$)|(^(0)[0-9]{11}$)"
            "+65" -> regex = "^[0-9]{8}$"
            "+855" -> regex = "^[0-9]{8,9}$"
        }
        // Because of the && order, the feature config is read only when one of the listed codes
        // chose a pattern; the number and pattern then go to
        // InputValidations.isTextFieldDataValid, whose answer is returned.
        if (!regex.isNullOrEmpty() && MemCache.getFeatureConfig().isRegexValidationEnabled) {
            return InputValidations.isTextFieldDataValid(phoneNumber, regex)
        }
        // Unknown or null codes, and a disabled flag, accept any number.
        return true
    }
}
