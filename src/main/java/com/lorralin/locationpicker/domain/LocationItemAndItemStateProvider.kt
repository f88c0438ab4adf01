/*
 * Turns location responses from the picker's data source into selectable items and the row states
 * that display them. Each list builder returns a map from prefixed id to LocationItem together
 * with a set of ItemState objects. States and items are built with the same prefix-plus-id scheme,
 * so a drawn row can be looked up in the map. getGroupedItemAndItemStates nests points and sub
 * areas into double or triple rows, while getItemAndItemStates flattens every level into single
 * rows. Captions and header titles are string resources chosen by request type, location type and
 * section type.
 */
package com.lorralin.locationpicker.domain

import com.lorralin.locationpicker.R
import com.lorralin.core.entities.common.Location
import com.lorralin.core.entities.common.RequestType
import com.lorralin.core.utils.flywheelUtils.ItemState
import com.lorralin.locationpicker.entities.LocationPickerState
import com.lorralin.locationpicker.entities.poko.LocationResponse
import `in`.redbus.android.base.ResourceRepository

object LocationItemAndItemStateProvider {

    /**
     * Values matched against locationType. getBoardingOrDroppingText ignores case, but the
     * subtitle and header checks in this object compare exactly, so a lowercase "area" gets a
     * caption but no AREA subtitle or header.
     */
    const val LOCATION_TYPE_AREA = "AREA"
    const val LOCATION_TYPE_PORT = "PORT"
    const val LOCATION_TYPE_CITY = "CITY"

    /**
     * Builds one row straight from a response. Its id is idPrefix followed by response.id, the
     * same id getLocationItem gives, so the row maps back to its item. Only AREA responses show
     * their parent name as subtitle, and a null virtualBpFlag counts as false.
     */
    fun getLocationSingleItemState(
        idPrefix: String,
        response: LocationResponse,
        requestType: RequestType,
        resourceRepository: ResourceRepository
    ) =
        LocationPickerState.LocationItemState.LocationSingleItemState(
            id = idPrefix + response.id,
            title = response.name,
            subTitle = if (response.locationType == LOCATION_TYPE_AREA)
                response.parentLocationName
            else
                null,
            caption = response.run {
                // run gives locationType from the response as receiver. The result can be null for
                // CITY or unmatched types.
                getBoardingOrDroppingText(locationType, requestType, resourceRepository)
            },
            isVirtualBp = response.virtualBpFlag ?: false
        )

    /**
     * Builds a row from an already stored item whose location is a pair. A parent-name subtitle
     * and board or drop caption appear only for an AREA with a non-blank parent name.
     */
    fun getLocationSingleItemState(
        item: LocationPickerState.LocationItem,
        requestType: RequestType,
        resourceRepository: ResourceRepository
    ): LocationPickerState.LocationItemState.LocationSingleItemState {
        // StringBuilder lets the second location's name be appended below without building a new
        // string.
        val name = StringBuilder(item.location.first.name)
        var parentLocation =
            if (item.location.first.locationType == LOCATION_TYPE_AREA && !item.location.first.parentLocationName.isNullOrBlank()) {
                item.location.first.parentLocationName
            } else {
                null
            }
        var description =
            if (parentLocation != null) getBoardingOrDroppingText(
                item.location.first.locationType,
                requestType,
                resourceRepository
            ) else null

        // When a second location is paired, the row becomes a route. For example, first "A" and
        // second "B" gives title "A - B", no subtitle and the route caption, replacing whatever
        // was set above.
        item.location.second?.let {
            parentLocation = null
            name.append(" - ").append(it.name)
            description = resourceRepository.getString(R.string.route)
        }

        return LocationPickerState.LocationItemState.LocationSingleItemState(
            id = item.id,
            title = name.toString(),
            subTitle = parentLocation,
            caption = description,
            isVirtualBp = false
        )
    }

