/*
 * Turns server location responses into the section headers, lookup maps and row states of a
 * location picker list. getHeaderItemState picks a section title by testing request type, location
 * type, section number and personalisation in a fixed order. getItemAndItemStates gives every
 * location its own flat row, while getGroupedItemAndItemStates makes one row per top-level
 * response and nests its points as double or triple rows. Both return a map from prefixed id to
 * LocationItem with an insertion-ordered set of row states, and each row id is built the same way
 * as its map key, so a tapped row can be found in the map.
 */
package com.lorralin.feature.locationpicker.domain

import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.entities.common.Location
import com.lorralin.core.entities.common.RequestType
import com.lorralin.core.entities.locationpicker.LocationResponse
import com.lorralin.core.resource.R
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.flywheelUtils.ItemState
import com.lorralin.feature.locationpicker.entities.LocationPickerState

/**
 * Stateless holder, so every method depends only on its arguments and on the string lookups it
 * calls.
 */
object LocationItemAndItemStateProvider {
    /**
     * Location type codes as sent in LocationResponse.locationType; some checks test equality and
     * others use contains, so a type merely containing PORT or AREA can match.
     */
    const val LOCATION_TYPE_CITY = "CITY"
    const val LOCATION_TYPE_AREA = "AREA"
    const val LOCATION_TYPE_PORT = "PORT"

