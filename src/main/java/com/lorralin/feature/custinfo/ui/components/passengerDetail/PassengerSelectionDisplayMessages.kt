/*
 * Builds a colour-coded prompt telling the user how many passengers to pick or add, based on the
 * gender reservation of the seats already chosen. GetPassengerSelectionDisplayMsg counts
 * female-reserved, male-reserved and unreserved seats, maps which of those counts are non-zero to
 * a SEATSELECTION_TYPE, and hands off to DisplayMessage. DisplayMessage picks the leading verb and
 * dispatches to one of four AnnotatedString builders. Every builder uses the theme's body_r
 * typography, shows female counts in PINK and male counts in INFO, and must run in composition
 * because it reads the theme. Seat data comes from listOfSeats when it is non-empty, otherwise
 * from onwardSeatData.
 */
package com.lorralin.feature.custinfo.ui.components.passengerDetail

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState.PassengerDetailsItemState

@Composable
fun DisplayMessage(data: PassengerDetailsItemState, seatSelectionType: SEATSELECTION_TYPE, femaleCount: Int, maleCount: Int, generalCount: Int): AnnotatedString? {
    // The verb depends on whether passengers already exist: with at least one passenger in
    // passengerList the prompt asks to select, with none it asks to add.
    val hintText: String = if (data.passengerList.isNotEmpty()) {
        AppUtils.getStringResource(R.string.select)
    } else {
        AppUtils.getStringResource(R.string.add)
    }

    // Single-gender and male-plus-female types need only the gendered counts, while the two
    // general variants also need the total seat count for their "at least" wording; any type not
    // listed here yields null.
    return when (seatSelectionType) {
        SEATSELECTION_TYPE.FEMALE_SEAT, SEATSELECTION_TYPE.MALE_SEAT -> getSingeGenderSeatDisplayMessage(seatSelectionType,hintText, femaleCount, maleCount)
        SEATSELECTION_TYPE.FEMALE_MALE_SEAT -> getMaleFemaleGenderSeatDisplayMessage(femaleCount, maleCount, hintText)
        SEATSELECTION_TYPE.FEMALE_GENERAL_SEAT, SEATSELECTION_TYPE.MALE_GENERAL_SEAT -> {
            getSingleGenderGeneralSeatDisplayMessage(getTotalCount(data), seatSelectionType, hintText, femaleCount, maleCount)
        }
        SEATSELECTION_TYPE.FEMALE_MALE_GENERAL_SEAT -> getMultiGenderGeneralSeatDisplayMessage( getTotalCount(data),hintText,femaleCount,maleCount)
        else -> null
    }
}
/**
 * Entry point for the prompt: returns null when no message applies, so callers can skip rendering.
 */
@Composable
fun GetPassengerSelectionDisplayMsg(data: PassengerDetailsItemState) : AnnotatedString? {
    val femaleCount = countSeatsByStatus(data, SeatData.SeatReservationStatus.RESERVED_FOR_FEMALE)
    val maleCount = countSeatsByStatus(data, SeatData.SeatReservationStatus.RESERVED_FOR_MALE)
    val generalCount = countSeatsByStatus(data, SeatData.SeatReservationStatus.NOT_RESERVED)
    // Each branch matches one pattern of zero and non-zero counts. For example, 2 female, 0 male
    // and 1 general seat selects FEMALE_GENERAL_SEAT. The else case catches all-zero counts and
    // the case where only general seats exist, so neither produces a message.
    return when {
        (femaleCount>0 && maleCount==0 && generalCount==0)->DisplayMessage(data,SEATSELECTION_TYPE.FEMALE_SEAT,femaleCount,maleCount, generalCount)
        (femaleCount==0 && maleCount>0 && generalCount==0)->DisplayMessage(data,SEATSELECTION_TYPE.MALE_SEAT,femaleCount,maleCount, generalCount)
        (femaleCount>0 && maleCount>0 && generalCount==0)-> DisplayMessage(data,SEATSELECTION_TYPE.FEMALE_MALE_SEAT,femaleCount,maleCount, generalCount)
        (femaleCount>0 && maleCount==0 && generalCount>0)-> DisplayMessage(data,SEATSELECTION_TYPE.FEMALE_GENERAL_SEAT,femaleCount,maleCount, generalCount)
        (femaleCount==0 && maleCount>0 && generalCount>0)-> DisplayMessage(data,SEATSELECTION_TYPE.MALE_GENERAL_SEAT,femaleCount,maleCount, generalCount)
        (femaleCount>0 && maleCount>0 && generalCount>0)-> DisplayMessage(data,SEATSELECTION_TYPE.FEMALE_MALE_GENERAL_SEAT,femaleCount,maleCount, generalCount)
        else -> null
    }
}