    /**
     * Returns board text for AREA or PORT when picking a source, and drop text only for AREA when
     * picking a destination. Example: ("port", DESTINATION) falls through to null, while ("Area",
     * DESTINATION) gives drop_at because case is ignored.
     */
    fun getBoardingOrDroppingText(
        locationType: String,
        requestType: RequestType,
        resourceRepository: ResourceRepository,
    ) = if ((locationType.equals(LOCATION_TYPE_AREA, ignoreCase = true) || locationType.equals(LOCATION_TYPE_PORT, ignoreCase = true)) && requestType == RequestType.SOURCE) {
        resourceRepository.getString(R.string.board_at)
    } else if (locationType.equals(LOCATION_TYPE_AREA, ignoreCase = true) && requestType == RequestType.DESTINATION) {
        resourceRepository.getString(R.string.drop_at)
    } else {
        null
    }

    /**
     * Copies the response fields into the picker's Location model, using defaultCountryCode only
     * when the response has no country code.
     */
    fun LocationResponse.toLocation(defaultCountryCode: String) =
        LocationPickerState.LocationItem.Location(
            countryCode = this.countryCode ?: defaultCountryCode,
            id = this.id,
            locationType = this.locationType,
            name = this.name,
            parentLocationId = this.parentLocationId,
            parentLocationName = this.parentLocationName,
            rank = this.rank,
            region = this.region
        )

    /**
     * Walks up to three levels: top points, their points, and those points' sub areas. Every level
     * is stored in itemMap, but each top point adds exactly one state, whose shape depends on
     * nestingLevel. itemStates is a LinkedHashSet, so states keep the order of points. A later
     * item with an id already in the map replaces the earlier one.
     */
    fun getGroupedItemAndItemStates(
        idPrefix: String,
        points: List<LocationResponse>,
        requestType: RequestType,
        countryCode: String,
        resourceRepository: ResourceRepository,
        expandable: Boolean = false
    ): Pair<Map<String, LocationPickerState.LocationItem>, Set<ItemState>> {
        val itemMap = hashMapOf<String, LocationPickerState.LocationItem>()
        val itemStates = mutableSetOf<ItemState>()

        points.forEach { responseLevelOne ->
            val locationResponse = getLocationItem(idPrefix, responseLevelOne, countryCode)
            itemMap[locationResponse.id] = locationResponse

            // 0: no points, 1: points without sub areas, 2: points with sub areas (as seen on the last point)
            var nestingLevel = 0
            // A null or empty list leaves nestingLevel at 0, so the top point is drawn as a single
            // row.
            responseLevelOne.points?.forEach { responseLevelTwo ->
                val locationResponseLevelTwo = getLocationItem(idPrefix, responseLevelTwo, countryCode)
                itemMap[locationResponseLevelTwo.id] = locationResponseLevelTwo

                nestingLevel = 1
                // Example: top point with children P1 (has sub areas) then P2 (none) ends at level
                // 1. A double row is drawn, yet P1's sub-area items stay in itemMap.
                responseLevelTwo.subAreas?.forEach { responseLevelThree ->
                    // id appending responseLevelThree.name so that id don't clash
                    val locationItemLevelThree = getLocationItem(
                        idPrefix + responseLevelThree.name,
                        responseLevelTwo.copy(name = responseLevelThree.name),
                        countryCode
                    )
                    // The sub-area item reuses the level-two response with only the name swapped.
                    // Its id is idPrefix, then the sub-area name, then the level-two id. Two sub
                    // areas with the same name under one point therefore share an id.
                    itemMap[locationItemLevelThree.id] = locationItemLevelThree
                    nestingLevel = 2
                }
            }

            // Level 1 gives a double row of single rows, level 2 a triple row of double rows, and
            // anything else a single row for the top point alone.
            val locationItemState: ItemState = when (nestingLevel) {
                1 -> {
                    val parentLocation =
                        if (responseLevelOne.locationType == LOCATION_TYPE_AREA) {
                            responseLevelOne.parentLocationName
                        } else {
                            null
                        }
                    val description = getBoardingOrDroppingText(
                        responseLevelOne.locationType,
                        requestType,
                        resourceRepository
                    )
                    LocationPickerState.LocationItemState.LocationDoubleItemState(
                        id = idPrefix + responseLevelOne.id,
                        title = responseLevelOne.name,
                        subTitle = parentLocation,
                        caption = description,
                        subItems = responseLevelOne.points?.map { responseLevelTwo ->
                            getLocationSingleItemState(
                                idPrefix,
                                responseLevelTwo,
                                requestType,
                                resourceRepository
                            )
                        }
                    )
                }
                // Each inner double row has the area_text caption and the parent name as subtitle
                // regardless of its type. A child without sub areas gets null subItems, and one
                // with an empty list gets an empty list.
                2 -> LocationPickerState.LocationItemState.LocationTripleItemState(
                    id = idPrefix + responseLevelOne.id,
                    title = responseLevelOne.name,
                    subItems = responseLevelOne.points?.map { responseLevelTwo ->
                        LocationPickerState.LocationItemState.LocationDoubleItemState(
                            id = idPrefix + responseLevelTwo.id,
                            title = responseLevelTwo.name,
                            subTitle = responseLevelTwo.parentLocationName,
                            caption = resourceRepository.getString(R.string.area_text),
                            subItems = responseLevelTwo.subAreas?.map { responseLevelThree ->
                                getLocationSingleItemState(
                                    idPrefix + responseLevelThree.name,
                                    responseLevelTwo.copy(name = responseLevelThree.name),
                                    requestType,
                                    resourceRepository
                                )
                            }
                        )
                    },
                    expandable = expandable
                )
                else -> getLocationSingleItemState(
                    idPrefix,
                    responseLevelOne,
                    requestType,
                    resourceRepository
                )
            }
            itemStates.add(locationItemState)
        }
        return Pair(itemMap, itemStates)
    }

