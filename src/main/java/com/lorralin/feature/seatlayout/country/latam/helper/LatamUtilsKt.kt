/*
 * Builds the legend for the seat layout: a header map of column keys to titles, and a list of rows
 * where each row maps the same keys to seat images. getLatamLegendDataProperties is the entry
 * point. It adds an "Image" column only if some meta-info entry has a seat image URL. It then adds
 * one priced row per meta-info entry, or a single default "available" row when the list is null,
 * and always ends with a booked row. createSeatLegendMap builds the fixed-state rows, and
 * isDiscountedPriceAvailable decides whether the struck-through pricing is shown.
 */
package com.lorralin.feature.seatlayout.country.latam.helper

import android.content.Context

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle

import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatState
import com.belvalix.rubi.common.gems.seatlayout.canvas.SeatType
import com.belvalix.rubi.common.gems.seatlayout.legends.LegendItemModel
import com.belvalix.rubi.common.gems.seatlayout.legends.LegendSeatData
import com.belvalix.rubi.common.gems.seatlayout.legends.SeatLayoutLegendDataProperties
import com.belvalix.rubi.common.gems.seatlayout.seatImages.SeaterImage
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.vectorBuilder.getImageVectorByPath
import com.belvalix.rubi.ions.ui.theme.color.green400
import com.belvalix.rubi.ions.ui.theme.color.grey200
import com.belvalix.rubi.ions.ui.theme.color.grey400A
import com.lorralin.core.entities.seat.SeatMetaInfo
import com.lorralin.feature.seatlayout.R
import com.lorralin.feature.seatlayout.domain.reducers.helper.SeatViewReducerHelper
import com.lorralin.feature.seatlayout.helper.SeatLayoutUtils

/**
 * Builds the cells for one fixed-state row. The SEATER cell is always present, and the "Image"
 * cell is added only for AVAILABLE_SEAT, so the booked row has just one cell. LinkedHashMap keeps
 * the SEATER cell ahead of the Image cell.
 */
fun createSeatLegendMap(seaterColor: Color?, seatState: SeatState): LinkedHashMap<String, LegendSeatData> {
    val seatDataList = LinkedHashMap<String, LegendSeatData>().also {

        it[SeatType.SEATER.name] = LegendSeatData(
            source = RContent(
                type = RContentType.VECTOR,
                source = getImageVectorByPath(SeaterImage().getSeatImage(
                    seatState = seatState,
                    selectedColor = seaterColor
                ))
            )
        )
        // Available seats also show a placeholder image entry
        if (seatState == SeatState.AVAILABLE_SEAT) {
            it["Image"] = LegendSeatData(
                onClick = true,
                modifyImg = true,
                source = RContent(
                    type = RContentType.LOCAL_ID, source = R.drawable.seat_placeholder_icon,
                    scaleType = ContentScale.FillBounds,
                    placeHolderDrawable = R.drawable.seat_placeholder_icon
                )
            )
        }
    }
    return seatDataList
}


/**
 * originalPrice and discountedPrice are read by the same index as seatMetaInfo, so position i in
 * each list refers to the same entry.
 */