/**
 * Counts seats whose reservation matches status. listOfSeats is compared by genderType and takes
 * precedence whenever it is non-empty; only an empty listOfSeats falls back to onwardSeatData,
 * compared by seatReservationStatus.
 */
fun countSeatsByStatus(data: PassengerDetailsItemState, status: SeatData.SeatReservationStatus): Int {
   return if (data.listOfSeats.isNotEmpty()) data.listOfSeats.filter { it.genderType == status }.size
        else data.seatDataInfo.onwardSeatData.filter { it.seatReservationStatus==status }.size
}

/**
 * Produces five spans in order: the verb, the pink female count and label, a plain " & ", the blue
 * male count and label, then the plural passengers label, which is always plural because both
 * counts are positive on this path.
 */
@Composable
fun getMaleFemaleGenderSeatDisplayMessage(
    femaleCount: Int,
    maleCount: Int,
    initialText:String
): AnnotatedString? {

    return buildAnnotatedString {
        with(MaterialTheme.getLocalTypography()) {
            withStyle(
                SpanStyle(
                    color = RColor.PRIMARYTEXT.getColor(),
                    fontWeight = body_r.fontWeight,
                    fontSize = body_r.fontSize,
                    fontStyle = body_r.fontStyle
                )
            ) {
                // The trailing space separates the verb from the count that opens the next
                // coloured span.
                append("$initialText ")
            }
            withStyle(
                SpanStyle(
                    color = RColor.PINK.getColor(),
                    fontStyle = body_r.fontStyle,
                    fontSize = body_r.fontSize,
                    fontWeight = body_r.fontWeight
                )
            ) {
                append("$femaleCount ${AppUtils.getStringResource(R.string.female)} ")
            }
            withStyle(
                SpanStyle(
                    color = RColor.PRIMARYTEXT.getColor(),
                    fontWeight = body_r.fontWeight,
                    fontSize = body_r.fontSize,
                    fontStyle = body_r.fontStyle
                )
            ) {
                append(" & ")
            }
            withStyle(
                SpanStyle(
                    color = RColor.INFO.getColor(),
                    fontStyle = body_r.fontStyle,
                    fontSize = body_r.fontSize,
                    fontWeight = body_r.fontWeight
                )
            ) {
                append("$maleCount ${AppUtils.getStringResource(R.string.male)} ")
            }
            withStyle(
                SpanStyle(
                    color = RColor.PRIMARYTEXT.getColor(),
                    fontWeight = body_r.fontWeight,
                    fontSize = body_r.fontSize,
                    fontStyle = body_r.fontStyle
                )
            ) {
                append(AppUtils.getStringResource(R.string.custinfo_passengers))
            }
        }
    }
}

/**
 * Lays out the verb, the total seat count and the "at least" phrase in primary colour, then the
 * pink female count, the joining word, and the blue male count. With 5 seats, 1 female and 2 male,
 * the spans read: verb, "5", the at-least phrase, "1" plus the female label, the joining word, "2"
 * plus the male label.
 */
@Composable
fun getMultiGenderGeneralSeatDisplayMessage(
    totalCount: Int,
    initialText: String,
    femaleCount: Int,
    maleCount: Int
): AnnotatedString? {

    return buildAnnotatedString {
        with(MaterialTheme.getLocalTypography()) {
            withStyle(
                SpanStyle(
                    color = RColor.PRIMARYTEXT.getColor(),
                    fontWeight = body_r.fontWeight,
                    fontSize = body_r.fontSize,
                    fontStyle = body_r.fontStyle
                )
            ) {
                // totalCount includes general seats, so this number can exceed femaleCount plus
                // maleCount.
                append("$initialText $totalCount ${AppUtils.getStringResource(R.string.passenger_with_atleast)} ")
            }
            withStyle(
                SpanStyle(
                    color = RColor.PINK.getColor(),
                    fontStyle = body_r.fontStyle,
                    fontSize = body_r.fontSize,
                    fontWeight = body_r.fontWeight
                )
            ) {
                append("$femaleCount ${AppUtils.getStringResource(R.string.female)}")
            }
            withStyle(
                SpanStyle(
                    color = RColor.PRIMARYTEXT.getColor(),
                    fontWeight = body_r.fontWeight,
                    fontSize = body_r.fontSize,
                    fontStyle = body_r.fontStyle
                )
            ) {
                append(" ${AppUtils.getStringResource(R.string.text_and)} ")
            }
            withStyle(
                SpanStyle(
                    color = RColor.INFO.getColor(),
                    fontStyle = body_r.fontStyle,
                    fontSize = body_r.fontSize,
                    fontWeight = body_r.fontWeight
                )
            ) {
                append("$maleCount ${AppUtils.getStringResource(R.string.male)}")
            }
        }
    }
}