    /**
     * Pairs the converted location with null, so rows built from this item by the second
     * getLocationSingleItemState overload never take the route form.
     */
    fun getLocationItem(idPrefix: String, response: LocationResponse, countryCode: String) =
        response.toLocation(countryCode).let {
            LocationPickerState.LocationItem(
                id = idPrefix + it.id,
                location = it to null
            )
        }

    /**
     * Flattens all levels into single rows, adding one state per item in the order visited: top
     * point, then each child and its sub areas.
     */
    fun getItemAndItemStates(
        idPrefix: String,
        points: List<LocationResponse>,
        requestType: RequestType,
        countryCode: String,
        resourceRepository: ResourceRepository
    ): Pair<Map<String, LocationPickerState.LocationItem>, Set<ItemState>> {

        val itemMap = hashMapOf<String, LocationPickerState.LocationItem>()
        val itemStates = mutableSetOf<ItemState>()

        // Top-level points always use the fixed prefix "s", whatever idPrefix is passed. Item and
        // state still match because both are built with "s".
        points.forEach { responseLevelOne ->

            responseLevelOne.toLocation(countryCode)
                .let {
                    LocationPickerState.LocationItem(
                        id = "s${it.id}",
                        location = it to null
                    )
                }.also {
                    itemMap[it.id] = it
                    itemStates.add(
                        getLocationSingleItemState(
                            "s",
                            responseLevelOne,
                            requestType,
                            resourceRepository
                        )
                    )
                }

            responseLevelOne.points?.forEach { responseLevelTwo ->

                responseLevelTwo.toLocation(countryCode)
                    .let {
                        LocationPickerState.LocationItem(
                            id = idPrefix + it.id,
                            location = it to null
                        )
                    }.also {
                        itemMap[it.id] = it
                        itemStates.add(
                            getLocationSingleItemState(
                                idPrefix,
                                responseLevelTwo,
                                requestType,
                                resourceRepository
                            )
                        )
                    }

                // Uses the same swapped-name copy and name-extended prefix for both item and
                // state, so their ids agree.
                responseLevelTwo.subAreas?.forEach { responseLevelThree ->
                    getLocationItem(
                        idPrefix + responseLevelThree.name,
                        responseLevelTwo.copy(name = responseLevelThree.name),
                        countryCode
                    ).also {
                        itemMap[it.id] = it
                        itemStates.add(
                            getLocationSingleItemState(
                                idPrefix + responseLevelThree.name,
                                responseLevelTwo.copy(name = responseLevelThree.name),
                                requestType,
                                resourceRepository
                            )
                        )
                    }
                }
            }
        }
        return Pair(itemMap, itemStates)
    }

