/*
 * Builds the legend for the Indonesian seat layout: a header of seat-type columns plus rows of
 * icons keyed by those same column names. getIDNLegendDataProperties builds an "available" row
 * first, then one row for each recognised legrest entry in seatLegends, then an "already booked"
 * row. The available and booked rows get their icon maps from buildLegendMap, so their keys line
 * up with the header columns. Optional seat photos are built from SeatMetaInfo by joining
 * imageBaseURL with the first seat image's lUrl.
 */
package com.lorralin.feature.seatlayout.country.indonesia.helper

import android.content.Context
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.AnnotatedString
import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatType
import com.belvalix.rubi.common.gems.seatlayout.legends.LegendItemModel
import com.belvalix.rubi.common.gems.seatlayout.legends.LegendSeatData
import com.belvalix.rubi.common.gems.seatlayout.legends.SeatLayoutLegendDataProperties
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.seat.SeatMetaInfo
import com.lorralin.feature.seatlayout.helper.SeatLayoutUtils
import com.lorralin.feature.seatlayout.R as SeatLayoutR

/**
 * Returns an insertion-ordered map: SLEEPER (only when isSleeperAvailable), then SEATER, then
 * "Image" (only when isRegularSeat). seaterColor tints the sleeper and seater icons only, so the
 * booked row can grey them out while the image entry is left untinted.
 */
fun buildLegendMap(
    seaterColor: RColor? = null,
    seaterIconUrl: String? = null,
    isSleeperAvailable: Boolean,
    isRegularSeat: Boolean = true
): LinkedHashMap<String, LegendSeatData> {
    // LinkedHashMap keeps the entries in the order the rows are drawn, matching the header column
    // order.
    val hashMap = LinkedHashMap<String, LegendSeatData>()

    if (isSleeperAvailable) {
        hashMap[SeatType.SLEEPER.name] = LegendSeatData(
            modifyImg = false,
            onClick = false,
            source = RContent(
                RContentType.LOCAL_ID,
                R.drawable.sleeper_available,
                tint = seaterColor
            )
        )
    }

    hashMap[SeatType.SEATER.name] = LegendSeatData(
        modifyImg = false,
        onClick = false,
        source = RContent(
            RContentType.LOCAL_ID,
            SeatLayoutR.drawable.ic_idn_seater,
            tint = seaterColor

        )
    )

    if (isRegularSeat) {
        // The image entry is editable (modifyImg). It is clickable only when a non-empty URL is
        // given; a null or empty URL leaves it a non-clickable local placeholder.
        hashMap["Image"] = LegendSeatData(
            modifyImg = true,
            onClick = seaterIconUrl.isNullOrEmpty().not(),
            source = RContent(
                RContentType.LOCAL_ID,
                SeatLayoutR.drawable.seat_placeholder_icon,
                scaleType = ContentScale.FillBounds
            ).let {
                if (seaterIconUrl.isNullOrEmpty().not())
                    it.copy(RContentType.IMAGE_URL, seaterIconUrl)
                else it
            }
        )
    }
    // Without sleepers and with isRegularSeat false, the map holds only the tinted SEATER entry.
    return hashMap
}

/**
 * Builds the seat legend data (header columns and legend rows) for the Indonesian seat layout.
 */