/**
 * Handles both single-gender types. The male label, INFO colour and maleCount are the defaults,
 * and all three are replaced together only for FEMALE_SEAT.
 */
@Composable
fun getSingeGenderSeatDisplayMessage(
    seatSelectionType: SEATSELECTION_TYPE,
    initialText: String,
    femaleCount: Int,
    maleCount: Int
): AnnotatedString? {
    var hinttext: String = AppUtils.getStringResource(R.string.male)
    var color: Color = RColor.INFO.getColor()
    var count = maleCount
    // Any type other than FEMALE_SEAT keeps the male values, so MALE_SEAT needs no separate
    // branch.
    if (seatSelectionType==SEATSELECTION_TYPE.FEMALE_SEAT){
        hinttext = AppUtils.getStringResource(R.string.female)
        color = RColor.PINK.getColor()
        count= femaleCount
    }
    return buildAnnotatedString {
        with(MaterialTheme.getLocalTypography()) {
            withStyle(
                SpanStyle(
                    color = RColor.PRIMARYTEXT.getColor(),
                    fontWeight = body_r.fontWeight,
                    fontSize = body_r.fontSize,
                    fontStyle = body_r.fontStyle
                )
            ) {
                append("$initialText ")
            }
            withStyle(
                SpanStyle(
                    color = color,
                    fontStyle = body_r.fontStyle,
                    fontSize = body_r.fontSize,
                    fontWeight = body_r.fontWeight
                )
            ) {
                append("$count $hinttext ")
            }
            withStyle(
                SpanStyle(
                    color = RColor.PRIMARYTEXT.getColor(),
                    fontWeight = body_r.fontWeight,
                    fontSize = body_r.fontSize,
                    fontStyle = body_r.fontStyle
                )
            ) {
                // The noun follows the count: a count of 2 takes the plural custinfo_passengers
                // and a count of 1 takes passenger_txt. A count of 0 would also take the singular,
                // but GetPassengerSelectionDisplayMsg only routes here with a positive count.
                append(if (count>1) AppUtils.getStringResource(R.string.custinfo_passengers) else AppUtils.getStringResource(R.string.passenger_txt))
            }
        }
    }
}

/**
 * Handles both single-gender types that also include general seats. It starts with the total and
 * the "at least" phrase, then shows the coloured gendered count with no trailing noun.
 */
@Composable
fun getSingleGenderGeneralSeatDisplayMessage(
    totalCount: Int,
    seatSelectionType: SEATSELECTION_TYPE,
    initialText: String,
    femaleCount: Int,
    maleCount: Int
): AnnotatedString? {

    var hinttext: String = AppUtils.getStringResource(R.string.male)
    var color = RColor.INFO.getColor()
    var count = maleCount
    // Only FEMALE_GENERAL_SEAT switches to the female label, PINK and femaleCount;
    // MALE_GENERAL_SEAT keeps the defaults.
    if (seatSelectionType==SEATSELECTION_TYPE.FEMALE_GENERAL_SEAT){
        hinttext = AppUtils.getStringResource(R.string.female)
        color = RColor.PINK.getColor()
        count = femaleCount
    }
    return buildAnnotatedString {
        with(MaterialTheme.getLocalTypography()) {
            withStyle(
                SpanStyle(
                    color = RColor.PRIMARYTEXT.getColor(),
                    fontWeight = body_r.fontWeight,
                    fontSize = body_r.fontSize,
                    fontStyle = body_r.fontStyle
                )
            ) {
                append("$initialText $totalCount ${AppUtils.getStringResource(R.string.passenger_with_atleast)} ")
            }

            withStyle(
                SpanStyle(
                    color = color,
                    fontStyle = body_r.fontStyle,
                    fontSize = body_r.fontSize,
                    fontWeight = body_r.fontWeight
                )
            ) {
                append("$count $hinttext")
            }
        }
    }
}


/**
 * Counts every seat regardless of reservation status, using the same listOfSeats-first fallback as
 * countSeatsByStatus. This keeps the total consistent with the per-status counts; for example, 1
 * female plus 2 general seats gives 3.
 */
fun getTotalCount(data: PassengerDetailsItemState) : Int {
    return if (data.listOfSeats.isNotEmpty()) data.listOfSeats.size
    else data.seatDataInfo.onwardSeatData.size
}