    /**
     * Picks a header title through an ordered chain where the first match wins. sectionType 2
     * beats everything, and personalised titles come before sectionType 3. Example: SOURCE, AREA,
     * personalised, sectionType 3 gives the preferred boarding title, not the closest one.
     */
    fun getHeaderItemState(
        requestType: RequestType,
        preSelectedSource: Location?,
        locationType: String,
        sectionType: Int,
        isPersonalisedLocationAvailable: Boolean,
        resourceRepository: ResourceRepository
    ): LocationPickerState.LocationItemState.LocationHeaderItemState {
        // The source name is uppercased to fit the capitalised titles. A null source or name leads
        // to the name-free variants.
        val sourceName = preSelectedSource?.name?.uppercase()

        val title =
            if ((requestType == RequestType.SOURCE || requestType == RequestType.DESTINATION) && sectionType == 2) {
                "ALL CITIES"
            } else if (requestType == RequestType.SOURCE && locationType == LOCATION_TYPE_AREA && isPersonalisedLocationAvailable) {
                resourceRepository.getString(R.string.preferred_boarding_points_caps)
            } else if (requestType == RequestType.DESTINATION && locationType == LOCATION_TYPE_AREA && sourceName != null && isPersonalisedLocationAvailable) {
                resourceRepository.getString(
                    R.string.your_preferred_dropping_points_from_caps,
                    sourceName
                )
            } else if (requestType == RequestType.DESTINATION && locationType == LOCATION_TYPE_AREA && sourceName == null && isPersonalisedLocationAvailable) {
                resourceRepository.getString(R.string.preferred_dropping_points_caps)
            } else if (requestType == RequestType.SOURCE && locationType == LOCATION_TYPE_AREA && sectionType == 3) {
                resourceRepository.getString(R.string.closest_boarding_points_near_you_caps)
            } else if (requestType == RequestType.SOURCE && locationType == LOCATION_TYPE_AREA) {
                resourceRepository.getString(R.string.popular_boarding_points_near_you_caps)
            } else if (requestType == RequestType.DESTINATION && locationType == LOCATION_TYPE_AREA && sourceName != null) {
                resourceRepository.getString(R.string.popular_dropping_points_from_caps, sourceName)
            } else if (requestType == RequestType.DESTINATION && locationType == LOCATION_TYPE_AREA && sourceName == null) {
                resourceRepository.getString(R.string.popular_dropping_points_near_you_caps)
            } else if (requestType == RequestType.DESTINATION && sourceName != null && sectionType == 1) {
                resourceRepository.getString(R.string.nearby_cities_from_caps, sourceName)
            } else if (requestType == RequestType.DESTINATION && sourceName != null) {
                resourceRepository.getString(R.string.popular_destinations_from_caps, sourceName)
            } else {
                resourceRepository.getString(R.string.popular_cities_caps)
            }

        // The board image is used for source areas, and the drop image for destinations with a
        // known source outside section 1. Every other case gets the literal value in the last
        // branch.
        val resId = if (requestType == RequestType.SOURCE && locationType == LOCATION_TYPE_AREA) {
            `in`.redbus.android.R.drawable.ic_bus_board_main
        } else if (requestType == RequestType.DESTINATION && preSelectedSource != null && sectionType != 1) {
            `in`.redbus.android.R.drawable.ic_bus_drop_main
        } else {
            -1962868735
        }
        // The id is built from the title, so two headers with the same title share an id.
        return LocationPickerState.LocationItemState.LocationHeaderItemState(
            id = "h$title",
            image = resId,
            title = title
        )
    }
}
