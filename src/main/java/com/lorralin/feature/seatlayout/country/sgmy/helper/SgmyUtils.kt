/*
 * Builds the seat legend for the SGMY seat layout: a header naming each seat type and two rows of
 * icons, one for available and one for already booked seats. The sleeper type appears everywhere
 * or nowhere, decided once from the seat legends. Insertion-ordered maps keep Seater before
 * Sleeper in the header and in both rows, so their entries line up.
 */
package com.lorralin.feature.seatlayout.country.sgmy.helper

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatType
import com.belvalix.rubi.common.gems.seatlayout.legends.LegendItemModel
import com.belvalix.rubi.common.gems.seatlayout.legends.LegendSeatData
import com.belvalix.rubi.common.gems.seatlayout.legends.SeatLayoutLegendDataProperties
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.seatlayout.helper.SeatLayoutUtils

/**
 * Maps SeatType names to tinted local drawables, always with Seater first and with Sleeper added
 * second only when sleeperAvailable is true. A null backgroundColor leaves the icons untinted,
 * which is how the available row is built.
 */
fun buildSeatLegendMap(
    sleeperAvailable: Boolean,
    backgroundColor: RColor?,
): LinkedHashMap<String, LegendSeatData> {
    return linkedMapOf(
        SeatType.SEATER.name to LegendSeatData(
            source = RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.seater_available,
                tint = backgroundColor
            ),
        )
    ).apply {
        // Example: sleeperAvailable false yields one entry, SEATER; true yields SEATER then
        // SLEEPER.
        if (sleeperAvailable) {
            // Adding Sleeper seat type
            put(
                SeatType.SLEEPER.name, LegendSeatData(
                    source = RContent(
                        type = RContentType.LOCAL_ID,
                        source = R.drawable.sleeper_available,
                        tint = backgroundColor
                    ),
                )
            )
        }
    }
}

fun getSGMYLegendDataProperties(context: Context, seatLegends: List<String>?): SeatLayoutLegendDataProperties {
    // This one flag drives both the header and the rows, so the keys of every map built below
    // match.
    val isSleeperAvailable = SeatLayoutUtils.isSleeperAvailable(seatLegends)
    // Label strings come from the feature module's R, while drawables and colors come from the
    // imported design library R.
    val title = context.getString(com.lorralin.feature.seatlayout.R.string.type)
    val legendMap = linkedMapOf(
        SeatType.SEATER.name to context.getString(
            com.lorralin.feature.seatlayout.R.string.Seater
        )
    ).apply {
        if (isSleeperAvailable) {
            put(
                SeatType.SLEEPER.name, context.getString(
                    com.lorralin.feature.seatlayout.R.string.Sleeper
                )
            )
        }
    }
    // Both rows share the same seat types and differ only in the disabled tint on the booked row.
    // With a sleeper there are two icons per row; without one, a single Seater icon.
    val legendList = arrayListOf(
        LegendItemModel(
            title = AnnotatedString(
                context.getString(com.lorralin.feature.seatlayout.R.string.available)
            ),
            legendSeatList = buildSeatLegendMap(isSleeperAvailable, null)
        ), LegendItemModel(
            title = AnnotatedString(
                context.getString(com.lorralin.feature.seatlayout.R.string.already_booked)
            ),
            legendSeatList = buildSeatLegendMap(isSleeperAvailable, RColor.BACKGROUNDDISABLED)
        )
    )


    return SeatLayoutLegendDataProperties(
        headerTitle = title,
        legendHeaderList = legendMap,
        legendItemList = legendList
    )
}
