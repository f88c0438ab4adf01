/*
 * Formats a single boarding or dropping point for display: its name, address, time, date, map
 * link, pick-up or drop-off tag, lounge details, header titles and offer flag. BpDpHelper uses
 * this object, and both read the shared, mutable bpdpCleanupRule; when it is set it decides name
 * priority and excluded words, and when it is null built-in defaults apply. A type of 1001 stands
 * for the boarding side and any other value for the dropping side. getMapData may dispatch a
 * coach-mark action while building its result.
 */
package com.lorralin.feature.seatlayout.helper

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import com.alrovex.flywheel.Action
import com.belvalix.rubi.bus.gems.bpdpoint.InputData
import com.belvalix.rubi.bus.gems.bpdpoint.LoungeDetails
import com.belvalix.rubi.bus.gems.bpdpoint.MapData
import com.belvalix.rubi.bus.gems.bpdpoint.PickUpDropAddressData
import com.belvalix.rubi.common.gems.tags.FloatingTagProperties
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.seat.BpDpCleanUpRule
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.PrefUtil
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.toExactDouble
import com.lorralin.feature.seatlayout.R
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutActions
import com.lorralin.feature.seatlayout.entities.states.BPDPCoachMarkState
import java.util.Calendar

/**
 * True only at position 0 with a non-empty title. A null or empty title is rejected before the
 * position is looked at.
 */
fun isHeaderCardEnabled(title: String?, position: Int): Boolean {

    val isValidValue = title.isNullOrEmpty().not()

    if (!isValidValue) {
        return false
    }

    return position == 0
}

object BpDpTupleUtils {
    /**
     * Assigned from outside and read by the name and address checks here and by BpDpHelper's
     * keyword and warning lookups; null selects the defaults.
     */
    var bpdpCleanupRule: BpDpCleanUpRule? = null
    /**
     * Fetched once, when the object is first used. If it is null, the LMB filter header branch and
     * the upcoming label are never taken.
     */
    private val communicatorValueProvider: CommunicatorValueProvider? =
        AppCommunicatorHelper.getCoreCommunicatorInstance()
    /**
     * Compared against the cleanup rule's priority: GRID lets the name be used, while any other
     * value uses only vbpname.
     */
    const val PRIORITY_GRID = "GRID"
    const val PRIORITY_VENDOR = "VENDOR"

    /**
     * Values matched against BoardingPointData.bpDpType to choose header wording and personalized
     * fallbacks.
     */
    val PERSONALIZED_BPDP = 1
    val NEARBY_BPDP = 2
    val POPULAR_BPDP = 3

    /**
     * Makes one tag per entry: the key picks the icon file name and the value becomes the tag
     * text. HashMap iteration order is unspecified, so tag order can differ from insertion order.
     */
    private fun HashMap<String, String>.buildAmenityTags(): ArrayList<FloatingTagProperties> {
        val amenityTags = ArrayList<FloatingTagProperties>()
        for (items in this) {
            val iconUrl = "https://cdn.example/Amenties/${items.key}.png"
            amenityTags.add(
                FloatingTagProperties(
                    tag = items.value,
                    leadingContent = RContent(type = RContentType.ICON_URL, source = iconUrl),
                )
            )

        }
        return amenityTags
    }

    /**
     * Drop-off and pick-up input data differ only in header and label strings. Both prefill the
     * saved locationAddress and carry its error flag.
     */
    private fun getDropOffInputData(locationPointData: BoardingPointData, context: Context): InputData {
        return InputData(
            headerText = context.getString(R.string.enter_drop_off_msg),
            inputText = locationPointData.locationAddress,
            isError = locationPointData.isError,
            errorText = context.getString(R.string.enter_valid_address),
            labelText = context.getString(R.string.drop_address_txt),
            hintText = context.getString(R.string.enter_address)
        )
    }

    private fun getPickUpInputData(locationPointData: BoardingPointData, context: Context): InputData {
        return InputData(
            headerText = context.getString(R.string.enter_pickup_msg),
            inputText = locationPointData.locationAddress,
            isError = locationPointData.isError,
            errorText = context.getString(R.string.enter_valid_address),
            labelText = context.getString(R.string.pick_up_address),
            hintText = context.getString(R.string.enter_address)
        )
    }

