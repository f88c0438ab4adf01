/*
 * Converts between the picker's Location objects and the CityData that callers use, and opens the
 * location picker screen. When the picker module is not installed, it opens an on-demand module
 * download screen instead. getCityData saves each converted location in the shared sourceLocation
 * or destinationLocation field, and sendEvent later reads those fields to add a home_values entry
 * to analytics events, so conversion must happen before those events for the entry to appear.
 * getLocation and getType use the same one-character prefix table in opposite directions, so a
 * suggestion type survives a round trip.
 */
package `in`.redbus.android.communicator

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.Location
import com.lorralin.core.entities.common.RequestType
import com.lorralin.core.networkcommon.networkUtil.RBUrlProvider
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.pokus.Pokus
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.LocationUtils
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.splitInstallManager.OnDemandModuleDownload
import `in`.redbus.android.util.splitInstallManager.SplitManagerUtils

interface LocationPickerCommunicator {

    companion object {
        const val OPERATOR_ID = "operatorID"
        const val REQUEST_TYPE = "requestType"
        const val SELECTED_LOCATIONS = "selectedLocations"
        const val APPROXIMATE_LOCATION_SOURCE_NAME = "approximateLocationSourceName"
        /**
         * Passed to startActivityForResult by both opener methods, so result handlers must compare
         * the returned request code against this value.
         */
        const val REQUEST_CODE = 1216
        /**
         * Last locations seen by getCityData, kept in the companion so they outlive any one
         * screen; sendEvent reads them and nothing in this interface resets them to null.
         */
        var sourceLocation: Location? = null
        var destinationLocation: Location? = null

        fun getSolrSearchUrl(): String = RBUrlProvider.getUrl("SOLR_SEARCH_URL")

        fun getCityData(location: Location): CityData {

            // City locations keep their own name. Other types get ", parent" appended only when
            // all of these hold: the parent name is non-blank, it differs from the name ignoring
            // case, the name has no comma yet, and the isBpDPBusPassDirectFlow flag is off. For
            // example, Koramangala with parent Bangalore becomes "Koramangala, Bangalore", while
            // Bangalore with parent bangalore stays as it is. A null parent name falls back to the
            // plain name.
            val locationName = if (location.locationType != "CITY") {
                location.parentLocationName?.let { parentLocation->
                    if(!parentLocation.isNullOrBlank() && !location.name.equals(location.parentLocationName,true) && !location.name.contains(",") && !MemCache.getFeatureConfig().isBpDPBusPassDirectFlow ){
                        "${location.name}, ${location.parentLocationName}"
                    }else location.name
                }?:location.name
            } else location.name

            return CityData(location.id, locationName, location.locationType, location.parentLocation, location.parentLocationName, location.region).apply {
              // Side effect: a SOURCE request stores the location in sourceLocation, and any other
              // request type, null included, stores it in destinationLocation.
              type = getType(location.typePrefix)
                if(location.requestType == RequestType.SOURCE){
                    sourceLocation = location
                }
                else{
                    destinationLocation = location
                }
            }

        }


        /**
         * Always tags the result as a DESTINATION request. The type string maps back to its prefix
         * character in the reverse of getType, so "recent" becomes 'r'; any unlisted type,
         * including the "unknown" that getType returns, gives a null prefix.
         */
        fun getLocation(cityData: CityData): Location {
            return Location(
                null,
                cityData.cityId,
                cityData.locationType.name,
                cityData.name,
                cityData.parentLocationId,
                null,
                -1,
                RequestType.DESTINATION,
                when (cityData.type) {
                    "closest" -> 'c'
                    "recent" -> 'r'
                    "transaction" -> 't'
                    "nearby" -> 'n'
                    "top" -> 'o'
                    "personalised" -> 'p'
                    "solr" -> 's'
                    else -> null
                },
            )
        }

        /**
         * Null or unlisted prefix characters yield "unknown".
         */
        fun getType(typePrefix: Char?): String {
            return when (typePrefix) {
                'c' -> "closest"
                'r' -> "recent"
                't' -> "transaction"
                'n' -> "nearby"
                's' -> "solr"
                'p' -> "personalised"
                'o' -> "top"
                else -> "unknown"
            }
        }

       // Card 500 of the saved bus preferences carries the approximate location source name
       private fun findApproximateLocationSourceName(): String? =
            SharedPreferenceManager.getBusPreference()
                ?.firstOrNull { it.cardId == 500 }
                ?.data?.firstNotNullOfOrNull { it.approximateLocationSourceName }

        /**
         * The starter is chosen in this order: launcher, then fragment, then activity, so results
         * come back to whichever one is used. The default approximateLocationSourceName is read
         * from saved preferences on each call. With the module installed, the picker activity is
         * loaded by class name; otherwise the same extras go in a bundle to the download screen,
         * along with the picker's class name under "destination".
         */
        fun openLocationPicker(activity: Activity, requestType: RequestType,
                               source: CityData?,
                               approximateLocationSourceName: String? = findApproximateLocationSourceName(),
                               businessUnit: BusinessUnit = BusinessUnit.BUS,
                               fragment: androidx.fragment.app.Fragment? = null,
                               launcher: ManagedActivityResultLauncher<Intent, ActivityResult>? = null,) {
            // Converted back to a Location so it can travel as an extra keyed by the SOURCE enum
            // name.
            val selectedSource: Location? =source?.let { getLocation(it) }
            if (SplitManagerUtils.isModuleAvailable("locationPicker", activity)) {
                val intent = Intent(activity, Class.forName("com.lorralin.locationpicker.ui.LocationPickerActivity"))
                intent.putExtra(REQUEST_TYPE, requestType.name)
                selectedSource?.let {
                    intent.putExtra(RequestType.SOURCE.name, it)
                }
                approximateLocationSourceName?.let{
                    intent.putExtra(APPROXIMATE_LOCATION_SOURCE_NAME, it)
                }
                intent.putExtra("businessUnit", businessUnit.name)

                if (launcher != null) {
                    launcher.launch(intent)
                } else if (fragment != null) {
                    fragment.startActivityForResult(intent, REQUEST_CODE)
                } else {
                    activity.startActivityForResult(intent, REQUEST_CODE)
                }
                // Called right after the start so the fade applies to the screen just launched.
                activity.overridePendingTransition(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
            } else {
                val onDemandModuleDownloadIntent =
                    Intent(activity, OnDemandModuleDownload::class.java)
                val bundle = Bundle()
                bundle.putString(REQUEST_TYPE, requestType.name)
                    selectedSource?.let {
                        bundle.putParcelable(RequestType.SOURCE.name, it)
                    }
                    approximateLocationSourceName?.let{
                        bundle.putString(APPROXIMATE_LOCATION_SOURCE_NAME, it)
                    }
                bundle.putString(
                    "destination",
                    "com.lorralin.locationpicker.ui.LocationPickerActivity"
                )
                bundle.putString("businessUnit", businessUnit.name)
                onDemandModuleDownloadIntent.putExtras(bundle)
                if (launcher != null) {
                    launcher.launch(onDemandModuleDownloadIntent)
                } else if (fragment != null) {
                    fragment.startActivityForResult(onDemandModuleDownloadIntent, REQUEST_CODE)
                } else {
                    activity.startActivityForResult(onDemandModuleDownloadIntent, REQUEST_CODE)
                }

                activity.overridePendingTransition(
                    R.anim.fade_in_activity,
                    R.anim.fade_out_activity
                )
            }
        }

        @Throws(ClassNotFoundException::class)
        fun openLocationPickerFromFragments(activity: Activity, requestType: RequestType, source: CityData?, frag: androidx.fragment.app.Fragment, approximateLocationSourceName: String? = findApproximateLocationSourceName(),
                                            businessUnit: BusinessUnit = BusinessUnit.BUS, origin: String? = null) {
            val selectedSource: Location? = source?.let { getLocation(it) }
            if (SplitManagerUtils.isModuleAvailable("locationPicker", activity)) {
                val intent = Intent(activity, Class.forName("com.lorralin.locationpicker.ui.LocationPickerActivity"))
                intent.putExtra(REQUEST_TYPE, requestType.name)
                selectedSource?.let {
                    intent.putExtra(RequestType.SOURCE.name, it)
                }
                approximateLocationSourceName?.let{
                    intent.putExtra(APPROXIMATE_LOCATION_SOURCE_NAME, it)
                }
                intent.putExtra("businessUnit", businessUnit.name)
                intent.putExtra("origin", origin)
                frag.startActivityForResult(intent, REQUEST_CODE)
                        activity.overridePendingTransition(
                            android.R.anim.fade_in,
                            android.R.anim.fade_out
                        )
            } else {
                val onDemandModuleDownloadIntent =
                    Intent(activity, OnDemandModuleDownload::class.java)
                    val bundle = Bundle()
                    bundle.putString(REQUEST_TYPE, requestType.name)
                        selectedSource?.let {
                            bundle.putParcelable(RequestType.SOURCE.name, it)
                        }
                        approximateLocationSourceName?.let{
                            bundle.putString(APPROXIMATE_LOCATION_SOURCE_NAME, it)
                        }
                    bundle.putString(
                        "destination",
                        "com.lorralin.locationpicker.ui.LocationPickerActivity"
                    )
                    bundle.putString("businessUnit", businessUnit.name)
                // Put directly on the intent before the bundle is merged; the bundle has no origin
                // key, so putExtras leaves it intact.
                onDemandModuleDownloadIntent.putExtra("origin", origin)
                    onDemandModuleDownloadIntent.putExtras(bundle)

                        frag.startActivityForResult(onDemandModuleDownloadIntent, REQUEST_CODE)
                        activity.overridePendingTransition(
                            R.anim.fade_in_activity,
                            R.anim.fade_out_activity
                        )

            }
        }

        /**
         * Builds one event under "src_suggestion" in layers: home_clicks first, then the common
         * fields, then the caller's payload. A later layer overrides a key set by an earlier one,
         * and null values are dropped from both the common fields and the payload. The app context
         * must be non-null, or the !! throws.
         */
        fun sendEvent(name: String,payload: Map<String, Any?>? = null) {
            val map = hashMapOf<String, Any>("home_clicks" to name)

            val commonPayload = mapOf<String, Any?>(
                "userType" to AuthUtils.getUserType(),
                "variantName" to Pokus.isLocationBasedBpSuggestionEnabled().second,
                "isLocationPermissionGiven" to LocationUtils.isFineLocationPermissionGranted(AppUtils.getAppContext()!!),
                "screenName" to "Source screen"
            )
            map.putAll(commonPayload.filterValues { it != null }.mapValues { it.value!! })

            if (payload != null) {
                map.putAll(payload.filterValues { it != null }.mapValues { it.value!! })
            }

            // Both entries depend on earlier getCityData calls. For "SRP Loaded (BP Type)", the
            // source's type and location type are joined, so prefix 'r' with CITY gives
            // "recent_CITY". For "SearchType", both locations must be set, and their location
            // types are joined.
            if (sourceLocation != null && name == "SRP Loaded (BP Type)") {
                map["home_values"] = "${getType(sourceLocation?.typePrefix)}_${sourceLocation?.locationType}"
            }

            if (name=="SearchType" && sourceLocation != null && destinationLocation != null ) {
                map["home_values"] = "${sourceLocation?.locationType}_${destinationLocation?.locationType?:null}"
            }


            AnalyticsEngine.getInstance().pushEvent("src_suggestion", map)
        }

    }
}
