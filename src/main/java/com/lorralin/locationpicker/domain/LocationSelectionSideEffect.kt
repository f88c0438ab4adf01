/*
 * Turns a location selection into saved picks and a state update. The init block collects
 * SelectLocationAction events, one at a time, and passes each id to processSelectedLocation. That
 * method reads the current LocationPickerState and builds one or two Location entries from the
 * matching item. It saves each entry through the repository and dispatches SetSelectedLocation
 * with the list.
 */
package com.lorralin.locationpicker.domain

import android.util.Log
import androidx.annotation.VisibleForTesting
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.entities.common.Location
import com.lorralin.core.entities.common.RequestType
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.locationpicker.data.LocationPickerRepository
import com.lorralin.locationpicker.entities.LocationPickerAction
import com.lorralin.locationpicker.entities.LocationPickerState
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class LocationSelectionSideEffect(
    private val locationPickerRepository: LocationPickerRepository,
    private val businessUnit: BusinessUnit,
    private val requestType: RequestType,
    stateReserve: StateReserve<LocationPickerState>,
    dispatchers: DispatcherProvider,
) : SideEffect<LocationPickerState>(stateReserve, dispatchers) {
    private val logTag = "LOC_SE_SELECT"

    init {
        scope.launch {
            actions
                .filterIsInstance<LocationPickerAction.SelectLocationAction>()
                .map { it.id }
                .collect { processSelectedLocation(it) }
        }
    }

    private suspend fun processSelectedLocation(id: String) {
        val state = awaitState()
        val item = state.items[id]

        // An id missing from state.items is only logged, so nothing is saved and no action is
        // dispatched.
        if (item == null) {
            Log.e(logTag, "$id not found")
            return
        }

        val locationList: MutableList<Location> = mutableListOf()
        // This local shadows the constructor field, so the field is read below as
        // this.businessUnit.
        val businessUnit: BusinessUnit
        val mainLocation = item.location.first
        val childLocation = item.location.second

        // When a destination is paired with it, the main location is the source
        val type = if (childLocation == null) {
            requestType
        } else {
            RequestType.SOURCE
        }
        // For example, with PILGRIMAGE and a paired destination, type becomes SOURCE and both
        // locations are saved under BUS. With no child and a DESTINATION request type, PILGRIMAGE
        // is kept.
        businessUnit = if (this.businessUnit == BusinessUnit.PILGRIMAGE && type == RequestType.SOURCE) {
            BusinessUnit.BUS
        } else {
            this.businessUnit
        }
        // The first character of the item id becomes typePrefix for each location built here.
        locationList.add(toLocation(mainLocation, type, id.first()))

        locationPickerRepository.saveSelectedLocation(mainLocation, businessUnit)

        // The child is always tagged DESTINATION but is saved with the unit chosen for the main
        // location.
        childLocation?.let {
            locationList.add(toLocation(it, RequestType.DESTINATION, id.first()))

            locationPickerRepository.saveSelectedLocation(it, businessUnit)
        }

        // The list holds the main location first, then the child if there is one.
        dispatch(
            LocationPickerAction.SetSelectedLocation(
                id = id,
                locations = ArrayList(locationList),
            ),
        )
    }

    private companion object {
        @VisibleForTesting
        fun toLocation(
            locationUi: LocationPickerState.LocationItem.Location,
            requestType: RequestType,
            parentId: Char,
        ): Location {
            // sectionType is derived from the same character passed as typePrefix.
            return Location(
                countryCode = locationUi.countryCode,
                id = locationUi.id,
                locationType = locationUi.locationType,
                name = locationUi.name,
                parentLocation = locationUi.parentLocationId,
                parentLocationName = locationUi.parentLocationName,
                rank = locationUi.rank,
                requestType = requestType,
                typePrefix = parentId,
                sectionType = Location.getType(parentId),
                region = locationUi.region,
            )
        }
    }
}
