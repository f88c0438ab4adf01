/*
 * Builds Vietnam seat layout display data: legend content keyed by seat type name, one limousine
 * item per fare group, and the cap on how many seats may be picked. getVNMLegendDataProperties
 * asks SeatLayoutUtils whether sleepers are offered and calls createLegendSeatDataMap twice, so
 * both legend rows list the same seat types in the same order. createLimousineData turns each fare
 * entry into a LimousineViewItem with its price formatted for the app currency. The functions
 * share no state.
 */
package com.lorralin.feature.seatlayout.country.vietnam.helper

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
import com.lorralin.core.entities.seat.Farelist
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.feature.seatlayout.country.vietnam.data.LimousineColors
import com.lorralin.feature.seatlayout.country.vietnam.data.LimousineSeatLayoutData
import com.lorralin.feature.seatlayout.country.vietnam.data.LimousineViewItem
import com.lorralin.feature.seatlayout.helper.SeatLayoutUtils

/**
 * Returns an insertion-ordered map from SeatType name to a local drawable tinted with
 * seatTypeColor. SEATER is always put first and SLEEPER is added only when sleeperAvailable is
 * true, so the map holds one or two entries.
 */
fun createLegendSeatDataMap(
    sleeperAvailable : Boolean,
    seatTypeColor: RColor?
): LinkedHashMap<String, LegendSeatData> {
    val legendSeatDataMap = LinkedHashMap<String, LegendSeatData>()
    if (sleeperAvailable) {
        legendSeatDataMap[SeatType.SEATER.name] = LegendSeatData(source = RContent(
            type = RContentType.LOCAL_ID,
            source = R.drawable.seater_available, tint = seatTypeColor
        ) )
        legendSeatDataMap[SeatType.SLEEPER.name] = LegendSeatData(source = RContent(
            type = RContentType.LOCAL_ID,
            source = R.drawable.sleeper_available, tint = seatTypeColor
        ))
    }
    else {
        legendSeatDataMap[SeatType.SEATER.name] = LegendSeatData(source = RContent(
            type = RContentType.LOCAL_ID,
            source = R.drawable.seater_available, tint = seatTypeColor
        ))
    }
    return legendSeatDataMap
}

/**
 * Returns maxSeatCount only when it is at least counterValue and totalSelectedSeats is below
 * maxPerAvailableSeats, otherwise counterValue. Example: counter 2, max 5, available limit 6 and 3
 * selected gives 5; with 6 selected, or with max 1, it gives 2.
 */
fun calculateMaxSeatCount(
    counterValue: Int,
    maxSeatCount: Int,
    maxPerAvailableSeats: Int,
    totalSelectedSeats: Int
): Int {
    // The larger limit applies only while the selection is still below the available seats
    return if (maxSeatCount >= counterValue && totalSelectedSeats < maxPerAvailableSeats)
        maxSeatCount
    else
        counterValue
}

/**
 * Builds one LimousineViewItem per fare entry, keyed by seatGroupId, so a later entry with a
 * repeated seatGroupId replaces the earlier one. Group ids 1, 2 and 3 mark the front, middle or
 * back section with the success colour; any other id gets default LimousineColors.
 */
fun createLimousineData(fareList: List<Farelist>) : LimousineSeatLayoutData {
    val limousineData = HashMap<Int, LimousineViewItem>()
    fareList.forEach {
        val uniqueId = it.seatGroup
        val seatGroupId = it.seatGroupId
        val maxSeatCount = it.seatAvCount
        val seatFare = it.amount
        val totalSeatAvailable = it.seatAvCount
        val fareText = CurrencyUtils.getFormattedFare(it.amount.toDouble(), false)
        // A null currency symbol falls back to an empty string before it is combined with the
        // formatted fare.
        val currencyUnicode = AppUtils.getAppCurrencyUnicode() ?: ""
        val price = CurrencyUtils.getCountryFareFormat(fareText, currencyUnicode)
        val colorMap  = when(seatGroupId) {
            1 -> LimousineColors(
                frontColor = RColor.SUCCESS
            )
            2 -> LimousineColors(
                middleColor = RColor.SUCCESS
            )
            3 -> LimousineColors(
                backColor = RColor.SUCCESS
            )
            else -> LimousineColors()

        }
        val item = LimousineViewItem(
            seatID = seatGroupId,
            seatName = uniqueId,
            seatAmount = seatFare,
            seatAvailableCount = totalSeatAvailable,
            maxSeatCount = maxSeatCount,
            price = price,
            limousineColors = colorMap,
            maxSeatCountAvailable=it.seatAvCount
            )
        limousineData[it.seatGroupId] = item
    }
    return LimousineSeatLayoutData(limousineData, 0)
}

/**
 * The header maps each SeatType name to its localized label, adding Sleeper only when sleepers are
 * available, and the two legend items use the same keys and order through createLegendSeatDataMap.
 */
fun getVNMLegendDataProperties(context: Context, seatLegends: List<String>?): SeatLayoutLegendDataProperties {
    val isSleeperAvailable = SeatLayoutUtils.isSleeperAvailable(seatLegends)
    val seatTypeTitle = context.getString(com.lorralin.feature.seatlayout.R.string.type)
    val seatLayoutLegendTypeList = LinkedHashMap<String, String>().apply {
        put(SeatType.SEATER.name, context.getString(com.lorralin.feature.seatlayout.R.string.Seater))
        if (isSleeperAvailable)
            put(SeatType.SLEEPER.name, context.getString(com.lorralin.feature.seatlayout.R.string.Sleeper))
    }
    val seatLegendDataList = ArrayList<LegendItemModel>().apply {
        add(
            LegendItemModel(
                title = AnnotatedString(context.getString(com.lorralin.feature.seatlayout.R.string.available)),
                legendSeatList = createLegendSeatDataMap(isSleeperAvailable, null)
            )
        )
        // Booked seats reuse the same drawables tinted with the disabled background colour, while
        // the available row above passes a null tint.
        add(
            LegendItemModel(
                title = AnnotatedString(context.getString(com.lorralin.feature.seatlayout.R.string.already_booked)),
                legendSeatList = createLegendSeatDataMap(isSleeperAvailable, RColor.BACKGROUNDDISABLED)
            )
        )
    }
        return SeatLayoutLegendDataProperties(
            headerTitle = seatTypeTitle,
            legendHeaderList = seatLayoutLegendTypeList,
            legendItemList = seatLegendDataList
    )
}
