/*
 * Handles location selections in the location picker. Each selected id is looked up in the current
 * state, and its source and optional destination are built into Location objects. Those are saved
 * through the repository and written back to state with a SetSelectedLocation action. When the
 * first built location comes from the "SOLR" section, the choice is also reported through the
 * repository in a separate coroutine. Collection starts in the init block, so selections are
 * handled as soon as the side effect is constructed.
 */
package com.lorralin.feature.locationpicker.domain

import android.util.Log
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.entities.common.Location
import com.lorralin.core.entities.common.Location.Companion.getType
import com.lorralin.core.entities.common.RequestType
import com.lorralin.core.entities.locationpicker.SendSelectedLocationRequestBody
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.locationpicker.LocationPickerAction
import com.lorralin.feature.locationpicker.entities.LocationPickerState
import com.lorralin.feature.locationpicker.repository.LocationPickerRepository
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class LocationSelectionSideEffect(
    private val locationPickerRepository: LocationPickerRepository,
    private val businessUnit: BusinessUnit,
    private val requestType: RequestType,
    stateReserve: StateReserve<LocationPickerState>,
    dispatchers: DispatcherProvider
) : SideEffect<LocationPickerState>(stateReserve, dispatchers) {

    private val logTag = "LOC_SE_SELECT"

    init {
        // collect calls processSelectedLocation for one selection at a time, in arrival order, so
        // a later selection waits until the earlier one has been saved and dispatched.
        scope.launch {
            actions
                .filterIsInstance<LocationPickerAction.SelectLocationAction>()
                .map { it.id }
                .collect { processSelectedLocation(it) }
        }
    }

    private suspend fun processSelectedLocation(itemId: String) {
        val currentState = awaitState()
        // An id that is absent from items is only logged, and nothing is saved or dispatched for
        // it.
        val item = currentState.items[itemId]
        if (item == null) {
            Log.e(logTag, "$itemId not found")
            return
        }

        // An item with a destination is a route. Its first element is always tagged SOURCE,
        // whatever requestType the class was built with, and the second is tagged DESTINATION.
        val actualRequestType = if (item.location.second != null) RequestType.SOURCE
        else requestType
        val locationList = ArrayList<Location>()
        val sourceData = item.location.first
        // itemId must be non-empty, because its first character is passed both as the char field
        // and to getType for the sortable value.
        locationList.add(sourceData.buildLocation(actualRequestType, itemId.first(), getType(itemId.first())))
        item.location.second?.let { destinationData ->
            locationList.add(destinationData.buildLocation(
                RequestType.DESTINATION, itemId.first(), getType(itemId.first())
            ))
        }

        // For PILGRIMAGE, source entries are stored under BUS. For example, a PILGRIMAGE route
        // item resolves to SOURCE and is saved as BUS, while a PILGRIMAGE item without a
        // destination keeps PILGRIMAGE unless requestType is SOURCE.
        val appDatabaseBu = if (businessUnit == BusinessUnit.PILGRIMAGE && actualRequestType == RequestType.SOURCE) {
            BusinessUnit.BUS
        } else businessUnit
        locationPickerRepository.saveSelectedLocation(sourceData, appDatabaseBu)
        item.location.second?.let {
            locationPickerRepository.saveSelectedLocation(it, appDatabaseBu)
        }
        dispatch(LocationPickerAction.SetSelectedLocation(
            id = itemId,
            locations = locationList
        ))

        // Only the first location, the source, decides whether the selection is reported.
        if (locationList.first().sectionType.equals("SOLR", ignoreCase = true)) {
            scope.launch {
                // The values come from the state read before the dispatch, so they reflect the
                // picker as it was when the item was chosen.
                sendSelectedLocation(
                    location = locationList.first(),
                    query = currentState.query,
                    preSelectedSource = currentState.preSelectedSource,
                    index = currentState.itemStates?.indexOfFirst { it.id == itemId },
                    approximateLocationSourceName = currentState.approximateLocationSourceName,
                )
            }
        }
    }

    /**
     * The user id falls back from email to the session id, then to "NA". srcId is -1 when there is
     * no preselected source. The order is one-based: index 2 is sent as 3, an id not found (-1) is
     * sent as 0, and a null itemStates sends null.
     */
    private suspend fun sendSelectedLocation(
        location: Location,
        query: String?,
        preSelectedSource: Location?,
        index: Int?,
        approximateLocationSourceName: String?,
    ) {
        locationPickerRepository.sendSelectedLocation(
            queryParams = mutableMapOf(
                "q" to query,
                "channel" to "ANDROID",
                "type" to "bus"
            ),
            requestBody = SendSelectedLocationRequestBody(
                userId = AuthUtil.getEmail()
                    ?: AppCommunicatorHelper.getCoreCommunicatorInstance()?.getMriSessionId()
                    ?: "NA",
                locationName = location.name,
                locationId = location.id,
                countryCode = AppUtils.getAppCountryISO(),
                order = index?.plus(1),
                timeStamp = DateUtils.formatDate(System.currentTimeMillis(),
                    toFormat = DateUtils.SDF_YYYY_MM_DD___HH_MM_SS),
                locationType = location.locationType,
                srcId = preSelectedSource?.id ?: -1L,
                userState = approximateLocationSourceName
            )
        )
    }

    companion object {
        /**
         * Copies the picker entry's fields positionally into the Location constructor, adding the
         * request type, char and sortable values.
         */
        private fun LocationPickerState.LocationItem.Location.buildLocation(
            requestType: RequestType,
            c: Char,
            sortable: String?
        ) =
            Location(countryCode, id, locationType, name, parentLocationId, parentLocationName, rank,
                requestType, c, sortable, region)
    }
}