    /**
     * Branches run top to bottom and the first match wins. For example, SOURCE with AREA,
     * sectionType 3 and personalisation on gives preferred boarding points, not closest boarding
     * points, because the personalised test comes first.
     */
    fun getHeaderItemState(
        requestType: RequestType,
        preSelectedSource: Location?,
        locationType: String,
        sectionType: Int,
        isPersonalisedLocationAvailable : Boolean,
        resourceRepository: ResourceRepository
    ): LocationPickerState.LocationItemState.LocationHeaderItemState {
        // sectionType 2 wins over every other rule for SOURCE and DESTINATION, whatever the
        // location type or source.
        val text = if ((requestType == RequestType.SOURCE || requestType == RequestType.DESTINATION) && sectionType == 2) {
            AppUtils.getStringResource(com.lorralin.feature.locationpicker.R.string.all_cities)
        } else if (requestType == RequestType.SOURCE && locationType == LOCATION_TYPE_AREA && isPersonalisedLocationAvailable
        ) {
            AppUtils.getStringResource(R.string.preferred_boarding_points)
        } else if (requestType == RequestType.DESTINATION && locationType == LOCATION_TYPE_AREA && preSelectedSource?.name != null && isPersonalisedLocationAvailable) {
            resourceRepository.getString(
                R.string.your_preferred_dropping_points_from,
                preSelectedSource.name
            )
        }else if (requestType == RequestType.DESTINATION && locationType == LOCATION_TYPE_AREA && preSelectedSource?.name == null && isPersonalisedLocationAvailable){
            AppUtils.getStringResource(R.string.preferred_dropping_points)
        } else if (requestType == RequestType.SOURCE && locationType == LOCATION_TYPE_AREA && sectionType == 3) {
            AppUtils.getStringResource(R.string.closest_boarding_points_near)
        } else if (requestType == RequestType.SOURCE && locationType == LOCATION_TYPE_AREA) {
            AppUtils.getStringResource(R.string.popular_boarding_points)
        } else if (requestType == RequestType.DESTINATION && locationType == LOCATION_TYPE_AREA && preSelectedSource?.name != null) {
            resourceRepository.getString(
                R.string.popular_dropping_points,
                preSelectedSource.name
            )
        }else if (requestType == RequestType.DESTINATION && locationType == LOCATION_TYPE_AREA && preSelectedSource?.name == null) {
            AppUtils.getStringResource(com.lorralin.core.resource.R.string.popular_dropping_points_near)
        }
        else if (requestType == RequestType.DESTINATION && preSelectedSource?.name != null && sectionType == 1) {
            resourceRepository.getString(
                R.string.nearby_cities_from,
                preSelectedSource.name
            )
        } else if (requestType == RequestType.DESTINATION && preSelectedSource?.name != null) {
            resourceRepository.getString(
                R.string.popular_destinations_from,
                preSelectedSource.name
            )
        } else {
            AppUtils.getStringResource(R.string.popular_cities)
        }
        // Id is "h" plus the title, so two headers with the same text get the same id.
        return LocationPickerState.LocationItemState.LocationHeaderItemState(
            id = "h" + text,
            title = text
        )
    }
    /**
     * Each response is flattened into three levels of single rows: the response itself, its
     * points, and each point's sub-areas. Top-level rows always use the fixed prefix "s", ignoring
     * idPrefix.
     */
    fun getItemAndItemStates(
        idPrefix: String,
        points: List<LocationResponse>?,
        requestType: RequestType,
        countryCode: String,
        resourceRepository: ResourceRepository
    ): Pair<Map<String, LocationPickerState.LocationItem>, Set<ItemState>> {
        // HashMap, so a later location with the same key replaces an earlier one; the
        // LinkedHashSet keeps rows in the order added and skips a state equal to one already
        // present.
        val allLocations = HashMap<String, LocationPickerState.LocationItem>()
        val locations = LinkedHashSet<ItemState>()
        // A null list gives an empty map and an empty set.
        points?.forEach { response ->
            val parentLocation =
                toLocation(response, countryCode)
            val parentLActionItem = LocationPickerState.LocationItem(
                "s" + parentLocation.id, Pair(parentLocation, null)
            )
            allLocations[parentLActionItem.id] = parentLActionItem
            val parentItemState: LocationPickerState.LocationItemState =
                getLocationSingleItemState(
                    null,
                    "s",
                    response,
                    requestType
                )
            locations.add(parentItemState)
            response.points?.forEach { it ->
                val location =
                    toLocation(it, countryCode)
                val locationActionItem = LocationPickerState.LocationItem(
                    idPrefix + location.id, Pair(location, null)
                )
                allLocations[locationActionItem.id] = locationActionItem
                val itemState: LocationPickerState.LocationItemState =
                    getLocationSingleItemState(
                        null,
                        idPrefix,
                        it,
                        requestType
                    )
                locations.add(itemState)
                // A sub-area reuses its point copied with the sub-area's name, so it keeps the
                // point's id, type and parent. With idPrefix "p", point id 42 and sub-area
                // "North", both the key and the row id are "pNorth42".
                it.subAreas?.forEach { subArea ->
                    val subItem: LocationPickerState.LocationItem =
                        getLocationItem(
                            idPrefix + subArea.name,
                            it.copy(name = subArea.name),
                            countryCode
                        )
                    allLocations[subItem.id] = subItem
                    val itemState: LocationPickerState.LocationItemState =
                        getLocationSingleItemState(
                            null,
                            idPrefix + subArea.name,
                            it.copy(name = subArea.name),
                            requestType
                        )
                    locations.add(itemState)
                }
            }
        }
        return Pair(allLocations, locations)
    }

