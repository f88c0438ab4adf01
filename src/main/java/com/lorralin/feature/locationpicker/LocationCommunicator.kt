package com.lorralin.feature.locationpicker

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.Location
import com.lorralin.core.entities.common.RequestType
import com.lorralin.core.utils.SplitManagerUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.locationpicker.ui.LocationPickerActivity

interface LocationCommunicator {
    companion object {
        /**
         * Resolved once when the companion loads; if it is null, the default approximate source
         * name is null and no extra is sent.
         */
        private val coreCommunicator: CommunicatorValueProvider? = AppCommunicatorHelper.getCoreCommunicatorInstance()
        const val REQUEST_CODE: Int = 1216
        const val REQUEST_TYPE: String  = "requestType"
        const val SELECTED_LOCATIONS: String = "selectedLocations"
        const val APPROXIMATE_LOCATION_SOURCE_NAME: String = "approximateLocationSourceName"
        const val OPERATOR_ID: String = "operatorID"
        const val BUSINESS_UNIT: String = "businessUnit"

        fun getCityData(location: Location): CityData {
            // CITY locations keep their bare name. Others get the parent appended when the parent
            // name is non-blank, differs from the name ignoring case, and the name has no ",". For
            // example, "Koramangala" with parent "Bangalore" becomes "Koramangala, Bangalore".
            val locationName =
                if (location.locationType == "CITY") location.name else if (!location.parentLocationName.isNullOrBlank() && !location.name.equals(
                        location.parentLocationName,
                        true
                    ) && !location.name.contains(","))
                    "${location.name}, ${location.parentLocationName}" else location.name
            // type is assigned after construction rather than passed to the constructor.
            return CityData(
                location.id,
                locationName,
                location.locationType,
                location.parentLocation,
                location.parentLocationName,
                location.region
            ).apply { type = location.getType() }
        }
        
        /**
         * Opens the location picker module with the appropriate source
         * 
         * @param context The context to use for launching the activity
         * @param launcher The activity result launcher to handle the result
         * @param requestType The type of request (source or destination)
         * @param source Optional source city data
         * @param approximateLocationSourceName Optional name of the approximate location source
         * @param operatorId Optional operator ID
         * @param lob Line of business
         * @param businessUnit Business unit (defaults to "BUS")
         */
        fun openLocationPicker(context: Context, launcher: ManagedActivityResultLauncher<Intent, ActivityResult>, requestType: RequestType,
                               source: CityData? = null, approximateLocationSourceName: String?= coreCommunicator?.getApproximateLocationSourceName(),
                               operatorId: String? = null, lob:String, businessUnit: String = "BUS") {

            val src = source?.let {
                Location(
                    null,
                    it.cityId,
                    it.locationType.name,
                    it.name,
                    it.parentLocationId,
                    it.parentLocationName,
                    -1,
                    RequestType.DESTINATION,
                    Location.getTypePrefix(it.type),
                    it.type,
                    it.region
                )
            }

            // The flag takes priority. Otherwise the picker class is looked up by name, but only
            // when the "locationPicker" split module reports as available.
            val intent = if (MemCache.getFeatureConfig().isRubiconCitySelectionScreenEnabled)
                Intent(context, LocationPickerActivity::class.java)
             else if (SplitManagerUtils.isModuleAvailable("locationPicker", context)) {
                // Class.forName throws ClassNotFoundException if the class cannot be loaded.
                Intent(context,Class.forName("com.lorralin.locationpicker.ui.LocationPickerActivity"))
            } else return

            // Sent as the enum name because the receiver parses it back with RequestType.valueOf.
            intent.putExtra(REQUEST_TYPE, requestType.name)
            // The receiver reads the "LOB" literal key and passes it to analytics.
            intent.putExtra("LOB", lob)
            if (src != null) {
                intent.putExtra(RequestType.SOURCE.name, src)
            }
            // Null values are left out, so the receiver's getString returns null for them.
            if (approximateLocationSourceName != null) intent.putExtra(APPROXIMATE_LOCATION_SOURCE_NAME, approximateLocationSourceName)
            if (operatorId != null) intent.putExtra(OPERATOR_ID, operatorId)
            // Always sent. It must equal a BusinessUnit constant name, because the receiver parses
            // it with BusinessUnit.valueOf.
            intent.putExtra(BUSINESS_UNIT, businessUnit)

            launcher.launch(intent)
        }
    }
}