    /**
     * With a rule, a name is valid only under GRID priority and when it is not an excluded word,
     * so any other priority rejects every name. Without a rule, only the literal "Others" is
     * rejected.
     */
    private fun isValidBpDpName(name: String): Boolean {
        return bpdpCleanupRule?.run {
            priority == PRIORITY_GRID && !gridLevelRule.excludeWord.contains(name)
        } ?: (name != "Others")
    }

    fun ViewOnMap(item: BoardingPointData, context: Context) {
        item.latLng?.let { latLng ->
            val loc = latLng.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            val lat = loc[0].toDouble()
            val longitude = loc[1].toDouble()
            val uri = "http://maps.google.com/maps?q=loc:$lat,$longitude"

            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            // The intent is pinned to the Google Maps app. When the app is missing, a toast is
            // shown and no other handler is tried.
            intent.setPackage("com.google.android.apps.maps")

            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, R.string.google_maps_app_unavailable, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Same test as BpDpHelper.hasExtraRadius.
     */
    fun checkIfContainsPickupAndDrop(item: BoardingPointData): Boolean {
        return item.extraRadius > 0
    }

    fun getBPDPLoungeDetails(item: BoardingPointData, context: Context): LoungeDetails? {
        // Only lounge type 1 with at least one amenity yields details; everything else returns
        // null.
        if (item.lngType == 1) {
            item.lngAmenitiesData?.let {
                if (it.isNotEmpty()) {
                    return LoungeDetails(
                        distance = context.getString(R.string.lounge_distance_msg),
                        tags = item.lngAmenitiesData.buildAmenityTags()
                    )
                }
            }
        }
        return null
    }

    @Composable
    fun getBoardingHeaderTitle(
        index: Int,
        locationPointData: BoardingPointData,
        primaryListSize: Int,
        boardingPointSize: Int,
        droppingPointSize: Int
    ): String? {
        // Headers go on the first item and on the item at index boardingPointSize, the first one
        // after the preferred block. Example: with 2 preferred points, index 0 gets a selected
        // header, index 2 gets the other-points header and every other index gets null. When
        // boardingPointSize is 0, index 0 takes the first branch.
        return when (index) {
            0 -> {
                // An active LMB filter overrides the point's type and shows the selected wording.
                if (communicatorValueProvider?.getSelectedLmbFilter() != null) {
                    pluralStringResource(
                        id = R.plurals.text_selected_boarding_point,
                        count = boardingPointSize
                    )
                } else {
                    when (locationPointData.bpDpType) {
                        PERSONALIZED_BPDP -> pluralStringResource(
                            id = R.plurals.text_selected_fav_boarding_point,
                            count = boardingPointSize
                        )

                        NEARBY_BPDP -> pluralStringResource(
                            id = R.plurals.text_selected_nearby_boarding_point,
                            count = boardingPointSize
                        )

                        else -> stringResource(
                            id = R.string.text_other_lmb_boarding_point,
                        )
                    }
                }
            }

            boardingPointSize -> {
                stringResource(
                    id = R.string.text_other_lmb_boarding_point,
                )
            }

            else -> {
                null
            }
        }
    }

    /**
     * The address is returned only when it differs from the name it would repeat. Example without
     * a rule: name, vbpname and address all "Stand" give ""; the same point with address "Gate 2"
     * returns "Gate 2". An invalid name falls through to the vbpname comparisons.
     */
    fun getBpDpAddress(item: BoardingPointData): String {
        if (isValidBpDpName((item).name)) {
            if (!item.address.isNullOrEmpty() && item.name != item.address) {
                return item.address ?: ""
            }
        }
        if (!item.vbpname.isNullOrEmpty() && !item.address.isNullOrEmpty() && item.vbpname != item.address) {
            return item.address ?: ""
        }
        if (item.vbpname.isNullOrEmpty() && !item.address.isNullOrEmpty()) {
            return item.address ?: ""
        }
        return ""
    }

    fun getBpDpDate(time: String): String {
        // Date text is produced only for a time on a day other than today; same-day times give an
        // empty string.
        return if (!DateUtils.isSameDay(
                DateUtils.convertDate(time), Calendar.getInstance()
            )
        ) {
            DateUtils.formatDate(
                time, DateUtils.SDF_YYYY_MM_DD_HH_MM_SS, DateUtils.SDF_DD_MMM
            ).orEmpty()
        } else {
            ""
        }
    }

    fun getBpDpLocationName(item: BoardingPointData, type: Int): String {
        val bpDpName = getBpDpName(item)
        return if (type == 1001) {
            // The upcoming suffix is added only for boarding points, and only while the LMB flow
            // is on and a name exists.
            if (communicatorValueProvider?.getLmbFlowSelected() == true && item.isUpcomingBpLMB && bpDpName.isNotEmpty()) {
                "$bpDpName (Upcoming)"
            } else {
                bpDpName
            }
        } else {
            bpDpName
        }
    }

    fun getBpDpName(item: BoardingPointData): String {
        // Name order under GRID is a valid name, then vbpname; under any other priority it is
        // vbpname only; with no rule it is a name other than "Others", then vbpname. Example
        // without a rule: name "Others" and vbpname "Gate 4" give "Gate 4". An empty string
        // results when nothing qualifies.
        return bpdpCleanupRule?.run {
            if (priority == PRIORITY_GRID) {
                if (!item.name.isNullOrEmpty() && isValidBpDpName(item.name ?: "")) {
                    item.name
                } else if (!item.vbpname.isNullOrEmpty()) {
                    item.vbpname
                } else {
                    ""
                }
            } else {
                if (!item.vbpname.isNullOrEmpty()) {
                    item.vbpname
                } else {
                    ""
                }
            }
        } ?: run {
            if (!item.name.isNullOrEmpty() && isValidBpDpName(item.name ?: "")) {
                item.name
            } else if (!item.vbpname.isNullOrEmpty()) {
                item.vbpname
            } else {
                ""
            }
        }
    }

    fun getBpDpTime(time: String): String? {
        // Reformats from the SDF_YYYY_MM_DD_HH_MM_SS layout to SDF_HH_MM_24 and passes the
        // nullable result through unchanged.
        return DateUtils.formatDate(
            time, DateUtils.SDF_YYYY_MM_DD_HH_MM_SS, DateUtils.SDF_HH_MM_24
        )
    }

    @Composable
    fun getDroppingHeaderTitle(
        index: Int,
        locationPointData: BoardingPointData,
        primaryListSize: Int,
        boardingPointSize: Int,
        droppingPointSize: Int
    ): String? {
        // Uses the same header positions as getBoardingHeaderTitle but has no LMB filter override.
        // The other-points text receives droppingPointSize as a format argument.
        return when (index) {
            0 -> {
                when (locationPointData.bpDpType) {
                    PERSONALIZED_BPDP -> pluralStringResource(
                        id = R.plurals.text_selected_fav_dropping_point,
                        count = droppingPointSize
                    )

                    NEARBY_BPDP -> pluralStringResource(
                        id = R.plurals.text_selected_nearby_dropping_point,
                        count = droppingPointSize
                    )

                    else -> stringResource(
                        id = R.string.text_other_lmb_dropping_point, droppingPointSize
                    )
                }

            }

            droppingPointSize -> {
                stringResource(
                    id = R.string.text_other_lmb_dropping_point, droppingPointSize
                )
            }

            else -> {
                null
            }
        }
    }

    fun getMapData(
        position: Int,
        item: BoardingPointData,
        type: Int,
        context: Context,
        coachMarkState: BPDPCoachMarkState? = null,
        parentDispatch: (Action) -> Unit
    ): MapData? {
        item.latLng?.let { latLng ->
            if (latLng.isNotEmpty()) {
                val loc = latLng.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                val lat = loc[0].toDouble()
                val longitude = loc[1].toDouble()
                if (lat != 0.0 || longitude != 0.0) {
                    coachMarkState?.let {
                        // The coach mark is requested only if the state has a view_on_map entry,
                        // displayAvailable is false and the stored nudge count is below that
                        // entry's count. Example: with count 3, a nudge count of 2 dispatches and
                        // 3 does not. The action is sent on each call while this holds, before the
                        // map data is returned.
                        if (it.coachMarkState?.containsKey("view_on_map_coach_mark") == true && it.displayAvailable == false) {
                            val coachMarkStateItem = it.coachMarkState?.get("view_on_map_coach_mark")
                            val nudgeCount = PrefUtil.getCoachMarkNudgeCount(
                                context, "view_on_map_coach_mark"
                            )
                            if (coachMarkStateItem != null && nudgeCount < coachMarkStateItem.count
                            ) {
                                parentDispatch(
                                    SeatLayoutActions.BPDPCoachMarkIsShown(
                                        coachMarkType = "view_on_map_coach_mark",
                                        true
                                    )
                                )

                            }
                        }
                    }


                    return MapData(
                        icon = RContent(
                            type = RContentType.LOCAL_ID,
                            source = R.drawable.ic_map_view
                        ),
                        text = context.getString(R.string.view_on_map),
                    )
                }
            } else {
                return null
            }
        }
        return null
    }

    // type 1001 is the pick-up side, anything else the drop-off side
    fun getPickUpAndDropAddress(
        context: Context, item: BoardingPointData, type: Int, isSelected: Boolean = false
    ): PickUpDropAddressData? {
        // Example: extraRadius 5 and extraFare 50 on type 1001 give the formatted fare followed by
        // the pick-up word. extraFare 0 gives the free pick-up tag, and extraRadius 0 gives null
        // whatever the fare.
        return if (item.extraRadius > 0 && item.extraFare > 0) {
            if (type == 1001) {
                // displayAddress simply mirrors isSelected.
                PickUpDropAddressData(
                    tag = "${
                        SeatLayoutUtils.getFormattedFareWithCurrency(item.extraFare.toExactDouble(), false, true)
                    } ${context.getString(R.string.pick_up_lowercase)}",
                    displayAddress = isSelected,
                    addressData = getPickUpInputData(item, context)
                )
            } else {
                PickUpDropAddressData(
                    tag = "${
                        SeatLayoutUtils.getFormattedFareWithCurrency(item.extraFare.toExactDouble(), false, true)
                    } ${context.getString(R.string.drop_off_lowercase)}",
                    displayAddress = isSelected,
                    addressData = getDropOffInputData(item, context)
                )

            }

        } else if (item.extraRadius > 0) {
            if (type == 1001) {
                PickUpDropAddressData(
                    tag = context.getString(R.string.free_pickup),
                    displayAddress = isSelected,
                    addressData = getPickUpInputData(item, context)
                )
            } else {
                PickUpDropAddressData(
                    tag = context.getString(R.string.free_drop_off),
                    displayAddress = isSelected,
                    addressData = getDropOffInputData(item, context)
                )
            }
        } else {
            return null
        }

    }