    /**
     * Only top-level responses become rows; points and sub-areas are only put into the map so a
     * nested row can be looked up later. The header is given only to single rows.
     */
    fun getGroupedItemAndItemStates(
        headerItemState: LocationPickerState.LocationItemState.LocationHeaderItemState?,
        idPrefix: String,
        points: List<LocationResponse>,
        requestType: RequestType,
        countryCode: String,
        resourceRepository: ResourceRepository,
        expandable:Boolean = false
    ): Pair<Map<String, LocationPickerState.LocationItem>, Set<ItemState>> {
        val allLocations = HashMap<String, LocationPickerState.LocationItem>()
        val locations = LinkedHashSet<ItemState>()
        points.forEach { response ->
            val parentLActionItem = getLocationItem(idPrefix,response,countryCode)
            allLocations[parentLActionItem.id] = parentLActionItem
            // 0: no points, 1: points without sub areas, 2: the last point has sub areas
            var depth = 0
            response.points?.forEach { it ->
                val subItem : LocationPickerState.LocationItem = getLocationItem(idPrefix,it,countryCode)
                allLocations[subItem.id] = subItem
                // Reset to 1 at every point, so only the last point decides. Points [A with
                // sub-areas, B without] end at depth 1 and give a double row.
                depth = 1
                it.subAreas?.forEach { subArea ->
                    val subItem : LocationPickerState.LocationItem = getLocationItem(idPrefix + subArea.name,it.copy(name = subArea.name),countryCode)
                    allLocations[subItem.id] = subItem
                    // An empty subAreas list never runs this, so depth stays 1.
                    depth = 2
                }
            }
            val itemState: LocationPickerState.LocationItemState =
                when (depth) {
                    1 -> {
                        getDoubleItemState(
                            idPrefix,
                            response,
                            requestType
                        )
                    }
                    2 -> {
                        getTripleItemState(
                            idPrefix,
                            response,
                            requestType,
                            expandable
                        )
                    }
                    else -> {
                        getLocationSingleItemState(headerItemState,
                            idPrefix,
                            response,
                            requestType
                        )
                    }
                }
            locations.add(itemState)
        }
        return Pair(allLocations, locations)
    }

    /**
     * Key is idPrefix plus the location id; the second half of the pair is null, which marks a
     * single location rather than a route.
     */
    fun getLocationItem(
        idPrefix: String,
        response: LocationResponse,
        countryCode: String
    ): LocationPickerState.LocationItem {
        val parentLocation =
            toLocation(response, countryCode)
        val parentLActionItem = LocationPickerState.LocationItem(
            idPrefix + parentLocation.id, Pair(parentLocation, null)
        )
        return parentLActionItem
    }

    fun toLocation(
        response: LocationResponse,
        countryCode: String
    ): LocationPickerState.LocationItem.Location {
        // The response's own country code wins; the passed countryCode is used only when it is
        // null.
        return LocationPickerState.LocationItem.Location(
            response.countryCode ?: countryCode,
            response.id,
            response.locationType,
            response.name,
            response.parentLocationId,
            response.parentLocationName,
            response.rank,
            response.region
        )
    }

    /**
     * The subtitle shows only for an exact AREA type, while the caption uses contains through
     * getBoardingOrDropLabel. A null virtual flag counts as false.
     */
    fun getLocationSingleItemState(
        headerItemState: LocationPickerState.LocationItemState.LocationHeaderItemState? = null,
        idPrefix: String,
        response: LocationResponse,
        requestType: RequestType
    ): LocationPickerState.LocationItemState.LocationSingleItemState {
        return LocationPickerState.LocationItemState.LocationSingleItemState(
            headerItemState = headerItemState,
            id = idPrefix + response.id,
            title = response.name,
            subTitle = if (response.locationType == LOCATION_TYPE_AREA) response.parentLocationName else null,
            caption = getBoardingOrDropLabel(response.locationType, requestType),
            isVirtualBp = response.virtualBpFlag ?: false
        )
    }

    /**
     * Two modes. Normally the row is a top-level response and its sub-items are its points. With
     * isSourceTriple the row is a point and its sub-items are its sub-areas, each a copy of the
     * point renamed, with ids matching the keys made in getGroupedItemAndItemStates.
     */
    private fun getDoubleItemState(
        idPrefix: String,
        response: LocationResponse,
        requestType: RequestType,
        isSourceTriple : Boolean = false
    ): LocationPickerState.LocationItemState.LocationDoubleItemState {
        // Triple mode shows the parent name and a fixed area caption, whatever the location type.
        return if (isSourceTriple) {
            LocationPickerState.LocationItemState.LocationDoubleItemState(
                id = idPrefix + response.id,
                title = response.name,
                subTitle = response.parentLocationName,
                caption = AppUtils.getStringResource(R.string.area_text),
                subItems = response.subAreas?.map {
                    getLocationSingleItemState(
                        idPrefix = idPrefix + it.name,
                        response = response.copy(name = it.name),
                        requestType = requestType
                    )
                }
            )
        } else {
            LocationPickerState.LocationItemState.LocationDoubleItemState(
                id = idPrefix + response.id,
                title = response.name,
                subTitle = if (response.locationType == LOCATION_TYPE_AREA) response.parentLocationName else null,
                caption = getBoardingOrDropLabel(response.locationType, requestType),
                subItems = response.points?.map {
                    getLocationSingleItemState(
                        idPrefix = idPrefix,
                        response = it,
                        requestType = requestType
                    )
                }
            )
        }
    }