fun getIDNLegendDataProperties(
    context: Context,
    seatLegends: List<String>?,
    seatMetaInfo: List<SeatMetaInfo>?
): SeatLayoutLegendDataProperties {
    val seatImages = seatMetaInfo?.filter {
        it.imageBaseURL != null && it.fareDescriptionMediaData?.seatImageList?.firstOrNull()?.lUrl != null
    }
    val isSeatImageAvailable = seatImages?.isEmpty() != true
    val isSleeperAvailable = SeatLayoutUtils.isSleeperAvailable(seatLegends)
    val title = context.getString(SeatLayoutR.string.type)
    val columnList = LinkedHashMap<String, String>()

    // Header column keys are SeatType names, the same keys used in the legend maps, so each icon
    // sits under its column; SLEEPER comes first when present.
    if (isSleeperAvailable) {
        columnList[SeatType.SLEEPER.name] = context.getString(SeatLayoutR.string.Sleeper)
    }

    columnList[SeatType.SEATER.name] = context.getString(SeatLayoutR.string.Seater)
    val legendItems = mutableListOf<LegendItemModel>()

    // The first SEATER or SLEEPER meta entry gives the available row its id; without one the id
    // falls back to SEATER.
    val regularSeat = seatMetaInfo?.filter {
        it.seatType == SeatType.SEATER.name || it.seatType == SeatType.SLEEPER.name
    }?.firstOrNull()
    legendItems.add(
        LegendItemModel(
            id = regularSeat?.seatType ?: SeatType.SEATER.name,
            title = AnnotatedString(context.getString(SeatLayoutR.string.available)),
            legendSeatList = buildLegendMap(
                isSleeperAvailable = isSleeperAvailable,
                seaterIconUrl = seatMetaInfo?.filter {
                    // This is the same first SEATER/SLEEPER entry used for regularSeat, here used
                    // for its photo URL; a null result gives the image cell only the placeholder.
                    it.seatType == SeatType.SEATER.name || it.seatType == SeatType.SLEEPER.name
                }
                    ?.firstOrNull()?.run {
                        // A URL is built only when a base URL exists and the first image has an
                        // lUrl. It is the base followed by the first image's lUrl.
                        if (this.imageBaseURL != null && this.fareDescriptionMediaData?.seatImageList?.firstOrNull()?.lUrl != null) {
                            "${this.imageBaseURL}${this.fareDescriptionMediaData?.seatImageList?.firstOrNull()?.lUrl}"
                        } else null
                    }, isRegularSeat = true
            )
        )
    )

    // Rows follow the order of seatLegends. Only the four legrest types add a row, since the when
    // has no else branch; other strings are ignored. A repeated type adds its row again. For
    // example, ["LEGREST", "X"] gives the rows available, single legrest and already booked.
    seatLegends?.forEach { type ->
        when (type) {
            SeatType.LEGREST.name -> {
                // The photo comes from the first meta entry whose seatType equals this legend
                // string, built the same way as the available row's URL.
                val singleLegrestImages = seatMetaInfo?.filter { it.seatType == type }
                    ?.firstOrNull()?.run {
                        if (this.imageBaseURL != null && this.fareDescriptionMediaData?.seatImageList?.firstOrNull()?.lUrl != null) {
                            "${this.imageBaseURL}${this.fareDescriptionMediaData?.seatImageList?.firstOrNull()?.lUrl}"
                        } else null
                    }
                // linkedMapOf keeps SEATER before the optional "Image" entry, so the icon stays in
                // the first column.
                val singleLegrestHashmap = linkedMapOf<String, LegendSeatData>()
                singleLegrestHashmap[SeatType.SEATER.name] = LegendSeatData(
                    modifyImg = false,
                    onClick = false,
                    source = RContent(
                        RContentType.LOCAL_ID,
                        R.drawable.seater_single_leg_rest_available
                    )
                )
                if (singleLegrestImages != null) {
                    // When a URL exists, this cell is always clickable, and errorDrawable falls
                    // back to the placeholder if the remote image fails to load.
                    singleLegrestHashmap["Image"] = LegendSeatData(
                        modifyImg = true,
                        onClick = true,
                        source = RContent(
                            RContentType.IMAGE_URL,
                            singleLegrestImages,
                            scaleType = ContentScale.FillBounds,
                            errorDrawable = SeatLayoutR.drawable.seat_placeholder_icon
                        )
                    )
                }
                legendItems.add(
                    LegendItemModel(
                        id = type,
                        title = AnnotatedString(context.getString(SeatLayoutR.string.single_legrest)),
                        legendSeatList = singleLegrestHashmap
                    )
                )
            }

            SeatType.DLEGREST.name -> {
                // This map holds one entry, so its order does not matter; no photo cell is added
                // for this type.
                val doubleLegrestHashmap = hashMapOf<String, LegendSeatData>()
                doubleLegrestHashmap[SeatType.SEATER.name] = LegendSeatData(
                    modifyImg = false,
                    onClick = false,
                    source = RContent(
                        RContentType.LOCAL_ID,
                        R.drawable.seater_double_leg_rest_available
                    )
                )
                legendItems.add(
                    LegendItemModel(
                        id = type,
                        title = AnnotatedString(context.getString(SeatLayoutR.string.double_legrest)),
                        legendSeatList = doubleLegrestHashmap
                    )
                )
            }

            SeatType.CAPSEATLEGREST.name -> {
                // Same pattern as the double legrest row, with the captain single-legrest icon and
                // its own title string.
                val singleLegrestHashmap = hashMapOf<String, LegendSeatData>()
                singleLegrestHashmap[SeatType.SEATER.name] = LegendSeatData(
                    modifyImg = false,
                    onClick = false,
                    source = RContent(
                        RContentType.LOCAL_ID,
                        R.drawable.captain_single_leg_rest_available
                    )
                )
                legendItems.add(
                    LegendItemModel(
                        id = type,
                        title = AnnotatedString(context.getString(SeatLayoutR.string.captain_single_legrest)),
                        legendSeatList = singleLegrestHashmap
                    )
                )
            }

            SeatType.CAPSEATDLEGREST.name -> {
                // Captain double-legrest row, again with just one local SEATER icon.
                val doubleLegrestHashmap = hashMapOf<String, LegendSeatData>()
                doubleLegrestHashmap[SeatType.SEATER.name] = LegendSeatData(
                    modifyImg = false,
                    onClick = false,
                    source = RContent(
                        RContentType.LOCAL_ID,
                        R.drawable.captain_double_leg_rest_available
                    )
                )
                legendItems.add(
                    LegendItemModel(
                        id = type,
                        title = AnnotatedString(context.getString(SeatLayoutR.string.captain_double_legrest)),
                        legendSeatList = doubleLegrestHashmap
                    )
                )
            }
        }
    }
    // The booked row has a null id and disabled-tinted icons. Because isRegularSeat is false, it
    // has no image cell, while its sleeper and seater columns still match the header.
    legendItems.add(
        LegendItemModel(
            id = null,
            title = AnnotatedString(context.getString(SeatLayoutR.string.already_booked)),
            legendSeatList = buildLegendMap(
                seaterColor = RColor.BACKGROUNDDISABLED,
                isSleeperAvailable = isSleeperAvailable,
                isRegularSeat = false
            )
        )
    )
    // headerTitle is the "type" string labelling the column header.
    return SeatLayoutLegendDataProperties(
        headerTitle = title,
        legendHeaderList = columnList,
        legendItemList = legendItems
    )
}