    fun getRedBusLoungeDetails(item: BoardingPointData, context: Context): LoungeDetails? {
        // Handles lounge types 0 and 1 with a non-empty amenity map. Type 0 uses one lounge text
        // plus a detail line built from lngName and vbpname; type 1 uses the boarding-point lounge
        // text and vbpname alone.
        if (item.lngType == 0 || item.lngType == 1) {
            item.lngAmenitiesData?.let {
                if (it.isNotEmpty()) {
                    return LoungeDetails(
                        icon = RContent(
                            type = RContentType.ICON,
                            source = R.drawable.icon_chair,
                            scaleType = ContentScale.Fit,
                            tint = RColor.PRIMARY
                        ),
                        tag = context.getString(R.string.free_acess_txt),
                        distance = context.getString(if (item.lngType == 0) R.string.redbus_lounge_txt else R.string.redbus_lounge_bppoint),
                        info = if (item.lngType == 0) context.getString(
                            R.string.lounge_detail,
                            item.lngName,
                            item.vbpname
                        ) else item.vbpname,
                        tags = item.lngAmenitiesData.buildAmenityTags()
                    )
                }
            }
        }
        return null
    }

    fun isBpDpRedDealAvailable(item: BoardingPointData): Boolean {
        // Needs both a non-zero offerId and a non-empty discount percentage.
        return item.offerId != 0 && item.discPercentage.isNullOrEmpty().not()
    }


}