    /**
     * Each point becomes a double row in sub-area mode, giving three levels: response, point,
     * sub-area. A null points list gives null sub-items.
     */
    private fun getTripleItemState(
        idPrefix: String,
        response: LocationResponse,
        requestType: RequestType,
        expandable: Boolean = false
    ): LocationPickerState.LocationItemState.LocationTripleItemState {
        return LocationPickerState.LocationItemState.LocationTripleItemState(
            id = idPrefix + response.id,
            title = response.name,
            subItems = response.points?.map {
                getDoubleItemState(
                    idPrefix = idPrefix,
                    response = it,
                    requestType =  requestType,
                    isSourceTriple = true
                )
            }, expandable = expandable
        )
    }

    /**
     * Builds a row from a stored LocationItem, not from a response. When the pair holds a second
     * location the row shows a route: for "X" paired with "Y" the title is "X - Y", the caption is
     * the route text and the subtitle is dropped.
     */
    fun getLocationSingleItemState(
        headerItemState: LocationPickerState.LocationItemState.LocationHeaderItemState? = null,
        item: LocationPickerState.LocationItem,
        requestType: RequestType
    ): LocationPickerState.LocationItemState.LocationSingleItemState {
        val title = StringBuilder(item.location.first.name)
        // Unlike the response-based overload, types containing PORT also get the parent name as
        // subtitle.
        var subtitle: String? = if (item.location.first.locationType == LOCATION_TYPE_AREA
            || item.location.first.locationType.contains(LOCATION_TYPE_PORT)
        ) {
            // A blank parent name is treated like a missing one, so no empty subtitle line is
            // shown.
            if (item.location.first.parentLocationName != null &&
                item.location.first.parentLocationName?.isBlank() == false
            ) {
                item.location.first.parentLocationName
            } else {
                null
            }
        } else {
            null
        }
        // A caption appears only when there is a subtitle, so a city row, or an area with no
        // parent name, gets none.
        var label: String? = if (subtitle != null) {
            getBoardingOrDropLabel(
                item.location.first.locationType,
                requestType
            )
        } else {
            null
        }
        // Runs after the subtitle and label are chosen, so a route overrides both.
        item.location.second?.let {
            title.append(" - ").append(it.name)
            label = AppUtils.getStringResource(R.string.route)
            subtitle = null
        }
        val itemState = LocationPickerState.LocationItemState.LocationSingleItemState(
            headerItemState = headerItemState,
            id = item.id,
            title = title.toString(), subTitle = subtitle, caption = label
        )
        return itemState
    }

    /**
     * AREA or PORT on SOURCE gives the board text; only AREA on DESTINATION gives the drop text.
     * PORT on DESTINATION, CITY, and any other request type give null. Since contains is used, any
     * type that includes these codes also matches.
     */
    fun getBoardingOrDropLabel(locationType : String, requestType: RequestType): String? {
        return if ((locationType.contains(LOCATION_TYPE_AREA) || locationType.contains(
                LOCATION_TYPE_PORT
            )) && requestType == RequestType.SOURCE
        ) {
            AppUtils.getStringResource(R.string.board_at)
        } else if (locationType.contains(LOCATION_TYPE_AREA) && requestType == RequestType.DESTINATION) {
            AppUtils.getStringResource(R.string.drop_at)
        } else {
            null
        }
    }
}
