/*
 * Moves one set of trip fields between a Map, Bundles and an Intent's extras under a fixed set of
 * string keys. The builder methods make a Bundle or HashMap from explicit arguments or from a map,
 * and prepareLiveFeedbackIntent then copies a Bundle's strings onto an Intent, so the receiver
 * reads the same keys whichever builder ran. The object also holds one process-wide OkHttpClient
 * that starts as null.
 */
package rb.odfeedback

import android.content.Intent
import android.os.Bundle
import okhttp3.OkHttpClient

/*
* Builds the bundles, maps and intent extras used by the live-tracking feedback screen
* and holds the shared OkHttpClient.
* */
object ODFeedbackInit {
    /**
     * Shared by all callers since the object is a singleton; null until setOkhttpclient stores a
     * client.
     */
    private var okHttpClient: OkHttpClient? = null
    /**
     * A value written under one of these keys must be read back under the same one, e.g.
     * putString(dojKey, ...) pairs with getString(dojKey).
     */
    private var dojKey = "doj"
    private var mobKey = "mob"
    private var tinKey = "tin"
    private var sidKey = "sid"
    private var oidKey = "oid"
    private var titleKey = "title"
    private var messageKey = "message"
    private var seridKey = "serid"
    private var srcKey = "src"
    private var dstKey = "dst"
    private var sNoKey = "s_no"
    private var appVersionKey = "app_version"



    /**
     * Copies eleven entries as strings, not including app_version. Each value goes through
     * toString, so a number 5 becomes "5" and a missing or null entry becomes the text "null"
     * rather than an absent key.
     */
    fun getBundleFromMap(input: Map<String, Any?>) : Bundle {
        val bundle = Bundle()
        bundle.putString(dojKey, input[dojKey].toString())
        bundle.putString(mobKey, input[mobKey].toString())
        bundle.putString(tinKey, input[tinKey].toString())
        bundle.putString(sidKey, input[sidKey].toString())
        bundle.putString(seridKey, input[seridKey].toString())
        bundle.putString(titleKey, input[titleKey].toString())
        bundle.putString(srcKey, input[srcKey].toString())
        bundle.putString(dstKey, input[dstKey].toString())
        bundle.putString(messageKey, input[messageKey].toString())
        bundle.putString(oidKey, input[oidKey].toString())
        bundle.putString(sNoKey, input[sNoKey].toString())

        return bundle
    }


    /**
     * Holds nine trip values including app_version, but no title, message or screen ID, so a later
     * getString on those keys returns null.
     */
    fun getLiveFeedbackExtras (dateOfJourney: String, mobileNumber: String, ticketNo: String, serviceID: String, operatorID: String, source: String, destination: String, serviceNo: String, appversion: String) : Bundle {
        val bundle = Bundle()
        bundle.putString(dojKey, dateOfJourney)
        bundle.putString(mobKey, mobileNumber)
        bundle.putString(tinKey, ticketNo)
        bundle.putString(seridKey, serviceID)
        bundle.putString(oidKey, operatorID)
        bundle.putString(srcKey, source)
        bundle.putString(dstKey, destination)
        bundle.putString(sNoKey, serviceNo)
        bundle.putString(appVersionKey, appversion)
        return bundle
    }

    /**
     * Same fields as getLiveFeedbackExtras plus a screen ID and a fixed title and message, without
     * app_version.
     */
    fun getLiveFeedbackNotificationBundle(dateOfJourney: String, mobileNumber: String, ticketNo: String, serviceID: String, operatorID: String, screenID: String, source: String, destination: String, serviceNo: String) : Bundle {
        val bundle = Bundle()
        bundle.putString(dojKey, dateOfJourney)
        bundle.putString(mobKey, mobileNumber)
        bundle.putString(tinKey, ticketNo)
        bundle.putString(seridKey, serviceID)
        bundle.putString(oidKey, operatorID)
        bundle.putString(titleKey, "Yourbus livetrack")
        bundle.putString(messageKey, "How was your tracking experience")
        bundle.putString(sidKey, screenID)
        bundle.putString(srcKey, source)
        bundle.putString(dstKey, destination)
        bundle.putString(sNoKey, serviceNo)
        return bundle
    }

    /**
     * HashMap counterpart of getLiveFeedbackNotificationBundle, except that it has no s_no entry.
     */
    fun getLiveFeedbackNotificationExtras (dateOfJourney: String, mobileNumber: String, ticketNo: String, serviceID: String, operatorID: String, screenID: String, source: String, destination: String) : HashMap<String, Any> {
        val map = HashMap<String, Any>()
        map.put(dojKey, dateOfJourney)
        map.put(mobKey, mobileNumber)
        map.put(tinKey, ticketNo)
        map.put(seridKey, serviceID)
        map.put(oidKey, operatorID)
        map.put(titleKey, "Yourbus livetrack")
        map.put(messageKey, "How was your tracking experience")
        map.put(sidKey, screenID)
        map.put(srcKey, source)
        map.put(dstKey, destination)
        return map
    }


    fun getOkhttpclient() : OkHttpClient? {
        return okHttpClient
    }

    /**
     * Replaces the client that every later getOkhttpclient call returns; null clears it.
     */
    fun setOkhttpclient(client: OkHttpClient?) {
        okHttpClient = client
    }

    /**
     * Writes into the given Intent rather than returning one, using the same eleven keys as
     * getBundleFromMap; a key absent from extras is stored as a null String extra.
     */
    fun prepareLiveFeedbackIntent( extras: Bundle, intent: Intent ) {
        intent.putExtra(dojKey, extras.getString(dojKey))
        intent.putExtra(mobKey, extras.getString(mobKey))
        intent.putExtra(tinKey, extras.getString(tinKey))
        intent.putExtra(seridKey, extras.getString(seridKey))
        intent.putExtra(oidKey, extras.getString(oidKey))
        intent.putExtra(titleKey, extras.getString(titleKey))
        intent.putExtra(messageKey, extras.getString(messageKey))
        intent.putExtra(sidKey, extras.getString(sidKey))
        intent.putExtra(srcKey, extras.getString(srcKey))
        intent.putExtra(dstKey, extras.getString(dstKey))
        intent.putExtra(sNoKey, extras.getString(sNoKey))
    }
}