fun getLatamLegendDataProperties(context: Context, seatMetaInfo:List<SeatMetaInfo>?, originalPrice :List<Double>?, discountedPrice : List<Double>?): SeatLayoutLegendDataProperties {
    // Entries that carry a usable seat image
    val imageBaseURLInfoList = seatMetaInfo?.filter {
        it.imageBaseURL != null && !it.fareDescriptionMediaData?.seatImageList.isNullOrEmpty() && it.fareDescriptionMediaData?.seatImageList?.firstOrNull()?.lUrl != null
    }
    // True when no entry qualifies, including a null or empty list; the header then has only the
    // Seater column.
    val isSeaterData = imageBaseURLInfoList.isNullOrEmpty()
    val legendHeader = context.getString(R.string.type)

    // The keys here must match the keys used in each row's cell map, so rows line up under their
    // headers.
    val seatLegendList = LinkedHashMap<String, String>().also {

        it[SeatType.SEATER.name] = context.getString(R.string.Seater)

        if(!isSeaterData){
            it["Image"] = context.getString(R.string.image)
        }
    }

    val legendItemList = ArrayList<LegendItemModel>()

    // A null list gives the default available row, while an empty list gives no available row at
    // all, leaving only the booked row.
    if (seatMetaInfo!=null)
    {
        seatMetaInfo.forEachIndexed { index, metaInfo ->
            val seatPriceTextColorColorType = metaInfo.seatColorType
            val seatColor =  SeatViewReducerHelper.mapSeatColorType(seatPriceTextColorColorType)
            // This test matches the filter above, so a row gets an Image cell exactly when the
            // header has an Image column.
            val imageURL = if(metaInfo.imageBaseURL != null &&
                metaInfo.fareDescriptionMediaData?.seatImageList?.firstOrNull()?.lUrl != null){
                // The two parts are joined with nothing between them, e.g. "base/" + "seat.png"
                // gives "base/seat.png".
                metaInfo.imageBaseURL + metaInfo.fareDescriptionMediaData?.seatImageList?.firstOrNull()?.lUrl
            }else{
                null
            }
            // Formatted from seatFare; this is the plain label and also the struck-through
            // original once a discount applies.
            val price: String = SeatLayoutUtils.getFormattedFareWithCurrency(metaInfo.seatFare, isSpaceRequired = false, isPriceDecimalPointRequired = true)
            var price1 = AnnotatedString(text = context.getString(R.string.available_for_text,price))

            // Show the discounted fare followed by the struck-through original fare
            if (isDiscountedPriceAvailable(originalPrice,discountedPrice, seatMetaInfoListSize = seatMetaInfo.size)) {
                // The index is in range because the size check passed, and the list is non-null at
                // this point.
                val discountprice =discountedPrice?.get(index)
                discountprice?.let {
                    val discountprice = SeatLayoutUtils.getFormattedFareWithCurrency(it, isSpaceRequired = false, isPriceDecimalPointRequired = true)

                    // The struck-through text is the formatted seatFare, not a value from
                    // originalPrice, which is only used in the comparison.
                    price1=            buildAnnotatedString {
                        append(context.getString(R.string.available_for_text,discountprice))
                        append(" ")
                        withStyle(style = SpanStyle(color = grey400A, textDecoration = TextDecoration.LineThrough)) {
                            append( price)
                        }
                    }
                }
            }
            legendItemList.add(
                LegendItemModel(
                    id = index, price1, LinkedHashMap<String, LegendSeatData>().also {
                        it[SeatType.SEATER.name] = LegendSeatData(
                            source = RContent(
                                type = RContentType.VECTOR,
                                source = getImageVectorByPath(SeaterImage().getSeatImage(
                                    seatState = SeatState.AVAILABLE_SEAT,
                                    selectedColor = seatColor
                                ))
                            )
                        )
                        if(imageURL != null){
                            it["Image"] = LegendSeatData(onClick = true, modifyImg = true,
                                source = RContent(type = RContentType.IMAGE_URL, source = imageURL,
                                    scaleType = ContentScale.FillBounds,
                                    placeHolderDrawable = R.drawable.seat_placeholder_icon))
                        }
                    }
                )
            )
        }
    }
    else
    {
        // Fallback row drawn in green400 with the placeholder image cell that createSeatLegendMap
        // adds for available seats.
        legendItemList.add(
            LegendItemModel(
                title = AnnotatedString(context.getString(R.string.available)), legendSeatList = createSeatLegendMap(
                    green400, SeatState.AVAILABLE_SEAT)
            )
        )
    }

    // Always appended last, after the priced or default rows.
    legendItemList.add(
        LegendItemModel(
            title = AnnotatedString(context.getString(R.string.already_booked)),
            legendSeatList = createSeatLegendMap(grey200, SeatState.UN_AVAILABLE_SEAT))
    )

    return SeatLayoutLegendDataProperties(
        headerTitle =  legendHeader,
        legendHeaderList = seatLegendList,
        legendItemList = legendItemList)
}


/**
 * True only when both lists are non-null, differ in content, and both have the meta-info size.
 * Kotlin list != compares elements, so original [100.0, 200.0] with discounted [80.0, 200.0] and
 * size 2 gives true. Identical lists give false, and a discounted list of size 1 also gives false.
 */
fun isDiscountedPriceAvailable(
    originalFareList: List<Double>?,
    discountedFareList: List<Double>?,
    seatMetaInfoListSize: Int
): Boolean {
    if (originalFareList == null || discountedFareList == null) {
        return false
    }
    return originalFareList != discountedFareList &&
            discountedFareList.size == originalFareList.size &&
            discountedFareList.size == seatMetaInfoListSize
}
